/*
 * Runs upstream work on the RxJava io scheduler and delivers results on the Android main thread.
 * It then applies the shared `ErrorTransformer`, so validation and error mapping also run on the
 * main thread.
 */
package com.letv.leauto.favorcar.transformer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchedulersTransformer<T> implements Observable.Transformer {
    public Observable<T> transform(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                //切换到Android主线程调度
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ErrorTransformer.<T>getInstance());
    }

    @Override
    public Object call(Object o) {
        return transform((Observable) o);
    }
}
