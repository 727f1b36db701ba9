// Stand-in for the SuperID face sign-in SDK (not served by any registry): called members only, under the obfuscated names the code calls.
package com.isnc.facesdk.common;

import android.util.Log;

/** Log. */
public class d_2 {
    public static void c(String message) {
        Log.d("SuperID", String.valueOf(message));
    }
}
