package com.letv.http2;

import com.letv.core.base.BaseRequest;

/**
 * Constants shared by HTTP requests.
 */
public interface HttpConstants extends BaseRequest {

    /**
     * Success code
     */
    int SUCCESS_CODE = 1;

    /**
     * Failure code
     */
    int FAILURE_CODE = 0;

    /**
     * Default code string
     */
    String DEFAULT_CODE_STRING = "0";
}
