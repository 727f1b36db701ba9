/*
 * Decodes and encodes a fixed 21-byte header followed by a payload. The header holds a short at
 * offset 0 and shorts at 2, 4 and 6, a type byte at 8, the payload length as an int at 9, and 8
 * extension bytes at 13. Decoding reads this header, checks the declared length against the bytes
 * present, then copies the payload that starts at offset 21.
 */
package com.ralterel.sdk.base;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HandlerProxyData {

    public HandlerProxyData() {
    }

    public ProxyData getProxyData(byte[] byteData) {
        ProxyData proxyData = new ProxyData();
        ByteBuffer buffer = ByteBuffer.wrap(byteData);
        // Fields are read little-endian; input shorter than 21 bytes throws while the header is
        // being read.
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        ProxyHeader proxyHeader = getProxyHeader(buffer);
        proxyData.setProxyHeader(proxyHeader);
        int contentLen = proxyHeader.getContentLen();
        // Rejects a negative length or one longer than the bytes after the header; for example, 30
        // bytes in total allow a length of at most 9.
        if (contentLen < 0 || contentLen > buffer.limit() - ProxyHeader.HEADER_LENGTH) {
            throw new BufferUnderflowException();
        }
        byte[] bytes = new byte[contentLen];
        buffer.position(ProxyHeader.HEADER_LENGTH);
        buffer.get(bytes, 0, bytes.length);
        proxyData.setData(bytes);
        return proxyData;
    }

    public ByteBuffer getHeaderBuffer(ProxyHeader modelHeader) {
        ByteBuffer headerBuffer = UtilProxyData.createByteBuffer(ProxyHeader.HEADER_LENGTH);

        headerBuffer.putShort(0, modelHeader.getHeader());         //协议头
        headerBuffer.putShort(2, modelHeader.getAppId());
        headerBuffer.putShort(4, modelHeader.getTotalNum());
        headerBuffer.putShort(6, modelHeader.getPacketIndex());
        headerBuffer.put(8, modelHeader.getType());
        headerBuffer.putInt(9, modelHeader.getContentLen());
        headerBuffer.position(13);
        // extend must be non-null and at most 8 bytes long, filling offsets 13 to 20.
        headerBuffer.put(modelHeader.getExtend());
        return headerBuffer;
    }


    public ProxyHeader getProxyHeader(ByteBuffer dataBuffer) {
        ProxyHeader modelHeader = new ProxyHeader();

        modelHeader.setAppId(dataBuffer.getShort(2));
        modelHeader.setTotalNum(dataBuffer.getShort(4));
        modelHeader.setPacketIndex(dataBuffer.getShort(6));
        modelHeader.setType(dataBuffer.get(8));
        modelHeader.setContentLen(dataBuffer.getInt(9));

        byte[] bytes = new byte[8];
        dataBuffer.position(13);
        dataBuffer.get(bytes, 0, 8);
        modelHeader.setExtend(bytes);
        return modelHeader;
    }
}
