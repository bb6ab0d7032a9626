/*
 * Holds a code and a description, and codeToString names the codes 401, 402, 404 and 501; any
 * other code gives an empty string.
 */
package com.baidu.cyberplayer.upnp;

/**
 * A UPnP error: code and description, as sent in a UPnPError fault.
 */
public class ErrorInfo {
	public static String codeToString(int code) {
		switch (code) {
		case 401:
			return "Invalid Action";
		case 402:
			return "Invalid Args";
		case 404:
			return "Invalid Var";
		case 501:
			return "Action Failed";
		}
		return "";
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	private int code;
	private String description = "";
}
