// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): web view interface.
package android.taobao.windvane.webview;

public interface a_2 {
    String getCurrentUrl();
}
