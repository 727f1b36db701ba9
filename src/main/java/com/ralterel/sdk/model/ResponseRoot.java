/*
 * Envelope serialised by UpdateHandler.sendResponse, which always sets command to "Response" and
 * puts the result in extData.
 */
package com.ralterel.sdk.model;

public class ResponseRoot {
	/**
	 * 指令
	 */
	private String command;
	/**
	 * 根指令的扩展数据
	 */
	private ResponseExtData extData;
	public String getCommand() {
		return command;
	}
	public ResponseExtData getExtData() {
		return extData;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setExtData(ResponseExtData extData) {
		this.extData = extData;
	}
	

}
