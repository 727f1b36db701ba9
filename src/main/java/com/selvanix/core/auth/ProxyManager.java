/*
 * Persists the ProxyConfig settings in the default shared preferences and turns the configured
 * host and port into an HTTP Proxy. The expected order is loadSettings, which copies saved values
 * into ProxyConfig, then applyProxy, which builds the Proxy that getProxy returns. Until
 * applyProxy runs with a non-empty host, getProxy returns null. The app key and secret are
 * Base64-encoded on save and decoded on load.
 */
package com.selvanix.core.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.selvanix.core.util.NetworkUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;

public class ProxyManager {
  public static final String PREF_PROXY_OPENED = "key_proxy_opened";
  public static final String PREF_PROXY_HOST = "key_proxy_host";
  public static final String PREF_PROXY_PORT = "key_proxy_port";
    public static final String PREF_APP_KEY = "key_proxy_app_key";
    public static final String PREF_APP_SECRET = "key_proxy_app_secret";
    private static ProxyManager instance;
    private static Proxy proxy = null;

  /**
   * Created lazily on the first call, after which every caller shares the one instance.
   */
  public static ProxyManager getInstance() {
    if (instance == null) {
      instance = new ProxyManager();
    }
    return instance;
  }

  public boolean isProxyEligible(Context context) {  return (NetworkUtils.getNetworkType(context) == 2) && ProxyConfig.isProxyEnabled();  }

  public void applyProxy() {
      InetSocketAddress address = null;
      // With an empty host, the previous Proxy (possibly null) stays in place. createUnresolved
      // means no name lookup happens here.
      if (!TextUtils.isEmpty(ProxyConfig.proxyHost)) {
          address = InetSocketAddress.createUnresolved(ProxyConfig.proxyHost, ProxyConfig.proxyPort);
      }
      if (address != null) {
          proxy = new Proxy(Proxy.Type.HTTP, address);
      }
  }

  public void saveSettings(Context context) {
    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor prefs = sharedPref.edit();

    prefs.putBoolean(PREF_PROXY_OPENED, ProxyConfig.isProxyEnabled());
    prefs.putString(PREF_PROXY_HOST, ProxyConfig.proxyHost);
    prefs.putInt(PREF_PROXY_PORT, ProxyConfig.proxyPort);
      // Flag 0 is Base64.DEFAULT. The bytes use the platform default charset, which matches the
      // decoding in loadSettings.
      prefs.putString(PREF_APP_KEY, Base64.encodeToString(ProxyConfig.proxyAppKey.getBytes(), 0));
      prefs.putString(PREF_APP_SECRET, Base64.encodeToString(ProxyConfig.proxyAppSecret.getBytes(), 0));

    prefs.commit();
  }

  public Proxy getProxy() {
      return proxy;
  }

  public boolean loadSettings(Context context) {
    boolean enabled = false;
    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
    // If the saved flag is false or absent, nothing is copied into ProxyConfig and false is
    // returned. A missing port becomes 0.
    if (sharedPref.getBoolean(PREF_PROXY_OPENED, false)) {
      ProxyConfig.setProxyEnabled(sharedPref.getBoolean(PREF_PROXY_OPENED, false));
      ProxyConfig.proxyHost = sharedPref.getString(PREF_PROXY_HOST, "");
      ProxyConfig.proxyPort = sharedPref.getInt(PREF_PROXY_PORT, 0);

      String key = sharedPref.getString(PREF_APP_KEY, "");
      String secret = sharedPref.getString(PREF_APP_SECRET, "");

      // An empty stored value leaves the current key or secret unchanged.
      if (!TextUtils.isEmpty(key)) {
          ProxyConfig.proxyAppKey = new String(Base64.decode(key, 0));
      }
      if (!TextUtils.isEmpty(secret)) {
          ProxyConfig.proxyAppSecret = new String(Base64.decode(secret, 0));
      }
      enabled = true;
    }
    return enabled;
  }

  /**
   * Only the stored preferences are removed. The ProxyConfig fields and any built Proxy keep their
   * values.
   */
  public void clearSettings(Context context) {
    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor prefs = sharedPref.edit();
    prefs.remove(PREF_PROXY_OPENED);
    prefs.remove(PREF_PROXY_HOST);
    prefs.remove(PREF_PROXY_PORT);
    prefs.remove(PREF_APP_KEY);
    prefs.remove(PREF_APP_SECRET);
    prefs.commit();
  }

  public boolean isProxyEnabled() {
    return ProxyConfig.isProxyEnabled();
  }
}
