/*
 * Blinks its background between white and yellow every 500 ms for as long as it keeps being drawn.
 * Each draw queues a delayed toggle message. The handler swaps the colour and calls
 * setBackgroundColor, which invalidates the view and triggers the next draw. That draw queues the
 * next toggle, so the loop sustains itself.
 */
package com.letv.leauto.ecolink.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.letv.leauto.ecolink.R;

public class ColorView extends View {
    /**
     * Resolved from resources while the view is being constructed, since field initializers run
     * after the super constructor.
     */
    private int whiteColor = getResources().getColor(R.color.white);
    private int yellowColor = getResources().getColor(R.color.yellow);

    /**
     * Starts as white, so the first toggle switches the background to yellow.
     */
    volatile int currentColor = whiteColor;

    /**
     * Message code shared by all instances; each view has its own handler, so the pending check in
     * onDraw stays per view.
     */
    private static int toggleMessage = 1;

    public ColorView(Context context) {
        super(context);

    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Created with no explicit Looper, so it is bound to the thread that constructs the view,
     * normally the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (currentColor == whiteColor) {
                currentColor = yellowColor;
            } else {
                currentColor = whiteColor;
            }
            setBackgroundColor(currentColor);
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A draw queues another toggle 500 ms later unless one is already pending, so a redraw from
        // any other cause does not add an extra swap.
        if (!handler.hasMessages(toggleMessage)) {
            handler.sendEmptyMessageDelayed(toggleMessage,500);
        }

    }
}
