package com.ralterel.sdk.model;

/**
 * One link packet: the 21-byte header and the body.
 */
public class ProtocolData {
	private ProtocolHeader protocolHeader;
	private byte[] validData;

	public ProtocolHeader getProtocolHeader() {
		return protocolHeader;
	}

	public void setProtocolHeader(ProtocolHeader protocolHeader) {
		this.protocolHeader = protocolHeader;
	}

	public byte[] getValidData() {
		return validData;
	}

	public void setValidData(byte[] validData) {
		this.validData = validData;
	}
}
