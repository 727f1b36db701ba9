/*
 * Empty event base class that carries no data and has only a no-argument constructor.
 */
package com.letv.voicehelp.eventbus.event;

public class BaseEvent {

    public BaseEvent() {
    }
}
