/*
 * Each constant names one kind of tip, and show(context, text) renders it. Most constants
 * configure and show a Toast. RAMCLEAN shows a dialog that a delayed DismissDialogTask cancels.
 * POWEROFF_DIALOG and EXIT_TVPLAY open a cancel/confirm dialog through showConfirmDialog, with
 * CancelClickListener and PowerOffClickListener as the buttons. show must run on a thread with a
 * Looper, since it builds toasts, dialogs and a Handler.
 */
package com.letv.media.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.dpkk.R;
import com.letv.dpkk.common.widget.AlertDialogBuilder;

/**
 * 封装提示类型以及提示框
 * 
 *
 */
public enum TipType {
	/**
	 * 无效状态
	 */
	INVALID,
	/**
	 * 电视连接成功提示
	 */
	CONNECTED,
	/**
	 * 登陆成功的提示
	 */
	LOGIN_SUCCESS,
	/**
	 * TV推送成功的提示
	 */
	PUSH_SUCCESS,
	/**
	 * 电视无此服务
	 */
	NO_FEATURE,
	GUSTURE_GUIDE,
	MOUSE_GUIDE,
	RAMCLEAN,
	POWEROFF_DIALOG,
	POWEROFF_OK,
	EXIT_TVPLAY;

	/**
	 * Each constant is a singleton, so this one toast is shared and replaced on every show call.
	 */
	private Toast toast;
	
	/**
	 * Does nothing unless the context is an Activity, since a dialog needs an activity window. The
	 * negative button gets cancelListener and the positive button gets confirmListener.
	 */
	private void showConfirmDialog(Context context, String text, OnClickListener cancelListener, OnClickListener confirmListener) {
		if (!(context instanceof Activity)) {
			return;
		}
		AlertDialogBuilder builder = new AlertDialogBuilder(context);
		builder.setMessage(text).setNegativeButton(R.string.cancel, cancelListener).setPositiveButton(R.string.confirm, confirmListener);
		builder.create().show();
	}

	/**
	 * Shows the tip for this constant. text is shown by INVALID, PUSH_SUCCESS, NO_FEATURE,
	 * POWEROFF_OK and POWEROFF_DIALOG; the rest ignore it.
	 */
	public void show(Context context, String text) {
		// Inflated on every call but used only by LOGIN_SUCCESS and POWEROFF_OK. The layout's root
		// must be a TextView for the cast to succeed.
		View view = LayoutInflater.from(context).inflate(R.layout.ime_candidate_text, null);
		TextView tv_show_hint = (TextView) view;
		// A new toast replaces the field on each call. It starts with empty text, which the cases
		// below either fill or leave as is.
		toast = Toast.makeText(context, "", 500);
		String tipString;
		switch (this) {
			case INVALID:
				tipString = text;
				// Null or empty text falls back to a built-in network hint.
				if (TextUtils.isEmpty(tipString)) {
					tipString = "请检查网络连接";
				}
				toast.setGravity(Gravity.CENTER, 0, 30);
				toast.setDuration(500);
				toast.setText(tipString);
				break;
			// Nothing is configured here, so a toast with empty text is still shown.
			case CONNECTED:
				break;
			case LOGIN_SUCCESS:
				toast.setGravity(Gravity.CENTER, 0, 0);
				// Gives a fixed 400 by 400 box with white text centred on the hint background
				// colour. This case sets no text of its own.
				tv_show_hint.setWidth(400);
				tv_show_hint.setHeight(400);
				tv_show_hint.setTextColor(Color.WHITE);
				tv_show_hint.setBackgroundColor(context.getResources().getColor(
						R.color.hint_bg));
				tv_show_hint.setGravity(Gravity.CENTER);
				toast.setView(tv_show_hint);
				break;
			case PUSH_SUCCESS:
			case NO_FEATURE:
				toast.setText(text);
				break;
			case RAMCLEAN:
				View cleanView = LayoutInflater.from(context).inflate(
						R.layout.ram_clean_success,
						null);
				Dialog toastView = new Dialog(context, R.style.dialog_theme);
				toastView.setContentView(cleanView);
				toastView.show();
				// The Handler binds to the calling thread's looper and cancels the dialog 1800 ms
				// later. The early return keeps any toast from showing.
				new Handler().postDelayed(new DismissDialogTask(this, toastView), 1800);
				return;
			case POWEROFF_DIALOG:
				// Confirm sends power-off and then closes the dialog; cancel only closes it.
				showConfirmDialog(context, text, new CancelClickListener(this), new PowerOffClickListener(this, context));
				return;
			case POWEROFF_OK:
				toast.setGravity(Gravity.CENTER, 0, 0);
				tv_show_hint.setWidth(400);
				tv_show_hint.setHeight(400);
				tv_show_hint.setTextColor(Color.WHITE);
				tv_show_hint.setBackgroundColor(context.getResources().getColor(
						R.color.hint_bg));
				tv_show_hint.setGravity(Gravity.CENTER);
				toast.setView(tv_show_hint);
				// Setting the text after setView still works, because the toast holds this same
				// TextView object.
				tv_show_hint.setText(text);
				
				break;
			case EXIT_TVPLAY:
				// Both buttons only close the dialog, so it acts as a notice.
				showConfirmDialog(context, "电视退出播放", new CancelClickListener(this), new CancelClickListener(this));
				return;
			case GUSTURE_GUIDE:
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(1200);
				Drawable top = context.getResources().getDrawable(R.drawable.gesture_guide_icon);
				// setCompoundDrawables draws with the drawable's own bounds, so they are set to
				// its intrinsic size first. Here the icon goes below the text.
				top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
				TextView txt = (TextView)LayoutInflater.from(context).inflate(R.layout.ime_candidate_text, null);
				txt.setText(context.getResources().getString(R.string.gusture_guide_hint));
				txt.setCompoundDrawables(null, null, null, top);
				toast.setView(txt);
				break;
			case MOUSE_GUIDE:
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(1200);
				Drawable mTop = context.getResources().getDrawable(R.drawable.mouse_guide_icon);
				// Same bounds step as the gesture guide, but the icon is placed above the text.
				mTop.setBounds(0, 0, mTop.getIntrinsicWidth(), mTop.getIntrinsicHeight());
				TextView mTxt = (TextView)LayoutInflater.from(context).inflate(R.layout.ime_candidate_text, null);
				mTxt.setText(context.getResources().getString(R.string.mouse_guide_hint));
				mTxt.setCompoundDrawables(null, mTop, null, null);
				toast.setView(mTxt);
				break;
			default:
				break;
		}
		// Only the toast cases reach this line; the dialog cases return earlier.
		toast.show();
	}

	
}
