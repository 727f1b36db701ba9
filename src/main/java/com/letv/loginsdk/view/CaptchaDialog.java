package com.letv.loginsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.loginsdk.R;
import com.letv.loginsdk.api2.EmptyImageListener;
import com.letv.loginsdk.api2.LoginApi;

/**
 * Asks for the code in a picture from the server. OK hands the typed code and the picture's
 * captchaId to the listener; tapping the picture loads a new one.
 */
public class CaptchaDialog extends Dialog {

    public interface CaptchaListener {
        void onVerified(String value, String captchaId);
    }

    private final CaptchaListener listener;
    private EditText input;
    private ImageView image;
    private String captchaId;

    public CaptchaDialog(Context context, CaptchaListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        image = new ImageView(context);
        image.setId(R.id.vc_image);
        image.setMinimumHeight(80);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        input = new EditText(context);
        input.setId(R.id.getvfCode_edittext);
        input.setHint(R.string.login_rightvf_hint_text);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVerified(input.getText().toString().trim(), captchaId);
                }
            }
        });
        content.addView(image);
        content.addView(input);
        content.addView(ok);
        setContentView(content);
        refresh();
    }

    /** Loads a new picture from the server. */
    public void refresh() {
        LoginApi.getInstance().fetchCaptcha(getContext(), new EmptyImageListener() {
            @Override
            public void onLoaded(Bitmap bitmap, String cookie) {
                captchaId = cookie;
                if (image != null) {
                    image.setImageBitmap(bitmap);
                }
            }
        });
    }

    public void refreshCaptcha() {
        refresh();
    }

    /** Clears the typed code and loads a new picture. */
    public void reset() {
        if (input != null) {
            input.setText("");
        }
        refresh();
    }
}
