/*
 * Sends blocking GET or POST requests through HttpURLConnection and returns the response body as
 * text. Both request methods build the connection the same way (optional proxy, gzip accept
 * header, caller headers, cookie, Connection: Close, timeouts). They treat only status 200 as
 * success, unwrap a gzip body when the response says so, and read it through readStream. A 301 or
 * 302 recurses into the same method with the resolved Location while redirectCount stays under
 * maxRedirects, and redirectCount is reset in finally. responseHeaders keeps the headers of the
 * last successful response for getResponseHeaders.
 */
package com.letv.http2;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class HttpClient
{
	private static final String ACCEPT_ENCODING_HEADER = "Accept-Encoding";
	private static final String GZIP_ENCODING = "gzip";
	private static final String CONTENT_ENCODING_HEADER = "Content-Encoding";
	/**
	 * Starts at 0 because the constructor sets nothing, so no redirect is followed until
	 * setMaxRedirects is given a positive value.
	 */
	private int maxRedirects;
	/**
	 * Counts redirects followed in the current chain of recursive calls and is compared against
	 * maxRedirects before each new hop.
	 */
	private int redirectCount;
	/**
	 * Replaced only after a 200 response has been read, so a failed call leaves the previous value
	 * in place; null before the first success.
	 */
	private Map<String, List<String>> responseHeaders;

	public HttpClient()
	{

	}

	/**
	 * Reads the whole stream in 100-char chunks using the platform default charset and closes it
	 * through the reader; a null stream yields null, which logError then prints as the text null.
	 */
	private static String readStream(InputStream in) throws IOException
	{
		if (in == null)
		{
			return null;
		}
		String errorReason = null;
		char[] buff = new char[100];
		InputStreamReader reader = null;
		try
		{
			StringBuilder builder = new StringBuilder();
			reader = new InputStreamReader(in);
			int readed = 0;
			while ((readed = reader.read(buff)) != -1)
			{
				builder.append(buff, 0, readed);
			}
			errorReason = builder.toString();
		} finally
		{
			if (null != reader)
			{
				reader.close();
			}
		}
		return errorReason;
	}

	/**
	 * Runs after addHeaders, so a non-null cookie replaces any Cookie entry from the headers map,
	 * while a null cookie leaves that entry as it was.
	 */
	private void setCookieHeader(HttpURLConnection httpURLConnection, String cookie)
	{
		if (cookie != null)
		{
			httpURLConnection.setRequestProperty("Cookie", cookie);
		}
	}

	/**
	 * Uses addRequestProperty, so a key already set on the connection, such as Accept-Encoding
	 * when gzip is requested, gets a second value instead of being replaced.
	 */
	private void addHeaders(HttpURLConnection httpURLConnection, HashMap<String, String> headers)
	{
		if (headers != null)
		{
			for (Map.Entry<String, String> entry : headers.entrySet())
			{
				httpURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
			}
		}
	}

	public String postRequest(String urlAddress, String postString, final Proxy proxy, int readTimeoutMs, int connectTimeoutMs, boolean shouldGzipRequest,
			HashMap<String, String> headers, String cookie) throws IOException
	{
		HttpURLConnection httpURLConnection = null;
		InputStream responseStream = null;
		try
		{
			URL url = new URL(urlAddress);
			if (proxy != null)
			{
				httpURLConnection = (HttpURLConnection) url.openConnection(proxy);
			} else
			{
				httpURLConnection = (HttpURLConnection) url.openConnection();
			}

			// Only advertises gzip; whether the body is actually decompressed is decided from the
			// response's Content-Encoding header below.
			if (shouldGzipRequest)
			{
				httpURLConnection.addRequestProperty(ACCEPT_ENCODING_HEADER, GZIP_ENCODING);
			}
			httpURLConnection.setRequestProperty("Charset", "UTF-8");
			addHeaders(httpURLConnection, headers);
			setCookieHeader(httpURLConnection, cookie);
			httpURLConnection.setRequestProperty("Connection", "Close");
			httpURLConnection.setRequestMethod("POST"); // 设置请求方式
			httpURLConnection.setReadTimeout(readTimeoutMs); // 设置读取数据超时时间
			httpURLConnection.setConnectTimeout(connectTimeoutMs); // 连接超时设置
			httpURLConnection.setDoOutput(true); // 使用URL连接进行输出
			httpURLConnection.connect(); // connect method should be put here,
											// cannot be put after setParams
			HttpLog.logDebug("POST  " + urlAddress + "?" + postString);
			OutputStream out = httpURLConnection.getOutputStream(); // 得到输出流
			// The body is always encoded as UTF-8, and the status code is read only after the
			// whole body has been written.
			out.write(postString.getBytes("UTF-8"));

			// 获取响应状态码
			int code = httpURLConnection.getResponseCode();
			// Only 200 counts as success; any other 2xx, such as 204, falls through to the error
			// branch and throws.
			if (code == 200)
			{
				responseStream = httpURLConnection.getInputStream();
				// Uses contains rather than equals, so a value like x-gzip also triggers
				// decompression.
				if (httpURLConnection.getHeaderField(CONTENT_ENCODING_HEADER) != null && httpURLConnection.getHeaderField(CONTENT_ENCODING_HEADER).contains(GZIP_ENCODING))
				{
					responseStream = new GZIPInputStream(responseStream);
				}
			} else if ((code == 302 || code == 301) && redirectCount < maxRedirects)
			{
				// redirect call
				redirectCount++;
				// Location is resolved against the connection's current URL, so a relative value
				// like /next keeps the host, and the same body, proxy, timeouts and headers are
				// re-sent. With maxRedirects 3, redirectCount goes 0→1→2→3 over three hops, and a
				// fourth 302 in a row fails 3 < 3 and ends in the error branch.
				return postRequest(new URL(httpURLConnection.getURL(), httpURLConnection.getHeaderField("Location")).toString(), postString, proxy, readTimeoutMs, connectTimeoutMs, shouldGzipRequest, headers, cookie);
			} else
			{
				// The error body is read only when logging is on; either way the call ends with an
				// IOException.
				if (HttpConfig.isLoggingEnabled())
				{
					responseStream = httpURLConnection.getErrorStream();
					String errorEntity = readStream(responseStream);
					HttpLog.logError(errorEntity);
				}
				throw new IOException("responseCode is not 200");
			}
			String result = readStream(responseStream);
			responseHeaders = httpURLConnection.getHeaderFields();
			return result;
		} finally
		{
			// Runs on every exit, including the recursive ones, so the next top-level call counts
			// from zero; inner calls reset only after their result is already on its way back up.
			redirectCount = 0;
			if (null != httpURLConnection)
			{
				httpURLConnection.disconnect();
			}
			if (null != responseStream)
			{
				try
				{
					responseStream.close();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same flow as postRequest without a body or the Charset header; redirects re-issue a GET to
	 * the resolved Location.
	 */
	public String getRequest(String urlAddress, final Proxy proxy, int readTimeoutMs, int connectTimeoutMs, boolean shouldGzipRequest, HashMap<String, String> headers,
			String cookie) throws IOException
	{
		HttpURLConnection httpURLConnection = null;
		InputStream responseStream = null;
		try
		{
			HttpLog.logDebug("GET  " + urlAddress);
			URL url = new URL(urlAddress);
			if (proxy != null)
			{
				httpURLConnection = (HttpURLConnection) url.openConnection(proxy);
			} else
			{
				httpURLConnection = (HttpURLConnection) url.openConnection();
			}

			if (shouldGzipRequest)
			{
				httpURLConnection.addRequestProperty(ACCEPT_ENCODING_HEADER, GZIP_ENCODING);
			}
			addHeaders(httpURLConnection, headers);
			setCookieHeader(httpURLConnection, cookie);
			httpURLConnection.setRequestProperty("Connection", "Close");
			httpURLConnection.setRequestMethod("GET"); // 设置请求方式
			httpURLConnection.setReadTimeout(readTimeoutMs); // 设置读取数据超时时间
			httpURLConnection.setConnectTimeout(connectTimeoutMs); // 连接超时设置
			httpURLConnection.connect(); // connect method should be put here,
											// cannot be put after setParams

			// 获取响应状态码
			int code = httpURLConnection.getResponseCode();
			if (code == 200)
			{
				responseStream = httpURLConnection.getInputStream();
				if (httpURLConnection.getHeaderField(CONTENT_ENCODING_HEADER) != null && httpURLConnection.getHeaderField(CONTENT_ENCODING_HEADER).contains(GZIP_ENCODING))
				{
					responseStream = new GZIPInputStream(responseStream);
				}
			} else if ((code == 302 || code == 301) && redirectCount < maxRedirects)
			{
				// redirect call
				redirectCount++;
				return getRequest(new URL(httpURLConnection.getURL(), httpURLConnection.getHeaderField("Location")).toString(), proxy, readTimeoutMs, connectTimeoutMs, shouldGzipRequest, headers, cookie);
			} else
			{
				if (HttpConfig.isLoggingEnabled())
				{
					responseStream = httpURLConnection.getErrorStream();
					String errorEntity = readStream(responseStream);
					HttpLog.logError(errorEntity);
				}
				throw new IOException("responseCode is not 200");
			}
			String result = readStream(responseStream);
			responseHeaders = httpURLConnection.getHeaderFields();
			return result;
		} finally
		{
			redirectCount = 0;
			if (null != httpURLConnection)
			{
				httpURLConnection.disconnect();
			}
			if (null != responseStream)
			{
				try
				{
					responseStream.close();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public Map<String, List<String>> getResponseHeaders()
	{
		return responseHeaders;
	}

	/**
	 * Applies to both request methods; 0 or a negative value disables redirect following, because
	 * redirectCount starts at 0 and must be strictly less.
	 */
	public void setMaxRedirects(int maxRedirects)
	{
		this.maxRedirects = maxRedirects;
	}
}
