// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): event centre: hands each event to the listeners.
package android.taobao.windvane.m;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private static final d_2 instance = new d_2();
    private final List<b_2> listeners = new ArrayList<b_2>();

    public static d_2 getInstance() {
        return instance;
    }

    public synchronized void addEventListener(b_2 listener) {
        listeners.add(listener);
    }

    public synchronized void removeEventListener(b_2 listener) {
        listeners.remove(listener);
    }

    public synchronized void onEvent(int type, a_2 info, Object... obj) {
        for (b_2 listener : new ArrayList<b_2>(listeners)) {
            listener.onEvent(type, info, obj);
        }
    }
}
