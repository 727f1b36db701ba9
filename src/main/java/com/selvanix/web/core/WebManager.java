/*
 * Process-wide static front for the WindVane library. init2 stores the config and application
 * Context and sets up the library. The other methods manage cookies, JS injection rules, event
 * listeners, plugins, and the URL schemes that LoggingWebViewClient lets the WebView load. Plugin
 * registration updates several maps so ApiAuthChecker can tell WebPlugin-based plugins from ones
 * registered only by class. The cookie and cache-database methods rely on appContext, which only
 * init2 sets.
 */
package com.selvanix.web.core;

import android.content.Context;
import android.taobao.windvane.b.o;
import android.taobao.windvane.g.r;
import android.taobao.windvane.g.t;
import android.taobao.windvane.j.j;
import android.taobao.windvane.j.s;
import android.taobao.windvane.q.n;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.selvanix.web.event.ParamTriple;
import com.selvanix.web.event.WebEventListener;
import com.selvanix.web.plugin.PluginRegistry;
import com.selvanix.web.plugin.WebPlugin;
import com.selvanix.util.WebLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * All state is static and shared by the whole process. registeredPlugins gets every name that
 * doRegisterPlugin accepts; registerJsPlugin then adds the name to jsPlugins and registerPlugin to
 * pluginClasses.
 */
public class WebManager {

	/**
	 * <h4>中文备注</h4>
	 * <p>ApplicationContext</p>
	 */
	private static Context appContext;
	
	/**
	 * <h4>中文备注</h4>
	 * <p>WindVane初始化配置</p>
	 */
	private static WebViewConfig config;

	/**
	 * <h4>中文备注</h4>
	 * <p>WebPlugin实现的JS插件</p>
	 */
	static Map<String, WebPlugin> jsPlugins = new HashMap<String, WebPlugin>();
	/**
	 * <h4>中文备注</h4>
	 * <p>通过registerPlugin注册的WindVane plugin对应类, name->class</p>
	 */
	static Map<String, Class<? extends android.taobao.windvane.g.d_2>> pluginClasses = new HashMap<String, Class<? extends android.taobao.windvane.g.d_2>>();
	/**
	 * <h4>中文备注</h4>
	 * <p>已向WindVane注册的插件, name->class</p>
	 */
	static Map<String, Class<? extends android.taobao.windvane.g.d_2>> registeredPlugins = new HashMap<String, Class<? extends android.taobao.windvane.g.d_2>>();
	/**
	 * <h4>中文备注</h4>
	 * <p>JS注入Map</p>
	 */
	private static Map<String, ParamTriple> jsPatches = new HashMap<String, ParamTriple>();
	/**
	 * <h4>中文备注</h4>
	 * <p>事件监听器Map</p>
	 */
	private static Map<WebEventListener, android.taobao.windvane.m.b_2> eventListeners = new HashMap<WebEventListener, android.taobao.windvane.m.b_2>();
	/**
	 * <h4>中文备注</h4>
	 * <p>支持的Scheme集合</p>
	 */
	private static Set<String> supportedSchemes = new HashSet<String>();

	static {
		// Runs the first time the class is touched, which can happen before init2 has stored a
		// config or Context.
		PluginRegistry.init();
		// These defaults let LoggingWebViewClient load http, https, ftp and file URLs in the
		// WebView unless removeSupportScheme drops them.
		addSupportScheme("http");
		addSupportScheme("https");
		addSupportScheme("ftp");
		addSupportScheme("file");
	}

	/**
	 * <h4>中文备注</h4>
	 * <p>删除数据库: webview.db和webviewCache.db, 需要清除缓存时调用</p>
	 */
	public static void clearCacheDatabase() {

		// Before init2, appContext is null, so the call throws; the exception is caught and logged
		// as failure, with no database removed.
		WebLogger.debug("WebManager clearCacheDataBase try");

		try {
		   	appContext.deleteDatabase("webview.db");
		   	appContext.deleteDatabase("webviewCache.db");
		    WebLogger.debug("WebManager clearCacheDataBase success");
		} catch (Exception e) {
		    e.printStackTrace();
		    WebLogger.debug("WebManager clearCacheDataBase failure");
		}

	}
	
	/**
	 * <h4>中文备注</h4>
	 * <p>WV初始化</p>
	 * @param config - WebViewConfig
	 * @param context - ApplicationContext
	 */
	public static void init2(WebViewConfig config,Context context) {

		// Both arguments are checked before any static field is written, so a rejected call leaves
		// earlier state unchanged.
		if(config == null) {
			throw new NullPointerException("WebManager config must not be null !!!");
		}
		
		if(context == null) {
			throw new NullPointerException("WebManager applicationContext must not be null !!!");
		}

		// Stored before any library setup, so getConfig and the cookie methods see the new values
		// even if a later step throws.
		WebManager.config = config;
		WebManager.appContext = context;
		
		WebLogger.debug("WebManager init (appKey,appTag,appVersion,ttid,deviceid,mode) = " + config.appKey + "," + config.appTag + "," + config.appVersion + "," + config.ttid + "," + config.deviceId + "," + config.environment);
        WebLogger.debug("WebManager init (needLog,needPackageApp,needDebug,needMonitor) = " + config.needLog + "," + config.needPackageApp + "," + config.needDebug + "," + config.needMonitor);
        WebLogger.debug("WebManager init (defaultDomainPatternTrusted) = " + config.defaultDomainPatternTrusted);
        WebLogger.debug("WebManager init (defaultDomainPatternThirdParty) = " + config.defaultDomainPatternThirdParty);
        
        // A null pattern in the config leaves the existing o.DOMAIN_PATTERN or
        // o.THIRD_PARTY_DOMAIN_PATTERN untouched.
        if(config.defaultDomainPatternTrusted != null) {
        	o.DOMAIN_PATTERN = config.defaultDomainPatternTrusted;
        }

        if(config.defaultDomainPatternThirdParty != null) {
        	o.THIRD_PARTY_DOMAIN_PATTERN = config.defaultDomainPatternThirdParty;
        }
        
		// 设置环境信息
		if (config.environment == WebViewConfig.Environment2.DAILY) {
			// A null environment matches no branch, and setEnvMode is not called.
			android.taobao.windvane.b_2.setEnvMode(android.taobao.windvane.b.a_2.DAILY);
		} else if (config.environment == WebViewConfig.Environment2.PRE) {
			android.taobao.windvane.b_2.setEnvMode(android.taobao.windvane.b.a_2.PRE);
		} else if (config.environment == WebViewConfig.Environment2.ONLINE) {
			android.taobao.windvane.b_2.setEnvMode(android.taobao.windvane.b.a_2.ONLINE);
		}

		// global 初始化
		android.taobao.windvane.b.c_2 info = new android.taobao.windvane.b.c_2();

		// The app fields from the config, plus values from getImei and getImsi, fill the info
		// object passed to the init call below.
		info.b = n.getImei(context);
		info.c = n.getImsi(context);
		info.e = config.appKey;
		info.a = config.ttid;
		info.g = config.appTag;
		info.h = config.appVersion;

		// Each further call to init2 repeats every step from here on, including the checker and
		// URL handler registrations.
		android.taobao.windvane.b_2.init(context, null, info);

		// register Authcheck obj
		r.registerJsbridgePreprocessor(new ApiAuthChecker());

		// register URL Intercept obj
		android.taobao.windvane.webview.c_2.registerWVURLintercepter(
				new UrlSchemeHandler());

		// defaultOpenLog
		android.taobao.windvane.b_2.openLog(config.needLog);
		// One flag drives both the library's log switch and WebLogger, so needLog=false also
		// silences the debug lines WebManager writes after this point.
		WebLogger.setEnabled(config.needLog);

		// When needPackageApp is set, the package-app config is registered before init of that
		// module runs, and the config update is requested last.
		if(config.needPackageApp) {
			// 注册离线包(PackageApp)配置
			s.registerWvPackageAppConfig(new android.taobao.windvane.j.f_2());
			j.getInstance().init(context, true);
			// 启动更新
			android.taobao.windvane.b.h.getInstance().updateConfig(android.taobao.windvane.b.h.a_2.WVConfigUpdateFromTypeCustom);
		}
		
		// WebViewConfig defaults needDebug to true and needMonitor to false, so the debug module
		// starts unless it is turned off.
		if(config.needDebug) {
			// 初始化 debugAPI
			android.taobao.windvane.d.a_2.init();
		}
		
		if(config.needMonitor) {
			android.taobao.windvane.i.h.init();
		}
		
		
	}

	/**
	 * <h4>中文备注</h4>
	 * <p>发送Event到指定的H5</p>
	 * @param webViewCore
	 *            发送到的WebViewCore实例
	 * @param eventName
	 *            eventName
	 * @param eventParam
	 *            eventParam
	 */
	public static void postEventToWebView(WebViewCore webViewCore, String eventName, String eventParam) {

		WebLogger.debug("WebManager postEventToSpecifyH5 (webView,eventName,eventParam) = " + webViewCore + "," + eventName + "," + eventParam);

		// The given WebViewCore goes straight to postNotificationToJS; postEventToAllWebViews uses
		// the overload that takes no WebViewCore.
		android.taobao.windvane.n.a_2.postNotificationToJS(webViewCore, eventName, eventParam);

	}

	/**
	 * <h4>中文备注</h4>
	 * <p>发送Event到所有已注册的H5</p>
	 * @param eventName
	 *            eventName
	 * @param eventParam
	 *            eventParam
	 */
	public static void postEventToAllWebViews(String eventName, String eventParam) {

		WebLogger.debug("WebManager postEventToAllH5 (eventName,eventParam) = " + eventName + "," + eventParam);

		android.taobao.windvane.n.a_2.postNotificationToJS(eventName, eventParam);

	}

	/**
	 * <h4>中文备注</h4>
	 * <p>添加WebEventListener监听H5的事件</p>
	 * @param webViewCore
	 *            来源于哪个WebViewCore实例
	 * @param eventListener
	 *            eventListener
	 * @return 是否添加成功
	 */
	public static boolean addEventListenerToWebView(WebViewCore webViewCore, WebEventListener eventListener)  {

		// Each listener maps to one bridge. Adding the same listener again removes its old bridge
		// from the library before the new one is added, so eventListeners never holds two bridges
		// for one listener.
		boolean isSuccess;
		if (eventListener != null) {
			WebViewEventBridge bridge = new WebViewEventBridge(webViewCore, eventListener);
			android.taobao.windvane.m.b_2 oldBridge = eventListeners.put(eventListener, bridge);
			if (oldBridge != null) {
				android.taobao.windvane.m.d_2.getInstance().removeEventListener(oldBridge);
			}
			android.taobao.windvane.m.d_2.getInstance().addEventListener(bridge);
			WebLogger.debug("WebManager addEventListenerFromSpecifyH5 success (webview,eventListener) = " + webViewCore + "," + eventListener);
			isSuccess = true;
		} else {
			WebLogger.debug("WebManager addEventListenerFromSpecifyH5 failure");
			isSuccess = false;
		}
		return isSuccess;

	}

	/**
	 * Same as addEventListenerToWebView with a null WebViewCore passed to the bridge.
	 */
	public static boolean addEventListener2(WebEventListener eventListener) {
		return addEventListenerToWebView(null,eventListener);
	}


	
	/**
	 * <h4>中文备注</h4>
	 * <p>添加ParamTriple对注入JS进行管理</p>
	 * @param jsPatch
	 *            jsPatch
	 * @return 是否添加成功
	 */
	public static boolean addJsPatch(ParamTriple jsPatch) {

		boolean isSuccess;
		if (jsPatch != null) {
			
			String key = jsPatch.getKey();
			
			String js = jsPatch.getValue();
			
			String model = jsPatch.getTag();
			
			// A null or blank key fails. The key is both the jsPatches map key and the pattern
			// given to addRuleWithPattern, so a second patch with the same key replaces the stored
			// entry and removeJsPatch(key) can find it. The value and tag are not checked.
			if (key != null && !key.trim().equals("")) {
				jsPatches.put(key, jsPatch);
				android.taobao.windvane.h.a_2.getInstance().addRuleWithPattern(key, js, model);
				WebLogger.debug("WebManager addJSPatch success (jsPatch key) = " + jsPatch.getKey());
				isSuccess = true;
			} else {
				WebLogger.debug("WebManager addJSPatch failure");
				isSuccess = false;
			}
		} else {
			WebLogger.debug("WebManager addJSPatch failure");
			isSuccess = false;
		}

		return isSuccess;

	}

	/**
	 * <h4>中文备注</h4>
	 * <p>注册WebPlugin到WebManager</p>
	 * @param webPlugin
	 *            webPlugin
	 * @return 是否注册成功
	 */
	public static boolean registerJsPlugin(WebPlugin webPlugin)  {

		// A null plugin returns false at once; otherwise the result depends only on
		// doRegisterPlugin, which rejects a null or blank name.
		boolean isSuccess = false;
		
		String name;
		
		if (webPlugin != null) {
			
			name = webPlugin.getPluginName();
			
		} else {
			
			return false;
			
		}

		// 不记入pluginClasses, 以便apiAuthCheck交由WebPlugin校验
		if (doRegisterPlugin(name, webPlugin.getClass())) {
			
			// Put here only after doRegisterPlugin succeeds; a second plugin under the same name
			// replaces the first here and in registeredPlugins.
			jsPlugins.put(name, webPlugin);
			
			isSuccess = true;
			
		}

		return isSuccess;

	}
	
	/**
	 * <h4>中文备注</h4>
	 * <p>删除plugin,name->class</p>
	 * @param name
	 *            WindVane定义plugin的name
	 */
	public static boolean unregisterPlugin(String name)  {

		// The return value reflects only registeredPlugins, while jsPlugins and pluginClasses are
		// cleared for the name either way. Only these maps change; no library call is made. Once
		// the name leaves registeredPlugins, ApiAuthChecker falls back to its default for it.
		boolean isSuccess = false;
		if (name != null) {
			
			if (registeredPlugins.containsKey(name)) {
				
				registeredPlugins.remove(name);
				
				isSuccess = true;
				
				WebLogger.debug("WebManager unregisterPlugin (pluginName) = " + name);
				
			}
			
			if (jsPlugins.containsKey(name)) {
				jsPlugins.remove(name);
			}
			if (pluginClasses.containsKey(name)) {
				pluginClasses.remove(name);
			}
		}

		return isSuccess;

	}

	/**
	 * <h4>中文备注</h4>
	 * <p>注册WVPlugin到WebManager</p>
	 * @param name
	 *            WindVane定义plugin的name
	 * @param clazz
	 *            WindVane定义plugin的对应类
	 * @return 是否注册成功
	 */
	public static boolean registerPlugin(String name, Class<? extends android.taobao.windvane.g.d_2> clazz)  {

		// Same validation as registerJsPlugin, but the class goes into pluginClasses, which makes
		// ApiAuthChecker skip the per-plugin check for this name.
		boolean isSuccess = false;
		if (doRegisterPlugin(name, clazz)) {

			pluginClasses.put(name, clazz);

			isSuccess = true;

		}

		return isSuccess;

	}

	/**
	 * <h4>中文备注</h4>
	 * <p>初始化Cookies</p>
	 * @param acceptCookie
	 *            接受Cookie的开关
	 * @return 是否成功
	 */
	public static boolean initCookies(boolean acceptCookie)  {

		// The CookieSyncManager is created from appContext before CookieManager is touched, then
		// synced after the accept flag changes. Any exception on the way is caught and returns
		// false.
		WebLogger.debug("WebManager initCookies try (acceptCookie) = " + acceptCookie);
		boolean isSuccess;

		try {
			CookieSyncManager.createInstance(appContext);
			android.webkit.CookieManager.getInstance().setAcceptCookie(acceptCookie);
			CookieSyncManager.getInstance().sync();
			WebLogger.debug("WebManager initCookies success");
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
			WebLogger.debug("WebManager initCookies failure");
			isSuccess = false;
		}

		return isSuccess;

	}

	/**
	 * <h4>中文备注</h4>
	 * <p>清除Cookies</p>
	 * @return 是否成功
	 */
	public static boolean clearCookies()  {

		// Uses the same create, change, sync order as initCookies, with removeAllCookie as the
		// change.
		WebLogger.debug("WebManager clearCookies try");
		boolean isSuccess;

		try {

			CookieSyncManager.createInstance(appContext);
			android.webkit.CookieManager.getInstance().removeAllCookie();
			CookieSyncManager.getInstance().sync();
			WebLogger.debug("WebManager clearCookies success");
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
			WebLogger.debug("WebManager clearCookies failure");
			isSuccess = false;
		}

		return isSuccess;

	}

	/**
	 * <h4>中文备注</h4>
	 * <p>删除WebEventListener</p>
	 * @param eventListener
	 *            eventListener
	 * @return 是否删除成功
	 */
	public static boolean removeEventListener2(WebEventListener eventListener)  {

		// The bridge is removed from eventListeners before it is removed from the library; a null
		// or never-added listener returns false.
		boolean isSuccess;

		if (eventListener != null && eventListeners.containsKey(eventListener)) {

			android.taobao.windvane.m.b_2 bridge = eventListeners.get(eventListener);

			eventListeners.remove(eventListener);

			android.taobao.windvane.m.d_2.getInstance().removeEventListener(bridge);

			WebLogger.debug("WebManager removeEventListenerFromH5 success (eventListener) = " + eventListener);

			isSuccess = true;
		} else {
			WebLogger.debug("WebManager removeEventListenerFromH5 failure");
			isSuccess = false;
		}

		return isSuccess;
	}


	
	/**
	 * <h4>中文备注</h4>
	 * <p>将url与可信域名做正则匹配</p>
	 * @param url
	 *            需要判断的url链接
	 * @return 可信域名匹配结果
	 */
	public static boolean isTrustedUrl(String url) {
		
		// Delegates to o.isTrustedUrl; init2 may have replaced o.DOMAIN_PATTERN before this call.
		return o.isTrustedUrl(url);
		
	}
	
	/**
	 * <h4>中文备注</h4>
	 * <p>注册WVPlugin到WindVane</p>
	 * @param name
	 *            WindVane定义plugin的name
	 * @param clazz
	 *            WindVane定义plugin的对应类
	 * @return 是否注册成功
	 */
	private static boolean doRegisterPlugin(String name, Class<? extends android.taobao.windvane.g.d_2> clazz) {

		// The name is recorded in registeredPlugins before t.registerPlugin is called. A null or
		// whitespace-only name, or a null class, returns false with no change. Callers add to
		// jsPlugins or pluginClasses only when this returns true.
		boolean isSuccess = false;

		if (name != null && !name.trim().equals("") && clazz != null) {

			registeredPlugins.put(name, clazz);
			WebLogger.debug("WebManager registerPlugin (name,clazz) = " + name + "," + clazz);
			t.registerPlugin(name, clazz);
			isSuccess = true;

		} 

		return isSuccess;
	}

	/**
	 * <h4>中文备注</h4>
	 * <p>设置Cookie到指定的URL</p>
	 * @param url
	 *            url
	 * @param value
	 *            value
	 * @return 是否成功
	 */
	public static boolean setCookie2(String url, String value)  {

		// Unlike initCookies and clearCookies, no sync() follows setCookie; a null url or value
		// fails without touching cookies.
		boolean isSuccess;

		WebLogger.debug("WebManager setCookie try (url) = " + url);
		if (url != null && value != null) {

			try {
				CookieSyncManager.createInstance(appContext);
				android.webkit.CookieManager.getInstance().setCookie(url, value);
				WebLogger.debug("WebManager setCookie success");
				isSuccess = true;
			} catch (Exception e) {
				e.printStackTrace();
				WebLogger.debug("WebManager setCookie failure");
				isSuccess = false;
			}

		} else {

			WebLogger.debug("WebManager setCookie failure");

			isSuccess = false;

		}
		return isSuccess;
	}
	
	/**
	 * <h4>中文备注</h4>
	 * <p>supportedSchemes getter method</p>
	 * @return supportedSchemes
	 */
	public static Set<String> getSupportedSchemes() {
		
		// Returns the live set rather than a copy, so a caller's changes affect
		// LoggingWebViewClient's checks directly.
		return supportedSchemes;

	}
	
	/**
	 * <h4>中文备注</h4>
	 * <p>将url与第三方域名做正则匹配</p>
	 * @param url
	 *            需要判断的url链接
	 * @return 第三方域名匹配结果
	 */
	public static boolean isThirdPartyUrl(String url) {
		// Delegates to o.isThirdPartyUrl; init2 may have replaced o.THIRD_PARTY_DOMAIN_PATTERN
		// before this call.
		return o.isThirdPartyUrl(url);
	}
	
	/**
	 * <h4>中文备注</h4>
	 * <p>WebViewConfig getter method</p>
	 * @return WebViewConfig
	 */
	public static WebViewConfig getConfig() {
		// null until init2 has run.
		return config;
	}

	/**
	 * Only keys added through addJsPatch are found; a null or unknown key returns false and makes
	 * no library call.
	 */
	public static boolean removeJsPatch(String key) {
		boolean isSuccess = false;
		if (key != null && jsPatches.containsKey(key)) {
			jsPatches.remove(key);
			android.taobao.windvane.h.a_2.getInstance().removeRuleWithKey(key);
			WebLogger.debug("WebManager removeJSPatch success (jsPatch key) = " + key);
			isSuccess = true;
		} else {
			WebLogger.debug("WebManager removeJSPatch failure");
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * <h4>中文备注</h4>
	 * <p>获取指定URL的Cookie</p>
	 * @param url
	 *            要获取指定URL的Cookie
	 * @return cookie字符串
	 */
	public static String getCookie2(String url) {

		// CookieManager may itself return null, so null does not by itself mean failure; the
		// failure log is reached only for a null url or a caught exception.
		WebLogger.debug("WebManager getCookie try (url) = " + url);

		if (url != null) {

			try {

				CookieSyncManager.createInstance(appContext);
				String ret = android.webkit.CookieManager.getInstance().getCookie(url);
				WebLogger.debug("WebManager getCookie success");
				return ret;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		WebLogger.debug("WebManager getCookie failure");

		return null;
	}

	/**
	 * <h4>中文备注</h4>
	 * <p>增加一个支持的Scheme(默认支持"http", "https", "file", "ftp")</p>
	 * @param scheme
	 *            scheme
	 * @return 是否成功
	 */
	public static boolean addSupportScheme(String scheme)  {

		// Adding a scheme already present still returns true, since the set ignores duplicates.
		boolean isSuccess;

		if (scheme != null) {
			WebLogger.debug("WebManager addSupportScheme (scheme) = " + scheme);
			supportedSchemes.add(scheme);
			isSuccess = true;
		} else {
			isSuccess = false;
		}

		return isSuccess;
	}

	/**
	 *<h4>中文备注</h4>
	 * <p>删除一个支持的Scheme(默认支持"http", "https", "file", "ftp")</p>
	 * @param scheme
	 *            scheme
	 * @return 是否成功
	 */
	public static boolean removeSupportScheme(String scheme) {

		// Returns true for any non-null scheme, even one that was not in the set.
		boolean isSuccess;

		if (scheme != null) {
			WebLogger.debug("WebManager removeSupportScheme (scheme) = " + scheme);
			supportedSchemes.remove(scheme);
			isSuccess = true;
		} else {
			isSuccess = false;
		}

		return isSuccess;
	}
	
}
