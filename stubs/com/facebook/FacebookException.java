// Stand-in for the Facebook Android SDK (not served by any registry): called members only, under the names the code calls; grants sign-in with a fixed token.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
