package com.letv.leauto.ecolink.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.letv.leauto.ecolink.config.AppConfig;

/**
 * A SeekBar that ignores all touch input while the app-wide touch lock is set or seeking has been
 * turned off through setCanSeek.
 */
public class EcoSeekBar extends SeekBar {
    private boolean seekEnabled = true;

    public EcoSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EcoSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EcoSeekBar(Context context) {
        // Passes null attributes, so the bar uses its default style with no XML settings.
        super(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (AppConfig.touchLocked || !seekEnabled) {
            // Returning false drops the whole gesture, so the thumb never moves; progress can
            // still be changed from code.
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setCanSeek(boolean canSeek) {
        this.seekEnabled = canSeek;
    }
}
