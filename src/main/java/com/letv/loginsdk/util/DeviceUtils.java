package com.letv.loginsdk.util;

import android.accounts.Account;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;

import com.letv.loginsdk.LetvLoginSdk;
import com.letv.loginsdk.account.SessionManager;
import com.letv.loginsdk.model.CellInfo;
import com.letv.loginsdk.model.CountryArea;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * What the SDK sends about the device, and the input checks of its screens.
 */
public class DeviceUtils {

    private static final String DEFAULT_COUNTRY_CODE = "0086";
    private static boolean permissionsHandled;

    public static String getEquipId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getEquipType() {
        return Build.MODEL;
    }

    public static String getDeviceId() {
        return getEquipId(LetvLoginSdk.appContext);
    }

    public static String getImei() {
        try {
            Context context = LetvLoginSdk.appContext;
            if (context != null && hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = manager == null ? null : manager.getDeviceId();
                return imei == null ? "" : imei;
            }
        } catch (Exception e) {
            Logger2.log("DeviceUtils", "imei: " + e);
        }
        return "";
    }

    /** The first IPv4 address of this device that is not loopback. */
    public static String getIp() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger2.log("DeviceUtils", "ip: " + e);
        }
        return "";
    }

    /** The hardware address of the first interface that has one. */
    public static String getMac() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    if (text.length() > 0) {
                        text.append(':');
                    }
                    text.append(String.format("%02x", b & 0xff));
                }
                return text.toString();
            }
        } catch (Exception e) {
            Logger2.log("DeviceUtils", "mac: " + e);
        }
        return "";
    }

    /** Position and cell of the device; zeros while they are unknown. */
    public static CellInfo getCellInfo() {
        return new CellInfo();
    }

    public static CellInfo getLoginType() {
        return getCellInfo();
    }

    public static String getPhoneNumber(Context context) {
        try {
            if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String number = manager == null ? null : manager.getLine1Number();
                return number == null ? "" : number;
            }
        } catch (Exception e) {
            Logger2.log("DeviceUtils", "phone number: " + e);
        }
        return "";
    }

    /** The login name of the first account the SDK saved on this device. */
    public static String getSavedAccount(Context context) {
        Account[] accounts = AccountHelper.getInstance().getAccounts(context);
        return accounts == null || accounts.length == 0 ? "" : accounts[0].name;
    }

    /** The current country: its code (default 0086) and flag. */
    public static CountryArea.CountryAreaBean getCountryArea() {
        CountryArea.CountryAreaBean bean = new CountryArea.CountryAreaBean();
        String code = SessionManager.getInstance().getCountryCode();
        bean.setCountryAreaId(TextUtils.isEmpty(code) ? DEFAULT_COUNTRY_CODE : code);
        bean.setCountryAreaImage(SessionManager.getInstance().getCountryImage());
        return bean;
    }

    public static CountryArea.CountryAreaBean getSelectedCountryArea() {
        return getCountryArea();
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** 6 to 16 visible characters, no spaces. */
    public static boolean isValidPassword(String password) {
        return password != null && Pattern.matches("^[\\x21-\\x7e]{6,16}$", password);
    }

    /** 1 to 32 characters, no spaces at the ends. */
    public static boolean isValidNickName(String nickName) {
        return !TextUtils.isEmpty(nickName) && nickName.length() <= 32 && nickName.equals(nickName.trim());
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && Pattern.matches("^\\d{5,15}$", text);
    }

    public static boolean isDigitsOnly(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean matches(String regex, String text) {
        return text != null && Pattern.matches(regex, text);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermission(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    /** Whether the SDK may read the phone's number and accounts. */
    public static boolean hasAllPermissions() {
        Context context = LetvLoginSdk.appContext;
        return hasPermission(context, "android.permission.READ_PHONE_STATE")
                && hasPermission(context, "android.permission.GET_ACCOUNTS");
    }

    /** False the first time only: the screens ask for permissions once per process. */
    public static boolean isPermissionsHandled() {
        boolean handled = permissionsHandled;
        permissionsHandled = true;
        return handled;
    }

    public static String getUserAgent(String userAgent, Context context) {
        return buildUserAgent(userAgent, context);
    }

    /** The web view's user agent with the SDK's source name and language added. */
    public static String buildUserAgent(String userAgent, Context context) {
        return userAgent + " LetvLoginSdk/" + LetvLoginSdk.sourceName + " lang/" + LetvLoginSdk.language;
    }

    public static String buildPasswordPageUserAgent(String userAgent, Context context) {
        return buildUserAgent(userAgent, context);
    }
}
