/*
 * Runs a voice-input popup: the view is the content of its own square PopupWindow, and voice
 * callbacks switch it between a loading spinner, a text notice panel and a scrolling wave
 * animation. The layout must supply both children named by the required voicepanel attributes, and
 * onFinishInflate must have run before any callback, because the callbacks use the children it
 * looks up. Callers show the popup through getVoicepw; the callbacks here only ever dismiss it,
 * either at once or through a delayed HidePopupTask. MySinView reads the outer matrices, bitmaps
 * and scroll offsets to draw three tiled wave layers that move left at different speeds.
 */
package com.letv.dpkk.module.fragments.yzs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.connect.VoiceListener;
import com.letv.dpkk.R;

public class VoiceControlView extends FrameLayout implements VoiceListener {
  private static final String TAG = "VoiceControlView";


  /**
   * One matrix per wave layer. onDraw rebuilds each one every frame and then shifts it across the
   * width to place the tiles.
   */
  Matrix matrix1 = new Matrix();
  Matrix matrix2 = new Matrix();
  Matrix matrix3 = new Matrix();

  /**
   * Field initialisers run after the FrameLayout constructor has returned, so getResources is
   * already usable while these three layer bitmaps are decoded.
   */
  Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(),
      R.drawable.sond1);
  Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(),
      R.drawable.sond2);
  Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(),
      R.drawable.sond3);
  private MySinView sinView;
  /**
   * Written by onVolumeUpdate and read at the start of onDraw.
   */
  int mVolumeValue=1;
  /**
   * Leftward pixel offset of each layer. onDraw advances it every frame and wraps it to 0 once it
   * passes that layer's bitmap width.
   */
  int scroll1;
  int scroll2;
  int scroll3;
  PopupWindow voicepw;
  Canvas can = new Canvas(bitmap1.copy(Bitmap.Config.ARGB_8888, true));
  Context context;

  /**
   * Both style attributes are mandatory: a missing one resolves to 0, and the constructor then
   * throws IllegalArgumentException before the popup is built.
   */
  public VoiceControlView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context=context;
    
    TypedArray a = context.obtainStyledAttributes(attrs,
        R.styleable.voicepanel);
    loadingViewId = a.getResourceId(R.styleable.voicepanel_loadingview, 0);
    if (loadingViewId == 0) {
      throw new IllegalArgumentException(a.getPositionDescription()
          + ": The send attribute is required and must refer "
          + "to a valid child.");
    }
    voice_init_titleId = a.getResourceId(R.styleable.voicepanel_voice_init_title, 0);
    if (voice_init_titleId == 0) {
      throw new IllegalArgumentException(a.getPositionDescription()
          + ": The send attribute is required and must refer "
          + "to a valid child.");
    }
    // The ids are plain ints, so they stay valid after the TypedArray is handed back here.
    a.recycle();
    

      // The same dimension is used for width and height, so the popup is square, and this view
      // becomes its content.
      voicepw=new PopupWindow(this, getResources().getDimensionPixelSize(R.dimen.window_voice_panel_widthheight),getResources().getDimensionPixelSize(R.dimen.window_voice_panel_widthheight));
      // Colour 0 is fully transparent, so only the view's own children show inside the popup.
      voicepw.setBackgroundDrawable(new ColorDrawable(0));
    
    
  }
 
  private ProgressBar loadingView;
  
  private View yzs_textnotice_panel;

  private TextView voice_init_title;
  private int loadingViewId;
  private int voice_init_titleId;

  private ImageView yzs_iconnotice;
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // Children exist only after inflation, which is why the lookups happen here and not in the
    // constructor. The spinner starts hidden.
    loadingView = (ProgressBar) findViewById(loadingViewId);
    loadingView.setVisibility(View.GONE);

    yzs_textnotice_panel = findViewById(R.id.yzs_textnotice_panel);
    // The notice panel is optional at this point. Its icon and title are looked up only when it
    // exists, but the callbacks below use them without a check.
    if(yzs_textnotice_panel!=null){
      yzs_iconnotice = (ImageView) yzs_textnotice_panel.findViewById(R.id.yzs_iconnotice);
      voice_init_title = (TextView) yzs_textnotice_panel.findViewById(voice_init_titleId);
      yzs_textnotice_panel.setVisibility(View.GONE);
    }
    
    // The wave view is added last, so it draws above the inflated children.
    sinView = new MySinView(context, null);
    sinView.setTag("MySinView");
    this.addView(sinView);
    width = Math.round(TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 250,
            getResources().getDisplayMetrics()));
    width = getResources().getDimensionPixelSize(R.dimen.window_voice_panel_widthheight);
    // The spinner is re-laid out as a centred square half the popup's size. For example, a 400 px
    // dimension gives a 200 by 200 spinner.
    updateViewLayout(loadingView, new LayoutParams(width/2, width/2, Gravity.CENTER));
    
  }
  /**
   * The popup is shown only by whoever takes it from here.
   */
  public PopupWindow getVoicepw(){
    return voicepw;
  }

  /**
   * Called from onTalkStop. It swaps the moving wave for the spinner.
   */
  private void onPause() {
    sinView.setVisibility(View.GONE);
    loadingView.setVisibility(View.VISIBLE);
  }
  private int width;
  @Override
  public void onTalkError(int err) {
    yzs_textnotice_panel.setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.GONE);
    sinView.setVisibility(View.GONE);
    voice_init_title.setText("无法识别，请重试");
    this.postDelayed(new HidePopupTask(this), 1000);}

  @Override
  public void onTalkStart() {
    yzs_textnotice_panel.setVisibility(View.GONE);
    loadingView.setVisibility(View.GONE);
    sinView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onTalkStop() {
    onPause();
  }

  @Override
  public void onconnect() {
    yzs_textnotice_panel.setVisibility(View.VISIBLE);
    yzs_iconnotice.setVisibility(View.GONE);
    voice_init_title.setText("初始化中，请稍后...");
  }

  @Override
  public void ondisconnected() {

    // The isShowing check turns dismissal into a no-op when the popup is already closed.
    if(voicepw.isShowing()){
      voicepw.dismiss();
    }
    
  }

  

  @Override
  public void onTalkResult(String result) {
    sinView.setVisibility(View.GONE);
    loadingView.setVisibility(View.GONE);
    if(voicepw.isShowing()){
      voicepw.dismiss();
    }
  }

  @Override
  public void onTalkCancel() {

    if(voicepw.isShowing()){
      voicepw.dismiss();
    }
  }

  /**
   * An inner, non-static class, so it shares the outer view's matrices, bitmaps, scroll offsets
   * and volume value.
   */
  public class MySinView extends View{

    public MySinView(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
      float a = mVolumeValue/24.0f;
      // the waves are drawn at a fixed scale, independent of the volume
      a = 1;

      // With a = 1 the scales 1.5, 1.2 and 1 all stay under their caps, so every matrix is reset
      // each frame. If a reached a cap, setScale would be skipped and that matrix would keep the
      // previous frame's translations.
      if (a * 1.5f < 5) {
        matrix1.setScale(a, a * 1.5f);
        // Centres the scaled layer vertically. With a 200 px view, a 40 px bitmap and scale 1.5, y
        // = 100 - 30 = 70, so the 60 px band spans 70 to 130.
        matrix1.postTranslate(-scroll1, getHeight() / 2 - a * 1.5f
            * bitmap1.getHeight() / 2);
      }
      if (a * 1.2f < 5) {
        matrix2.setScale(a, a * 1.2f);
        matrix2.postTranslate(-scroll2, getHeight() / 2 - a * 1.2f
            * bitmap2.getHeight() / 2);
      }
      if (a < 4) {
        matrix3.setScale(a, a);
      }
      matrix3.postTranslate(-scroll3, getHeight() / 2 - a * 1
          * bitmap3.getHeight() / 2);

      // 画当前帧
      int step = Math.min(bitmap1.getWidth(), Math.min(bitmap2.getWidth(), bitmap3.getWidth()));
      for (int i = 0; i < getWidth() + step; i += step) {
        // The tile count follows the narrowest bitmap, one tile past the view width, so each layer,
        // shifted left by up to its own width, still reaches the right edge. A 300 px view and
        // bitmaps 60, 50 and 40 px wide give 9 tiles of each.
        canvas.drawBitmap(bitmap1, matrix1, null);
        canvas.drawBitmap(bitmap2, matrix2, null);
        canvas.drawBitmap(bitmap3, matrix3, null);
        // 下一帧的第一个图位置
        matrix1.postTranslate(bitmap1.getWidth(), 0);
        matrix2.postTranslate(bitmap2.getWidth(), 0);
        matrix3.postTranslate(bitmap3.getWidth(), 0);
      }
      // Asking for the next frame from inside onDraw keeps the waves moving for as long as the
      // view is drawn. A GONE view is not drawn, so the animation pauses while it is hidden.
      invalidate();
      // 移动位置
      scroll1 += 2;
      scroll2 += 5;
      scroll3 += 9;
      // 偏移量不得大于图片宽度
      if (scroll1 > bitmap1.getWidth()) {
        scroll1 = 0;
      }
      if (scroll2 > bitmap2.getWidth()) {
        scroll2 = 0;
      }
      if (scroll3 > bitmap3.getWidth()) {
        scroll3 = 0;
      }

    }
    
  }

  @Override
  public void onConnectFailed() {

  }

  /**
   * Closes the popup through onTalkCancel.
   */
  class HidePopupTask implements Runnable{
    final VoiceControlView owner;
    
    HidePopupTask(VoiceControlView _owner){
      owner=_owner;
    }

    @Override
    public void run() {
      owner.onTalkCancel();
    }
    
  }
  @Override
  public void onVolumeUpdate(int volume) {
    mVolumeValue = volume;
  }

  @Override
  public void onconnected(int type) {
    
    yzs_iconnotice.setVisibility(View.GONE);
    if(type==0){
      voice_init_title.setText("连接成功");
    }else{
      voice_init_title.setText("连接未成功...");
    }

    postDelayed(new HidePopupTask(this), 250);

  }

}
