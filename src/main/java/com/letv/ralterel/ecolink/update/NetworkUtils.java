/*
 * Static helpers with no shared state that report the active connection type, find the first
 * non-loopback IP address of a wanted family, read a named interface's MAC address, convert bytes
 * to hex and strings to UTF-8, and read a text file that may begin with a UTF-8 byte order mark.
 * The interface lookups swallow exceptions and return "" instead of throwing.
 */
package com.letv.ralterel.ecolink.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtils {

	public static final int TYPE_NONE = 0;
	public static final int TYPE_WIFI = 1;
	public static final int TYPE_MOBILE = 2;

	/** 获取目前连接类型 */
	/*
	 * 需要权限： <uses-permission
	 * android:name="android.permission.ACCESS_NETWORK_STATE"></uses-permission>
	 */
	public static int getNetworkType(Context context) {
		// Wi-Fi is checked before mobile, so when both are up the result is TYPE_WIFI; a
		// CONNECTING state already counts as connected.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiInfo != null) {
			State wifi = wifiInfo.getState();
			if (wifi == State.CONNECTED || wifi == State.CONNECTING) {
				return TYPE_WIFI;
			}
		}
		NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileInfo != null) {
			State mobile = mobileInfo.getState();
			if (mobile == State.CONNECTED || mobile == State.CONNECTING) {
				return TYPE_MOBILE;
			}
		}
		return TYPE_NONE;
	}

	public static String getLocalIpAddress(boolean useIPv4) {
		String ret = "";
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {

				List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
				for (InetAddress addr : addrs) {
					if (!addr.isLoopbackAddress()) {
						String sAddr = addr.getHostAddress();
						boolean isIPv4 = sAddr.indexOf(':') < 0;

						if (useIPv4) {
							if (isIPv4)
								return sAddr;
						} else {
							if (!isIPv4) {
								int delim = sAddr.indexOf('%'); // drop ip6
								// zone
								// suffix
								ret = delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
								// The first IPv6 address found wins, so "fe80::1%wlan0" is
								// returned as "FE80::1".
								return ret;
							}
						}
					}
				}
			}
		} catch (Exception ignored) {

		}

		// Reached when no address of the wanted family exists or the enumeration threw, leaving
		// ret empty.
		return ret;
	}

	/**
	 * 将Byte数组转换为Hex字符串
	 */
	public static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		int value = 0;
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF maps a signed byte onto 0..255, so -1 becomes 255 and prints as
			// "FF", while 10 gets a leading zero and prints as "0A".
			value = ((int) bytes[i]) & 0xFF;
			if (value < 0x10)
				sb.append("0");
			sb.append(Integer.toHexString(value).toUpperCase());
		}

		return sb.toString();
	}

	/**
	 * 将字符串转化为UTF-8字节序列
	 * 
	 * @return byte[]字节数组
	 */
	public static byte[] toUtf8Bytes(String str) {
		byte[] bytes = null;
		try {
			bytes = str.getBytes("UTF-8");
		} catch (Exception e) {
			// never happened
		}
		return bytes;
	}

	/**
	 * 读取UTF-8/ANSI格式文本文件
	 * 
	 * @throws IOException
	 */
	public static String readTextFile(String filePath) throws IOException {
		BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(filePath), 1024);
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);
			byte[] buffer = new byte[1024];
			int read = 0;
			int total = 0;
			boolean isUtf8 = false;
			while ((read = inputStream.read(buffer)) != -1) {
				// If the file's first three bytes are the UTF-8 byte order mark, they are skipped
				// and the rest is decoded as UTF-8; otherwise the platform default charset decodes
				// it.
				if (total == 0 && buffer[0] == (byte) 0xEF && buffer[1] == (byte) 0xBB && buffer[2] == (byte) 0xBF) {
					isUtf8 = true;
					outputStream.write(buffer, 3, read - 3);
				} else {
					outputStream.write(buffer, 0, read);
				}
				total += read;
			}
			if (isUtf8) {
				return new String(outputStream.toByteArray(), "UTF-8");
			} else {
				return new String(outputStream.toByteArray());
			}
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {

			}
		}
	}
	/** 获取指定网卡的mac地址 */
	public static String getMacAddress(String ifName) {
		String macSerial = ""; 
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface intf : interfaces) {

				// A null ifName matches every interface, so the first interface enumerated decides
				// the result.
				if (ifName != null && !intf.getName().equalsIgnoreCase(ifName)) {
					continue;
				}

				byte[] mac = intf.getHardwareAddress();
				if (mac == null) {
					// A matching interface without a hardware address ends the search with ""
					// instead of trying later interfaces.
					return "";
				}
				StringBuilder buf = new StringBuilder();
				for (int idx = 0; idx < mac.length; idx++) {
					// Formatter prints a negative byte as unsigned, so each byte gives two
					// lowercase hex digits and a colon; {0x00, 0x1A} builds "00:1a:" before the
					// trailing colon is removed.
					buf.append(String.format("%02x:", mac[idx]));
				}
				if (buf.length() > 0) {
					buf.deleteCharAt(buf.length() - 1);
				}
				return buf.toString();
			}
		} catch (Exception e) {
			return "";
		}
		return macSerial;
	}
}
