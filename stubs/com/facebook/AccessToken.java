// Stand-in for the Facebook Android SDK (not served by any registry): called members only, under the names the code calls; grants sign-in with a fixed token.
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    /** The token text. */
    public String c() {
        return token;
    }
}
