package com.letv.leauto.ecolink.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message with confirm and cancel buttons. */
public class MessageDialog extends Dialog {

    public interface MessageDialogListener {
        void onConfirm(MessageDialog dialog);

        void onCancel(MessageDialog dialog);
    }

    private MessageDialogListener listener;

    public MessageDialog(Context context, int theme, String message) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(message);
        root.addView(text);
        Button confirm = new Button(context);
        confirm.setId(android.R.id.button1);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(MessageDialog.this);
                }
            }
        });
        Button cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(MessageDialog.this);
                }
            }
        });
        root.addView(confirm);
        root.addView(cancel);
        setContentView(root);
    }

    public void setListener(MessageDialogListener listener) {
        this.listener = listener;
    }
}
