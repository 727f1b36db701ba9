/*
 * Lifecycle contract for a wake-word engine that reports to a listener.
 */
package com.selviria.multivoiceengins.engine.wakeup;

public interface WakeUpEngine {
    void start();

    void setListener(WakeUpListener listener);

    void stop();

    void release();
}
