/*
 * Answers whether this app holds a permission. It either asks PackageManager about the app's own
 * package or, on API 23 and later, calls Context.checkSelfPermission reflectively on the
 * application context.
 */
package com.letv.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.letv.core.common.utils.AppContextHolder;

import java.lang.reflect.Method;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /**
     * 判断是否申请权限
     */
    public static boolean hasPackagePermission(Context ctx, String strPermission) {
        PackageManager localPackageManager = ctx.getPackageManager();
        return (localPackageManager.checkPermission(strPermission, ctx.getPackageName()) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * 判断是否允许某权限
     */
    public static boolean hasRuntimePermission(String permissionName) {
        // Below API 23 there are no runtime permissions, so true is returned; from 23 on, any
        // reflection failure or non-Integer result counts as not granted.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                Method m = Context.class.getMethod("checkSelfPermission", String.class);
                m.setAccessible(true);
                Object object = m.invoke(AppContextHolder.getContext(), permissionName);// checkSelfPermission
                return object != null && object instanceof Integer && (int) object == PackageManager.PERMISSION_GRANTED;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            return true;
        }
    }
}
