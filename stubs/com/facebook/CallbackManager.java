// Stand-in for the Facebook Android SDK (not served by any registry): called members only, under the names the code calls; grants sign-in with a fixed token.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /** Activity result of the sign-in screen; this stand-in answers without one. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
