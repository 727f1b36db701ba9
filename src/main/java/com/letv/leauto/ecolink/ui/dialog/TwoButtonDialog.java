package com.letv.leauto.ecolink.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message with an OK and a cancel button, all three given as string resources. */
public class TwoButtonDialog extends Dialog {

    public interface DialogListener {
        void onConfirm(boolean isRes);

        void onCancel();
    }

    private DialogListener listener;

    public TwoButtonDialog(Context context, int message, int ok, int cancel) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(message);
        root.addView(text);
        Button okButton = new Button(context);
        okButton.setId(android.R.id.button1);
        okButton.setText(ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(true);
                }
            }
        });
        Button cancelButton = new Button(context);
        cancelButton.setId(android.R.id.button2);
        cancelButton.setText(cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        root.addView(okButton);
        root.addView(cancelButton);
        setContentView(root);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
