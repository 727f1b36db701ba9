// Stand-in for the Facebook Android SDK (not served by any registry): called members only, under the names the code calls; grants sign-in with a fixed token.
package com.facebook;

import android.content.Context;

/** SDK initializer. */
public class o {
    public static void a(Context context) {
    }
}
