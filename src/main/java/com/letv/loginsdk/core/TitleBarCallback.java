package com.letv.loginsdk.core;

/**
 * The back and refresh buttons of a screen's title bar.
 */
public interface TitleBarCallback {

    void onBackClick();

    void onRefreshClick();
}
