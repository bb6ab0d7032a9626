/*
 * Turns numeric command codes posted to a Handler into remote-control commands, each sent with the
 * current device data from EngineController. Each recognised code maps to one command string, and
 * unknown codes are ignored. Only the power command checks the send result: on success it shows a
 * tip and broadcasts, and otherwise it shows a failure tip. Messages run on the thread of the
 * Looper passed to the constructor.
 */
package com.letv.dpkk.module;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.letv.dpkk.config.AppConstants;
import com.letv.smartcontrol.module.datasend.ThreeScreenSendUtils;
import com.letv.media.util.TipType;

class ControlHandler extends Handler {
	/**
	 * The looper chosen here decides which thread performs every send below.
	 */
	public ControlHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message message) {
		// The device data is fetched again for each message, so a change of device applies from
		// the next command on.
		switch (message.what) {
		default:
			break;
		// Codes 2001 to 2013 are navigation, menu, channel and volume keys.
		case 2001:
			ThreeScreenSendUtils.sendControlData("up", EngineController.getInstance().getDeviceData());
			break;
		case 2002:
			ThreeScreenSendUtils.sendControlData("down", EngineController.getInstance().getDeviceData());
			break;
		case 2003:
			ThreeScreenSendUtils.sendControlData("left", EngineController.getInstance().getDeviceData());
			break;
		case 2004:
			ThreeScreenSendUtils.sendControlData("right", EngineController.getInstance().getDeviceData());
			break;
		case 2005:
			ThreeScreenSendUtils.sendControlData("ok", EngineController.getInstance().getDeviceData());
			break;
		case 2006:
			ThreeScreenSendUtils.sendControlData("setting", EngineController.getInstance().getDeviceData());
			break;
		case 2007:
			ThreeScreenSendUtils.sendControlData("menu", EngineController.getInstance().getDeviceData());
			break;
		case 2008:
			ThreeScreenSendUtils.sendControlData("home", EngineController.getInstance().getDeviceData());
			break;
		case 2009:
			ThreeScreenSendUtils.sendControlData("return", EngineController.getInstance().getDeviceData());
			break;
		case 2010:
			ThreeScreenSendUtils.sendControlData("channel_up", EngineController.getInstance().getDeviceData());
			break;
		case 2011:
			ThreeScreenSendUtils.sendControlData("channel_down", EngineController.getInstance().getDeviceData());
			break;
		case 2012:
			ThreeScreenSendUtils.sendControlData("volume_up", EngineController.getInstance().getDeviceData());
			break;
		case 2013:
			ThreeScreenSendUtils.sendControlData("volume_down", EngineController.getInstance().getDeviceData());
			break;
		// Digit codes are offset by 2020; e.g. 2027 sends num_7.
		case 2020:
			ThreeScreenSendUtils.sendControlData("num_0", EngineController.getInstance().getDeviceData());
			break;
		case 2021:
			ThreeScreenSendUtils.sendControlData("num_1", EngineController.getInstance().getDeviceData());
			break;
		case 2022:
			ThreeScreenSendUtils.sendControlData("num_2", EngineController.getInstance().getDeviceData());
			break;
		case 2023:
			ThreeScreenSendUtils.sendControlData("num_3", EngineController.getInstance().getDeviceData());
			break;
		case 2024:
			ThreeScreenSendUtils.sendControlData("num_4", EngineController.getInstance().getDeviceData());
			break;
		case 2025:
			ThreeScreenSendUtils.sendControlData("num_5", EngineController.getInstance().getDeviceData());
			break;
		case 2026:
			ThreeScreenSendUtils.sendControlData("num_6", EngineController.getInstance().getDeviceData());
			break;
		case 2027:
			ThreeScreenSendUtils.sendControlData("num_7", EngineController.getInstance().getDeviceData());
			break;
		case 2028:
			ThreeScreenSendUtils.sendControlData("num_8", EngineController.getInstance().getDeviceData());
			break;
		case 2029:
			ThreeScreenSendUtils.sendControlData("num_9", EngineController.getInstance().getDeviceData());
			break;
		case 2030:
			ThreeScreenSendUtils.sendControlData("mute", EngineController.getInstance().getDeviceData());
			break;
		// Codes 2031 and 2032 both send mouse_press.
		case 2031:
			ThreeScreenSendUtils.sendControlData( "mouse_press", EngineController.getInstance()
					.getDeviceData());
			break;
		case 2032:
			ThreeScreenSendUtils.sendControlData("mouse_press", EngineController.getInstance().getDeviceData());
			break;
		case 2040:
			ThreeScreenSendUtils.sendControlData("clear_memory", EngineController.getInstance().getDeviceData());
			break;
		// Requires message.obj to be a Context, which is used for the tips and the broadcast.
		case 2041:
			// On every successful send, the AppConstants.actionPowerOff broadcast follows the tip.
			if (ThreeScreenSendUtils.sendControlData("power", EngineController.getInstance().getDeviceData())) {
				// The success tip names the device by deviceName for the server-online instance
				// type and by upnpDeviceName for the UPnP type; other types get no tip but still
				// broadcast.
				if (EngineController.getInstance().isInstanceType(InstanceType.SERVER_OLINE_Instance)) {
					TipType.POWEROFF_OK.show((Context) message.obj, EngineController.getInstance().getDeviceData().deviceName + "已关机");
				} else if (EngineController.getInstance().isInstanceType(InstanceType.UPNP_Instance)) {
					TipType.POWEROFF_OK.show((Context) message.obj ,EngineController.getInstance().getDeviceData().upnpDeviceName + "已关机");
				}
				((Context) message.obj).sendBroadcast(new Intent(AppConstants.actionPowerOff));
			} else {
				// A false return from the send shows the fixed failure tip and sends no broadcast.
				TipType.POWEROFF_OK.show((Context) message.obj , "关机失败");
			}
			break;
		}
	}
}
