/*
 * Reply details that UpdateHandler serialises with Gson inside a ResponseRoot; code, filePath and
 * newVersion are set according to whether an update package is ready.
 */
package com.ralterel.sdk.model;

public class ResponseExtData {
	/**
	 * 请求指令
	 */
	private String reqCommand;
	/**
	 * "1"为成功 "0"为失败
	 */
	private String code;
	
	/**
	 * 路径，有效值为："/sdcard/ecolink/vt/download/update.zip"(当code=1时)；否则，为空；
	 */
	private String filePath;
	/**
	 * Set only when code is "1", from the server's new version turned into a string.
	 */
	private String newVersion;
	
	public String getCode() {
		return code;
	}
	public String getFilePath() {
		return filePath;
	}
	public String getNewVersion() {
		return newVersion;
	}
	public String getReqCommand() {
		return reqCommand;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}
	public void setReqCommand(String reqCommand) {
		this.reqCommand = reqCommand;
	}
	
	
}
