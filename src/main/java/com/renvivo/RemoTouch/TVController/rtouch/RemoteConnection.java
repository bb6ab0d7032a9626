/*
 * Pairs a sender task and a UDP listener task for one device address and runs each on its own
 * thread; the tasks reach back through postMessage and getLocalIp. Threads are built in the
 * constructor and started by startThreads, and a second start call throws
 * IllegalThreadStateException.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class RemoteConnection{
	public Context context = null;	
	public static final int PORT = 5670;
	 Handler handler;
	 Thread senderThread = null;
	 Thread listenerThread = null;
	 private static String localIp = null;
	
	public RemoteConnection(Context context, Handler handler, String deviceIpAddress){
	  this.context = context;
	  this.handler = handler;

	  Runnable senderTask = new SenderRunnable(this, deviceIpAddress);
	  Runnable listenerTask = new UdpReceiver(this);

	  senderThread = new Thread(senderTask);
	  listenerThread = new Thread(listenerTask);
	}

	final void postMessage(int msgid, int arg, String msgstr){
	  Message msg = Message.obtain(handler);
	  msg.what = msgid;
	  msg.arg1 = arg;
	  // A null msgstr becomes the text "null" rather than a null object.
	  msg.obj = String.valueOf(msgstr);
	  msg.sendToTarget();
	}

	final String getLocalIp() throws UnknownHostException{
	  WifiManager wifiMgr = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
	  DhcpInfo wifiInfo = wifiMgr.getDhcpInfo();
	  byte[] bytes = new byte[4];
	  // DhcpInfo stores the address with its first octet in the lowest byte, so byte k comes from
	  // bits k*8 upward.
	  for (int k = 0; k < 4; k++) {
		    bytes[k] = (byte) ((wifiInfo.ipAddress >> (k*8)) & 0xff);
	  }
	  // localIp is static, so each call overwrites the value seen by all instances.
	  localIp = InetAddress.getByAddress(bytes).getHostAddress().toString();
	  return(localIp);
	}

	public void startThreads(){
		senderThread.start();
		listenerThread.start();
	}	
}
