package com.letv.loginsdk.core;

/**
 * Told when the user changed the nickname.
 */
public interface NicknameCallback {

    void onNickNameModified(String nickName, String uid);
}
