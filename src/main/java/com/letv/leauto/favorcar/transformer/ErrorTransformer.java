package com.letv.leauto.favorcar.transformer;

import com.letv.leauto.favorcar.exception.ApiExceptionMapper;
import com.letv.leauto.favorcar.exception.ServerException;
import com.letv.leauto.favorcar.model.BaseResponse;
import com.letv.leauto.favorcar.util.Logger2;

import rx.c.p;
import rx.g_2;

public class ErrorTransformer<T> implements g_2.c_2 {
    private static ErrorTransformer instance = null;
 
    /**
     * One raw instance serves every element type; it holds no state.
     */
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

    public g_2<T> transform(g_2<T> observable) {
        return observable
                .r(new p<T,T>() {
                    @Override
                    public T call(T t) {
                        // Null elements and BaseResponse codes other than 200 become
                        // ServerException, which the error step below also receives.
                        if (t == null) {
                            //对象为空
                            throw new ServerException(1004, "解析对象为空");
                        }
                        Logger2.logValue("ErrorTransformer", t.toString());

                        if (t instanceof BaseResponse && ((BaseResponse) t).getCode() != 200) {
                            //自定义异常
                            throw new ServerException(((BaseResponse) t).getCode(), ((BaseResponse) t).getMessage());
                        }
                        return t;
                    }
                })
                .s(new p<Throwable, g_2<? extends T>>() {
                    @Override
                    public g_2<? extends T> call(Throwable e) {
                        // Every error, thrown above or upstream, is passed to
                        // ApiExceptionMapper.map before the stream goes on.
                        e.printStackTrace();
                        return g_2.a(ApiExceptionMapper.map(e));
                    }
                });
    }

    @Override
    public Object call(Object o) {
        return transform((g_2) o);
    }
}
