// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): URL interceptor registry; every load passes the registered interceptor.
package android.taobao.windvane.webview;

public class c_2 {
    private static d_2 interceptor;

    public static void registerWVURLintercepter(d_2 urlInterceptor) {
        interceptor = urlInterceptor;
    }

    static String deal(String url) {
        return interceptor == null ? url : interceptor.dealUrlScheme(url);
    }
}
