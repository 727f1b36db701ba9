package com.letv.leauto.ecolink.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message with confirm and cancel buttons. */
public class EcoDialog extends Dialog {

    public interface ICallDialogCallBack {
        void onConfirmClick(EcoDialog currentDialog);

        void onCancelClick(EcoDialog currentDialog);
    }

    private ICallDialogCallBack listener;

    public EcoDialog(Context context, int theme, String message) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(message);
        root.addView(text);
        LinearLayout buttons = new LinearLayout(context);
        Button confirm = new Button(context);
        confirm.setId(android.R.id.button1);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClick(EcoDialog.this);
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
                    listener.onCancelClick(EcoDialog.this);
                }
            }
        });
        buttons.addView(confirm);
        buttons.addView(cancel);
        root.addView(buttons);
        setContentView(root);
    }

    public void setListener(ICallDialogCallBack listener) {
        this.listener = listener;
    }
}
