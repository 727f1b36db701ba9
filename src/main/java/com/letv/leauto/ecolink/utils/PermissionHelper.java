/*
 * Answers whether this app holds a given runtime permission, using the Context passed to the
 * constructor, and offers a dialog that sends the user to the app's system details page to grant
 * it. Each checkX method delegates to hasPermission with one Manifest permission. hasPermission
 * uses the platform check on M or later when the app also targets M, and the support-library
 * PermissionChecker otherwise, which also takes the permission's app op into account.
 */
package com.letv.leauto.ecolink.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.PermissionChecker;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.ui.view.MessageDialog;

public class PermissionHelper {
    /**
     * Context used by every check; showPermissionDialog takes its own context instead.
     */
    Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * 进入应用详情设置界面
     */
    private static void openAppSettings(final Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI scheme selects this app's entry on the application details screen.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    public void showPermissionDialog(final Context context) {
        final MessageDialog dialog = new MessageDialog(context, R.style.Dialog,
                "权限不够，去设置？");
        dialog.setListener(new MessageDialog.MessageDialogListener() {

            @Override
            public void onConfirm(MessageDialog dialog1) {
                // 去设置
                openAppSettings(context);
                // Dismissing after launching settings closes the dialog while the settings screen
                // opens on top.
                dialog1.dismiss();
            }
            @Override
            public void onCancel(MessageDialog dialog) {
                dialog.dismiss();
            }

        });

        dialog.show();
    }

    public boolean checkReadContacts() {
        return hasPermission(Manifest.permission.READ_CONTACTS);
    }

    @SuppressLint("NewApi")
    public boolean hasPermission(String permission) {
        boolean result = false;
        // Apps targeting M or later, running on M or later, use the runtime model, so a plain
        // self-check is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            // This branch covers devices below M and apps targeting below M; PermissionChecker
            // reports PERMISSION_GRANTED only when both the permission and its app op allow it.
            result = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
        }

        return result;
    }

    public boolean checkRecordAudio() {
        return hasPermission(Manifest.permission.RECORD_AUDIO);
    }

    public boolean checkCamera() {
        return hasPermission(Manifest.permission.CAMERA);
    }

    public boolean checkFineLocation() {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean checkCallPhone() {
        return hasPermission(Manifest.permission.CALL_PHONE);
    }

    public boolean checkWriteExternalStorage() {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean checkReadExternalStorage() {
        return hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

}
