/*
 * Closed set of three vehicle model codes.
 */
package com.ff.welrira.domain;

public enum VehicleModel2 {
    DF91,
    DK01,
    BX408
}
