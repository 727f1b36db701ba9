/*
 * Wraps a HandlerProxyData to convert between raw bytes and ProxyData: decoding is delegated to
 * it, and encoding writes the 21-byte header it builds followed by the payload.
 */
package com.ralterel.sdk.base;

import java.nio.ByteBuffer;

public class BusinessProxyData {

    private HandlerProxyData mHandlerProxyData;

    public BusinessProxyData() {
        mHandlerProxyData = new HandlerProxyData();
    }

    public ProxyData getModelProxyData(byte[] data) {
        ProxyData proxyData = mHandlerProxyData.getProxyData(data);
        return proxyData;
    }

    public byte[] getProxyData(ProxyData modelData) {
        ProxyHeader proxyHeader = modelData.getProxyHeader();
        // Allocates contentLen plus 21 bytes, so 10 payload bytes give 31; a payload longer than
        // contentLen overflows, and a shorter one leaves zeros at the end.
        ByteBuffer dataBuffer = UtilProxyData.createByteBuffer(proxyHeader.getContentLen()
                + ProxyHeader.HEADER_LENGTH);
        ByteBuffer headerBuffer = mHandlerProxyData.getHeaderBuffer(proxyHeader);
        dataBuffer.position(0);
        dataBuffer.put(headerBuffer.array());
        dataBuffer.position(ProxyHeader.HEADER_LENGTH);
        dataBuffer.put(modelData.getData());
        byte[] array = dataBuffer.array();
        return array;
    }
}
