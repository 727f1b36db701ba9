// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): JS plugin base class.
package android.taobao.windvane.g;

public abstract class d_2 {
    public abstract boolean execute(String action, String params, h callback);
}
