/*
 * Three key access levels: Driver, None and Limited.
 */
package com.ff.welrira.domain;

public enum  KeyAccessLevel {
    Driver,
    None,
    Limited
}
