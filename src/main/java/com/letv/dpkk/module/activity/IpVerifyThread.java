/*
 * Checks whether a device answers at the typed IP. It sends a JSON {"VERIFY_IP": ip} datagram
 * three times to UDP port 9900, then waits up to ten seconds for one reply. The reply's "RESULT"
 * sets activity.deviceType: 1 for "letv", 2 for "c1s", otherwise 0. Any result except "failed"
 * marks resumeRefresh, connects to that IP, sets result code 3 and finishes. "failed", a send
 * error or a receive timeout posts MSG_TIMEOUT after one second.
 */
package com.letv.dpkk.module.activity;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import com.letv.media.util.LogUtil;

import org.json.JSONObject;

class IpVerifyThread extends Thread {
	final IPLinkActivity activity;

	IpVerifyThread(IPLinkActivity ipLinkActivity) {
		activity = ipLinkActivity;
	}

	@Override
	public void run() {
		DatagramSocket socket = null;
		try {
			activity.ip = activity.ipEditText.getText().toString().trim();
			JSONObject codeObj =  new JSONObject();
			codeObj.put("VERIFY_IP", activity.ip);
			byte[] sendData = codeObj.toString().getBytes();

			socket = new DatagramSocket();
			InetAddress addr = InetAddress.getByName(activity.ip);
			InetSocketAddress serv = new InetSocketAddress(addr, 9900);
			DatagramPacket sendPacket = new DatagramPacket(sendData,
					sendData.length, serv);

			// Sending three copies before listening means one lost datagram does not fail the
			// check; only the first reply is read.
			socket.setSoTimeout(10000);
			for (int i = 0; i < 3; i++) {
				try {
					LogUtil.debugWithTag("IPLinkActivity", "sendPacket = " + i);
					socket.send(sendPacket);
				} catch (IOException e) {
					e.printStackTrace();
					activity.handler.sendEmptyMessageDelayed(activity.MSG_TIMEOUT, 1000);
					return;
				}
			}
			// The reply is read into a 255-byte buffer, and getLength below trims it to the bytes
			// actually received.
			byte[] bytes = new byte[255];
			DatagramPacket recvPacket = new DatagramPacket(bytes, bytes.length);

			socket.receive(recvPacket);
			LogUtil.debug("recvPacket = " + recvPacket);
			if (recvPacket.getData() == null || recvPacket == null) {
				activity.handler.sendEmptyMessageDelayed(activity.MSG_TIMEOUT, 1000);
				return;
			}
			byte[] recvData = Arrays
					.copyOfRange(recvPacket.getData(), 0,
							recvPacket.getLength());
			activity.deviceType = 0;
			if (recvData == null) {
				activity.handler.sendEmptyMessageDelayed(activity.MSG_TIMEOUT, 1000);
				return;
			}
			// For example, a reply {"RESULT":"letv"} parses to deviceType 1 and then connects.
			JSONObject recvCodeObj = new JSONObject(new String(recvData,"UTF-8"));
			String result = recvCodeObj.getString("RESULT");
			LogUtil.debugWithTag("IPLinkActivity","result" + result);
			if(null != result){
				if(result.equals("letv")){
					activity.deviceType = 1;
				}
				if(result.equals("c1s")){
					activity.deviceType = 2;
				}
				if(result.equals("failed")){
					activity.handler.sendEmptyMessageDelayed(activity.MSG_TIMEOUT, 1000);
				}else{
					activity.resumeRefresh=true;
					activity.connectDevice(activity.ip);
				    if (socket != null) {
					   socket.close();
				    }
					activity.setResult(3);
					activity.finish();
				}
			}

		} catch (Exception e) {
			// Other exceptions, such as an unknown host or unparsable JSON, are only logged and
			// post no message to the screen.
			e.printStackTrace();
			LogUtil.debug("IPLinkActivity:Exception");
			if (e instanceof SocketTimeoutException) {// 连接超时
				activity.handler.sendEmptyMessageDelayed(activity.MSG_TIMEOUT, 1000);
			}
		} finally {
			if (socket != null) {
				socket.close();
			}
		}
	}
}
