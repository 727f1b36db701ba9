/*
 * Converts between byte arrays and ProtocolData using a 21-byte little-endian header followed by
 * the payload, the same layout as HandlerProxyData but with literal offsets. Decoding reads the
 * header fields, validates the declared content length, then copies the payload. Encoding writes
 * the header into its own buffer, then copies it together with the payload into one array sized to
 * fit both.
 */
package com.ralterel.sdk.base;

import com.ralterel.sdk.model.ProtocolData;
import com.ralterel.sdk.model.ProtocolHeader;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ProtocolDataHandler {

    public ProtocolDataHandler() {
    }

    /**
     * Every buffer built here is little-endian, matching the order set on wrapped input when
     * decoding.
     */
    public static ByteBuffer createByteBuffer(int size) {
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer;
    }

    public ProtocolData getProtocolData(byte[] byteData) {
        ProtocolData modelData = new ProtocolData();
        ByteBuffer byteBuffer = ByteBuffer.wrap(byteData);  // 将一个字节数组转为ByteBuffer
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);  // 采用小端字节序


        ProtocolHeader protocolHeader = getProtocolHeader(byteBuffer);
        modelData.setProtocolHeader(protocolHeader);

        int contentLen = protocolHeader.getContentLen();
        // 21 is the header size; a negative length, or one exceeding the bytes that follow the
        // header, throws before any allocation, so a 25-byte array allows at most 4.
        if (contentLen < 0 || contentLen > byteBuffer.limit() - 21) {
            throw new BufferUnderflowException();
        }
        byte[] bytes = new byte[contentLen];
        byteBuffer.position(21);
        byteBuffer.get(bytes, 0, bytes.length);
        modelData.setValidData(bytes);
        return modelData;
    }


    public byte[] getProtocolData(ProtocolData modelData) {

        ProtocolHeader protocolHeader = modelData.getProtocolHeader();
        // 只分配一次空间
        ByteBuffer dataBuffer = createByteBuffer(protocolHeader.getContentLen()
                + 21);
        // 将头部协议数据转换为byteBuffer
        ByteBuffer headerBuffer = getProtocolHeaderBuffer(protocolHeader);
        // 将头部协议数据放入dataBuffer中
        dataBuffer.position(0);
        dataBuffer.put(headerBuffer.array());
        // 将数据部分放入dataBuffer中
        dataBuffer.position(21);
        // getValidData must not exceed contentLen bytes or the put overflows; if it is shorter,
        // the tail stays zero.
        dataBuffer.put(modelData.getValidData());
        byte[] array = dataBuffer.array();
        return array;
    }

    /**
     * Reads fields by absolute index, so the buffer must already be set to little-endian; the
     * relative read of the 8 extension bytes leaves the position at 21.
     */
    public ProtocolHeader getProtocolHeader(ByteBuffer byteBuffer) {
        ProtocolHeader protocolHeader = new ProtocolHeader();

        protocolHeader.setAppId(byteBuffer.getShort(2));
        protocolHeader.setTotalNum(byteBuffer.getShort(4));
        protocolHeader.setPacketIndex(byteBuffer.getShort(6));
        protocolHeader.setType(byteBuffer.get(8));
        protocolHeader.setContentLen(byteBuffer.getInt(9));

        byte[] bytes = new byte[8];
        byteBuffer.position(13);
        byteBuffer.get(bytes, 0, 8);
        protocolHeader.setExtend(bytes);
        return protocolHeader;
    }

    public ByteBuffer getProtocolHeaderBuffer(ProtocolHeader protocolHeader) {
        // extend must hold at most 8 bytes, filling offsets 13 to 20 of this 21-byte buffer.
        ByteBuffer headerBuffer = createByteBuffer(21);

        headerBuffer.putShort(0, protocolHeader.getHeader());         //协议头
        headerBuffer.putShort(2, protocolHeader.getAppId());
        headerBuffer.putShort(4, protocolHeader.getTotalNum());
        headerBuffer.putShort(6, protocolHeader.getPacketIndex());
        headerBuffer.put(8, protocolHeader.getType());
        headerBuffer.putInt(9, protocolHeader.getContentLen());
        headerBuffer.position(13);
        headerBuffer.put(protocolHeader.getExtend());
        return headerBuffer;
    }
}
