/*
 * Custom LinearLayout that inflates a layout holding one TextView into itself and, when built from
 * XML, fills that TextView from a custom text attribute. All three constructors inflate the layout
 * first so the text field is ready before anything uses it.
 */
package com.letv.voicehelp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.voicehelp.R;

public class HelpItemView extends LinearLayout {

    private TextView itemText;

    public HelpItemView(final Context context) {
        super(context);
        initView(context);
    }

    public HelpItemView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);

        // Runs after initView because itemText only exists once the layout has been inflated.
        final TypedArray typedArray = context.obtainStyledAttributes(
                attributeSet, R.styleable.HelpItemView);
        final String label = typedArray
                .getString(R.styleable.HelpItemView_text);
        itemText.setText(label);
    }

    /**
     * Unlike the two-argument form, this constructor does not read the text attribute.
     */
    public HelpItemView(final Context context, final AttributeSet attributeSet,
                        final int defStyle) {
        super(context, attributeSet, defStyle);
        initView(context);
    }

    private void initView(final Context context) {
        // Passing this as the parent attaches the inflated children directly to this layout, which
        // is why findViewById on this finds the text view.
        View.inflate(context, R.layout.help_view_item, this);
        itemText = (TextView) findViewById(R.id.tv_help_item_text);
    }
}
