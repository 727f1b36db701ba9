/*
 * Single-method callback handing an untyped Object result back to the client.
 */
package com.letv.loginsdk.api2;

/**
 * 结果回调接口.<br>
 * <p>提供结果回调到客户端的功能.</p>
 */
public interface ResultCallback {
    void onResult(Object result);
}
