/*
 * Accepts connections until accept() throws, storing each socket in server.socket and handing it
 * to a new ClientHandler.
 */
package com.letv.dpkk.module.gallery;

import java.io.IOException;

class ConnectionAcceptor implements Runnable{
	
	final FileHttpServer server;

	ConnectionAcceptor(FileHttpServer server)
	{
		this.server = server;
	}

	@Override
	public void run()
	{
		do
		{
			try
			{
				server.socket = server.serverSocket.accept();
				new ClientHandler(server, server.socket);
			}
			catch(IOException ioexception)
			{
				return;
			}
		} while (true);
	}
}
