/*
 * Receives the events of one request: onNext for each result, then onCompleted, or onError with an
 * ErrorCode instead of a Throwable.
 */
package com.selviria.multivoiceengins.http.base;

import com.selviria.multivoiceengins.http.config.ErrorCode;

public interface ResultCallback<T> {

    void onCompleted();

    void onError(ErrorCode e);

    void onNext(T t);
}
