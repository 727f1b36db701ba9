package com.letv.sdk.core.task;

/**
 * What a request sends: its URL, and the key its domain list and cached answer are kept under.
 */
public interface RequestTask {

    String getKey();

    String getUrl();
}
