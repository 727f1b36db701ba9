/*
 * Builds a back-button container by inflating a layout into itself. It then sets equal left and
 * right margins on the back icon, sized by the global small-screen flag. Only the constructor that
 * takes attributes inflates anything. The Context-only constructor leaves the view empty and the
 * icon field null.
 */
package com.letv.leauto.ecolink.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.config.AppConfig;
import com.letv.leauto.ecolink.utils.DisplayUtils;

public class BackView extends RelativeLayout {

    private ImageView backIcon;

    public BackView(Context context) {
        super(context);
    }

    public BackView(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.widget_back_view, this);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        // Larger screens get 10 dp of margin on each side of the icon and small screens 4 dp,
        // converted to pixels for the current display density.
        if (!AppConfig.smallScreen) {
            RelativeLayout.LayoutParams params = (LayoutParams) backIcon.getLayoutParams();
            int padding = DisplayUtils.dpToPx(context, 10);
            params.setMargins(padding, 0, padding, 0);
            // Reassigning the params makes the icon request a new layout, so the changed margins
            // are applied.
            backIcon.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (LayoutParams) backIcon.getLayoutParams();
            int padding = DisplayUtils.dpToPx(context, 4);
            params.setMargins(padding, 0, padding, 0);
            backIcon.setLayoutParams(params);
        }

    }

}
