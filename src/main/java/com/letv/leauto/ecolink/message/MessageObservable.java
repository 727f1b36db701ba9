/*
 * Publishes integer event codes to registered Observers.
 */
package com.letv.leauto.ecolink.message;

import java.util.Observable;

/**
 * 统一事件发布类
 */
public class MessageObservable extends Observable {
    public static final int EVENT_START = 0x01;
    public static final int EVENT_STOP = 0x02;

    public MessageObservable() {
    }

    public void publish(int event) {
        // setChanged must come first, since notifyObservers does nothing otherwise; observers
        // receive the event as an Integer.
        this.setChanged();
        this.notifyObservers(event);
    }
}
