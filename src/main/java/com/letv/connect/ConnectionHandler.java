/*
 * Delivers messages posted to it to the listener held by the given RemoteVoiceClient. Message
 * codes map to connection callbacks and, when the listener is also a VoiceListener, to talk
 * callbacks. Data messages carry a JSON string whose protocol field is parsed. Protocols 0 and 16
 * stop there when the client has an encoder; any other protocol is only logged.
 */
package com.letv.connect;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内部消息处理
 */
class ConnectionHandler extends Handler {
	final RemoteVoiceClient connectionManager;

	ConnectionHandler(RemoteVoiceClient manager) {
		this.connectionManager = manager;
	}

	public void handleMessage(Message msg) {
		// A message that arrives while the client has no listener is dropped, not queued, and this
		// includes talk results.
		if (this.connectionManager.connectionListener == null)
			return;
		switch (msg.what) {
		case 66: // connecting
			this.connectionManager.connectionListener.onconnect();
			break;
		case 77: // connected
			// arg1 carries the connection type unchanged; CoreConnectionListener treats type 1 as
			// a fresh connection.
			int type = msg.arg1;
			this.connectionManager.connectionListener.onconnected(type);
			break;
		case 99: // connect failed
			this.connectionManager.connectionListener.onConnectFailed();
			break;
		case 88: // disconnected
			if (this.connectionManager.connectionListener == null)
				return;
			this.connectionManager.connectionListener.ondisconnected();
			break;
		case 100: // data received
			String payload = (String) msg.obj;
			// Every '#' is removed before parsing, so a payload such as {"protocal":"3"}# parses
			// as plain JSON.
			payload = payload.replace("#", "");
			Log.i("Test", "s: " + payload);
			JSONObject result;
			try {
				result = new JSONObject(payload);
				String protocol = (String) result.get("protocal");

				// The protocol value must be a JSON string holding a decimal integer. A number
				// value fails the String cast and non-numeric text fails Integer.valueOf, and
				// neither error is caught here.
				if (Integer.valueOf(protocol).intValue() == 0
						&& this.connectionManager.encoder != null) {
					// The encoded bytes feed only the log line below; nothing is sent from here.
					byte encoded[] = ProtocolCodec.encode(
							(String) result.get("data"), 0);
					try {
						Log.i("Test", " RCClient :encoder data "
								+ new String(encoded, "utf8"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				} else if (Integer.valueOf(protocol).intValue() == 16
						&& this.connectionManager.encoder != null)
					break;
				Log.i("Test", "protocol :" + protocol + " msg :" + payload);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			// Talk codes are dispatched only when the listener is a VoiceListener; a plain
			// ConnectionListener never sees them.
			if (VoiceListener.class
					.isInstance(this.connectionManager.connectionListener)) {
				VoiceListener listener = (VoiceListener) this.connectionManager.connectionListener;
				switch (msg.what) {
				case 0: // talk start
					listener.onTalkStart();
					break;
				case 9: // talk stop
					listener.onTalkStop();
					break;
				case 8: // talk cancel
					listener.onTalkCancel();
					break;
				case 101: // talk error
					// talkState is set to 2 on the client before the callback, so the listener
					// already sees the updated state.
					connectionManager.talkState = 2;
					listener.onTalkError(msg.arg1);
					break;
				case 102: // talk result
					listener.onTalkResult((String) msg.obj);
					break;
				default:
					break;
				}
			}
			break;
		}
	}
}
