/*
 * RequestHandler subtype adding no members to the inherited post.
 */
package com.baidu.cyberplayer.upnp;

public class FileRequestHandler extends RequestHandler {
}
