/*
 * Lock states: all doors unlocked, only the driver's unlocked, or locked.
 */
package com.ff.welrira.domain;

public enum DoorLockState {
    ALL_UNLOCKED,
    DRIVER_UNLOCKED,
    LOCKED
}
