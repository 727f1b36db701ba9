// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): package-app module (no offline packages here).
package android.taobao.windvane.j;

import android.content.Context;

public class j {
    private static final j instance = new j();

    public static j getInstance() {
        return instance;
    }

    public void init(Context context, boolean enable) {
    }
}
