package com.letv.leauto.favorcar.transformer;

import rx.g_2;

public class SchedulersTransformer<T> implements g_2.c_2 {
    public g_2<T> transform(g_2<T> observable) {
        // Error checks are composed after the thread switch; keep this order.
        return observable.d(rx.h.c_2.e())
                //切换到Android主线程调度
                .a(rx.android.b.a_2.a())
                .a(ErrorTransformer.<T>getInstance());
    }

    @Override
    public Object call(Object o) {
        return transform((g_2) o);
    }
}
