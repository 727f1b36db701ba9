// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): JS bridge access check.
package android.taobao.windvane.g;

public interface o {
    boolean apiAuthCheck(String url, String name, String action, String param);
}
