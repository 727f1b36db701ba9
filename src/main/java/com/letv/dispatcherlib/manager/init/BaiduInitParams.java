/*
 * Builds a parameter object in two steps: the nested builder gathers values through its inherited
 * chained setters, then build() passes the builder to the private constructor, which copies all
 * twelve fields across.
 */
package com.letv.dispatcherlib.manager.init;

public class BaiduInitParams extends BaseInitParams {

    public static class BaiduInitParamsBuilder extends BaseInitParamsBuilder<BaiduInitParamsBuilder> {

        public BaiduInitParams build() {
            return new BaiduInitParams(this);
        }



    }

    /**
     * Private, so build() is the only way in; arrays are shared by reference, so later element
     * edits show here.
     */
    private BaiduInitParams(BaiduInitParamsBuilder builder) {
        this.mSttAppId = builder.mSttAppId;
        this.mSttApiKey = builder.mSttApiKey;
        this.mSttSecretKey = builder.mSttSecretKey;
        this.mTtsAppId = builder.mTtsAppId;
        this.mTtsApiKey = builder.mTtsApiKey;
        this.mTtsSecretKey = builder.mTtsSecretKey;
        this.useStt = builder.useStt;
        this.useTts = builder.useTts;
        this.useWakeUp = builder.useWakeUp;
        this.wakeUpWords = builder.wakeUpWords;
        this.wakeUpHelloWrods = builder.wakeUpHelloWrods;
        this.sleepWords = builder.sleepWords;
    }
}
