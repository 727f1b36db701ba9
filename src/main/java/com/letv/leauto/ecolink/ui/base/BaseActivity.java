package com.letv.leauto.ecolink.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Base of the app's plain activities: keeps the activity as mContext and lets it set up its views.
 */
public abstract class BaseActivity extends Activity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initView();
    }

    protected abstract void initView();
}
