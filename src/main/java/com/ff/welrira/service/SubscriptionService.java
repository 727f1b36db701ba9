/*
 * Registers an RxJava Subscription under a topic name; neither argument may be null.
 */
package com.ff.welrira.service;

import android.support.annotation.NonNull;

import rx.Subscription;

public interface SubscriptionService {
    void subscribe(@NonNull String topic, @NonNull Subscription subscriber);
}
