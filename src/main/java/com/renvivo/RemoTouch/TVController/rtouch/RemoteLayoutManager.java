/*
 * Builds and drives the remote-control screen. initViews inflates the root and bottom-menu
 * layouts, binds the buttons and wires the touch button to a FloatingButtonTouchHandler.
 * initSurface and resizeSurface create the TvGLSurfaceView and place it in surfaceContainer.
 * runAnimations plays one of four animation sets over animatedViews, and the listener classes
 * share animIndex with it to lock the toggle and touch buttons until the set ends. initSurface
 * must run before resizeSurface, and initViews before any method that uses the buttons or layouts.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import com.letv.dpkk.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

@SuppressLint("NewApi")
public class RemoteLayoutManager
{
  /**
   * Package-visible so the animation listeners and enablers can lock and unlock these two buttons.
   */
  ImageButton touchButton;
  ImageButton toggleButton;
  View overlayView;
  BottomMenu bottomMenu;
  private Button optionButton1 = null;
  private Button optionButton2 = null;
  private Button optionButton3 = null;
  private ImageView infoImage;
  private ImageButton buttonSlot1;
  private ImageButton buttonSlot2;
  private ImageButton buttonSlot3;
  private ImageButton buttonSlot4;
  private ImageButton buttonSlot5;
  private ImageButton buttonSlot6;
  private LinearLayout bottomLayout;
  private LinearLayout surfaceContainer;
  private LinearLayout switchLayout;
  private FrameLayout rootLayout;
  private GLSurfaceView surfaceView;
  private FrameLayout surfaceFrame;
  private int screenWidth;
  private int screenHeight;
  private RelativeLayout upperPanel;
  private RelativeLayout lowerPanel;
  /**
   * The views that runAnimations moves together; its length is the count the listeners compare
   * animIndex against.
   */
  View[] animatedViews;
  /**
   * Counts animation starts in the current set; the end callback that sees it reach
   * animatedViews.length resets it to 0.
   */
  int animIndex = 0;
  /**
   * Maps a slot or toggle resource id to its bound button; any other id gives null.
   */
  public ImageButton getButtonById(int id) {
    switch (id) {
      case R.id.slotButton1:
        return this.buttonSlot1;
      case R.id.slotButton2:
        return this.buttonSlot2;
      case R.id.slotButton3:
        return this.buttonSlot3;
      case R.id.slotButton4:
        return this.buttonSlot4;
      case R.id.slotButton5:
        return this.buttonSlot5;
      case R.id.slotButton6:
        return this.buttonSlot6;
      case R.id.btnToggle:
        return this.toggleButton;
    }
    return null;
  }

  public LinearLayout getSwitchLayout() {
    return switchLayout;
  }

  public void initSurface(Context context) {
    // screenWidth sets the slide distance used by slideOutLeft and slideInFromLeft.
    screenWidth = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    screenHeight = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    this.surfaceView = new TvGLSurfaceView(context);
  }

  /**
   * Wraps surfaceView in a new gray FrameLayout of the given size and adds that frame to
   * surfaceContainer. With reattach, the old frame first releases surfaceView and the container is
   * emptied, because a view can have only one parent. Example: 1280.6 by 720.9 gives a frame 1281
   * wide (rounded) and 720 high (truncated).
   */
  public void resizeSurface(Context context, float width, float height, boolean reattach) {
    if (reattach) {
      surfaceFrame.removeView(surfaceView);
      surfaceContainer.removeAllViews();
      surfaceFrame = null;
    }
    this.surfaceFrame = new FrameLayout(context);
    this.surfaceFrame.setBackgroundColor(Color.GRAY);
    this.surfaceFrame.addView(surfaceView);

    this.surfaceFrame.setLayoutParams(new ViewGroup.LayoutParams(Math.round(width), (int)height));
    this.surfaceContainer.addView(this.surfaceFrame);
  }

  public void initViews(Context context, Handler handler, boolean firstLaunch) {
    this.rootLayout = ((FrameLayout)View.inflate(context, R.layout.remotecilent, null));

    this.surfaceContainer = ((LinearLayout)this.rootLayout.findViewById(R.id.remoteSurface));
    this.switchLayout = ((LinearLayout)this.rootLayout.findViewById(R.id.rmtLayout));
    this.infoImage = ((ImageView)this.rootLayout.findViewById(R.id.infoView));


    // The bottom menu's buttons are bound and disabled before it is shown, so they stay off until
    // enableButtons is called.
    this.bottomLayout = ((LinearLayout)View.inflate(context, R.layout.bottom_menu, null));
    bindButtons(this.bottomLayout);
    disableButtons();


    ((RtouchActivity)context).setContentView(this.rootLayout);


    // toggleMenu runs once on the new menu; refreshMenu later compares getCurrent() against the
    // state it is asked for.
    this.bottomMenu = ((BottomMenu)this.bottomLayout.findViewById(R.id.bottomMenu));
    this.bottomMenu.toggleMenu(this);


    this.overlayView = this.bottomMenu.findViewById(R.id.bottomOverlay);


    this.touchButton = ((ImageButton)this.bottomLayout.findViewById(R.id.btn_menubar_drag));

    // bottomLayout is added to the FrameLayout last, so it draws above the surface area.
    FloatingButtonTouchHandler touchHandler = new FloatingButtonTouchHandler(context, handler, this.bottomMenu, this);
    touchButton.setOnTouchListener(touchHandler);
    this.rootLayout.addView(this.bottomLayout);
  }

  /**
   * Slides the view right by the toggle button's right edge while fading it out over 800 ms;
   * fillAfter keeps the end state.
   */
  public void slideOutRight(View view) {
    TranslateAnimation localTranslateAnimation = new TranslateAnimation(0.0F, this.toggleButton.getRight(), 0.0F, 0.0F);
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
    AnimationSet localAnimationSet = new AnimationSet(false);
    localAnimationSet.addAnimation(localTranslateAnimation);
    localAnimationSet.addAnimation(localAlphaAnimation);
    localAnimationSet.setDuration(800);
    localAnimationSet.setFillAfter(true);
    localAnimationSet.setInterpolator(new SlideOutInterpolator(this));
    localAnimationSet.setAnimationListener(new MenuSlideOutListener(this));
    view.startAnimation(localAnimationSet);
  }

  /**
   * Looks up the buttons and panels in the given layout and sets the default animatedViews order
   * used by runAnimations kinds 1 and 2. A TouchBlocker on the overlay consumes its touches.
   */
  public void bindButtons(LinearLayout layout) {
    this.buttonSlot6 = ((ImageButton)layout.findViewById(R.id.slotButton6));
    this.buttonSlot1 = ((ImageButton)layout.findViewById(R.id.slotButton1));
    this.buttonSlot2 = ((ImageButton)layout.findViewById(R.id.slotButton2));
    this.buttonSlot3 = ((ImageButton)layout.findViewById(R.id.slotButton3));
    this.buttonSlot4 = ((ImageButton)layout.findViewById(R.id.slotButton4));
    this.buttonSlot5 = ((ImageButton)layout.findViewById(R.id.slotButton5));
    this.toggleButton = ((ImageButton)layout.findViewById(R.id.btnToggle));
    this.upperPanel = ((RelativeLayout)layout.findViewById(R.id.upperPanel));
    this.lowerPanel = ((RelativeLayout)layout.findViewById(R.id.lowerPanel));
    this.animatedViews = new View[] { this.buttonSlot1, this.buttonSlot2, this.buttonSlot6, this.upperPanel, this.lowerPanel, this.buttonSlot5 };
    ((FrameLayout)layout.findViewById(R.id.bottomOverlay)).setOnTouchListener(new TouchBlocker(this));
  }

  /**
   * show displays infoImage and hides switchLayout, and false does the reverse. INVISIBLE keeps
   * their layout space. Nothing happens before initViews sets both views.
   */
  public void toggleInfo(boolean show) {
    if ((this.switchLayout != null) && (this.infoImage != null)) {

      if (show) {
        this.switchLayout.setVisibility(View.INVISIBLE);
        this.infoImage.setVisibility(View.VISIBLE);
      } else {
        this.infoImage.setVisibility(View.INVISIBLE);
        this.switchLayout.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Returns the option button for the id, or null for any other id.
   */
  public Button getOptionButton(int id) {
    switch (id) {
      case R.id.optionButton1:
        return this.optionButton1;
      case R.id.optionButton2:
        return this.optionButton2;
      case R.id.optionButton3:
        return this.optionButton3;

    }
    return null;
  }

  public LinearLayout getSurfaceContainer() {
    return this.surfaceContainer;
  }

  /**
   * Slides the view left by the full screen width while fading it out over 800 ms, and holds the
   * end state.
   */
  public void slideOutLeft(View view) { TranslateAnimation localTranslateAnimation = new TranslateAnimation(0.0F, -this.screenWidth, 0.0F, 0.0F);
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
    AnimationSet localAnimationSet = new AnimationSet(false);
    localAnimationSet.addAnimation(localTranslateAnimation);
    localAnimationSet.addAnimation(localAlphaAnimation);
    localAnimationSet.setDuration(800);
    localAnimationSet.setFillAfter(true);
    localAnimationSet.setInterpolator(new SlideLeftInterpolator(this));
    localAnimationSet.setAnimationListener(new MenuSlideLeftListener(this));
    view.startAnimation(localAnimationSet);
  }

  /**
   * Toggles only when getCurrent() differs from the requested state; before initViews sets
   * bottomMenu, nothing happens.
   */
  public void refreshMenu(boolean current) {
    if ((this.bottomMenu != null) && (this.bottomMenu.getCurrent() != current))
      this.bottomMenu.toggleMenu(this);
  }

  public GLSurfaceView getSurfaceView()
  {
    return this.surfaceView;
  }

  /**
   * Kinds 1 and 2 walk the current animatedViews from last to first. Kinds 3 and 4 first replace
   * it with a fixed order of the same six views and walk forward. Any other kind does nothing. The
   * array is not restored, so a later 1 or 2 uses the order left by 3 or 4.
   */
  public void runAnimations(int kind) {
    int i;
    switch (kind) {
      case 1:
        for (i = -1 + this.animatedViews.length; i >= 0; i--)
          slideOutRight(this.animatedViews[i]);
        break;
      case 2:
        for (i = -1 + this.animatedViews.length; i >= 0; i--)
          fadeIn(this.animatedViews[i]);
        break;
      case 3:
        this.animatedViews = new View[] { this.buttonSlot5, this.upperPanel, this.buttonSlot6, this.buttonSlot2, this.lowerPanel, this.buttonSlot1 };
        for (i = 0; i < this.animatedViews.length; i++)
          slideOutLeft(this.animatedViews[i]);
        break;
      case 4:
        this.animatedViews = new View[] { this.buttonSlot5, this.upperPanel, this.buttonSlot6, this.buttonSlot2, this.lowerPanel, this.buttonSlot1 };
        for (i = 0; i < this.animatedViews.length; i++)
          slideInFromLeft(this.animatedViews[i]);
    }
  }

  public void fadeIn(View view)
  {
    // Starts offset by the toggle button's x and slides home while alpha goes 0 to 1; without
    // fillAfter the view keeps its normal look afterwards.
    TranslateAnimation localTranslateAnimation = new TranslateAnimation(this.toggleButton.getX(), 0.0F, 0.0F, 0.0F);
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
    AnimationSet localAnimationSet = new AnimationSet(false);
    localAnimationSet.addAnimation(localTranslateAnimation);
    localAnimationSet.addAnimation(localAlphaAnimation);
    localAnimationSet.setDuration(800);
    localAnimationSet.setAnimationListener(new FadeInListener(this));
    view.startAnimation(localAnimationSet);
  }

  /**
   * Slots 1 to 4 and 6 are disabled, while slot 5 and the toggle button only lose their selected
   * state.
   */
  public void disableButtons() { this.buttonSlot6.setEnabled(false);
    this.buttonSlot1.setEnabled(false);
    this.buttonSlot2.setEnabled(false);
    this.buttonSlot3.setEnabled(false);
    this.buttonSlot4.setEnabled(false);
    this.buttonSlot5.setSelected(false);
    this.toggleButton.setSelected(false); }

  public void slideInFromLeft(View view) {
    // Starts 80 px past a full screen width to the left; with a 1080 px wide screen the start
    // offset is -1160.
    TranslateAnimation localTranslateAnimation = new TranslateAnimation(-screenWidth - 80, 0.0F, 0.0F, 0.0F);
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
    AnimationSet localAnimationSet = new AnimationSet(false);
    localAnimationSet.addAnimation(localTranslateAnimation);
    localAnimationSet.addAnimation(localAlphaAnimation);
    localAnimationSet.setDuration(800);
    localAnimationSet.setFillAfter(true);
    localAnimationSet.setInterpolator(new SlideInInterpolator(this));
    localAnimationSet.setAnimationListener(new SlideInListener(this));
    view.startAnimation(localAnimationSet);
  }

  /**
   * Mirrors disableButtons: slots 1 to 4 and 6 are enabled, and slot 5 and toggle are marked
   * selected.
   */
  public void enableButtons() {
    this.buttonSlot6.setEnabled(true);
    this.buttonSlot1.setEnabled(true);
    this.buttonSlot2.setEnabled(true);
    this.buttonSlot3.setEnabled(true);
    this.buttonSlot4.setEnabled(true);
    this.buttonSlot5.setSelected(true);
    this.toggleButton.setSelected(true);
  }

  public BottomMenu getBottomMenu()
  {
    return this.bottomMenu;
  }

  public ImageView getTouchView() {
    return touchButton;
  }

}
