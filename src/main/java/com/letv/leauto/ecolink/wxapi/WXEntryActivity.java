package com.letv.leauto.ecolink.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.letv.loginsdk.LetvLoginSdk;

/**
 * Where WeChat sends its sign-in reply: the authorization code goes to the login SDK, which
 * exchanges it for a token, signs in and closes this screen.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("_wxapi_sendauth_resp_token");
        if (TextUtils.isEmpty(code)) {
            finish();
            return;
        }
        new LetvLoginSdk().getAccessTokenByCode(code, LetvLoginSdk.qqAppId, LetvLoginSdk.qqAppKey, this);
    }
}
