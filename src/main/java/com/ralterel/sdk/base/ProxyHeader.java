/*
 * Holds the fields of the 21-byte proxy header with plain getters and setters; the header marker
 * has a fixed default and no setter, and extend is stored by reference.
 */
package com.ralterel.sdk.base;

public class ProxyHeader {

    /**
     * Values for the type field, which is encoded as one byte at offset 8.
     */
    public static final byte TYPE_DATA = 0x00;      //数据
    public static final byte TYPE_STRING = 0x01;    //字符串

    /**
     * Business IDs stored in appId, which is written as a short at offset 2.
     */
    public static final short APP_UPGRADE = 0x01;        //APP升级
    public static final short APP_CONTROL = 0x02;        //APP 控制
    public static final short APP_DEVICE_DATA = 0x03;    //设备数据


    /**
     * Total header size: four shorts (8 bytes), one type byte, a 4-byte length and 8 extension
     * bytes.
     */
    public static final short HEADER_LENGTH = 21;

    private short header = (short) 0xEEFF;        //头
    private short appId;             // 业务ID  1 升级   2 控制  3 设备数据
    private short totalNum;
    private short packetIndex;
    //类型 0--数据   1--字符串
    private byte type;
    //有效数据长度
    private int contentLen;

    // 扩展信息
    private byte[] extend;      //8个字节


    public ProxyHeader() {
    }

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
