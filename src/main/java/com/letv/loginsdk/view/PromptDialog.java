/*
 * Builds a prompt dialog with a title, message, confirm button and an optional cancel button
 * separated by a middle line. The layout is set and the views are looked up in onCreate, so the
 * chained setters, which touch those views, need the dialog created first, for example by calling
 * showDialog. A click on either button tells the optional DialogActionListener through onCancel or
 * onConfirm and then dismisses.
 */
package com.letv.loginsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.loginsdk.R;
import com.letv.loginsdk.core.DialogActionListener;

public class PromptDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private TextView sureView;
    private TextView dismissView;
    private TextView middleLineView;
    private TextView contentView;
    private DialogActionListener listener;


    public PromptDialog(Context context) {
        super(context, R.style.prompt_dialog_with_corner);
    }


    private void initViews() {
        titleView = (TextView) findViewById(R.id.sdk_dialog_title);
        sureView = (TextView) findViewById(R.id.sdk_dialog_sure_tv);
        dismissView = (TextView) findViewById(R.id.sdk_dialog_dimiss_tv);
        contentView = (TextView) findViewById(R.id.sdk_dialog_content);
        middleLineView = (TextView) findViewById(R.id.sdk_dialog_button_middle_line);
        dismissView.setOnClickListener(this);
        sureView.setOnClickListener(this);
    }

    /**
     * Dialog.show() runs onCreate on first display, which sets up the views the setters use;
     * returning this allows chains such as showDialog().setTitleText(...).
     */
    public PromptDialog showDialog() {
        show();
        return this;
    }

    public PromptDialog setListener(DialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A null or empty title leaves the title view as the layout defines it; a real title is also
     * made visible.
     */
    public PromptDialog setTitleText(String titleStr) {
        if (!TextUtils.isEmpty(titleStr)) {
            titleView.setText(titleStr);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * The middle line and cancel button are shown or hidden together; false leaves only the
     * confirm button.
     */
    public PromptDialog setMiddleLineVisible(boolean visible) {
        if (visible) {
            middleLineView.setVisibility(View.VISIBLE);
            dismissView.setVisibility(View.VISIBLE);
        } else {
            middleLineView.setVisibility(View.GONE);
            dismissView.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Null or empty text keeps the content already in the layout; setSureText below follows the
     * same rule.
     */
    public PromptDialog setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        return this;
    }

    public PromptDialog setSureText(String sureStr) {
        if (!TextUtils.isEmpty(sureStr)) {
            sureView.setText(sureStr);
        }
        return this;
    }

    /**
     * The listener is optional; the dialog is dismissed after the callback, whether or not a
     * listener is set.
     */
    @Override
    public void onClick(View v) {
        if (v == dismissView) {
            if (listener != null)
                listener.onCancel();
            this.dismiss();

        } else if (v == sureView) {
            if (listener != null)
                listener.onConfirm();
            this.dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_sdk_dialog_view);
        initViews();
    }

}
