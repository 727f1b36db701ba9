// Stand-in for the Sina Weibo SDK (not served by any registry): called members only, under the obfuscated names the code calls; grants sign-in with a fixed token.
package com.sina.weibo.sdk.e;

/** Weibo exception. */
public class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }
}
