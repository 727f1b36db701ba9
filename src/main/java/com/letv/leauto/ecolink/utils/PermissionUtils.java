/*
 * Checks one permission statically and, when it is missing, shows a dialog offering to open this
 * app's system details page, returning false so the caller can stop. PermissionCallback declares
 * granted, denied and rationale outcomes for callers to implement.
 */
package com.letv.leauto.ecolink.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.ui.view.MessageDialog;

public class PermissionUtils {
    /**
     * 权限请求入口
     */
    public static boolean checkPermission(final Context context, final String permission) {
            // ActivityCompat.checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED;
            // any value other than granted shows the dialog on each call.
            if(ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog(context);
                return false;
            }
        return true;
    }

    /**
     * 进入应用详情设置界面
     */
    private static void openAppSettings(final Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Confirm opens settings and then dismisses; cancel only dismisses.
     */
    private static void showPermissionDialog(final Context context) {
        final MessageDialog dialog = new MessageDialog(context, R.style.Dialog,
                "权限不够，去设置？");
        dialog.setListener(new MessageDialog.MessageDialogListener() {

            @Override
            public void onConfirm(MessageDialog dialog1) {
                // 去设置
                openAppSettings(context);
                dialog1.dismiss();
            }
            @Override
            public void onCancel(MessageDialog dialog) {
                dialog.dismiss();
            }

        });

        dialog.show();
    }

    /**
     * Three outcomes a permission flow can report, each carrying the permission name.
     */
    public interface PermissionCallback {
        void onGranted(String permission);

        void onDenied(String permission);

        void onRationale(String permission);
    }

}
