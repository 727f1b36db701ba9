/*
 * Speed limit choices: none, location-based road limits, or fixed mph caps.
 */
package com.ff.welrira.domain;

public enum SpeedLimit {
    NoLimit,
    LocationBasedRoadLimits,
    Max70mph,
    Max55mph,
    Max35mph
}
