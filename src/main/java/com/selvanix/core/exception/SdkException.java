/*
 * Checked exception that declares no constructor, only a serial version ID.
 */
package com.selvanix.core.exception;

public class SdkException extends Exception {
    private static final long serialVersionUID = -4286132428882881785L;
}
