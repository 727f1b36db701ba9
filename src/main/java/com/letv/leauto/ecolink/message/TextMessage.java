/*
 * Wraps a single text string as a message object.
 */
package com.letv.leauto.ecolink.message;

/**
 * 文本信息发送体
 */
public class TextMessage {
    private String text;

    public TextMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
