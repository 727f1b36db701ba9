package com.letv.loginsdk.net.response.callback;

import com.letv.loginsdk.model.BaseResponse;
import com.letv.loginsdk.net.delivery.Cache;

/**
 * Base class for caches of response models.
 *
 * @param <T> the cached response type
 */
public abstract class AbstractCache<T extends BaseResponse> implements Cache<T> {

}
