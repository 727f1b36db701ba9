/*
 * Driving mode choices, from no limit through preset modes to a custom mode.
 */
package com.ff.welrira.domain;

public enum DrivingMode {
    NoLimit,
    Eco,
    Performace,
    Comfort,
    Custom
}
