/*
 * Owns a single RequestDispatcher, which getRequestDispatcher always returns; handlers are
 * collected in the order they are added.
 */
package com.baidu.cyberplayer.upnp;

import java.util.ArrayList;
import java.util.List;

/**
 * The device side: its request handlers, registered with the dispatcher.
 */
public class UpnpServer {
	public static class RequestDispatcher {
		public void addHandler(RequestHandler handler) {
			handlers.add(handler);
		}

		private final List<RequestHandler> handlers = new ArrayList<RequestHandler>();
	}

	public RequestDispatcher getRequestDispatcher() {
		return dispatcher;
	}

	private final RequestDispatcher dispatcher = new RequestDispatcher();
}
