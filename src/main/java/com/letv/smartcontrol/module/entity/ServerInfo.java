/*
 * Bean for the connection details of one server, such as host, port, token and login.
 */
package com.letv.smartcontrol.module.entity;

public class ServerInfo {
    /**
     * Each field stays null until its setter is called.
     */
    private String host;
    private String token;
    private String port;
	private String user;
	private String password;
	private String uuid;
	private String volume;
	private String udn;
	private String fullName;
	private String name;
	/**
	 * uuid, volume, udn, fullName and name have setters only, so nothing in this class reads them
	 * back.
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public void setVolume(String volume) {
		this.volume = volume;
	}
	public void setUdn(String udn) {
		this.udn = udn;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * The getter and setter pairs below cover only token, host, port, user and password.
	 */
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
}
