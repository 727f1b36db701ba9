/*
 * A single shared Rx transformer, created lazily with double-checked locking on a volatile field,
 * checks each emitted item. A null item fails with code 1004, and a `BaseResponse` whose code is
 * not 200 fails with its own code and message. Any error, whether raised here or arriving from
 * upstream, is replaced by the exception from `ApiExceptionMapper.map` and re-emitted as an error.
 * The one instance serves every type parameter.
 */
package com.letv.leauto.favorcar.transformer;

import com.letv.leauto.favorcar.exception.ApiExceptionMapper;
import com.letv.leauto.favorcar.exception.ServerException;
import com.letv.leauto.favorcar.model.BaseResponse;
import com.letv.leauto.favorcar.util.Logger2;

import rx.Observable;
import rx.functions.Func1;

public class ErrorTransformer<T> implements Observable.Transformer {
    private static volatile ErrorTransformer instance = null;
 
    public static<T> ErrorTransformer<T> getInstance() {
        if (instance == null) {
            synchronized (ErrorTransformer.class) {
                if (instance == null) {
                    instance = new ErrorTransformer<T>();
                }
            }
        }
        return instance;
    }

    public Observable<T> transform(Observable<T> observable) {
        return observable
                .map(new Func1<T,T>() {
                    @Override
                    public T call(T t) {
                        // A null item becomes a `ServerException` with code 1004, which then goes
                        // through the error mapping below like any other failure.
                        if (t == null) {
                            //对象为空
                            throw new ServerException(1004, "解析对象为空");
                        }
                        Logger2.logValue("ErrorTransformer", t.toString());

                        // Only `BaseResponse` items are checked for a code. Items of any other
                        // type pass through unchanged once they are non-null.
                        if (t instanceof BaseResponse && ((BaseResponse) t).getCode() != 200) {
                            //自定义异常
                            throw new ServerException(((BaseResponse) t).getCode(), ((BaseResponse) t).getMessage());
                        }
                        return t;
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override
                    public Observable<? extends T> call(Throwable e) {
                        e.printStackTrace();
                        // Subscribers' `onError` receives the mapped exception, not the original
                        // throwable.
                        return Observable.error(ApiExceptionMapper.map(e));
                    }
                });
    }

    @Override
    public Object call(Object o) {
        // Retrofit-style raw entry point: casts its argument to `Observable` and delegates to
        // `transform`.
        return transform((Observable) o);
    }
}
