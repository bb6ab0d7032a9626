package com.renvivo.RemoTouch.TVController.rtouch;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Listens on UDP 5671 at the local IP for about one second for a reply containing TVC201311.
 */
class UdpReceiver implements Runnable
{
  final RemoteConnection session;
  public static final int PORT = 5671;
  private long now;
  private long startTime = 0L;
  public UdpReceiver(RemoteConnection paramRemoteConnection){
    this.session = paramRemoteConnection;
    this.now = 0L;
    this.startTime = 0L;
  }

  public void run() {
    try {
      int i = 0;
      InetAddress localInetAddress = InetAddress.getByName(this.session.getLocalIp());
      DatagramSocket localDatagramSocket = new DatagramSocket(PORT, localInetAddress);
      // Only the first 40 bytes of each datagram are kept; only the bytes received are read.
      byte[] arrayOfByte = new byte[40];
      DatagramPacket receivePacket = new DatagramPacket(arrayOfByte, arrayOfByte.length);
      // The 1 s receive timeout lets the loop re-check the deadline. A timeout lands in the inner
      // catch and the loop continues.
      localDatagramSocket.setSoTimeout(1000);
      this.now = System.currentTimeMillis();
      this.startTime = this.now;
      do
      {
        this.now = System.currentTimeMillis();
        // After more than 1000 ms without a tagged reply, the socket is closed and then 4096 is posted,
        // so the LAN search can bind 5671 again.
        // A reply arriving at 1200 ms is never read.
        if (this.now - this.startTime > 1000L){
          localDatagramSocket.close();
          this.session.handler.sendEmptyMessage(4096);
          break;
        }
        try {
          localDatagramSocket.receive(receivePacket);
          if (receivePacket.getData() != null) {
            String str = new String(receivePacket.getData(), 0, receivePacket.getLength());
            // i stays 0 when the reply has neither BUSY nor READY. The third "/"-separated field
            // is sent as obj.
            if (str.matches(".*TVC201311.*")) {
              String[] arrayOfString;
              if (str.matches(".*BUSY.*"))
                i = 67;
              else if (str.matches(".*READY.*"))
                i = 68;
              arrayOfString = str.split("/");
              this.session.postMessage(36, i, arrayOfString[2]);
              localDatagramSocket.close();
              break;
            } else{
              // Untagged packets are forwarded as 39 with arg1 0 and do not end the loop.
              this.session.postMessage(39, 0, str);
            }
          }
        } catch (Exception localException) {
          Log.e("Receiver", "R: Error", localException);
          continue;
        }
      }
      while (true);
    } catch (Exception localException) {
      Log.e("Receiver", "R: Error", localException);
    }
  }
}
