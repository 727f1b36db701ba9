/*
 * Event carrying one boolean, posted by EventBusHelper.closeVoicePopuWindow; subscribers read it
 * with getCloseFlag().
 */
package com.letv.voicehelp.eventbus.event;

public class CloseWindowEvent {
    private boolean closeFlag;
    public CloseWindowEvent(boolean closeFlag) {
        this.closeFlag = closeFlag;
    }
    public boolean getCloseFlag() {
        return closeFlag;
    }
}
