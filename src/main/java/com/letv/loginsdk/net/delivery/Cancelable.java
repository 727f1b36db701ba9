/*
 * Lets a task report whether it has been canceled, through isCanceled.
 */
package com.letv.loginsdk.net.delivery;

/**
 * Cancel task
 */
public interface Cancelable {
    boolean isCanceled();
}
