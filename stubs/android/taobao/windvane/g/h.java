// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): callback context of a JS plugin call.
package android.taobao.windvane.g;

import android.taobao.windvane.webview.a_2;

public class h {
    private final a_2 webview;

    public h(a_2 webview) {
        this.webview = webview;
    }

    public a_2 getWebview() {
        return webview;
    }
}
