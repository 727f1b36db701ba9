/*
 * Plain holder for a packet header's fields. UpdateHandler.sendResponse fills it for a
 * single-packet string reply and passes it inside a ProtocolData to
 * ProtocolDataHandler.getProtocolData. The app-id constants choose the kind of payload, and the
 * type constants separate binary data from string content.
 */
package com.ralterel.sdk.model;

public class ProtocolHeader {
	public static final short HEADER_LENGTH = 21;
	/**
	 * There is no setter, so every header carries this same value.
	 */
	private short header = (short) 0xEEFF;
	public static final short APP_UPGRADE = 1;
	public static final short APP_CONTROL = 2;
	public static final short APP_DEVICE_DATA = 3;
	public static final short APP_HARD_KEY = 4;
	public static final short APP_MEDIA_KEY = 5;
	public static final short APP_SHORTCUT_KEY = 6;
	
	public static final byte TYPE_DATA = 0;
	public static final byte TYPE_STRING = 1;
	private short appId;
	/**
	 * Byte length of the payload; sendResponse sets it from the encoded JSON bytes.
	 */
	private int contentLen;
	private byte[] extend;
	/**
	 * sendResponse sets index 1 of a total of 1, so its replies go as a single packet.
	 */
	private short packetIndex;
	private short totalNum;
	private byte type;
	public short getAppId() {
		return appId;
	}
	public int getContentLen() {
		return contentLen;
	}
	public byte[] getExtend() {
		return extend;
	}
	public short getHeader() {
		return header;
	}
	public short getPacketIndex() {
		return packetIndex;
	}
	public short getTotalNum() {
		return totalNum;
	}
	public byte getType() {
		return type;
	}
	public void setAppId(short appId) {
		this.appId = appId;
	}
	public void setContentLen(int contentLen) {
		this.contentLen = contentLen;
	}
	public void setExtend(byte[] extend) {
		this.extend = extend;
	}
	public void setPacketIndex(short packetIndex) {
		this.packetIndex = packetIndex;
	}
	public void setTotalNum(short totalNum) {
		this.totalNum = totalNum;
	}
	public void setType(byte type) {
		this.type = type;
	}
	
	
	
}
