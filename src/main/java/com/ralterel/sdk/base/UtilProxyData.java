package com.ralterel.sdk.base;

import java.nio.ByteBuffer;

public class UtilProxyData {

    /**
     * A little-endian buffer, as the packet codec uses.
     */
    public static ByteBuffer createByteBuffer(int size) {
        return ProtocolDataHandler.createByteBuffer(size);
    }
}
