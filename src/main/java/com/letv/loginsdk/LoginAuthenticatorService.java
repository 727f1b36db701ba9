package com.letv.loginsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the system the SDK's account authenticator (accounts of type com.letv.LoginSDKAccount).
 */
public class LoginAuthenticatorService extends Service {

    private LoginAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new LoginAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
