/*
 * Adds no members; its responses go out through the inherited post.
 */
package com.baidu.cyberplayer.upnp;

public class ControlRequestHandler extends RequestHandler {
}
