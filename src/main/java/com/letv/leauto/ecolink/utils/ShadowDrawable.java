/*
 * Draws a filled rounded rectangle with a paint shadow layer, inset from the drawable bounds by
 * the configured shadow offset so the shadow has room to show. The constructor fixes the shadow
 * parameters and colour, onBoundsChange recomputes the inset rectangle, and draw paints it.
 */
package com.letv.leauto.ecolink.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class ShadowDrawable extends Drawable {

    private Paint paint;
    private RectF shadowRect;
    private float radiusX;
    private float radiusY;
    private ShadowConfig shadow;

    /**
     * Inset in pixels applied on every side; it is read once in the constructor, so later changes
     * to the config are not seen.
     */
    private int shadowOffset;

    private RectF bounds = new RectF();

    private int width;
    private int height;

    public ShadowDrawable(ShadowConfig shadow, int color, float rx, float ry) {
        this.shadow = shadow;
        shadowOffset = this.shadow.getShadowOffset();
        radiusX = rx;
        radiusY = ry;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setShadowLayer(shadow.getShadowRadius(), shadow.getShadowDx(), shadow
                        .getShadowDy(),
                shadow.getShadowColor());
        // Empty until the first bounds change with a positive size, so drawing before then paints
        // nothing.
        shadowRect = new RectF();
    }

    public ShadowDrawable setColor(int color) {
        paint.setColor(color);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(shadowRect, radiusX, radiusY, paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // A zero or negative width or height is ignored, keeping the previous rectangle.
        if (bounds.right - bounds.left <= 0 || bounds.bottom - bounds.top <= 0) return;
        this.bounds.left = bounds.left;
        this.bounds.right = bounds.right;
        this.bounds.top = bounds.top;
        this.bounds.bottom = bounds.bottom;
        width = (int) (this.bounds.right - this.bounds.left);
        height = (int) (this.bounds.bottom - this.bounds.top);
        // Example: bounds 200x100 with offset 10 give the rectangle (10,10,190,90); the
        // coordinates are relative to 0,0, not to bounds.left and bounds.top.
        shadowRect = new RectF(shadowOffset, shadowOffset, width - shadowOffset, height -
                shadowOffset);
        invalidateSelf();
    }
}
