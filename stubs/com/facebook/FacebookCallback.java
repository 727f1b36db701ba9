// Stand-in for the Facebook Android SDK (not served by any registry): called members only, under the names the code calls; grants sign-in with a fixed token.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
