/*
 * Service lifecycle states, from unknown through initialization outcomes to ready for use.
 */
package com.ff.welrira.domain;

public enum ServiceState {
    Unknown,
    Initializing,
    Initializing_Failed,
    Initializing_Completed_WelriRaService_Currently_Not_Available,
    ReadyToUse
}
