/*
 * Speech-to-text engine contract: listener, audio source, and start, stop, cancel and release
 * lifecycle calls.
 */
package com.selviria.multivoiceengins.engine.stt;

public interface SttEngine {
    void setListener(SttListener listener);

    void setStreamSource(String streamSource);

    void cancel();

    void start();

    void stop();

    void release();
}
