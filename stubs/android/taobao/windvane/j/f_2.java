// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): package-app config (no offline packages here).
package android.taobao.windvane.j;

public class f_2 {
}
