/*
 * Distance restriction choices, from no limit through preset ranges to a custom one.
 */
package com.ff.welrira.domain;

public enum DistanceLimit {
    NoLimit,
    Within5Miles,
    WithinCity,
    WithinState,
    WithinCountry,
    Custom
}
