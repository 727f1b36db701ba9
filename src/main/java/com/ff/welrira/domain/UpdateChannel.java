/*
 * Update channels: none, FOTA, USB or cable.
 */
package com.ff.welrira.domain;

public enum UpdateChannel {
    NONE,
    FOTA,
    USB,
    CABLE
}
