/*
 * Parses a string into an XmlNode tree using a stack of open elements. A start tag becomes a child
 * of the top element and is pushed; an end tag pops it and sets its value. The first element
 * becomes the root.
 */
package com.baidu.cyberplayer.upnp;

import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

import org.xmlpull.v1.XmlPullParser;

/**
 * Builds an XmlNode tree over the platform's pull parser. Names are local names (prefixes
 * dropped), values are the trimmed text of an element.
 */
public class XmlParser {
	public XmlNode parse(String xml) throws XmlParseException {
		XmlNode root = null;
		Deque<XmlNode> open = new ArrayDeque<XmlNode>();
		StringBuilder text = new StringBuilder();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			// next() reports TEXT events, and entity references arrive already resolved inside
			// them.
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG) {
					XmlNode node = new XmlNode(parser.getName());
					for (int i = 0; i < parser.getAttributeCount(); i++)
						node.setAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
					if (open.isEmpty())
						root = node;
					else
						open.peek().addNode(node);
					open.push(node);
					// Text is reset at every start and end tag, so an element's value is only the
					// text after its last child: <a>x<b>y</b>z</a> gives b "y" and a "z".
					text.setLength(0);
				} else if (type == XmlPullParser.TEXT) {
					text.append(parser.getText());
				} else if (type == XmlPullParser.END_TAG) {
					open.pop().setValue(text.toString().trim());
					text.setLength(0);
				}
			}
		} catch (Exception e) {
			// Any parser or reader error becomes XmlParseException with the cause attached.
			throw new XmlParseException(e);
		}
		return root;
	}
}
