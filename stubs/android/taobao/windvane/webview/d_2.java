// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): URL scheme interceptor.
package android.taobao.windvane.webview;

public interface d_2 {
    String dealUrlScheme(String url);
}
