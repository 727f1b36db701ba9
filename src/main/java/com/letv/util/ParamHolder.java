package com.letv.util;

/**
 * Holds the parameters of a request or screen.
 */
public abstract class ParamHolder<T> {
    protected final T params;

    public ParamHolder(T params) {
        this.params = params;
    }
}
