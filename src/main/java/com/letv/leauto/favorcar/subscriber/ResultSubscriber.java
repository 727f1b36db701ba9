package com.letv.leauto.favorcar.subscriber;

import android.content.Context;

import com.letv.leauto.favorcar.exception.ApiException;
import com.letv.leauto.favorcar.exception.ApiExceptionMapper;
import com.letv.leauto.favorcar.util.Logger2;

import rx.Subscriber;

public abstract class ResultSubscriber<T> extends Subscriber<T> {
    protected Context context;

    public ResultSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onApiError(ApiExceptionMapper.map(e));
    }

    protected void onApiError(ApiException e) {
        Logger2.logTagged("ResultSubscriber", e.code + " " + e.message);
    }
}
