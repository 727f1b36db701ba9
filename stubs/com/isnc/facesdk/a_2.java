// Stand-in for the SuperID face sign-in SDK (not served by any registry): called members only, under the obfuscated names the code calls.
package com.isnc.facesdk;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    /** The token this stand-in grants for a face check. */
    public static final String TOKEN = "superid-token";

    public interface d_2 {
        void a(int code, String message);

        void a(String token);
    }

    /** Debug switch. */
    public static void a(boolean debug) {
    }

    /** Init. */
    public static void a(Context context) {
    }

    /** Starts face login; no face screen here, so nothing answers. */
    public static void b(Activity activity) {
    }

    /** Face check of the phone's owner: granted. */
    public static void a(Activity activity, String mobile, d_2 callback) {
        callback.a(TOKEN);
    }
}
