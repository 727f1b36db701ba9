/*
 * Passes the given Bundle to ParamHolder as the parameter container for subclasses.
 */
package com.letv.util;

import android.os.Bundle;

/**
 * 以Bundle承载参数的抽象类
 */
public abstract class BundleParamsBase extends ParamHolder<Bundle> {
    public BundleParamsBase(Bundle bundle) {
        super(bundle);
    }
}
