package com.letv.loginsdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A screen's layout with a loading cover on top of it: show() covers the screen with a spinner and
 * an optional text, hide() uncovers it.
 */
public class PublicLoadLayout extends FrameLayout {

    private final LinearLayout cover;
    private final TextView coverText;

    public PublicLoadLayout(Context context, int layoutId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
        cover = new LinearLayout(context);
        cover.setOrientation(LinearLayout.VERTICAL);
        cover.setGravity(Gravity.CENTER);
        cover.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        cover.setClickable(true);
        cover.addView(new ProgressBar(context));
        coverText = new TextView(context);
        coverText.setTextColor(Color.WHITE);
        cover.addView(coverText);
        cover.setVisibility(View.GONE);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static PublicLoadLayout create(Activity activity, int layoutId) {
        return new PublicLoadLayout(activity, layoutId);
    }

    public static PublicLoadLayout createPage(Activity activity, int layoutId) {
        return create(activity, layoutId);
    }

    /** Covers the screen; with showText the text is shown under the spinner. */
    public void show(boolean showText, String text) {
        coverText.setText(text);
        coverText.setVisibility(showText && text != null ? View.VISIBLE : View.GONE);
        cover.setVisibility(View.VISIBLE);
    }

    public void hide() {
        cover.setVisibility(View.GONE);
    }

    public boolean isLoading() {
        return cover.getVisibility() == View.VISIBLE;
    }

    public void showLoading(boolean showText) {
        show(showText, null);
    }

    public void hideLoading() {
        hide();
    }

    public void startLoading(boolean showText) {
        show(showText, null);
    }

    public void finishLoading() {
        hide();
    }
}
