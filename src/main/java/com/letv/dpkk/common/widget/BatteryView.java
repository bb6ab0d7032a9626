/*
 * Draws a fixed-size battery icon from three rectangles: a stroked rounded body, a solid terminal
 * on its left, and a fill that grows leftward from the body's right side as power rises. The
 * constructor builds all three from the dimension fields. setPower rebuilds only the fill and
 * requests a redraw, and onDraw just paints what is stored.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BatteryView extends View{
	private Paint borderPaint;
	private Paint fillPaint;
	
	/**
	 * Charge percentage. The constructor reads its initial 0, and setPower later keeps it within
	 * 10..100.
	 */
	private float power=0;
	private float  strokeWidth=2;
	private float height=25;
	private float width=50;
	private float terminalHeight=15;
	private float terminalWidth=5;
	private float borderGap=1;
	
	/**
	 * These use the defaults above, because field initializers run in order: inner height 25-2-2 =
	 * 21, inner width 50-5-2-2 = 41 (the body starts after the terminal).
	 */
	private float innerHeight=height-strokeWidth-2*borderGap;
	private float innerWidth=width-terminalWidth-strokeWidth-2*borderGap;
	
	private int powerColor=Color.WHITE;
	private RectF bodyRect;
	private RectF terminalRect;
	private RectF powerRect;
	
	public BatteryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		borderPaint=new Paint();
		borderPaint.setColor(Color.WHITE);
		borderPaint.setAntiAlias(true);
		borderPaint.setStrokeWidth(strokeWidth);
		
		this.fillPaint=new Paint();
		fillPaint.setColor(Color.WHITE);
		fillPaint.setAntiAlias(true);
		
		// Body spans x 5..50 and y 0..25, directly right of the terminal.
		bodyRect=new RectF(terminalWidth, 0, width, height);
		// Terminal is centered on the body's height: (25-15)/2 = 5 gives y 5..20, with x 0..5.
		terminalRect=new RectF(0, (height-terminalHeight)/2
				, terminalWidth, (height-terminalHeight)/2+terminalHeight);
		// With the initial power 0 the left edge is 5+1+1+41 = 48, equal to the right edge 48, so
		// the fill stays empty until setPower runs.
		powerRect=new RectF(terminalWidth+strokeWidth/2+borderGap+innerWidth*((100-power)/100)
				, borderGap+strokeWidth/2, width-2*borderGap, borderGap+strokeWidth/2+innerHeight);
	}

	public BatteryView(Context context) {
		this(context, null);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		// Shifting by the stroke width keeps the half of the outline that lies above and left of
		// bodyRect inside the view.
		canvas.translate(strokeWidth, strokeWidth);
		// borderPaint is shared, so its style must be set before each shape: stroke for the body
		// outline, then fill for the solid terminal.
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setStrokeWidth(strokeWidth);
		canvas.drawRoundRect(bodyRect, 2, 2, borderPaint);
		borderPaint.setStyle(Style.FILL);
		canvas.drawRoundRect(terminalRect, 2, 2, borderPaint);
		fillPaint.setColor(powerColor);
		fillPaint.setStrokeWidth(1);
		canvas.drawRect(powerRect, fillPaint);
		canvas.restore();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Parent specs are overridden. The body's right edge 50 plus half the stroke, shifted by
		// 2, needs 53 px, and likewise 25+1+2 = 28 in height.
		this.setMeasuredDimension((int)width+3, (int)height+3);
	}
	
	/**
	 * Clamps power to 10..100. For 50, the fill's left edge is 50-2-41*0.5 = 27.5 and its right edge
	 * is 48; for 100 it is 7, inside the body's border.
	 */
	public void setPower(float power){
		this.power=power;
		if(this.power>100){
			this.power=100;
		}else if(this.power<10){
			this.power=10;
		}
		this.powerRect=new RectF(width-2*borderGap-innerWidth*this.power/100, borderGap+strokeWidth/2
				, width-2*borderGap, borderGap+strokeWidth/2+innerHeight);//画矩形color 对应color 实现矩形填充颜色
		invalidate();
	}
	public void setPowerPaintColor(int color){
		// Used from the next onDraw, because no redraw is requested here.
		this.powerColor=color;
	}
	
}
