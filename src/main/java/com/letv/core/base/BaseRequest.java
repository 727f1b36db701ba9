package com.letv.core.base;

/**
 * Marker of the request constant sets.
 */
public interface BaseRequest {
}
