// Stand-in for the Tencent QQ sign-in SDK (not served by any registry): called members only; grants sign-in with a fixed token.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
