/*
 * Decodes keyboard remote data and passes the control code to a registered listener.
 */
package com.ralterel.sdk.data;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class HandlerKeyboardControl {

    private KeyboardRemoteControlListener mKeyboardListener;


    public void controlData(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Reads the first 4 bytes as a little-endian int, so 02 00 00 00 gives 2; fewer than 4
        // bytes throws.
        int control = buffer.getInt();
        if (mKeyboardListener != null) {
            mKeyboardListener.onDongFengControl(control);
        }
    }

    public void setKeyboardLitener(KeyboardRemoteControlListener listener){
        mKeyboardListener=listener;
    }


}
