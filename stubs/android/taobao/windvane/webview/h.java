// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): the container's web view; pages reach the plugins through window.WindVane.call(plugin, action, params).
package android.taobao.windvane.webview;

import android.content.Context;
import android.taobao.windvane.g.t;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class h extends WebView implements a_2 {

    public h(Context context) {
        super(context);
        init();
    }

    public h(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public h(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private volatile String lastUrl;

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "WindVane");
        android.taobao.windvane.n.a_2.views.put(this, Boolean.TRUE);
    }

    @Override
    public void loadUrl(String url) {
        lastUrl = c_2.deal(url);
        super.loadUrl(lastUrl);
    }

    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    @Override
    public String getCurrentUrl() {
        return getUrl();
    }

    public void clearCache() {
        clearCache(true);
    }

    /** The object pages call. */
    public class Bridge {
        @JavascriptInterface
        public boolean call(String plugin, String action, String params) {
            return t.call(h.this, lastUrl, plugin, action, params);
        }
    }
}
