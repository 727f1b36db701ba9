/*
 * Open and close commands shared by the air-con and radio listeners, both of which extend it.
 */
package com.letv.dispatcherlib.router.device;

public interface DeviceListener {
    void open();

    void close();

}
