// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): web view client.
package android.taobao.windvane.webview;

import android.content.Context;
import android.webkit.WebViewClient;

public class m extends WebViewClient {
    public m(Context context) {
    }
}
