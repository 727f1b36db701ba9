/*
 * Configures a WebView passed in through a WeakReference, loads a page in it, routes link taps by
 * scheme and answers geolocation prompts. When the page closes, it tears the WebView down.
 * loadUrl2 stores the reference in webViewRef, which closePage reads later, so loadUrl2 must be
 * called first.
 */
package com.letv.leauto.favorcar.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.ui.UrlActivity;
import com.letv.leauto.favorcar.util.Logger2;
import com.letv.leauto.favorcar.util.MapAppLauncher;

import java.lang.ref.WeakReference;

public class UrlPresenter extends BasePresenter<UrlActivity> {
    private String TAG = UrlPresenter.class.getSimpleName();
    private WeakReference webViewRef;

    public void loadUrl2(String url, WeakReference id) {

        this.webViewRef = id;
        Logger2.log("load html: url is " + url);
        final Uri pageUri = Uri.parse(url);
        // Each get() result is used without a null check, so the WebView must still exist for the
        // whole of this method.
        WebSettings webSettings = ((WebView) webViewRef.get()).getSettings();

        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        ((WebView) webViewRef.get()).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ((WebView) webViewRef.get()).setWebViewClient(new WebViewClient() {

            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger2.logTagged(TAG, "the WebViewClient reciever msg is:" + url);
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    getView().startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                } else if (url.startsWith("baidumap://")) {
                    MapAppLauncher.openBaiduMap(url);
                }
                return true;
            }
        });

        ((WebView) webViewRef.get()).setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                Logger2.log("webChromeClient onGeolocationPermissionsShowPrompt");
                // Permission is granted only when the asking origin matches the loaded page. The
                // false third argument means the answer is not remembered.
                callback.invoke(origin, isSameOrigin(pageUri, origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        ((WebView) webViewRef.get()).loadUrl(url);
    }

    /**
     * Origins match when scheme and host are equal ignoring case and the ports are equal. Example:
     * an https page on host h with no explicit port gives port -1; an origin with the same scheme
     * and host but port 8443 gives 8443, so the result is false.
     */
    private static boolean isSameOrigin(Uri page, String origin) {
        if (origin == null) {
            return false;
        }
        Uri requested = Uri.parse(origin);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(requested.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(requested.getHost())
                && page.getPort() == requested.getPort();
    }

    public void closePage() {

        // Cleanup runs only if the WebView still exists, and clearCache(false) leaves the disk
        // cache files in place. The activity is finished either way.
        if (webViewRef.get() != null) {
            ((WebView) webViewRef.get()).clearHistory();
            ((WebView) webViewRef.get()).clearCache(false);
            ((WebView) webViewRef.get()).clearFormData();
            ((WebView) webViewRef.get()).setWebViewClient(null);
            ((WebView) webViewRef.get()).setWebChromeClient(null);
        }
        getView().finish();
    }
}
