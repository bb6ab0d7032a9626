/*
 * Empty RequestHandler subtype; only the inherited post applies.
 */
package com.baidu.cyberplayer.upnp;

public class EventSubRequestHandler extends RequestHandler {
}
