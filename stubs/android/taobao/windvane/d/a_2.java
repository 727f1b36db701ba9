// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): debug API module (nothing to debug here).
package android.taobao.windvane.d;

public class a_2 {
    public static void init() {
    }
}
