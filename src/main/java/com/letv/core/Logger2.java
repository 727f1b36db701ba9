/*
 * Declares a logging contract with numeric levels from verbose (0) to error (3), an on/off pair, a
 * message length cap, and one log call taking priority, tag, message and extra data.
 */
package com.letv.core;

/**
 * 核心日志基础模块
 */
public interface Logger2 {
    /**
     * verbose
     */
    public static final int LEVEL_VERBOSE = 0;

    /**
     * debug
     */
    public static final int LEVEL_DEBUG = 1;

    /**
     * info
     */
    public static final int LEVEL_INFO = 2;

    /**
     * error
     */
    public static final int LEVEL_ERROR = 3;

    public static final int MAX_MESSAGE_LENGTH = 1000;

    public static final int ON = 1;
    public static final int OFF = 0;

    public void log(int priority, String tag, String msg, Object extraData);

}
