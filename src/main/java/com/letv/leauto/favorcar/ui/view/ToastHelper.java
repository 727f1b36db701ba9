/*
 * Lazily created singleton that shows a toast built from a custom layout holding the given text.
 * The vertical offset is a portrait or landscape dimension, chosen by AppConfig.isPortrait.
 */
package com.letv.leauto.favorcar.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.config.AppConfig;

public class ToastHelper
{
  private static ToastHelper instance;
  /**
   * Replaced with a new Toast on every show call; earlier toasts are not cancelled.
   */
  private Toast toast;

  public static ToastHelper getInstance()
  {
    // Creation is not synchronized, so it relies on being called from a single thread such as the
    // UI thread.
    if (instance == null)
      instance = new ToastHelper();
    return instance;
  }

  public void show(Context context, String text)
  {
    View view = LayoutInflater.from(context).inflate(R.layout.lecs_vehicle_toast, null);
    TextView textView = (TextView)view.findViewById(R.id.txt_step);
    textView.setText(text);
    this.toast = new Toast(context);
    if (AppConfig.isPortrait)
      this.toast.setGravity(16, 0, (int)context.getResources().getDimension(R.dimen.toast_margin_p));
    else
      this.toast.setGravity(16, 0, (int)context.getResources().getDimension(R.dimen.toast_margin));
    this.toast.setDuration(0);
    this.toast.setView(view);
    this.toast.show();
  }
}
