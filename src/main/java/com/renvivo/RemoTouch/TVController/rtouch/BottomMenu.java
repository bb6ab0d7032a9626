/*
 * Bottom menu bar that slides its panel sideways and lets the user drag it vertically. toggleMenu
 * picks a direction from the drag arrow's tag and from whether child 1, which holds
 * content_layout, is visible, asks RemoteLayoutManager for a matching animation numbered 1 to 4,
 * and builds a horizontal slide as wide as the btnToggle button's x position. dispatchTouchEvent
 * turns vertical finger movement over a visible child 1 into bottom padding. Both paths assume
 * children exist at indexes 0 and 1.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import com.letv.dpkk.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

@SuppressLint("NewApi")
public class BottomMenu extends LinearLayout{
	TranslateAnimation slideAnimation;
	RelativeLayout contentLayout;
	ImageView arrowView;
	private Context context;
	private int screenHeight;
	private int screenWidth;
	private int menuHeight;
	private Scroller scroller;
	private boolean current = false;
	boolean animating = false;
	boolean dragging = false;
	private float downRawY = 0;
	private float downY = 0;
	int savedBottomMargin = 0;
	
	
	public BottomMenu(Context context) {
		super(context);
		this.context = context;
		this.initScreen();
	}
	public BottomMenu(Context context, AttributeSet attrs) {		
		super(context, attrs);
		this.context = context;
		this.initScreen();
	}
	
	/**
	 * The context must be an Activity or the cast throws; menuHeight is 64 dp in pixels, for
	 * example 128 at density 2.
	 */
	private void initScreen(){
		DisplayMetrics metrics = new DisplayMetrics();  
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		this.screenHeight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		this.menuHeight = (int) (64 * metrics.density);
		this.scroller = new Scroller(context);
	}
	
	/**
	 * A null tag or "right" takes the second branch with positive offsets, and any other tag uses
	 * negative ones. Showing child 1 hides child 0 and slides in from the toggle button's x;
	 * hiding slides out to that x and sets animating.
	 */
	public void toggleMenu(RemoteLayoutManager displayLayout){

		arrowView = (ImageView)this.findViewById(R.id.btn_menubar_drag);
		animating = false;
		contentLayout = (RelativeLayout)getChildAt(1).findViewById(R.id.content_layout);
		String tag = (String) arrowView.getTag();
		if(tag != null && !tag.equals("right")){
			if(this.getChildAt(1).getVisibility() == View.VISIBLE){		
				displayLayout.runAnimations(3);				
				this.slideAnimation = new TranslateAnimation(0, -1*displayLayout.getButtonById(R.id.btnToggle).getX() , 0, 0);								
				animating = true;
			}else{
				displayLayout.runAnimations(4);
				this.getChildAt(1).setVisibility(View.VISIBLE);				
				this.slideAnimation = new TranslateAnimation(-1*displayLayout.getButtonById(R.id.btnToggle).getX(), 0, 0, 0);				
				this.getChildAt(0).setVisibility(View.GONE);
			}
		}else{
			if(this.getChildAt(1).getVisibility() == View.VISIBLE){	
				this.slideAnimation = new TranslateAnimation(0, displayLayout.getButtonById(R.id.btnToggle).getX(), 0, 0);						
				animating = true;
				displayLayout.runAnimations(1);
			}else{
				displayLayout.runAnimations(2);
				this.getChildAt(1).setVisibility(View.VISIBLE);				
				this.slideAnimation = new TranslateAnimation(displayLayout.getButtonById(R.id.btnToggle).getX(), 0, 0, 0);									
				this.getChildAt(0).setVisibility(View.GONE);
			}	
			
		}
		
		// Each slide lasts 1000 ms and reports to a SlideAnimationListener bound to this menu.
		if(this.slideAnimation != null){
			this.slideAnimation.setDuration(1000);
			this.slideAnimation.setAnimationListener(new SlideAnimationListener(this));
		}
		
		
		this.invalidate();
		
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		
		// getAction is not masked, so pointer-down and pointer-up events match no case and pass
		// straight through.
		switch(action){
			case MotionEvent.ACTION_DOWN:
				this.downRawY = event.getRawY();
				this.downY = event.getY();
				// Requires margin layout params from the parent; the down positions and margin are
				// recorded at the start of each gesture.
				this.savedBottomMargin = ((MarginLayoutParams) this.getLayoutParams()).bottomMargin;
				break;

			case MotionEvent.ACTION_UP:				
				break;
				
			case MotionEvent.ACTION_MOVE:
				float paddingBottom = this.screenHeight - event.getY();
				// A drag starts once the finger is more than 30 px from its down position while
				// child 1 is visible, and pins the view's Y to 0 if it had moved.
				if(Math.abs(this.downY - event.getY()) > 30 && this.getChildAt(1).getVisibility() == View.VISIBLE){
						this.dragging = true;
						if(this.getY() != 0){
							this.setY(0);
							this.setPadding(0,0, 0, (int) paddingBottom);
						}
				}
				if(dragging){			
					// Padding is screenHeight minus the finger's y, clamped to
					// 4..screenHeight-100: with screenHeight 1080, y 1050 gives 30, y 1078 gives 4
					// and y 50 gives 980.
					if( this.screenHeight - event.getY() >= this.screenHeight - 100 ){
						this.setPadding(0, 0, 0, this.screenHeight - 100);
					}else if(this.screenHeight - event.getY() < 4){
						this.setPadding(0, 0, 0, 4);
					}else{
						this.setPadding(0, 0, 0, this.screenHeight - (int) event.getY());
					}
				}
				break;
		}		
		// The flag is cleared on the same event that set it, so each move re-tests the 30 px
		// threshold and a consumed move never reaches the children.
		if (dragging) {
            dragging = false;
            return true;
       	}else {
            return super.dispatchTouchEvent(event);
       	}
	}

	public boolean getCurrent() {
		return current;
	}
	
	public void setChildOne(RemoteLayoutManager displayLayout){		
		this.toggleMenu(displayLayout);
	}

}
