package com.letv.leauto.ecolink.ui.view;

import android.content.Context;

/** A message with confirm and cancel buttons, told to its caller as confirm and cancel clicks. */
public class EcoDialog extends MessageDialog {

    public interface ICallDialogCallBack {
        void onConfirmClick(EcoDialog currentDialog);

        void onCancelClick(EcoDialog currentDialog);
    }

    public EcoDialog(Context context, int theme, String message) {
        super(context, theme, message);
    }

    public void setListener(final ICallDialogCallBack listener) {
        setListener(new MessageDialogListener() {
            @Override
            public void onConfirm(MessageDialog dialog) {
                listener.onConfirmClick(EcoDialog.this);
            }

            @Override
            public void onCancel(MessageDialog dialog) {
                listener.onCancelClick(EcoDialog.this);
            }
        });
    }
}
