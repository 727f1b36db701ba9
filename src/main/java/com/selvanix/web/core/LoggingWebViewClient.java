/*
 * Handles page navigation for one WebViewCore. It logs page start and finish with URLs cut before
 * any query or fragment, and passes the finished page's title to the host config's
 * navigationListener. shouldOverrideUrlLoading decides whether the WebView loads a URL itself,
 * asking in turn the host's intercept hook, its detect hook, and WebManager's scheme list. Any URL
 * none of these accepts goes to an ACTION_VIEW intent.
 */
package com.selvanix.web.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.taobao.windvane.webview.m;
import android.webkit.WebView;

import com.selvanix.util.WebLogger;

import java.util.Set;

public class LoggingWebViewClient extends m {

    private WebViewCore host;

    private String webViewTag;

    private Context context;

    public LoggingWebViewClient(WebViewCore host) {

        super(host.getContext());

        this.host = host;

        this.webViewTag = this.host.getWebViewTag();

        this.context = this.host.getContext();

    }

    /**
     * Cuts at whichever of '?' or '#' comes first, e.g. "a/b#x?y" and "a/b?q=1#x" both become
     * "a/b". null stays null, and a URL with neither character is returned whole.
     */
    static String urlForLog(String url) {
        if (url == null) {
            return null;
        }
        int cut = url.indexOf('?');
        int hash = url.indexOf('#');
        if (hash >= 0 && (cut < 0 || hash < cut)) {
            cut = hash;
        }
        return cut >= 0 ? url.substring(0, cut) : url;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {

        super.onPageFinished(view, url);

        String title = view.getTitle();

        WebLogger.debug(webViewTag + "WebViewCore onPageFinished (url,title) = " + urlForLog(url) + "," + title);

        // The title reaches the listener through onReceivedTitle, and only when both the host's
        // config and its navigationListener are non-null.
        WebViewConfig2 config = host.getWebViewConfig();

        if (config != null && config.navigationListener != null) {
            config.navigationListener.onReceivedTitle(host, title);
        }

    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {

        super.onPageStarted(view, url, favicon);

        WebLogger.debug(webViewTag + "WebViewCore onPageStarted (url) = " + urlForLog(url));

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        WebLogger.debug(host.getWebViewTag() + "WebViewCore shouldOverrideUrlLoading (url) = " + urlForLog(url));

        // true stops the WebView from loading the URL; a null URL skips every check and returns
        // false, so it loads.
        boolean ret = false;

        // Checks run in order: intercept, detect, scheme prefix, then intent. The first check that
        // takes the URL ends the chain.
        if (url != null) {
            // 拦截处理
            if (host.shouldInterceptUrl(url)) {
                WebLogger.debug(webViewTag + "WebViewCore shouldOverrideUrlLoading Url拦截处理:拦截");
                ret = true;
            } else {
                WebLogger.debug(webViewTag + "WebViewCore shouldOverrideUrlLoading Url拦截处理:通过");
                // 检测处理
                if (host.shouldDetectUrl(url)) {
                    WebLogger.debug(webViewTag + "WebViewCore shouldOverrideUrlLoading Url检测处理:拦截");
                    ret = true;
                } else {
                    WebLogger.debug(webViewTag + "WebViewCore shouldOverrideUrlLoading Url检测处理:通过");
                    Set<String> schemes = WebManager.getSupportedSchemes();
                    // 支持的scheme通过，不支持的通过Intent解析
                    for (String scheme : schemes) {
                        if (url.startsWith(scheme)) {
                            WebLogger.debug(webViewTag + "WebViewCore shouldOverrideUrlLoading Url通过,继续加载");
                            return false;
                        }
                    }
                    // Try parse intent.
                    try {
                        WebLogger.debug(webViewTag +"WebViewCore shouldOverrideUrlLoading Intent解析:准备");
                        // The URL is started as ACTION_VIEW from the host's context. A failure is
                        // only printed and logged, and true is returned either way, so the WebView
                        // does not load it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                        WebLogger.debug(webViewTag + "WebViewCore shouldOverrideUrlLoading Intent解析:成功");
                    } catch (Exception e) {
                        e.printStackTrace();
                        WebLogger.debug(webViewTag +"WebViewCore shouldOverrideUrlLoading Intent解析:失败");
                    }
                    ret = true;
                }
            }
        }
        return ret;

    }

}
