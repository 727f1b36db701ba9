/*
 * Data categories; VehicleUserRelation parcels one by ordinal, so constant order matters.
 */
package com.ff.welrira.domain;

public enum DataCategory {
    CONTROL,
    REALTIME,
    HISTORY,
    LOCATION
}
