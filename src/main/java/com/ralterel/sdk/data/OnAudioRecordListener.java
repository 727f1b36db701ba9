/*
 * Receives raw audio record bytes; also defines start and stop record flags.
 */
package com.ralterel.sdk.data;

public interface OnAudioRecordListener {

    int STOP_RECORD = 0;
    int START_RECORD = 1;

    void onAudioRecordData(byte[] data);
}
