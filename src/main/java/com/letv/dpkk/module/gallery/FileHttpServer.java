/*
 * The constructor binds a ServerSocket on the given port and throws if the port cannot be bound.
 * It then hands accepting to a ConnectionAcceptor on a daemon thread. Each ClientHandler reads
 * root to resolve request paths.
 */
package com.letv.dpkk.module.gallery;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The phone's media server: serves the files under root over HTTP, so that a TV's DLNA renderer
 * can fetch what is pushed to it. Connections are accepted on a thread of its own.
 */
public class FileHttpServer {
	final File root;
	ServerSocket serverSocket;
	/** The connection accepted last. */
	Socket socket;

	public FileHttpServer(int port, File root) throws IOException {
		this.root = root;
		serverSocket = new ServerSocket(port);
		Thread acceptor = new Thread(new ConnectionAcceptor(this), "FileHttpServer " + port);
		acceptor.setDaemon(true);
		acceptor.start();
	}

	/** Closes the listening socket, which ends the accept loop. */
	public void stop() {
		try {
			serverSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
