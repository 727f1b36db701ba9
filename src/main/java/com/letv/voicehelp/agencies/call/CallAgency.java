/*
 * Receives phone requests while registered with PhoneDispatcher and forwards dial-by-number and
 * dial-by-name to the LeVoiceCallManger singleton. Each request carries its own fixed type code.
 * start registers this object as the dispatcher's listener and stop clears it.
 */
package com.letv.voicehelp.agencies.call;

import com.letv.dispatcherlib.router.phone.PhoneDispatcher;
import com.letv.dispatcherlib.router.phone.PhoneListener;
import com.letv.voicehelp.agencies.BaseAgency;
import com.letv.voicehelp.manger.call.LeVoiceCallManger;

public class CallAgency extends BaseAgency implements PhoneListener {

    @Override
    public void callWithNumber(String number) {
        // The second argument picks the call type, so numbers and names share the single
        // callByType path and are told apart only by this code.
        LeVoiceCallManger.getInstance().callByType(number, 740);
    }

    @Override
    public void callWithName(String name) {
        LeVoiceCallManger.getInstance().callByType(name, 834);
    }

    @Override
    public void callWithNameAndNumber(String name, String number) {

    }

    @Override
    public void answerCall() {

    }

    @Override
    public void hangUp() {

    }

    @Override
    protected void start() {
        PhoneDispatcher.getInstance().setListener(this);
    }

    @Override
    protected void stop() {
        PhoneDispatcher.getInstance().clearListener();
    }
}
