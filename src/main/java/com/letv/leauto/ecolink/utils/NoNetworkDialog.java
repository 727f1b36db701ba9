/*
 * Shows a two-button dialog saying there is no network; confirming opens the system wireless
 * settings, and cancelling dismisses it.
 */
package com.letv.leauto.ecolink.utils;

import android.content.Context;
import android.content.Intent;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.ui.dialog.TwoButtonDialog;

public class NoNetworkDialog {

  public static void show(final Context context) {
    LogUtil.log("****** 无网络弹窗");
    final TwoButtonDialog dialog = new TwoButtonDialog(context, R.string.no_net_message, R.string.go_setting, R.string.i_know);
    dialog.setListener(new TwoButtonDialog.DialogListener() {
      @Override
      public void onConfirm(boolean isRes) {
        // 进入设置
        Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        // The dialog is not dismissed here, so it stays open after the settings screen is
        // launched.
        context.startActivity(intent);
      }

      @Override
      public void onCancel() {
        dialog.dismiss();
      }
    });
    dialog.show();
  }
}
