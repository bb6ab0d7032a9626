/*
 * Puts one shared listener on the leaf views of a layout tree, recursing depth-first through
 * nested ViewGroups; the three methods do this for click, long-click and touch listeners
 * respectively.
 */
package com.letv.dpkk.common.binding;

import android.view.View;
import android.view.ViewGroup;

public class ViewListeners {

	/**
	 * A child whose id equals listenerId gets a null listener and its subtree is not visited.
	 * Other ViewGroups get no listener themselves but are recursed into, and the remaining leaves
	 * get l.
	 */
	public static void setClickListenerRecursive(ViewGroup layout, View.OnClickListener l, int listenerId) {

        for (int i = 0; i < layout.getChildCount(); i++) {

                View child = layout.getChildAt(i);

                if(listenerId == child.getId()) {
                    child.setOnClickListener(null);
                } else if(ViewGroup.class.isInstance(child)) {
                    setClickListenerRecursive((ViewGroup)child, l, listenerId);
                } else {
                    child.setOnClickListener(l);
                }
        }
	}

	/**
	 * Same walk as setClickListenerRecursive, applied to long-click listeners.
	 */
	public static void setLongClickListenerRecursive(ViewGroup layout, View.OnLongClickListener l,int listenerId) {

        for (int i = 0; i < layout.getChildCount(); i++) {

                View child = layout.getChildAt(i);

                if(listenerId == child.getId()) {
                    child.setOnLongClickListener(null);
                } else if(ViewGroup.class.isInstance(child)) {
                	setLongClickListenerRecursive((ViewGroup)child, l, listenerId);
                } else {
                    child.setOnLongClickListener(l);
                }
        }
	}
	
	/**
	 * Same walk again, applied to touch listeners.
	 */
	public static void setTouchListenerRecursive(ViewGroup layout, View.OnTouchListener l,int listenerId) {

        for (int i = 0; i < layout.getChildCount(); i++) {

                View child = layout.getChildAt(i);

                if(listenerId == child.getId()) {
                    child.setOnTouchListener(null);
                } else if(ViewGroup.class.isInstance(child)) {
                	setTouchListenerRecursive((ViewGroup)child, l, listenerId);
                } else {
                    child.setOnTouchListener(l);
                }
        }
	}
	
}
