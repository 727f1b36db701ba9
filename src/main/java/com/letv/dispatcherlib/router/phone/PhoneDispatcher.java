/*
 * Turns telephone intents into calls on the registered PhoneListener. key1 serves as a contact
 * name or sub-command and key2 as a number. With no listener the result goes to fallback; with
 * one, unmatched cases do nothing.
 */
package com.letv.dispatcherlib.router.phone;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selviria.multivoiceengins.STTResult;
import com.letv.dispatcherlib.base.BaseDispatcher;

public class PhoneDispatcher extends BaseDispatcher<PhoneListener> {

    private static volatile PhoneDispatcher instance;
    private PhoneListener listener;

    public static PhoneDispatcher getInstance() {
        if (instance == null) {
            synchronized (PhoneDispatcher.class) {
                if (instance == null) {
                    instance = new PhoneDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void dispatch(STTResult result) {
        if (listener != null) {
            String intent = result.getIntent();
            String name = result.getKey1();
            String number = result.getKey2();
            if ("call".equals(intent)) {
                // Both values are preferred, then name alone, then number alone. If both are null
                // or empty, no call is made. For example, key1 "" and key2 "123" calls
                // callWithNumber("123").
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(number)) {
                    listener.callWithNameAndNumber(name, number);
                } else if (!TextUtils.isEmpty(name)) {
                    listener.callWithName(name);
                } else if (!TextUtils.isEmpty(number)) {
                    listener.callWithNumber(number);
                }
            } else if ("telephone_setting".equals(intent)) {
                if ("hangup".equals(name)) {
                    listener.hangUp();
                }
            } else {
                if ("answercall".equals(name)) {
                    listener.answerCall();
                }
            }
        } else {
            fallback(result);
        }
    }

    @Override
    public void setListener(@NonNull PhoneListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearListener() {
        this.listener = null;
    }
}
