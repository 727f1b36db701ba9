// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): phone identifiers; answers without the phone permission.
package android.taobao.windvane.q;

import android.content.Context;

public class n {
    public static String getImei(Context context) {
        return "";
    }

    public static String getImsi(Context context) {
        return "";
    }
}
