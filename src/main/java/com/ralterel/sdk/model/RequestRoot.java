/*
 * Gson target for a request from the head unit: a command name and its extension data, as parsed
 * by UpdateHandler.receiveUpdateString.
 */
package com.ralterel.sdk.model;

public class RequestRoot {
	/**
	 * 指令
	 */
	private String command;
	/**
	 * 根指令的扩展数据
	 */
	private RequestExtData extData;
	
	public String getCommand() {
		return command;
	}
	public RequestExtData getExtData() {
		return extData;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setExtData(RequestExtData extData) {
		this.extData = extData;
	}
	
	
}
