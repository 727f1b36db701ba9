/*
 * Shows a ConfirmDialog for the given type. On confirm it opens the system wireless settings for
 * "NetChange" or the location settings for "GPSOpen"; any other type just closes the dialog.
 */
package com.letv.leauto.favorcar.ui.view;

import android.app.Activity;
import android.content.Intent;

public class SettingsPromptHelper
{
  public static void showPrompt(final Activity activity, final String type)
  {
    final ConfirmDialog dialog = new ConfirmDialog(activity, type);
    dialog.show();
    dialog.setCallback(new ConfirmDialog.ConfirmCallback()
    {
      @Override
      public void onCancel(ConfirmDialog confirmDialog)
      {
        dialog.dismiss();
      }

      @Override
      public void onConfirm(ConfirmDialog confirmDialog)
      {
        dialog.dismiss();
        Intent intent;
        if (type.equals("NetChange"))
        {
          intent = new Intent("android.settings.WIRELESS_SETTINGS");
          // Started for a result with request code 0, so the activity's onActivityResult receives
          // the return from the settings screen.
          activity.startActivityForResult(intent, 0);
        }
        else if (type.equals("GPSOpen"))
        {
          intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
          activity.startActivityForResult(intent, 0);
        }
      }
    });
    dialog.show();
  }
}
