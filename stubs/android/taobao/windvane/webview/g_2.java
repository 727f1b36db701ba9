// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): chrome client.
package android.taobao.windvane.webview;

import android.webkit.WebChromeClient;

public class g_2 extends WebChromeClient {
    public g_2() {
    }
}
