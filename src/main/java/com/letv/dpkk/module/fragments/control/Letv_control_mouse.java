/*
 * Turns finger movement on a touch pad view into relative mouse moves on the connected device,
 * plus wheel and press commands. The touch listener feeds oneFinger(), which keeps the coordinates
 * in fields and posts message codes to ControlHandler. That handler runs on the looper of
 * RemoteKey's worker, and sendMouse() there clamps, scales and sends the delta. The fields are
 * shared between the UI thread that writes them and the worker thread that reads them. send_flag
 * lets only one move message wait in the queue at a time. The wheel view posts its own up and down
 * codes to the same handler.
 */
package com.letv.dpkk.module.fragments.control;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.dpkk.R;
import com.letv.dpkk.common.widget.ControlView;
import com.letv.dpkk.common.widget.ControlViewListener;
import com.letv.dpkk.common.widget.MouseActionListener;
import com.letv.dpkk.common.widget.MouseWheelGestureView;
import com.letv.dpkk.module.EngineController;
import com.letv.dpkk.module.RemoteKey;
import com.letv.smartcontrol.module.datasend.ThreeScreenSendUtils;
import com.letv.media.util.AppUtils;
import com.letv.media.util.EventFactory;

public class Letv_control_mouse extends Fragment implements View.OnClickListener,ControlViewListener {
	/**
	 * Values of Message.what for controlHandler; they only need to differ from each other.
	 */
	private static final int MOUSE_ACTION_MOVE = 3001;
	private static final int MOUSE_ACTION_UP = 3002;
	private static final int MOUSE_WHEEL_UP = 3003;
	private static final int MOUSE_WHEEL_DOWN = 3004;
	private static final int MOUSE_ACTION_PRESS = 3005;
    
    private ControlView imageButton_mouse;
    private MouseWheelGestureView wheel;
    /**
     * one_current* hold the latest touch point; one_current_pro* hold the baseline from which the
     * next delta is measured.
     */
    float one_afterX = 0, one_afterY = 0;
    float one_currentX, one_currentY, one_current_proX, one_current_proY;
    /**
     * Delta from the baseline, written by oneFinger on the UI thread and clamped in place by
     * sendMouse on the worker thread.
     */
    private float fdistanceX = 0.0f;
	private float fdistanceY = 0.0f;
	private boolean isFlag = false;
	
	
	/**
	 * Set on ACTION_UP so that a move message still in the queue skips its send.
	 */
	boolean isUp = false;
	
	/**
	 * Point at which the last move message was posted; the handler copies it into the baseline
	 * just before sending.
	 */
	float one_current_proX_temp;
	float one_current_proY_temp;
	
	private int delay_time = 50;
	/**
	 * minMove is the pixel threshold on either axis before anything is posted; moveScale turns
	 * pixels into sent units, e.g. a 10 px delta becomes (int)13.5 = 13.
	 */
	private int minMove = 5;
	private double moveScale = 1.35;
	//延迟发送数据的开关
	boolean send_flag = true;
	
    /**
     * Built in onActivityCreated, so touch and wheel events are only handled once the activity
     * exists.
     */
    Handler controlHandler;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	
    	// getView() is non-null here because onCreateView has already returned the layout.
    	this.imageButton_mouse = ((ControlView)this.getView().findViewById(R.id.imageButton_mouse));
    	this.wheel = ((MouseWheelGestureView)this.getView().findViewById(R.id.mouseWheel));
    	controlHandler = new ControlHandler(RemoteKey.getWorker().getLooper());
        this.imageButton_mouse.setOnTouchListener(
            new View.OnTouchListener() {           	
                public boolean onTouch(View v, MotionEvent event) {
                     Letv_control_mouse.this.oneFinger(event);	
                	
                	// Returning false leaves the event to the view's own touch handling, which is
                	// what still lets its listener report single taps.
                	return false;
                }
            }
        );
        this.imageButton_mouse.setListener(this);
       
        this.wheel.setMouseActionListener(
            new MouseActionListener() {
                public void mouseAction(MouseWheelGestureView view, int direction) {
                	// Vibrates on every wheel step, before the step is queued.
                	AppUtils.vibrate(getActivity());
                    // A direction of 0 means wheel up; any other value is treated as wheel down.
                    if (direction == 0) {
                    	controlHandler.sendEmptyMessage(MOUSE_WHEEL_UP);
                    } else {
                    	controlHandler.sendEmptyMessage(MOUSE_WHEEL_DOWN);
                    }
                }
            }
        );
    }
     
    private View.OnClickListener getClickListener(){
    	return (View.OnClickListener) getActivity();
    }
    
    private View.OnTouchListener getTouchListener(){
    	return (View.OnTouchListener) getActivity();
    }
    
    private void minBtnAddListener(View v){
    	v.findViewById(R.id.menu).setOnClickListener(getClickListener());
    	v.findViewById(R.id.menu).setOnTouchListener(getTouchListener());
    	
    	v.findViewById(R.id.menu_button).setOnClickListener(getClickListener());
    	v.findViewById(R.id.menu_button).setOnTouchListener(getTouchListener());
    	
    	v.findViewById(R.id.back).setOnClickListener(getClickListener());
    	v.findViewById(R.id.back).setOnTouchListener(getTouchListener());
    	
    	v.findViewById(R.id.back_button).setOnClickListener(getClickListener());
    	v.findViewById(R.id.back_button).setOnTouchListener(getTouchListener());
    	
    	v.findViewById(R.id.home).setOnClickListener(getClickListener());
    	v.findViewById(R.id.home).setOnTouchListener(getTouchListener());
    	
    	v.findViewById(R.id.home_button).setOnClickListener(getClickListener());
    	v.findViewById(R.id.home_button).setOnTouchListener(getTouchListener());
    }
    
    @Override
    public void onClick(View v) {
    	switch(v.getId()){
    	
    	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View view=inflater.inflate(R.layout.letv_control_mouse, null);
    	minBtnAddListener(view);
    	return view;
    }
    
    class ControlHandler extends Handler {
    	public ControlHandler(Looper lop){
    		super(lop);
    	}
    	@Override
    	public void handleMessage(Message msg) {
    		// Every message is dropped while no device data is available.
    		if(EngineController.getInstance().getDeviceData() == null)return;
    		switch (msg.what) {
    		case MOUSE_ACTION_MOVE:
    			// Reopens the gate so the next qualifying move can post again.
    			send_flag = true;
    			// Once the finger is up, a late move message sends nothing; the UP path has
    			// measured its own delta.
    			if(!isUp){
    				// Moving the baseline to the posted point means the next delta starts where
    				// this one ended, so no travel is counted twice.
    				one_current_proX = one_current_proX_temp;
        			one_current_proY = one_current_proY_temp;
    				Letv_control_mouse.this.sendMouse();
				}
    			break;

    			// Sends the delta measured at lift-off without moving the baseline; the next
    			// ACTION_DOWN resets every point anyway.
    			case MOUSE_ACTION_UP:
    				send_flag = true;
    				Letv_control_mouse.this.sendMouse();
    				break;
    				
    			case MOUSE_WHEEL_DOWN:	
    					// Wheel and press commands are fixed strings sent with the current device
    					// data, carrying no distance.
    					ThreeScreenSendUtils.sendControlData("mouse_wheel_down",
								EngineController.getInstance().getDeviceData());
    				break;

    			case MOUSE_WHEEL_UP:
    					ThreeScreenSendUtils.sendControlData("mouse_wheel_up",
								EngineController.getInstance().getDeviceData());
    				break;
    			case MOUSE_ACTION_PRESS:
    				ThreeScreenSendUtils.sendControlData("mouse_press",
								EngineController.getInstance().getDeviceData());
    				break;
    				default:
    					break;
    				}
    	}
    }

    /**
     * DOWN resets every tracking point to the touch point. MOVE and UP measure from the last sent
     * baseline and act only when either axis moved at least minMove pixels.
     */
    public void oneFinger(MotionEvent event)
    {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        	isUp = false;
        	one_afterX = event.getX();
            one_afterY = event.getY();
        	one_current_proX = event.getX();   
        	one_current_proY = event.getY();
        	one_currentX = event.getX();
        	one_currentY = event.getY();
        	one_current_proX_temp = event.getX();
 			one_current_proY_temp = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
        	one_currentX = event.getX();
        	one_currentY = event.getY();
        	// While a move is pending, only one_current* change; once the handler reopens the
        	// gate, the next delta spans that whole stretch. Example: baseline (100,100), a move
        	// to (103,101) posts nothing, then (106,100) gives dx 6 >= 5, so (106,100) becomes the
        	// temp point and a move is posted.
        	if(send_flag){
        	fdistanceX = (one_currentX - one_current_proX);
    		fdistanceY = (one_currentY - one_current_proY);
    		
    		if((Math.abs(fdistanceX)>=minMove)
        			||
        		(Math.abs(fdistanceY)>=minMove)){
    				one_current_proX_temp = event.getX();
    				one_current_proY_temp = event.getY();
    				send_flag = false;
    				controlHandler.sendEmptyMessage(MOUSE_ACTION_MOVE);
        	}
        	}
            	break;
            	case MotionEvent.ACTION_UP:
            		// Set before anything is posted so that a queued move sees it.
            		isUp = true;  
            		one_currentX = event.getX();
                	one_currentY = event.getY();
            		fdistanceX = (one_currentX - one_current_proX);
        			fdistanceY = (one_currentY - one_current_proY);
        			
            		// A lift less than minMove from the baseline on both axes sends nothing.
            		if((Math.abs(fdistanceX)>=minMove)
            			||
            		   (Math.abs(fdistanceY)>=minMove)){
            			controlHandler.sendEmptyMessage(MOUSE_ACTION_UP);	
            		}
            		
                	break;
        }
    }       
    
    /**
     * Clamps each axis to plus or minus the limit, scales by moveScale and truncates to int.
     * Example: with a 400 px wide pad, a dx of 500 becomes 400 and is sent as 540; a dx of 0.5
     * truncates to 0.
     */
    public void sendMouse(){
    	float maxX = imageButton_mouse.getWidth();
    	// Both limits are read from imageButton_mouse.getWidth().
    	float maxY = imageButton_mouse.getWidth();
    	
    	
    	if(fdistanceX>0){
    		fdistanceX = fdistanceX>maxX?maxX:fdistanceX;
    	}else{
    		fdistanceX = fdistanceX<-maxX?-maxX:fdistanceX;
    	}
    	
    	if(fdistanceY>0){
    		fdistanceY = fdistanceY>maxY?maxY:fdistanceY;
    	}else{
    		fdistanceY = fdistanceY<-maxY?-maxY:fdistanceY;
    	}
    	
    	int sendDistanceX = (int)(moveScale*fdistanceX);
    	int sendDistanceY = (int)(moveScale*fdistanceY);
    	// Sends only if at least one axis is non-zero after truncation; each send draws a fresh
    	// counter id, used both for the packet and inside the event.
    	if((sendDistanceX != 0) || (sendDistanceY != 0)){
    		String id = EngineController.getInstance().nextCounter();
        	ThreeScreenSendUtils.sendMouseData(id,
        			EventFactory.createMouseMoveEvent(id,sendDistanceX, sendDistanceY),
        			EngineController.getInstance().getDeviceData());
    	}
    }

    /**
     * Converts pixels to dp, rounding half up and dropping the sign. Example: -30 px at density 2
     * gives 30/2 + 0.5 = 15.5, returned as 15.
     */
    private int px2dip(float pxValue)
    {
    	float scale = getResources().getDisplayMetrics().density;
    	return Math.abs((int)(pxValue / scale + 0.5F));
    }

	@Override
	public void onSingleTapConfirmed(MotionEvent event) {
		// A confirmed single tap goes through RemoteKey directly, not through controlHandler.
		RemoteKey.MOUSE_ACTION_PRESS.send(getActivity());
	}

}
