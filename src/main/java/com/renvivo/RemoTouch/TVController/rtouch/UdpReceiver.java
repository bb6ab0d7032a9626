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
  public UdpReceiver(RemoteConnection session){
    this.session = session;
    this.now = 0L;
    this.startTime = 0L;
  }

  public void run() {
    try {
      int status = 0;
      InetAddress localAddress = InetAddress.getByName(this.session.getLocalIp());
      DatagramSocket socket = new DatagramSocket(PORT, localAddress);
      // Only the first 40 bytes of each datagram are kept; only the bytes received are read.
      byte[] buffer = new byte[40];
      DatagramPacket receivePacket = new DatagramPacket(buffer, buffer.length);
      // The 1 s receive timeout lets the loop re-check the deadline. A timeout lands in the inner
      // catch and the loop continues.
      socket.setSoTimeout(1000);
      this.now = System.currentTimeMillis();
      this.startTime = this.now;
      do
      {
        this.now = System.currentTimeMillis();
        // After more than 1000 ms without a tagged reply, the socket is closed and then 4096 is posted,
        // so the LAN search can bind 5671 again.
        // A reply arriving at 1200 ms is never read.
        if (this.now - this.startTime > 1000L){
          socket.close();
          this.session.handler.sendEmptyMessage(4096);
          break;
        }
        try {
          socket.receive(receivePacket);
          if (receivePacket.getData() != null) {
            String reply = new String(receivePacket.getData(), 0, receivePacket.getLength());
            // status stays 0 when the reply has neither BUSY nor READY. The third "/"-separated field
            // is sent as obj.
            if (reply.matches(".*TVC201311.*")) {
              String[] fields;
              if (reply.matches(".*BUSY.*"))
                status = 67;
              else if (reply.matches(".*READY.*"))
                status = 68;
              fields = reply.split("/");
              this.session.postMessage(36, status, fields[2]);
              socket.close();
              break;
            } else{
              // Untagged packets are forwarded as 39 with arg1 0 and do not end the loop.
              this.session.postMessage(39, 0, reply);
            }
          }
        } catch (Exception e) {
          Log.e("Receiver", "R: Error", e);
          continue;
        }
      }
      while (true);
    } catch (Exception e) {
      Log.e("Receiver", "R: Error", e);
    }
  }
}
