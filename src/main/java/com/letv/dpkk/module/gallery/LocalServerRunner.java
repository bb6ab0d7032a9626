/*
 * When run on a thread, starts a FileHttpServer on port 8888 that serves the process's working
 * directory. stopServer stops the server if one exists.
 */
package com.letv.dpkk.module.gallery;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;

/**
 * 本地服务器
 */

public class LocalServerRunner implements Runnable {
	public FileHttpServer server; // 服务器实例
	public ServerSocket serverSocket;
	public static final int PORT = 8888; // localserver的端口
	public static final String ROOT_DIR = System.getProperty("user.dir") + File.separator;

	public LocalServerRunner(Context context) {
		try {
			serverSocket = new ServerSocket();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止server
	 */
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	@Override
	public void run() {
		try {
			server = new FileHttpServer(PORT,
					new File(ROOT_DIR));
		} catch (IOException e) {
			e.printStackTrace();
			// server keeps its previous value when the constructor throws, so this call only stops
			// a server left from an earlier run.
			stopServer();
		}
	}

}
