// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): environment modes.
package android.taobao.windvane.b;

public enum a_2 {
    DAILY, PRE, ONLINE
}
