package com.letv.leauto.ecolink.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A dial of names on an arc with the current one at the top. A horizontal drag turns it; on release
 * it settles one name per angle step turned and reports the new index. Setting the list reports its
 * index too.
 */
public class DialView extends View {

    public interface OnIndexChangedListener {
        void onIndexChanged(int index);
    }

    private OnIndexChangedListener listener;
    private String[] names = new String[0];
    private int index;
    private int offset;
    private float downX;

    private double angleStep = 22.5;
    private int textSize = 40;
    private int radius = 282;
    private int visibleCount = 7;
    private float fontScale = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.listener = listener;
    }

    public void setStringList(String[] names, int index) {
        this.names = names == null ? new String[0] : names;
        this.index = this.names.length == 0 ? 0 : ((index % this.names.length) + this.names.length) % this.names.length;
        offset = 0;
        if (listener != null && this.names.length > 0) {
            listener.onIndexChanged(this.index);
        }
    }

    public int getIndex() {
        return index;
    }

    /** Angle between names (degrees), text size, arc radius, names shown, dial height, font scale. */
    public void setShowStyle(double angleStep, int textSize, int radius, int visibleCount, int height, float fontScale) {
        this.angleStep = angleStep;
        this.textSize = textSize;
        this.radius = radius;
        this.visibleCount = visibleCount;
        this.fontScale = fontScale;
    }

    /** The drag in pixels not yet settled; 0 shows the dial at rest. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** Pixels of drag that turn the dial by one name. */
    private float stepPixels() {
        return (float) (radius * fontScale * Math.toRadians(angleStep));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (names.length == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float r = radius * fontScale;
        // The current name sits one text height below the top, on an arc centred r below it.
        float cy = textSize * fontScale * 1.5f + r;
        paint.setTextSize(textSize * fontScale);
        double turned = offset / stepPixels() * angleStep;
        for (int i = -visibleCount / 2; i <= visibleCount / 2; i++) {
            int n = ((index + i) % names.length + names.length) % names.length;
            double a = Math.toRadians(i * angleStep + turned);
            paint.setColor(i == 0 && offset == 0 ? Color.YELLOW : Color.WHITE);
            canvas.drawText(names[n], cx + (float) (r * Math.sin(a)), cy - (float) (r * Math.cos(a)), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                offset = (int) (event.getX() - downX);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int steps = Math.round((downX - event.getX()) / stepPixels());
                offset = 0;
                if (steps != 0 && names.length > 0) {
                    setStringList(names, index + steps);
                }
                invalidate();
                break;
        }
        return true;
    }
}
