package com.letv.loginsdk.core;

/**
 * The buttons of a prompt dialog; override the ones you need.
 */
public class DialogActionListener {

    public void onConfirm() {
    }

    public void onCancel() {
    }
}
