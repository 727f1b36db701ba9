/*
 * Receives the integer control code decoded from keyboard remote data.
 */
package com.ralterel.sdk.data;

public interface KeyboardRemoteControlListener {
    void onDongFengControl(int control);
}
