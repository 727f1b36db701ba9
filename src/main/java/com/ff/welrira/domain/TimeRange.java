/*
 * Time range choices, from no limit through preset windows to an open range.
 */
package com.ff.welrira.domain;

public enum TimeRange {
    NoLimit,
    RestOfToday,
    RestOfWorkWeek,
    RestOfWeekend,
    OpenRange
}
