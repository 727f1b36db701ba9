/*
 * Shows a popup with two tappable rows, women and men, each with a check image, and reports the
 * choice when OK is pressed. The constructor stores the incoming gender string, sets up the window
 * and calls initViews, which checks the men row only when that string equals the personalinfo_men
 * resource text and checks the women row otherwise. Tapping a row calls selectWomen or selectMen,
 * which set the gender field and switch which image is visible. OK passes the gender string to the
 * callback's onFailure and dismisses.
 */
package com.letv.loginsdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.letv.loginsdk.R;
import com.letv.loginsdk.api2.EmptyLoginListener;

public class GenderPopWindow extends PopupWindow implements View.OnClickListener {
    private RelativeLayout womenLayout;
    private RelativeLayout menLayout;
    private ImageView womenImage;
    private ImageView menImage;
    private View contentView;
    private Context context;
    private Button okButton;
    /**
     * Localized gender text; after initViews it is one of the two resource strings, because a null
     * or unrecognized input is replaced by the women string.
     */
    private String gender;
    private EmptyLoginListener callback;

    public GenderPopWindow(String gender, Activity context, EmptyLoginListener callback) {
        this.callback = callback;
        this.context = context;
        this.gender = gender;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.gender_popwindow, null);
        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popwindow_anim_style);
        initViews();
    }

    private void initViews() {
        this.okButton = (Button) contentView
                .findViewById(R.id.getnder_selected_btn);
        this.womenLayout = (RelativeLayout) contentView
                .findViewById(R.id.gender_women_layout);
        this.menLayout = (RelativeLayout) contentView
                .findViewById(R.id.gender_men_layout);

        this.womenImage = (ImageView) contentView.findViewById(R.id.gender_women_imageview);
        this.menImage = (ImageView) contentView.findViewById(R.id.gender_men_imageview);

        // Calling equals on the resource string means a null gender does not throw; null and
        // unknown values go to the women branch.
        if (context.getString(R.string.personalinfo_men).equals(gender)) {
            selectMen();
        } else {
            selectWomen();
        }

        womenLayout.setOnClickListener(this);
        menLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    /**
     * The field and both images change together, so the value sent on OK matches the visible check
     * mark.
     */
    private void selectWomen() {
        gender = context.getString(R.string.personalinfo_women);
        womenImage.setVisibility(View.VISIBLE);
        menImage.setVisibility(View.INVISIBLE);
    }

    private void selectMen() {
        gender = context.getString(R.string.personalinfo_men);
        womenImage.setVisibility(View.INVISIBLE);
        menImage.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the popup at the bottom of the view's window, or closes it if it is already showing.
     */
    public void toggle(View button) {
        if (!isShowing()) {
            showAtLocation(button, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Row taps only change the selection; the callback fires only on OK.
        if (view == womenLayout) {
            selectWomen();
        } else if (view == menLayout) {
            selectMen();
        } else if (view == okButton) {
            callback.onFailure(gender);
            dismiss();
        }
    }
}
