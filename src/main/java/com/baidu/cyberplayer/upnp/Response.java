/*
 * One of the two setters fixes the status line and the body fragment, and getEnvelope wraps that
 * fragment for RequestHandler.post. A setter must run first; otherwise status and content are
 * still null.
 */
package com.baidu.cyberplayer.upnp;

/**
 * The SOAP answer to a QueryStateVariable request: the variable's value, or a UPnP fault.
 */
public class Response {
	public void setResponse(StateVariable var) {
		status = "200 OK";
		// The value is XML-escaped before going into the return element.
		content = "<u:QueryStateVariableResponse xmlns:u=\"urn:schemas-upnp-org:control-1-0\"><return>"
				+ DlnaControlPoint.escape(var.getValue()) + "</return></u:QueryStateVariableResponse>";
	}

	public void setFaultResponse(int code, String description) {
		status = "500 Internal Server Error";
		// This layout, Body/Fault/detail/UPnPError with errorCode and errorDescription, is the one
		// DlnaControlPoint.action reads back.
		content = "<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>"
				+ "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + code + "</errorCode><errorDescription>"
				+ DlnaControlPoint.escape(description) + "</errorDescription></UPnPError></detail></s:Fault>";
	}

	String getStatus() {
		return status;
	}

	String getEnvelope() {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
				+ "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + content + "</s:Body></s:Envelope>";
	}

	private String status;
	private String content;
}
