package com.ff.welrira.service;

import android.support.annotation.NonNull;

import rx.o;

public interface SubscriptionService {
    void subscribe(@NonNull String topic, @NonNull o subscriber);
}
