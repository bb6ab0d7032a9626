/*
 * Each constant carries a key code. send() puts that code, as the message's what, and the context,
 * as its obj, on a Handler bound to one background HandlerThread, which is started on first use.
 * Because there is one handler on one looper, keys are handled one after another, in send order
 * and off the calling thread.
 */
package com.letv.dpkk.module;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * The remote's keys. send() hands the key's code to ControlHandler on the worker thread, which sends
 * it to the TV that EngineController holds; the context goes along for the power-off tip.
 */
public enum RemoteKey {
	UP(2001), DOWN(2002), LEFT(2003), RIGHT(2004), OK(2005),
	MENU(2007), HOME(2008), BACK(2009),
	CHANNEL_UP(2010), CHANNEL_DOWN(2011), VOL_ADD(2012), VOL_DEREASE(2013),
	NUMB_0(2020), NUMB_1(2021), NUMB_2(2022), NUMB_3(2023), NUMB_4(2024),
	NUMB_5(2025), NUMB_6(2026), NUMB_7(2027), NUMB_8(2028), NUMB_9(2029),
	MUTE(2030), MOUSE_ACTION_PRESS(2031), POWER_OFF(2041);

	private static HandlerThread worker;
	private static Handler handler;

	private final int code;

	RemoteKey(int code) {
		this.code = code;
	}

	/**
	 * Synchronized, so concurrent first calls start only one thread; nothing here ever quits it.
	 */
	public static synchronized HandlerThread getWorker() {
		if (worker == null) {
			worker = new HandlerThread("RemoteKey");
			worker.start();
		}
		return worker;
	}

	/**
	 * getWorker has started the thread before getLooper is called, so the looper exists for the
	 * handler.
	 */
	private static synchronized Handler getHandler() {
		if (handler == null) {
			handler = new ControlHandler(getWorker().getLooper());
		}
		return handler;
	}

	public void send(Context context) {
		Handler h = getHandler();
		h.sendMessage(h.obtainMessage(code, context));
	}
}
