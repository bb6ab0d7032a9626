/*
 * Turns the phone into a remote control for a TV, with three control tabs (pad, mouse and number
 * input) that the phased seek bar switches between, plus hardware-style keys that send remote key
 * codes. Full-screen popups for the menu, options, text input and voice are built lazily on first
 * use and reused after that, and each blurred popup snapshots the current window first. The voice
 * popup shares one RemoteVoiceClient with onDestroy and connectToDevice; the client is created
 * from the IP that EngineController yields, and press-and-hold records speech. A top bottom-bar
 * popup is tracked by bottomBarShown, and any finger move hides it.
 */
package com.letv.dpkk.module.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.devicecontrol.CoreService;
import com.letv.devicecontrol.CoreServiceActivity;
import com.letv.dpkk.R;
import com.letv.dpkk.common.widget.phasedseekbar.ImageArrayAdapter;
import com.letv.dpkk.common.widget.phasedseekbar.PhasedSeekBar;
import com.letv.dpkk.common.widget.phasedseekbar.PositionListener;
import com.letv.dpkk.module.EngineController;
import com.letv.dpkk.module.InstanceType;
import com.letv.dpkk.module.RemoteKey;
import com.letv.dpkk.module.activity.screenshot.ScreenShotAcitivity;
import com.letv.dpkk.module.activity.tvapp.LetvAppSearchActivity;
import com.letv.dpkk.module.activity.tvapp.TvAppListActivity;
import com.letv.smartcontrol.module.entity.DeviceData;
import com.letv.dpkk.module.fragments.control.ControlPadFragment;
import com.letv.dpkk.module.fragments.control.Letv_control_mouse;
import com.letv.dpkk.module.fragments.control.Letv_control_numb_input;
import com.letv.media.util.BlurUtil;
import com.letv.media.util.DeviceUtils;
import com.letv.media.util.JNIUtil;
import com.letv.media.util.LogUtil;
import com.letv.connect.ConnectionState;
import com.letv.connect.RemoteVoiceClient;
import com.renvivo.RemoTouch.TVController.rtouch.RtouchActivity;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class LetvControlPanel extends CoreServiceActivity implements View.OnClickListener,
		View.OnTouchListener, PositionListener {
	/**
	 * Time in milliseconds of the back press that last showed the exit toast; a second press
	 * within 2000 ms of it closes the screen.
	 */
	private long lastBackPressTime = 0;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private FragmentTabHost tabHost;
	private TextView titleText;
	private static final String logTag = "LetvControlPanel";
	private PopupWindow optionsPopup;
	private PopupWindow inputPopup;
	private PopupWindow voicePopup;
	private TextView voiceStatusText;
	private ImageView voiceIcon, voiceAnimIcon;

	private PopupWindow menuPopup;
	private PhasedSeekBar voiceSeekBar;
	private BitmapDrawable blurredBackground;
	private View dimView;
	/**
	 * Cached once by ensureTouchBounds from the view's edges in its parent's coordinates; it is
	 * never reset afterwards.
	 */
	private RectF touchBounds;
	private LinearLayout tabLayout;

	private Button button;

	/**
	 * Static copy of the application context, set in onCreate and returned by getAppContext; it
	 * stays null until the first onCreate runs.
	 */
	private static Context appContext;

	private RemoteVoiceClient voiceClient;

	/**
	 * Time recording started, in milliseconds; 0 means no press has been recorded, and
	 * onVoiceTouchUp then cancels.
	 */
	private long voiceDownTime = 0;

	private ImageView pullHandle;

	Animation inAnimation;

	PopupWindow bottomPopup;

	private Animation outAnimation;

	/**
	 * True from showBottomBar until hideBottomBar; dispatchTouchEvent and onPositionChanged read
	 * it to decide whether to hide the bar.
	 */
	private boolean bottomBarShown = false;

	public final int pageCount = 3;

	/**
	 * When true, the next click of any kind first reopens the bottom bar; showBottomBar clears it
	 * again.
	 */
	public static boolean reopenBottomBar = false;

	public static boolean panelFlag = false;

	/** Set when an update was announced; settings then shows the update dot. */
	public static boolean updateAvailable = false;

	@Override
	protected void onCoreServiceConnected(final CoreService core) {
	}

	@Override
	protected void onCoreServiceDisconnected(final CoreService core) {
		// nothing to do
	}

	/**
	 * Registered for the update action in onCreate and unregistered in onDestroy, so the two calls
	 * must stay paired.
	 */
	private BroadcastReceiver updateReceiver = new UpdateActionReceiver(this);

	/**
	 * Inflates the voice popup only on the first call. It routes the close button to onClick and
	 * both microphone icons to PanelTouchListener; later calls only reapply outside-touchable. An
	 * alpha of 200 out of 255 leaves the popup's background partly see-through.
	 */
	private void initVoicePopup() {
		if (voicePopup == null) {
			final View v = View.inflate(this, R.layout.control_dialog_voice, null);
			v.getBackground().setAlpha(200);
			voicePopup = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			v.findViewById(R.id.close_btn).setOnClickListener(this);
			voiceStatusText = (TextView) v.findViewById(R.id.press_speak_tv);
			voiceIcon = (ImageView) v.findViewById(R.id.voice_icon);
			voiceAnimIcon = (ImageView) v.findViewById(R.id.voice_anim_icon);
			voiceIcon.setOnTouchListener(new PanelTouchListener(this));
			voiceAnimIcon.setOnTouchListener(new PanelTouchListener(this));
			voicePopup.setAnimationStyle(R.style.popwin_anim_dialog_animstyle);
		}

		voicePopup.setOutsideTouchable(true);
	}

	/**
	 * Restores the idle look first, then decides by press length: a release more than 400 ms after
	 * onVoiceDown finishes the recording, and anything shorter, or with no recorded press, cancels
	 * it. Example: down at 1000 and up at 1300 gives 300, so it cancels; up at 1500 gives 500, so
	 * it finishes.
	 */
	final void onVoiceTouchUp() {
		showVoiceIdle();
		if (voiceDownTime != 0 && System.currentTimeMillis() - voiceDownTime > 400) {
			voiceClient.finishRecording();
		} else {
			voiceClient.cancelRecording();
		}
	}

	/**
	 * Does nothing without a client; otherwise it switches to the recording look before starting
	 * and stamps the start time that onVoiceTouchUp measures against.
	 */
	final void onVoiceDown() {
		if (voiceClient != null) {
			showVoiceRecording();
			voiceClient.startRecording();
			voiceDownTime = System.currentTimeMillis();
			LogUtil.debugWithTag("LHL", "handleVoiceDown()");
		}
	}

	/**
	 * Returns to the idle look even when there is no client, so the UI never stays in the
	 * recording state.
	 */
	final void onVoiceCancel() {
		showVoiceIdle();

		if (voiceClient != null) {
			voiceClient.cancelRecording();
		}
	}

	/**
	 * Swaps the static icon for the animated one; the icon's drawable must be an AnimationDrawable
	 * or the cast throws.
	 */
	private void showVoiceRecording() {
		voiceStatusText.setText("松手结束");
		voiceIcon.setVisibility(View.GONE);
		voiceAnimIcon.setVisibility(View.VISIBLE);
		((AnimationDrawable) voiceAnimIcon.getDrawable()).start();
	}

	/**
	 * Stops the frame animation and rewinds it to frame 0, so the next recording starts from the
	 * first frame; it then shows the idle prompt and the static icon.
	 */
	private void showVoiceIdle() {
		final AnimationDrawable anim = (AnimationDrawable) voiceAnimIcon.getDrawable();
		anim.stop();
		anim.selectDrawable(0);
		voiceStatusText.setText("按住说话");
		voiceAnimIcon.setVisibility(View.GONE);
		voiceIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * Creates the 200 px tall bar popup once and shows it at the top, 50 px down, unless it is
	 * already showing. It also reveals the pull handle with a slide animation, clears
	 * reopenBottomBar and marks the bar as shown.
	 */
	private void showBottomBar() {
		if (bottomPopup == null) {
			View bottomView = View.inflate(this, R.layout.control_bottom_popup, null);
			bottomPopup = new PopupWindow(bottomView, LayoutParams.MATCH_PARENT, 200);
			bottomView.findViewById(R.id.bottom_close).setOnClickListener(this);
		}

		if (bottomPopup != null && !bottomPopup.isShowing()) {

			bottomPopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 50);
		}

		outAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_bottom);
		pullHandle.setVisibility(View.VISIBLE);
		pullHandle.setAnimation(outAnimation);
		reopenBottomBar = false;
		bottomBarShown = true;
	}

	/**
	 * Safe to call when the bar was never created; it dismisses the bar only if it is showing and
	 * hides the pull handle only if it is visible.
	 */
	private void hideBottomBar() {
		if (bottomPopup != null && bottomPopup.isShowing()) {
			bottomPopup.dismiss();
		}

		if (pullHandle.getVisibility() == View.VISIBLE) {
			pullHandle.setAnimation(null);
			pullHandle.setVisibility(View.GONE);
		}
		bottomBarShown = false;
	}

	/**
	 * Sets a frame-animation drawable as the view's background and starts it; the drawable
	 * resource must be an AnimationDrawable.
	 */
	private void setAnimatedBackground(View targetView) {
		AnimationDrawable frameAnimation = (AnimationDrawable) getResources().getDrawable(
				R.drawable.background_animation);
		targetView.setBackground(frameAnimation);
		frameAnimation.start();
	}

	/**
	 * Captures the view's bounds on the first call only, in parent coordinates; later calls keep
	 * the first rectangle even if the view moves.
	 */
	void ensureTouchBounds(View view, MotionEvent e) {
		if (touchBounds == null) {
			touchBounds = new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
		}
	}

	/**
	 * Any move event anywhere in the window hides the open bottom bar before normal dispatch, and
	 * the event is still delivered to the views.
	 */
	@Override
	public boolean dispatchTouchEvent(final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE && bottomBarShown) {
			hideBottomBar();
		}
		return super.dispatchTouchEvent(event);
	}

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * initViews must run before the title animation, the tab setup and the seek bar calls, because
	 * it assigns titleText, tabHost and voiceSeekBar; without it those fields are null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.control_panel);
		registerReceiver(updateReceiver, new IntentFilter("com.letv.smartControl.ACTION_UPDATE"));
		appContext = this.getApplicationContext();
		initViews();
		inAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fade_in);

		titleText.setAnimation(inAnimation);
		if (EngineController.getInstance().deviceData != null)
			titleText.setText(EngineController.getInstance().deviceData.name);

		fragments.add(new ControlPadFragment());
		fragments.add(new Letv_control_mouse());
		// setup must come before addTab; the tab host builds each fragment from the class given to
		// addTab.
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

		// Tab order matters: seek-bar position 0 selects this tab, 1 the mouse tab and 2 the number pad.
		TabHost.TabSpec tab1 = tabHost.newTabSpec(ControlPadFragment.class.getName()).setIndicator("0");
		tabHost.addTab(tab1, ControlPadFragment.class, null);
		TabHost.TabSpec tab2 = tabHost.newTabSpec(Letv_control_mouse.class.getName())
				.setIndicator("1");
		tabHost.addTab(tab2, Letv_control_mouse.class, null);
		TabHost.TabSpec tab3 = tabHost.newTabSpec(Letv_control_numb_input.class.getName()).setIndicator("2");
		tabHost.addTab(tab3, Letv_control_numb_input.class, null);

		// Three images give the seek bar positions 0 to 2, which onPositionChanged passes
		// straight to setCurrentTab.
		voiceSeekBar.setAdapter(new ImageArrayAdapter(this.getResources(), new int[] { R.drawable.control_particle_1, R.drawable.control_particle_6, R.drawable.control_particle_3 }));
		voiceSeekBar.setListener(this);
		// Starts the seek bar on position 0, the pad tab.
		voiceSeekBar.setPosition(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(updateReceiver);
		// the voice link to the TV goes with the panel
		if (voiceClient != null) {
			voiceClient.disconnect();
			voiceClient.release();
			voiceClient.setConnectionListener(null);
		}
	}

	/**
	 * Each back press closes the menu popup if it is open, otherwise the voice popup if it is
	 * open. Only after that does the double-press rule apply: a press at t=10000 shows the toast,
	 * a press at t=11500 (1500 ms later) exits, and a press at t=12500 instead shows the toast
	 * again. Because lastBackPressTime starts at 0, the first press always shows the toast.
	 */
	@Override
	public void onBackPressed() {
		if (hideMenuPopup()) {
		} else if (hideVoicePopup()) {
		} else if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
			Toast.makeText(this.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Swaps each key's image to its pressed look on down and back on up or cancel; the container
	 * id and the button id both map to the same image. It returns false, so click handling still
	 * runs afterwards.
	 */
	@Override public boolean onTouch(View v, MotionEvent event) {
		LogUtil.debugWithTag("LHL", "View = "+v.getId());
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
			case R.id.menu:
			case R.id.menu_button:
				((ImageView) findViewById(R.id.menu_button)).setImageResource(R.drawable.control_menu_short_btn);
				break;
			case R.id.back:
			case R.id.back_button:
				((ImageView) findViewById(R.id.back_button)).setImageResource(R.drawable.control_back_button_short);
				break;
			case R.id.home:
			case R.id.home_button:
				((ImageView) findViewById(R.id.home_button)).setImageResource(R.drawable.control_home_button_short);
				break;
		}
 		} else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
			switch (v.getId()) {
			case R.id.menu:
			case R.id.menu_button:
				((ImageView) findViewById(R.id.menu_button)).setImageResource(R.drawable.control_menu_button);
				break;
			case R.id.back:
			case R.id.back_button:
				((ImageView) findViewById(R.id.back_button)).setImageResource(R.drawable.control_back_button);
				break;
			case R.id.home:
			case R.id.home_button:
				((ImageView) findViewById(R.id.home_button)).setImageResource(R.drawable.control_home_button);
				break;	
			}
		}
		return false;
	}

	/**
	 * If reopenBottomBar is set, the bar is reshown before the click is handled, whatever was
	 * clicked.
	 */
	@Override public void onClick(View v) {
		if (reopenBottomBar) {
			showBottomBar();
		}

		switch (v.getId()) {

		case R.id.menu:
		case R.id.menu_button: {
			RemoteKey.MENU.send(this);
			break;
		}
		
		case R.id.back:
		case R.id.back_button: {
			RemoteKey.BACK.send(this);
			break;
		}
		
		case R.id.home:
		case R.id.home_button: {
			RemoteKey.HOME.send(this);
			break;
		}
		case R.id.search_device: {
			openDeviceFind();
			break;
		}
		case R.id.control_menu_btn: {
			showMenuPopup();
			break;
		}

		case R.id.setting_button: {
			startActivity(new Intent(this, SettingActivity.class));
			break;
		}

		case R.id.bottom_close: {
			hideBottomBar();
			break;
		}

		case R.id.close_btn: {
			hideVoicePopup();
			break;
		}

		// Menu items
		case R.id.voice_button: {
			hideMenuPopup();
			showVoicePopup();
			break;
		}

		// Shows the blurred input popup and also starts the input activity; onResume later
		// dismisses that popup when this screen returns.
		case R.id.input_button: {
			hideMenuPopup();
			showInputPopup();
			startActivity(new Intent(this, WriteInputDialogAct.class));
			break;
		}

		case R.id.screenshot_button: {
			hideMenuPopup();
			startActivity(new Intent(this, ScreenShotAcitivity.class));
			break;
		}

		case R.id.control_options_button: {
			hideMenuPopup();
			showOptionsPopup();
			break;
		}

		case R.id.close_menu_btn: {
			hideMenuPopup();
			break;
		}

		case R.id.option_turn_off: {
			
			RemoteKey.POWER_OFF.send(this.getApplicationContext());

		}
		// falls through: powering off also closes the options popup
		case R.id.close_option_btn: {
			hideOptionsPopup();
			break;
		}
		case R.id.control_input_text: {
			hideMenuPopup();
			startActivity(new Intent(this,RtouchActivity.class));
			break;
		}
		case R.id.app_store_button: {
			hideMenuPopup();
			LetvAppSearchActivity.start(this);
			break;
		}
		case R.id.video_search_button: {
			hideMenuPopup();
			startActivity(new Intent(this, VideoSearchActivity.class));
			break;
		}
		case R.id.local_media_button: {
			hideMenuPopup();
			startActivity(new Intent(this, Letv_locate.class));
			break;
		}
		case R.id.tv_apps_button: {
			hideMenuPopup();
			startActivity(new Intent(this, TvAppListActivity.class));
			break;
		}
		case R.id.smart_devices_button: {
			hideMenuPopup();
			startActivity(new Intent(this, SmbMainUi.class));
			break;
		}
		}
	}

	/**
	 * Starts the device search screen as a new task and replaces the default transition with a
	 * slide.
	 */
	private void openDeviceFind() {
		Intent intent = new Intent(this, DeviceFind_Act.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
	}

	/**
	 * Applies the matching slide-out transition every time this screen closes.
	 */
	@Override public void finish() {
		super.finish();
		overridePendingTransition(R.anim.left_slide_out, R.anim.right_slide_in);
	}

	/**
	 * Binds the views that onCreate relies on, and registers this activity as the click handler
	 * for the handle, settings, menu and search buttons.
	 */
	private void initViews() {
		pullHandle = (ImageView) findViewById(R.id.control_handler);
		pullHandle.setOnClickListener(this);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		voiceSeekBar = (PhasedSeekBar) findViewById(R.id.voice_seekbar);
		dimView = findViewById(R.id.dim_view);
		titleText = (TextView) findViewById(R.id.central_controller);
		this.findViewById(R.id.setting_button).setOnClickListener(this);
		this.findViewById(R.id.control_menu_btn).setOnClickListener(this);
		this.findViewById(R.id.search_device).setOnClickListener(this);

	}

	/**
	 * prepareInputPopup always creates the popup, so isShowing can be called here without a null
	 * check.
	 */
	private void showInputPopup() {
		prepareInputPopup();

		if (!inputPopup.isShowing()) {
			inputPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		}
	}

	private boolean hideInputPopup() {
		if (inputPopup != null && inputPopup.isShowing()) {
			inputPopup.dismiss();
			return true;
		}

		return false;
	}

	/**
	 * Destroys and rebuilds the decor view's drawing cache so the snapshot matches the current
	 * screen, blurs it with radius 20 and stores the result in blurredBackground. The popup is
	 * inflated only on the first call.
	 */
	private void prepareInputPopup() {

		final View wrapperView = getWindow().getDecorView();
		wrapperView.destroyDrawingCache();
		wrapperView.buildDrawingCache();
		final Bitmap coreImage = wrapperView.getDrawingCache();
		final Bitmap blurredCoreImage = BlurUtil.renderScriptBlur(this, coreImage, 20);
		if (inputPopup == null) {
			View contentView = View.inflate(this, R.layout.control_input_dialog, null);
			inputPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			inputPopup.setAnimationStyle(R.style.popwin_anim_dialog_animstyle);
		}

		blurredBackground = new BitmapDrawable(blurredCoreImage);

		inputPopup.setOutsideTouchable(true);
	}

	/**
	 * Takes the same fresh, blurred snapshot as the input popup. On the first call it inflates the
	 * menu and sends its eleven buttons to onClick; on every call it resets an empty background
	 * and outside-touchable.
	 */
	private void prepareMenuPopup() {

		final View wrapperView = getWindow().getDecorView();
		wrapperView.destroyDrawingCache();
		wrapperView.buildDrawingCache();
		final Bitmap coreImage = wrapperView.getDrawingCache();
		final Bitmap blurredCoreImage = BlurUtil.renderScriptBlur(this, coreImage, 20);
		if (menuPopup == null) {
			View contentView = View.inflate(this, R.layout.control_menu_popup, null);
			menuPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			contentView.findViewById(R.id.close_menu_btn).setOnClickListener(this);
			contentView.findViewById(R.id.voice_button).setOnClickListener(this);
			contentView.findViewById(R.id.input_button).setOnClickListener(this);
			contentView.findViewById(R.id.control_options_button).setOnClickListener(this);
			contentView.findViewById(R.id.screenshot_button).setOnClickListener(this);
			contentView.findViewById(R.id.control_input_text).setOnClickListener(this);
			contentView.findViewById(R.id.app_store_button).setOnClickListener(this);
			contentView.findViewById(R.id.video_search_button).setOnClickListener(this);
			contentView.findViewById(R.id.local_media_button).setOnClickListener(this);
			contentView.findViewById(R.id.tv_apps_button).setOnClickListener(this);
			contentView.findViewById(R.id.smart_devices_button).setOnClickListener(this);
			menuPopup.setAnimationStyle(R.style.popwin_anim_dialog_animstyle);
		}

		blurredBackground = new BitmapDrawable(blurredCoreImage);

		menuPopup.setBackgroundDrawable(new BitmapDrawable());
		menuPopup.setOutsideTouchable(true);
	}

	/**
	 * The popup is full screen and anchored at the bottom; it is not shown a second time if it is
	 * already up.
	 */
	private void showMenuPopup() {
		prepareMenuPopup();
		if (!menuPopup.isShowing()) {
			menuPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Returns true only when it actually dismissed the menu, which lets onBackPressed treat the
	 * press as handled.
	 */
	private boolean hideMenuPopup() {
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
			return true;
		}

		return false;
	}

	/**
	 * Same snapshot-and-blur step as the menu; only the turn-off and close buttons are wired to
	 * onClick.
	 */
	private void prepareOptionsPopup() {

		final View wrapperView = getWindow().getDecorView();
		wrapperView.destroyDrawingCache();
		wrapperView.buildDrawingCache();
		final Bitmap coreImage = wrapperView.getDrawingCache();
		final Bitmap blurredCoreImage = BlurUtil.renderScriptBlur(this, coreImage, 20);
		if (optionsPopup == null) {
			View contentView = View.inflate(this, R.layout.control_options_popup, null);
			optionsPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			contentView.findViewById(R.id.option_turn_off).setOnClickListener(this);
			contentView.findViewById(R.id.close_option_btn).setOnClickListener(this);
			optionsPopup.setAnimationStyle(R.style.popwin_anim_dialog_animstyle);
		}

		blurredBackground = new BitmapDrawable(blurredCoreImage);

		optionsPopup.setOutsideTouchable(true);
	}

	private void showOptionsPopup() {
		prepareOptionsPopup();
		if (!optionsPopup.isShowing()) {
			optionsPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		}
	}

	private boolean hideOptionsPopup() {
		if (optionsPopup != null && optionsPopup.isShowing()) {
			optionsPopup.dismiss();
			return true;
		}
		return false;
	}

	/**
	 * Cancels any recording even when the popup is not showing; it returns true only if it
	 * dismissed the popup.
	 */
	private boolean hideVoicePopup() {
		if (voiceClient != null) {
			voiceClient.cancelRecording();
		}

		if (voicePopup != null && voicePopup.isShowing()) {

			voicePopup.dismiss();
			return true;
		}

		return false;
	}

	/**
	 * When no client exists and connectToDevice fails, the popup shows the progress spinner and a
	 * refreshing message with both icons hidden; otherwise it shows the idle prompt. An existing
	 * client skips connectToDevice entirely.
	 */
	private void showVoicePopup() {
		hideMenuPopup();
		initVoicePopup();
		if(voicePopup != null && !voicePopup.isShowing()) {
			voicePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);	
		}
		
		if (voiceClient == null && !connectToDevice()) {
			voicePopup.getContentView().findViewById(R.id.progress_wrapper).setVisibility(View.VISIBLE);
			voiceAnimIcon.setVisibility(View.GONE);
			voiceIcon.setVisibility(View.GONE);
			voiceStatusText.setText("刷新中...");
		} else {
			voicePopup.getContentView().findViewById(R.id.progress_wrapper).setVisibility(View.GONE);
			voiceIcon.setVisibility(View.VISIBLE);
			voiceAnimIcon.setVisibility(View.GONE);
			voiceStatusText.setText("按住说话");
		}
	}

	/**
	 * Refreshes the device name and closes the input popup opened by the input button, which is
	 * still up when this screen returns from the input activity.
	 */
	@Override
	protected void onResume() {
		if (EngineController.getInstance().deviceData != null) titleText.setText(EngineController.getInstance().deviceData.name);
		hideInputPopup();
		super.onResume();
	}

	/**
	 * Runs on every focus gain and loss. With no device data yet, it posts ControlThreadStarter
	 * through the title view to run 500 ms later.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (EngineController.getInstance().deviceData != null)
			titleText.setText(EngineController.getInstance().deviceData.name);
		else {
			titleText.postDelayed(new ControlThreadStarter(this), 500);
		}
	}

	/**
	 * Fades the tab content in over 800 ms and selects the tab with the seek bar's index; position
	 * 1, the mouse tab, also hides the bottom bar.
	 */
	@Override
	public void onPositionChanged(int position) {
		LogUtil.debugWithTag("LHL", "position = "+position);
		AlphaAnimation animation = new AlphaAnimation(0, 1); // fade in from transparent to opaque
		animation.setDuration(800);
		animation.setFillAfter(true); // keep the result after the animation
		tabHost.setAnimation(animation);
		tabHost.setCurrentTab(position);
		switch (position) {
		case 1: {
			if (bottomBarShown) {
				hideBottomBar();
				bottomBarShown = false;
			}
			break;
		}
		}
	}

	@Override
	public void onRemoteReady() {
	}

	/**
	 * Works only for the UPnP instance type with device data present. It uses the app id as the IP
	 * when that is valid, otherwise asks the native layer for the connected device's IP. When the
	 * IP is valid, it tears down the old client only if that client is CONNECTED, then creates,
	 * prepares and connects a new one. It returns true once connecting has started, not once the
	 * link is up, and returns false with voiceClient unchanged otherwise.
	 */
	public boolean connectToDevice() {
		if (EngineController.getInstance().isInstanceType(InstanceType.UPNP_Instance)) {
			final DeviceData deviceData = EngineController.getInstance().getDeviceData();
			if (deviceData != null) {
				String ip = EngineController.getInstance().getAppId();
				if (!DeviceUtils.isValidIp(ip)) {
					ip = JNIUtil.TvCtrlPointGetConnectedRemoteDeviceIp(deviceData.deviceId);
				}

				if (DeviceUtils.isValidIp(ip)) {

					// drop the previous connection before reconnecting
					if (voiceClient != null && voiceClient.state == ConnectionState.CONNECTED) {
						voiceClient.disconnect();
						voiceClient.release();
						voiceClient.setConnectionListener(null);
					}

					voiceClient = new RemoteVoiceClient(this, ip);
					voiceClient.prepare();
					LogUtil.infoWithTag(logTag, ip + " Ip OK and Connecting");
					voiceClient.connect();
					return true;
				}
			}
		}
		return false;
	}
}
