package com.selviria.multivoiceengins.http.base;

import com.selviria.multivoiceengins.http.config.ErrorCode;

import java.io.IOException;

import retrofit2.Retrofit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Retrofit access to the semantic-analysis server and the unwrapping of its BaseModel answers.
 * The base URL is the system property "voice.analysis.url", else DEFAULT_BASE_URL.
 */
public class HttpHelper {

    public static final String DEFAULT_BASE_URL = "http://voice-analysis.example:8310/";

    private static String apiBaseUrl;
    private static ApiService apiService;

    /**
     * Null answer on any error; the next step of the analysis chain turns it into UNKNOWN.
     */
    public static Func1<Throwable, String> sErrorReturn = new Func1<Throwable, String>() {
        @Override
        public String call(Throwable throwable) {
            return null;
        }
    };

    private HttpHelper() {
    }

    public static HttpHelper getInstance() {
        return Holder.INSTANCE;
    }

    public static synchronized ApiService api() {
        String baseUrl = System.getProperty("voice.analysis.url", DEFAULT_BASE_URL);
        if (apiService == null || !baseUrl.equals(apiBaseUrl)) {
            apiService = getInstance().getRetrofit(baseUrl).create(ApiService.class);
            apiBaseUrl = baseUrl;
        }
        return apiService;
    }

    public Retrofit getRetrofit(String baseUrl) {
        return HttpClientFactory.createRetrofit(baseUrl, HttpClientFactory.createClient(false, null));
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread: the result on success, else
     * an ApiException (server codes through ErrorCode.fromCode, I/O failures as NETWORK_ERROR).
     */
    public static <T> void request(CompositeSubscription subscriptions, Observable<BaseModel<T>> observable,
                                   final Action1<T> onNext, final Action1<ApiException> onError) {
        subscriptions.add(observable
                .map(new Func1<BaseModel<T>, T>() {
                    @Override
                    public T call(BaseModel<T> model) {
                        return unwrap(model);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            onError.call((ApiException) throwable);
                        } else if (throwable instanceof IOException) {
                            onError.call(new ApiException(ErrorCode.NETWORK_ERROR));
                        } else {
                            onError.call(new ApiException(ErrorCode.UNKNOWN));
                        }
                    }
                }));
    }

    private static <T> T unwrap(BaseModel<T> model) {
        if (model.code != ErrorCode.SUCCESS.getCode() && model.code != ErrorCode.MUSIC_SUCCESS.getCode()) {
            throw new ApiException(ErrorCode.fromCode(model.code));
        }
        return model.result;
    }

    /**
     * The analysis payload of a success answer; any other code ends the stream with an
     * ApiException.
     */
    public enum ResultMapper implements Func1<BaseModel<String>, String> {
        INSTANCE;

        @Override
        public String call(BaseModel<String> model) {
            return unwrap(model);
        }
    }

    private static class Holder {
        private static final HttpHelper INSTANCE = new HttpHelper();
    }
}
