/*
 * Dialog with one clickable area whose click is reported through AlertCallback. The one-argument
 * constructor shows the driving-licence layout and closes on an outside touch. The themed
 * constructor shows the alert layout and ignores outside touches. Both layouts must contain a
 * LinearLayout with id alert, which becomes the click target.
 */
package com.letv.leauto.favorcar.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.letv.leauto.favorcar.R;

public class VehicleAlertDialog extends Dialog
        implements View.OnClickListener
{
  private AlertCallback callback;
  private Context context;

  public VehicleAlertDialog(Context context)
  {
    super(context);
    this.context = context;
    initDriveLicenseLayout();
    setCanceledOnTouchOutside(true);
  }

  public VehicleAlertDialog(Context context, int theme)
  {
    super(context, theme);
    this.context = context;
    setCanceledOnTouchOutside(false);
    initAlertLayout();
  }

  private void initAlertLayout()
  {
    LinearLayout layout = (LinearLayout)((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lecs_vehicle_alert_dialog, null);
    setContentView(layout);
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    // Both dimensions are set and then written back, because changes to the attributes object take
    // effect only through setAttributes.
    layoutParams.width = -2;
    layoutParams.height = -2;
    getWindow().setAttributes(layoutParams);
    ((LinearLayout)layout.findViewById(R.id.alert)).setOnClickListener(this);
  }

  private void initDriveLicenseLayout()
  {
    LinearLayout layout = (LinearLayout)((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lecs_vehicle_drive_license_dialog, null);
    setContentView(layout);
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.width = -2;
    layoutParams.height = -2;
    getWindow().setAttributes(layoutParams);
    ((LinearLayout)layout.findViewById(R.id.alert)).setOnClickListener(this);
  }

  /**
   * setCallback must be called before the area can be clicked, since the callback is used without
   * a null check.
   */
  @Override
  public void onClick(View view)
  {
    this.callback.onAlertClick(this);
  }

  public void setCallback(AlertCallback callback)
  {
    this.callback = callback;
  }

  public static abstract interface AlertCallback
  {
    public abstract void onAlertClick(VehicleAlertDialog dialog);
  }
}
