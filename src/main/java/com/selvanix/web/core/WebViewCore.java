/*
 * Subclasses the base class to install its own logging clients, apply fixed settings and route
 * navigation through a per-page WebViewConfig2. Callers hand a config to updateConfig, which
 * stores it and runs the cache, history and cookie clearing it asks for, with the static global
 * flags taking precedence. actionLoad2 then runs the config's interceptor and detector in that
 * order, loads addresses whose scheme is supported and hands the rest to an external VIEW intent.
 * tryClose and tryGoBack2 report outcomes through the config's listener. Until a config is stored,
 * listener calls are skipped and both hooks count as not matching.
 */
package com.selvanix.web.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.taobao.windvane.webview.h;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.selvanix.util.WebLogger;

/**
 * 第三方WebView封装
 */
public class WebViewCore extends h {

    /**
     * Prefixed to log lines so output from several instances can be told apart; field initializers
     * run before the constructor bodies, so initWebView can already use it.
     */
    private String tag = hashCode() + " ";

    /**
     * Kept for actionLoad2, which starts external activities through it.
     */
    private Context context;
    /**
     * Null until updateConfig accepts a non-null config; every read below checks for null first.
     */
    private WebViewConfig2 config;
    /**
     * Both client fields are assigned only through the final setters below, so they always hold
     * the logging clients that were installed.
     */
    private LoggingWebViewClient webViewClient;
    private LoggingChromeClient chromeClient;

    public WebViewCore(Context context) {
        super(context);
        initWebView(context);
    }

    public WebViewCore(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public WebViewCore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebView(context);
    }

    /**
     * Called by each constructor right after its super constructor. The user agent is logged
     * before any setting changes.
     */
    private void initWebView(Context context) {
        WebLogger.debug(tag + "WebViewCore init (user-agent) = " + getUserAgentString());
        this.context = context;
        this.setBackgroundColor(0); //透明色
        // Each client gets this instance so it can reach back to the core; the overridden setters
        // below accept only these two client types.
        this.setWebViewClient(new LoggingWebViewClient(this));
        this.setWebChromeClient(new LoggingChromeClient(this));
        WebSettings settings = this.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        this.setWillNotCacheDrawing(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(false);

        // setMediaPlaybackRequiresUserGesture exists only from API 17, so the check keeps older
        // releases from calling it; false lets media start without a tap.
        if (Build.VERSION.SDK_INT >= 17) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    /**
     * {@link WebViewListener#onClose(WebViewCore)}
     */
    public void tryClose() {
        WebLogger.debug(tag + "WebViewCore tryClose");
        // Does nothing until a config with a navigationListener has been supplied through
        // updateConfig.
        if (config != null && config.navigationListener != null) {
            config.navigationListener.onClose(this);
        }
    }

    /**
     * {@link WebViewListener#onClose(WebViewCore)}
     * {@link WebViewListener#onGoBack(WebViewCore)}
     * @param closeOnCanNotGoBack 回退异常时是否关闭页面
     */
    public void tryGoBack2(boolean closeOnCanNotGoBack) {
        WebLogger.debug(tag + "WebViewCore tryGoBack (considerClose) = " + closeOnCanNotGoBack);
        // With no back history the page is closed normally whatever closeOnCanNotGoBack says; the
        // flag only matters when goBack itself throws.
        boolean canNotGoBack = !this.canGoBack();
        if (canNotGoBack) {
            WebLogger.debug(tag + "WebViewCore tryGoBack(页面退出:正常)");
            if (config != null && config.navigationListener != null) {
                config.navigationListener.onClose(this);
            }
        } else {
            try {
                WebLogger.debug(tag + "WebViewCore tryGoBack(页面回退)");
                goBack();
                // onGoBack is reported only after goBack returned without throwing.
                if (config != null && config.navigationListener != null) {
                    config.navigationListener.onGoBack(this);
                }
            }catch (Exception e){
                // With the flag false the exception is swallowed and neither listener method runs,
                // so the page stays where it is.
                if (closeOnCanNotGoBack) {
                    WebLogger.debug(tag + "WebViewCore tryGoBack(页面退出:异常)");
                    if (config != null && config.navigationListener != null) {
                        config.navigationListener.onClose(this);
                    }
                }
            }
        }
    }

    /**
     * 更新配置
     */
    public boolean updateConfig(WebViewConfig2 webViewConfig) {
        boolean success = true;
        // A null config is rejected and the previous config and all data stay untouched; false is
        // returned only in this case.
        if (webViewConfig == null) {
            WebLogger.debug(tag + "WebViewCore updateConfig WebViewConfig must not be null !!!");
            success = false;
        } else {
            this.config = webViewConfig;
            Boolean globalClearCache = WebViewConfig2.globalClearCache;
            Boolean globalClearHistory = WebViewConfig2.globalClearHistory;
            Boolean globalClearCookies = WebViewConfig2.globalClearCookies;
            // For each kind of data the global flag wins when set: true clears, false skips
            // clearing even if the page asks for it, and only null defers to the page flag.
            // Example: globalClearCache false with clearCache true clears nothing;
            // globalClearCache null with clearCache true clears the cache including disk files.
            if (globalClearCache != null) {
                if (globalClearCache) {
                    WebLogger.debug("WebViewCore updateConfig clear cache (global)");
                    this.clearCache(true);
                }
            } else if (this.config != null && this.config.clearCache) {
                WebLogger.debug("WebViewCore updateConfig clear cache (param)");
                this.clearCache(true);
            }
            if (globalClearHistory != null) {
                if (globalClearHistory) {
                    WebLogger.debug("WebViewCore updateConfig clear history (global)");
                    this.clearHistory();
                }
            } else if (this.config != null && this.config.clearHistory) {
                WebLogger.debug("WebViewCore updateConfig clear history (param)");
                this.clearHistory();
            }
            if (globalClearCookies != null) {
                if (globalClearCookies) {
                    WebLogger.debug("WebViewCore updateConfig clear cookies (global)");
                    WebManager.clearCookies();
                }
            } else if (this.config != null && this.config.clearCookies) {
                WebLogger.debug("WebViewCore updateConfig clear cookies (param)");
                WebManager.clearCookies();
            }

            // initCookies runs for every accepted config, after any cookie clearing above, with
            // that config's needCookies flag.
            if (this.config != null) {
                WebLogger.debug("WebViewCore updateConfig need cookies = " + this.config.needCookies);
                WebManager.initCookies(this.config.needCookies);
            }
        }
        return success;
    }

    /**
     * {@link UrlInterceptor#intercept(WebViewCore, String)}
     */
    boolean shouldInterceptUrl(String url) {
        // Without an interceptor this returns false, so actionLoad2 moves on to the detector.
        if (config != null && config.urlInterceptor != null) {
            return config.urlInterceptor.intercept(this, url);
        }
        return false;
    }

    /**
     * {@link UrlDetector#detect(WebViewCore, String)}
     */
    boolean shouldDetectUrl(String url) {
        // Without a detector this returns false, so actionLoad2 moves on to the scheme check.
        if (config != null && config.urlDetector != null) {
            return config.urlDetector.detect(this, url);
        }
        return false;
    }

    public void actionReload() {
        WebLogger.debug(tag + "WebViewCore actionReload");
        super.reload();
    }

    public String actionGetCurrentUrl() {
        String url = super.getCurrentUrl();
        WebLogger.debug(tag + "WebViewCore actionGetCurrentUrl (url) = " + url);
        return url;
    }

    public boolean actionLoad2(String url) {
        // Returns true only when loadUrl was called. A null address, a hit from the interceptor or
        // the detector, and an address handed to an external activity all return false; the
        // detector is not consulted for addresses the interceptor already took.
        WebLogger.debug(tag + "WebViewCore actionLoad (url) = " + LoggingWebViewClient.urlForLog(url));
        //1.检查URL的合法性
        if (url != null) {
            //2.1 URL拦截处理
            boolean interceptResult = shouldInterceptUrl(url);
            if (interceptResult) {
                WebLogger.debug(tag + "WebViewCore actionLoad Url拦截处理:拦截");
                return false;
            } else {
                WebLogger.debug(tag + "WebViewCore actionLoad Url拦截处理:通过");
            }
            //2.2 URL检测处理
            boolean detectResult = shouldDetectUrl(url);
            if (detectResult) {
                WebLogger.debug(tag + "WebViewCore actionLoad Url检测处理:拦截");
                return false;
            } else {
                WebLogger.debug(tag + "WebViewCore actionLoad Url检测处理:通过");
            }
            //2.3 Intent协议处理
            boolean isSupportedSchemes = false;
            // A plain prefix test, so an entry such as "http" would also accept addresses starting
            // with "https". An address matching no entry goes to the intent branch.
            for (String s : WebManager.getSupportedSchemes()) {
                if (url.startsWith(s)) {
                    isSupportedSchemes = true;
                    break;
                }
            }
            if (!isSupportedSchemes) {
                // The address is opened with a VIEW intent through the stored context; a failure,
                // such as no activity handling it, is only logged, and either way control falls
                // through to return false.
                try {
                    WebLogger.debug(tag + "WebViewCore actionLoad Intent解析:准备");
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    context.startActivity(intent);
                    WebLogger.debug(tag + "WebViewCore actionLoad Intent解析:成功");
                } catch (Exception e) {
                    e.printStackTrace();
                    WebLogger.debug(tag + "WebViewCore actionLoad Intent解析:失败");
                }
            } else {
                WebLogger.debug(tag + "WebViewCore actionLoad Url通过,继续加载");
                //3.加载URL
                loadUrl(url);
                return true;
            }
        }
        WebLogger.debug(tag + "WebViewCore actionLoad 地址无效");
        return false;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    public boolean canGoBack() {
        return super.canGoBack();
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public void clearCache() {
        super.clearCache();
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        super.clearCache(includeDiskFiles);
    }

    @Override
    public void clearHistory() {
        super.clearHistory();
    }

    @Override
    public final void setWebChromeClient(WebChromeClient client) {
        // Final and type-checked: only LoggingChromeClient instances are installed and stored,
        // while null or any other client is ignored without notice, so callers cannot replace the
        // logging client.
        if (client != null) {
            if (client instanceof LoggingChromeClient) {
                WebLogger.debug("WebViewCore setWebChromeClient = " + client);
                chromeClient = (LoggingChromeClient) client;
                super.setWebChromeClient(client);
            }
        }
    }

    @Override
    public final void setWebViewClient(WebViewClient client) {
        // Same rule for the view client: only LoggingWebViewClient instances are accepted and
        // stored in webViewClient.
        if (client != null) {
            if (client instanceof LoggingWebViewClient) {
                WebLogger.debug("WebViewCore setWebViewClient = " + client);
                webViewClient = (LoggingWebViewClient) client;
                super.setWebViewClient(client);
            }
        }
    }

    public String getWebViewTag() {
        return tag;
    }

    /**
     * Null until updateConfig has accepted a config.
     */
    public WebViewConfig2 getWebViewConfig() {
        return config;
    }
}
