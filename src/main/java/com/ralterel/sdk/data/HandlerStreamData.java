/*
 * Passes received audio record bytes to one registered listener; setting a new listener replaces
 * the previous one.
 */
package com.ralterel.sdk.data;

import android.content.Context;

import com.hcws.micar.kernel.jni.JniTransport;

public class HandlerStreamData {

    private Context mContext;

    private OnAudioRecordListener mListener;

    private JniTransport mJniTransport;


    public HandlerStreamData(Context context, JniTransport jniTransport) {
        mContext = context;
        mJniTransport = jniTransport;
    }

    /**
     * 将录音数据交给监听者
     */
    public void receiveAudioRecordData(byte[] data) {
        // Data that arrives before a listener is set, or after it is set to null, is dropped.
        if (mListener != null) {
            mListener.onAudioRecordData(data);
        }
    }

    public void setOnAudioRecordListener(OnAudioRecordListener listener) {
        mListener = listener;
    }
}
