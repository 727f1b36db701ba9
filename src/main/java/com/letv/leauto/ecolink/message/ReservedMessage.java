/*
 * Empty message type with no fields; an instance carries only its class.
 */
package com.letv.leauto.ecolink.message;

/**
 * 预定义空消息
 */
public class ReservedMessage {
    public ReservedMessage() {
    }
}
