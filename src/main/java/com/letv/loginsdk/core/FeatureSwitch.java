package com.letv.loginsdk.core;

/**
 * Which sign-in ways the SDK offers.
 */
public interface FeatureSwitch {

    void setFeatures(boolean sina, boolean phone, boolean email, boolean sso, boolean weibo, boolean message,
                     boolean accountswitch);
}
