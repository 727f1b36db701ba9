/*
 * Opens the Baidu Map app with a caller-supplied URI string when that package is installed, and
 * otherwise opens its app-store page. Both launches use the application context from
 * `FavorLibraryApp`. `isPackageInstalled` decides between the two paths.
 */
package com.letv.leauto.favorcar.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.letv.leauto.favorcar.FavorLibraryApp;

/**
 * 打开地图应用
 */
public class MapAppLauncher {

    public static void openBaiduMap(String latlng) {
        if (isPackageInstalled(FavorLibraryApp.getmContext(), "com.baidu.BaiduMap")) {
            // The intent carries data only, with no action or component, so the system resolves
            // the target from the URI string itself.
            Intent intent = new Intent();
            intent.setData(Uri.parse(latlng));
            // Starting an activity from a non-Activity context requires `FLAG_ACTIVITY_NEW_TASK`.
            // Without it, Android throws an exception.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FavorLibraryApp.getmContext().startActivity(intent);
        } else {
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent it = new Intent("android.intent.action.VIEW", uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            FavorLibraryApp.getmContext().startActivity(it);
        }
    }


    /**
     * 判断App是否安装
     *
     * @param context         Context
     * @param targetPackage   target App package name
     * @return if install return true, else return false.
     */
    public static boolean isPackageInstalled(Context context, String targetPackage) {
        PackageInfo info = null;
        try {
            // `getPackageInfo` throws `NameNotFoundException` when the package is absent. The
            // exception is caught, `info` stays null, and the method returns false.
            info = context.getPackageManager().getPackageInfo(targetPackage,
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null;
    }
}
