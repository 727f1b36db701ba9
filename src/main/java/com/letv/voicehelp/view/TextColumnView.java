/*
 * Builds a LinearLayout of white TextViews from a string array, one per item, with the first item
 * drawn larger as a heading. Every text view shares a single layout-parameter object whose left
 * margin depends on the screen width.
 */
package com.letv.voicehelp.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.voicehelp.R;
import com.letv.voicehelp.utils.DisplayUtils;

public class TextColumnView extends LinearLayout {

    private String[] items;

    public TextColumnView(Context context, String[] items) {
        super(context);
        setItems(items, context);
    }

    /**
     * Adds views without removing existing ones, so a second call appends to the earlier text
     * views.
     */
    public void setItems(String[] items, Context context) {
        this.items = items;
        LinearLayout.LayoutParams textparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setVerticalGravity(Gravity.CENTER_VERTICAL);
        textparams.topMargin = 40;
        // Places each text 50 dp left of the screen centre; on a 1080 px screen where 50 dp
        // converts to 150 px, the margin is 540 - 150 = 390 px.
        textparams.leftMargin = DisplayUtils.getScreenWidth(getContext()) / 2 - DisplayUtils.dip2px(getContext(), 50);
        for (int i = 0; i < items.length; i++) {
            TextView textView = new TextView(context);
            textView.setText(items[i]);
            textView.setTextColor(getResources().getColor(R.color.white));
            // setTextSize(float) is in sp, so the first item is 24sp and every later one 15sp.
            if (i == 0) {
                textView.setTextSize(24);
            } else {
                textView.setTextSize(15);
            }
            textView.setLayoutParams(textparams);
            textView.setGravity(Gravity.CENTER);
            addView(textView);
        }
    }
}
