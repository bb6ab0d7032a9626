/*
 * RequestHandler subtype that adds nothing and inherits post unchanged.
 */
package com.baidu.cyberplayer.upnp;

public class ContentRequestHandler extends RequestHandler {
}
