// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): monitor module (nothing monitored here).
package android.taobao.windvane.i;

public class h {
    public static void init() {
    }
}
