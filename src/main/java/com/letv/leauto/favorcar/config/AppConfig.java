package com.letv.leauto.favorcar.config;

import android.app.Activity;
import android.widget.TextView;

import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.api2.ApiUrls;
import com.letv.leauto.favorcar.bean.VehicleInfoBean;
import com.letv.leauto.favorcar.ui.view.DatePickerDialog;
import com.letv.leauto.favorcar.util.Preferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Process-wide state of the vehicle management part.
 */
public class AppConfig {
    public static String accessToken;
    public static String refreshToken;
    public static String mobile;
    public static String userId;
    /** Preferences key of the phone number sent with a coupon claim. */
    public static String userKey = "mobile";
    public static String cityCode;
    public static String brandListUrl = ApiUrls.baseUrl + "hz/v1/brands?size=500";

    public static boolean authorized;
    public static boolean netAvailable = true;
    /** Picks the portrait layouts (and the horizontal pager) instead of the "_l" ones. */
    public static boolean isPortrait;
    public static boolean vehicleSaved;
    public static boolean yhqAvailable;
    public static boolean guideFinished;
    public static boolean ticketReceived;
    public static boolean vehicleChanged;
    public static boolean vehicleInfoChanged;
    public static boolean needWzQuery;
    public static boolean returnFromWz;
    public static boolean returnFromBy;
    public static boolean returnFromGz;
    public static boolean returnFromFls;
    public static boolean engineNotRequired;
    public static boolean frameNotRequired;
    public static boolean queryStarted;
    public static boolean hasCouponTypeOne;
    public static boolean hasCouponTypeTwo;

    public static int currentVehicleIndex;
    public static int currentPageIndex;
    public static int primarySelectedIndex;
    public static int secondarySelectedIndex;
    public static int provinceChecked = -1;
    public static int cityChecked = -1;
    public static int engineLength;
    public static int frameLength;
    public static int ticketGeneres;

    public static List<VehicleInfoBean> vehicles;
    public static List<String> existingPlates;

    /** "yyyy-MM-dd" to milliseconds; 0 when the text is no date. */
    public static long formatDate(String date) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Milliseconds to "yyyy-MM-dd"; "" for 0 (no date). */
    public static String formatDate(long date) {
        if (date == 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(date));
    }

    public static String toDisplayText(long date) {
        return formatDate(date);
    }

    public static String toDisplayText(String text) {
        return text == null ? "" : text;
    }

    public static String getStoredString(String key) {
        return Preferences.get(key, "").toString();
    }

    public static void showDatePicker(Activity activity, final TextView textView) {
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.Dialog, "");
        dialog.setCallback(new DatePickerDialog.DatePickerCallback() {
            @Override
            public void onConfirm(DatePickerDialog dialog) {
                textView.setText(dialog.getDateString());
            }

            @Override
            public void onCancel2(DatePickerDialog dialog) {
            }
        });
        dialog.show();
    }

    public static void clearUserData() {
        authorized = false;
        accessToken = null;
        refreshToken = null;
        mobile = null;
        userId = null;
        ticketReceived = false;
        hasCouponTypeOne = false;
        hasCouponTypeTwo = false;
        ticketGeneres = 0;
    }

    public static void clearVehicleData() {
        vehicles = null;
        existingPlates = null;
        currentVehicleIndex = 0;
        currentPageIndex = 0;
    }
}
