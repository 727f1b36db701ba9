/*
 * Telephone callbacks invoked by PhoneDispatcher. The call methods only receive non-empty name and
 * number strings, and answerCall and hangUp take no arguments.
 */
package com.letv.dispatcherlib.router.phone;

public interface PhoneListener {

    /**
     * 根据姓名查联系号码并拨打
     */
    void callWithName(String name);

    /**
     * 根据号码拨打
     */
    void callWithNumber(String number);

    /**
     * 根据姓名和号码拨打
     */
    void callWithNameAndNumber(String name, String number);

    /**
     * 接听电话
     */
    void answerCall();

    /**
     * 挂断电话
     */
    void hangUp();


}
