/*
 * Kinds of remote command: control, diagnose, or send to car.
 */
package com.ff.welrira.domain;

public enum RemoteCommandType {
    Control,
    Diagnose,
    SendToCar
}
