package com.ff.welrira.service;

import android.support.annotation.NonNull;

import com.ff.welrira.common.Result;
import com.ff.welrira.domain.AppWhiteListQuery;

import java.util.List;

/**
 * Service interface for App White List operations.
 */
public interface AppWhiteListService {
    
    /**
     * Query app white list.
     * 
     * @param query the query parameters
     * @param callback the callback to receive the result
     */
    void queryAppWhiteList(@NonNull final AppWhiteListQuery query,
                           @NonNull final IntegerListCallback callback);
    
    /**
     * Callback interface for integer list results.
     */
    public static interface IntegerListCallback {
        /**
         * Called when the request completes.
         * 
         * @param integerList the list of integers returned
         * @param result the result status
         */
        void onResult(List<Integer> integerList, Result result);
    }
}
