// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): WindVane global setup.
package android.taobao.windvane;

import android.content.Context;
import android.taobao.windvane.b.a_2;
import android.taobao.windvane.b.c_2;

public class b_2 {
    public static a_2 envMode = a_2.ONLINE;
    public static Context context;
    public static c_2 params;
    public static boolean logOpen;

    public static void setEnvMode(a_2 mode) {
        envMode = mode;
    }

    public static void init(Context ctx, String dataDir, c_2 appParams) {
        context = ctx;
        params = appParams;
    }

    public static void openLog(boolean open) {
        logOpen = open;
    }
}
