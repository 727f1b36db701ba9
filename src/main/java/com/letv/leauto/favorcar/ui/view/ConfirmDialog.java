/*
 * Shows a two-button confirmation dialog whose layout and texts are chosen from a type string
 * given at construction. onCreate inflates one layout for "WZQueryActivity" and another for every
 * other type, wires both buttons to onClick, and then overwrites the button and title texts for
 * the known types. A confirm click notifies the listener and then the ConfirmCallback, if each is
 * set. A cancel click notifies only the callback's onCancel. Both clicks then dismiss the dialog.
 */
package com.letv.leauto.favorcar.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.letv.leauto.favorcar.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private TextView infoView;
    private TextView titleView;

    private TextView cancelButton;
    private TextView confirmButton;

    private OnConfirmListener confirmListener;

    private Activity activity;

    /**
     * Matched by exact string equality in onCreate; null or an unknown value keeps the delete
     * layout and that layout's own texts.
     */
    private String type;

    private ConfirmCallback callback;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog(Activity activity,
                         String type) {
        super(activity, R.style.Dialog);
        this.activity = activity;
        this.type = type;
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    /**
     * Dispatch is by view id, so only the two buttons wired in onCreate reach a branch; any other
     * view leaves the dialog open.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_download) {
            if (confirmListener != null)
                confirmListener.onConfirm();
            if (callback != null) {
                callback.onConfirm(this);
            }
            dismiss();
        } else if (v.getId() == R.id.tv_cancle) {
            if (callback != null) {
                callback.onCancel(this);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is chosen before the findViewById calls below, so both layouts must carry the
        // same button, title and info ids.
        if (type != null && type.equals("WZQueryActivity"))
            setContentView(R.layout.lecs_add_new_dialog);
        else

            setContentView(R.layout.lecs_delete_data_dialog);

        confirmButton = (TextView) findViewById(R.id.tv_download);
        cancelButton = (TextView) findViewById(R.id.tv_cancle);
        titleView = (TextView) findViewById(R.id.title);
        infoView = (TextView) findViewById(R.id.info);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        activity.getWindowManager().getDefaultDisplay();

        getWindow().setAttributes(lp);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        this.setCanceledOnTouchOutside(false);

        // At most one of these branches runs, and only the WZQueryActivity branch below also fills
        // the info text.
        if (type != null && type.equals("EditActivity")) {
            confirmButton.setText("确定");
            cancelButton.setText("取消");
            titleView.setText("删除当前车辆信息?");
        } else if (type != null && type.equals("FLSActivity")) {
            confirmButton.setText("知道了");
            cancelButton.setText("查看优惠券");
            titleView.setText("恭喜！\n您已成功领取一张优惠券啦！");
        } else if (type != null && type.equals("NetChange")) {
            confirmButton.setText("去设置");
            cancelButton.setText("知道了");
            titleView.setText("无网络，请检查网络设置");
        } else if (type != null && type.equals("GPSOpen")) {
            confirmButton.setText("去设置");
            cancelButton.setText("知道了");
            titleView.setText("GPS定位失败\n请在系统设置中开启定位服务");
        }
        if (type != null && type.equals("WZQueryActivity")) {
            confirmButton.setText("添加");
            cancelButton.setText("跳过");
            titleView.setText("检测到当前车辆尚未添加");
            infoView.setText("添加当前车辆,一键查询违章记录");
        }

    }

    public interface ConfirmCallback {
        public void onConfirm(ConfirmDialog dialog);

        public void onCancel(ConfirmDialog dialog);
    }
}
