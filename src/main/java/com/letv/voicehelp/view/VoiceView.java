/*
 * Animated microphone indicator: draws a bitmap centred near the top of a square view and,
 * depending on state, arcs around it. States 1 and 2 set running, and a self-reposting runnable
 * then adds a Wave every 800 ms; onDraw grows each wave's arcs outward while fading them over 2000
 * ms and drops expired ones. State 3 spins a green and a yellow arc by redrawing every frame, and
 * states 0 and 3 clear running so no new waves are scheduled. Set state only through
 * setCurrentState, which starts or stops these loops.
 */
package com.letv.voicehelp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.letv.voicehelp.R;
import com.letv.voicehelp.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VoiceView extends View {

    private Paint micPaint;
    private Paint yellowPaint;
    private Paint greenPaint;
    /**
     * Waves currently animating; filled by addWave and pruned in onDraw once older than mDuration.
     */
    private List<Wave> waves = new ArrayList<>();
    private Bitmap micBitmap;
    private float minRadius;
    private float maxRadius;
    private boolean running;
    private int strokeWidth;
    /**
     * Lifetime of one wave in milliseconds; growth and fade both run over this span.
     */
    private long mDuration = 2000;
    private Interpolator mInterpolator = new LinearInterpolator();
    private long lastWaveTime;
    private long waveInterval = 800;
    /**
     * 0 idle, 1 and 2 expanding waves, 3 spinning arcs.
     */
    private int state = 0;

    public VoiceView(Context context) {
        super(context);
        initPaints();
    }

    public VoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints();
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        strokeWidth = DisplayUtils.dip2px(getContext(), 2);

        micPaint = new Paint();
        micPaint.setColor(getResources().getColor(R.color.mic_back));
        micPaint.setStyle(Paint.Style.STROKE);
        micPaint.setStrokeWidth(strokeWidth);
        micPaint.setAntiAlias(true);

        yellowPaint = new Paint();
        yellowPaint.setColor(getResources().getColor(R.color.voice_window_yellow));
        yellowPaint.setStyle(Paint.Style.STROKE);
        yellowPaint.setStrokeWidth(strokeWidth);
        yellowPaint.setAntiAlias(true);

        greenPaint = new Paint();
        greenPaint.setColor(getResources().getColor(R.color.green));
        greenPaint.setStyle(Paint.Style.STROKE);
        greenPaint.setStrokeWidth(strokeWidth);
        greenPaint.setAntiAlias(true);

        // Decoded into a mutable ARGB_8888 copy; the wave radii come from its size, so a 200 x 200
        // bitmap gives minRadius 150 and maxRadius 180.
        micBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.vocie_0).copy(Bitmap.Config.ARGB_8888, true);
        minRadius = micBitmap.getHeight() - 50;
        maxRadius = micBitmap.getWidth() - 20;
    }

    /**
     * Start angle of the state 3 arcs, advanced 5 degrees per frame.
     */
    private int sweepAngle;
    /**
     * While running, adds a wave and reposts itself every waveInterval; once running is false it
     * stops rescheduling.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                addWave();
                postDelayed(tickRunnable, waveInterval);
            }
        }
    };

    private void addWave() {
        long nowTime = System.currentTimeMillis();
        // Keeps waves at least waveInterval apart even when run is called directly from start.
        if (nowTime - lastWaveTime >= waveInterval) {
            Wave wave = new Wave();
            waves.add(wave);
            invalidate();
            lastWaveTime = nowTime;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cx = getWidth() / 2;
        // Uses the width for the y centre, relying on onMeasure making the view square.
        float cy = cx;
        canvas.drawBitmap(micBitmap, cx - micBitmap.getWidth() / 2, cy - micBitmap.getHeight() / 2, micPaint);

        switch (state) {
            case 1:
            case 2:
                Iterator<Wave> iterator = waves.iterator();
                while (iterator.hasNext()) {
                    Wave wave = iterator.next();
                    long now = System.currentTimeMillis();
                    // Live waves are drawn; expired ones are removed through the iterator to avoid
                    // ConcurrentModificationException.
                    if (now - wave.startTime < mDuration) {
                        yellowPaint.setAlpha(wave.getAlpha());
                        // At 1000 of 2000 ms the linear fraction is 0.5, so with radii 150 and 180
                        // the wave is 165, drawn at 125, with alpha (1 - 0.5) * 255 = 127.
                        float radius = wave.getRadius() - 40;
                        RectF rectF = new RectF(getWidth() / 2 - radius, getHeight() / 2 - radius, getWidth() / 2 + radius, getHeight() / 2 + radius);
                        // Two 70-degree arcs, 145 to 215 on the left and 325 to 35 on the right,
                        // measured clockwise from three o'clock.
                        canvas.drawArc(rectF, 145, 70, false, yellowPaint);
                        canvas.drawArc(rectF, 325, 70, false, yellowPaint);

                    } else {
                        iterator.remove();
                    }
                }
                // Redraws every 10 ms while any wave remains, so waves finish fading even after
                // running turns false.
                if (waves.size() > 0) {
                    postInvalidateDelayed(10);
                }
                break;
            case 3:
                float radius = micBitmap.getHeight() - 50;
                RectF rectF = new RectF(getWidth() / 2 - radius, getHeight() / 2 - radius, getWidth() / 2 + radius, getHeight() / 2 + radius);
                // The 180-degree offset keeps the green arc opposite the yellow one.
                canvas.drawArc(rectF, sweepAngle + 180, 60, false, greenPaint);
                canvas.drawArc(rectF, sweepAngle, 60, false, yellowPaint);

                sweepAngle += 5;
                // 355 steps to 360, which is still drawn; the next step reaches 365 and resets to
                // 0.
                if (sweepAngle > 360) {
                    sweepAngle = 0;
                }
                // Requesting another frame from onDraw keeps the spin going for as long as state
                // stays 3.
                invalidate();
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY && null != micBitmap)
            width = (int) minRadius * 2 * 2 + getPaddingLeft() + getPaddingRight();
        // Height is ignored; the view is always square.
        setMeasuredDimension(width, width);
    }

    /**
     * Values other than 0 to 3 only store the state, which onDraw then ignores.
     */
    public void setCurrentState(int state) {
        this.state = state;
        switch (this.state) {
            case 0:
                running = false;
                break;
            case 2:
            case 1:
                start();
                break;
            case 3:
                running = false;
                // Starts the self-repeating redraw of state 3.
                invalidate();
                break;
        }
    }

    public void start() {
        // The running check keeps a second call from starting a second repost chain.
        if ((state == 1 || state == 2) && !running) {
            running = true;
            tickRunnable.run();
        }
    }


    private class Wave {
        private long startTime = System.currentTimeMillis();

        public float getRadius() {
            // Waves are drawn only while elapsed time is under mDuration, so this fraction stays
            // in [0, 1).
            float fraction = (System.currentTimeMillis() - startTime) * 1f / mDuration;
            return minRadius + mInterpolator.getInterpolation(fraction) * (maxRadius - minRadius);
        }

        public int getAlpha() {
            float fraction = (System.currentTimeMillis() - startTime) * 1f / mDuration;
            return (int) ((1.0f - mInterpolator.getInterpolation(fraction)) * 255);
        }
    }

}
