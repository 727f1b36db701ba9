// Stand-in for the SuperID face sign-in SDK (not served by any registry): called members only, under the obfuscated names the code calls.
package com.isnc.facesdk.common;

import android.content.Context;

/** Values the face login stored ("info", "open_id", "server_request_token"). */
public class c_2 {
    public static String a(Context context, String key) {
        return "";
    }
}
