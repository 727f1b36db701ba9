package com.letv.loginsdk.core;

/**
 * Holds the app's nickname callback.
 */
public class CallbackRegistry {

    private static final CallbackRegistry INSTANCE = new CallbackRegistry();
    private NicknameCallback nicknameCallback;

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    public void registerNicknameCallback(NicknameCallback callback) {
        this.nicknameCallback = callback;
    }

    public void onNickNameModified(String nickName, String uid) {
        if (nicknameCallback != null) {
            nicknameCallback.onNickNameModified(nickName, uid);
        }
    }
}
