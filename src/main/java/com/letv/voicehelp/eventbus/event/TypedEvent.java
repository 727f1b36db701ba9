/*
 * Event carrying one int type code given to the constructor.
 */
package com.letv.voicehelp.eventbus.event;

public class TypedEvent {
    private int type = -1;
    public TypedEvent(int mType) {
        type = mType;
    }

    public int getType() {
        return type;
    }

}
