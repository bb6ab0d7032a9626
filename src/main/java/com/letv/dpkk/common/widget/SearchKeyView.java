/*
 * Lays its visible children out left to right in rows that wrap. onMeasure measures each visible
 * child against the parent's specs minus padding, and takes the full given size for itself.
 * onLayout places children using the width and height from their layout params, with 20 px between
 * items and 30 px between rows. It starts a new row when a child would reach the measured width.
 * The first row begins inset by padding plus the fading-edge lengths.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SearchKeyView extends ViewGroup {

	public SearchKeyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SearchKeyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchKeyView(Context context) {
		super(context);
	}

	/*为视图添加子视图
	*/
	@Override
	public void addView(View child) {
		super.addView(child);
	}

	@Override
	protected void measureChild(View child, int parentWidthMeasureSpec,
								int parentHeightMeasureSpec) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		int childWidthMeasureSpec;
		int childHeightMeasureSpec;

		childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
				this.getPaddingLeft() + this.getPaddingRight(), lp.width);
		childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
				this.getPaddingTop() + this.getPaddingBottom(), lp.height);
		child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
	}

	/*视图布局在该方法中实现
	* changed      布局数据是否改变
	* l            此视图上的左侧位置
	* t            此视图上半部的位置
	* r            此视图右侧位置
	* b            此视图底部的位置
	*/
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int horizontalFade = getHorizontalFadingEdgeLength();

		int childLeft = this.getPaddingLeft() + horizontalFade;
		int paddingTop = this.getPaddingTop();
		int verticalFade = getVerticalFadingEdgeLength();
		int childTop = paddingTop + verticalFade;

		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = this.getChildAt(i);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			int padding = child.getPaddingRight();
			if(child.getVisibility() != GONE){
				int childWidth = lp.width;
				int childHeight = lp.height;
				int childEnd = childLeft + childWidth + padding;
				// The child's right padding counts as extra room. A child starting at 300 with
				// width 100 and right padding 10 gives childEnd 410, which must stay below the
				// measured width, or the child moves to a new row.
				if(childEnd < getMeasuredWidth()){
					child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
					childLeft += childWidth + 20;
				} else {
					childLeft = getPaddingLeft() + getHorizontalFadingEdgeLength();
					// The row step uses the height of the child that wraps. With childTop 0 and a
					// 40 px child, that child is placed at 70. A child wider than the view is
					// still placed at the row start.
					childTop += childHeight + 30;
					child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
					childLeft += childWidth + 20;
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = this.getChildAt(i);
			if (child.getVisibility() != GONE) {
				LayoutParams lp = child.getLayoutParams();
				int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
						getPaddingLeft() + getPaddingRight(), lp.width);
				int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
						getPaddingTop() + getPaddingBottom(), lp.height);
				child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
			}
		}
		// Width and height come straight from the spec sizes whatever the mode, so the view takes
		// the full given space rather than fitting its rows.
		setMeasuredDimension(widthSize, heightSize);
	}
}
