/*
 * RequestHandler subtype with no behavior beyond the inherited post.
 */
package com.baidu.cyberplayer.upnp;

public class DescriptionRequestHandler extends RequestHandler {
}
