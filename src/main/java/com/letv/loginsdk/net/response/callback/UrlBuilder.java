/*
 * Turns name/value parameters into URL text or a form body, URL-encoding every key and value as
 * UTF-8 and skipping any pair whose key or value is empty. buildPathUrl appends pairs as path
 * segments, buildMapUrl and buildPairUrl append them as a query string, and encodeParams produces
 * the query form as bytes. Each method returns null for empty parameters and when encoding throws.
 */
package com.letv.loginsdk.net.response.callback;

import android.text.TextUtils;

import com.letv.loginsdk.util.CollectionUtils;
import com.letv.loginsdk.util.Logger2;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

/**
 * Builds request urls and encoded parameter bodies.
 */
public class UrlBuilder {

	/**
	 * Charset for URLEncoder and for the body bytes.
	 */
	private static final String ENCODING = "UTF-8";
	private final static String TAG = "LetvHttp";

	/**
	 * Example: url "base" with pairs (a, 1) and (b, "x y") gives "base/a/1/b/x+y", followed by
	 * whatever CollectionUtils.toUrlSuffix returns for suffix.
	 */
	public static String buildPathUrl(List<BasicNameValuePair> parameter,
			String url, String suffix) {
		if (CollectionUtils.isEmpty(parameter)) {
			return null;
		}
		Logger2.log("international", "url Begin = " + url);
		Logger2.log("international", "url End = " + suffix);
		StringBuilder sb = new StringBuilder();
		String realUrl = null;
		String catstr = null;
		try {
			for (BasicNameValuePair nameValuePair : parameter) {
				String key = nameValuePair.getName();
				String value = nameValuePair.getValue();
				if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {

					sb.append("/");
					sb.append(URLEncoder.encode(key, ENCODING));
					sb.append("/");
					sb.append(URLEncoder.encode(value, ENCODING));

				}
			}
			catstr = sb.toString();
			Logger2.log(TAG, url + catstr + CollectionUtils.toUrlSuffix(suffix));
			realUrl = url + catstr;
			Logger2.log("international", "url = " + realUrl);
			// The suffix text is added after all path segments, so it ends the URL.
			realUrl = realUrl + CollectionUtils.toUrlSuffix(suffix);
			Logger2.log("international", "realUrl = " + realUrl);
		} catch (Exception e) {
			e.printStackTrace();
			realUrl = null;
		}
		return realUrl;
	}

	/**
	 * Query follows the map's insertion order. Example: url "base" with {a=1, b=""} builds
	 * "?a=1&", trimmed to "base?a=1"; url "base?" gives "base?a=1" as well.
	 */
	public static String buildMapUrl(LinkedHashMap<String, String> parameter,
			String url) {
		String realUrl = null;
		if (CollectionUtils.isEmpty(parameter) || TextUtils.isEmpty(url)) {
			return realUrl;
		}
		StringBuilder sb = new StringBuilder();
		try {
			// Adds the separator only when url does not already end with '?', so that case is not
			// doubled.
			if (!url.endsWith("?")) {
				sb.append("?");
			}
			Set<String> keys = parameter.keySet();
			for (String key : keys) {
				String value = parameter.get(key);
				if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
					continue;
				}
				sb.append(URLEncoder.encode(key, ENCODING));
				sb.append("=");
				sb.append(URLEncoder.encode(value, ENCODING));
				sb.append("&");
			}
			String catstr = sb.toString();
			// Drops the last character, normally the trailing '&'. If every pair was skipped, this
			// removes the lone '?' and returns url unchanged, while a url ending in '?' leaves
			// catstr empty and the result null.
			if (!TextUtils.isEmpty(catstr)) {
				Logger2.log(TAG, url + catstr.substring(0, catstr.length() - 1));
				realUrl = url + catstr.substring(0, catstr.length() - 1);
				Logger2.log("international", "url = " + realUrl);
			}
		} catch (Exception e) {
			e.printStackTrace();
			realUrl = null;
		}
		return realUrl;
	}

	/**
	 * Same as buildMapUrl but follows list order and keeps repeated names, e.g. (k, 1) and (k, 2)
	 * on "base" give "base?k=1&k=2".
	 */
	public static String buildPairUrl(List<BasicNameValuePair> parameter,
			String url) {
		String realUrl = null;
		if (CollectionUtils.isEmpty(parameter) || TextUtils.isEmpty(url)) {
			return realUrl;
		}
		StringBuilder sb = new StringBuilder();
		try {
			if (!url.endsWith("?")) {
				sb.append("?");
			}
			for (BasicNameValuePair nameValuePair : parameter) {
				String key = nameValuePair.getName();
				String value = nameValuePair.getValue();
				if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
					continue;
				}
				sb.append(URLEncoder.encode(key, ENCODING));
				sb.append("=");
				sb.append(URLEncoder.encode(value, ENCODING));
				sb.append("&");
			}

			String catstr = sb.toString();
			if (!TextUtils.isEmpty(catstr)) {
				Logger2.log(TAG, url + catstr.substring(0, catstr.length() - 1));
				realUrl = url + catstr.substring(0, catstr.length() - 1);
				Logger2.log("international", "url = " + realUrl);

			}

		} catch (Exception e) {
			e.printStackTrace();
			realUrl = null;
		}
		return realUrl;
	}

	/**
	 * Example: {a=1, b="x&y"} becomes the UTF-8 bytes of "a=1&b=x%26y", in the map's iteration
	 * order. If every entry is skipped, the result is an empty array rather than null.
	 */
	public static byte[] encodeParams(Map<String, String> params) {
		if (CollectionUtils.isEmpty(params)) {
			return null;
		}
		StringBuilder encodedParams = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
					continue;
				}
				encodedParams.append(URLEncoder.encode(key, ENCODING));
				encodedParams.append('=');
				encodedParams.append(URLEncoder.encode(value, ENCODING));
				encodedParams.append('&');
			}
			String param = encodedParams.toString();
			byte[] result = null;
			// Drop the trailing '&'
			if (!TextUtils.isEmpty(param) && param.length() > 0) {
				// Strips the trailing '&' before converting to bytes.
				result = param.substring(0, param.length() - 1).getBytes(
						ENCODING);
			} else {
				result = encodedParams.toString().getBytes(ENCODING);
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
