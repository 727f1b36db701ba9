/*
 * Draws a round microphone button: the icon centred in a ring, plus an animation chosen by
 * setCurrentState. Recording and recognizing add an expanding, fading ripple every 800 ms through
 * a self-reposting runnable. While ripples live, onDraw redraws every 10 ms and drops each one
 * after 2 s. Loading draws a gradient ring and short arc whose angle a Handler advances, and each
 * loading frame queues the next tick. Sizes come from the icon height, and measuring keeps the
 * view square.
 */
package com.letv.leauto.ecolink.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MicView extends View {

    private List<Ripple> ripples = new ArrayList<>();
    private boolean animating;
    private float micRadius;
    private float maxRadius;
    private long rippleDuration = 2000;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Serves both as the runnable's repost delay and as the minimum spacing addRipple enforces.
     */
    private long rippleInterval = 800;
    private long lastRippleTime;
    private Bitmap micBitmap;
    private Paint ripplePaint;
    private Paint backPaint;
    private Paint arcPaint;
    private Paint sweepPaint;
    private int strokeWidth;
    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_RECOGNIZING = 2;
    public static final int STATE_LOADING = 3;
    private int state = STATE_IDLE;
    private int rotation;
    /**
     * Bound to the looper of the thread that constructs the view. Each tick turns the sweep 5
     * degrees and wraps at 360, so a full turn is 72 ticks, about 57.6 s at 800 ms apart.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STATE_LOADING:
                    rotation += 5;
                    if (rotation >= 360) {
                        rotation = 0;
                    }
                    invalidate();
                    break;
            }
        }
    };

    private class Ripple {
        private long startTime = System.currentTimeMillis();

        public int getAlpha() {
            // Goes from 0 at creation to 1 after rippleDuration, and onDraw only asks while it is
            // below 1. At 1000 ms the linear interpolator gives 0.5, so alpha is 127 and the
            // radius is 1.5 times micRadius, since maxRadius is twice micRadius.
            float percent = (System.currentTimeMillis() - startTime) * 1f / rippleDuration;
            int alpha = (int) ((1 - interpolator.getInterpolation(percent)) * 255);
            return alpha;
        }

        public float getRadius() {
            float percent = (System.currentTimeMillis() - startTime) * 1f / rippleDuration;
            float radius = micRadius + interpolator.getInterpolation(percent) * (maxRadius - micRadius);
            return radius;
        }
    }

    public MicView(Context context) {
        super(context);
        initPaints();
    }

    public MicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaints();
    }

    public MicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        strokeWidth = DisplayUtils.dpToPx(getContext(), 2.0F);

        backPaint = new Paint();
        backPaint.setColor(getResources().getColor(R.color.mic_back));
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);
        backPaint.setAntiAlias(true);

        ripplePaint = new Paint();
        ripplePaint.setColor(getResources().getColor(R.color.mic_back));
        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setStrokeWidth(strokeWidth);
        ripplePaint.setAntiAlias(true);

        arcPaint = new Paint();
        arcPaint.setColor(getResources().getColor(R.color.green));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setAntiAlias(true);

        sweepPaint = new Paint();
        sweepPaint.setColor(getResources().getColor(R.color.green));
        sweepPaint.setStyle(Paint.Style.STROKE);
        sweepPaint.setAntiAlias(true);
        sweepPaint.setStrokeCap(Paint.Cap.ROUND);
        sweepPaint.setStrokeWidth(strokeWidth * 3);

        micBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mic).copy(Bitmap.Config.ARGB_8888, true);
        // The ring radius is the icon's full height, not half of it, and ripples grow to twice
        // that.
        micRadius = micBitmap.getHeight();
        maxRadius = micBitmap.getHeight() * 2;

    }

    private void addRipple() {
        long now = System.currentTimeMillis();
        // Calls within rippleInterval of the last added ripple are dropped. The first call always
        // passes because lastRippleTime starts at 0.
        if (now - lastRippleTime < rippleInterval) {
            return;
        }
        Ripple ripple = new Ripple();
        ripples.add(ripple);
        invalidate();
        lastRippleTime = now;

    }

    public void startAnimation() {
        if (state != STATE_RECORDING && state != STATE_RECOGNIZING) {
            return;
        }
        // The flag stops a second repost chain from starting when recording is entered again while
        // one is running.
        if (!animating) {
            animating = true;
            rippleRunnable.run();
        }
    }

    private Runnable rippleRunnable = new Runnable() {

        @Override
        public void run() {
            // Once setCurrentState clears animating, the next run neither adds a ripple nor
            // reposts, which ends the chain.
            if (animating) {
                addRipple();
                postDelayed(rippleRunnable, rippleInterval);
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        int micHeight = micBitmap.getHeight();
        // Half the width is used as the centre on both axes, which relies on onMeasure making the
        // view square.
        int radius = getWidth() / 2;
        canvas.drawBitmap(micBitmap, radius - micBitmap.getWidth() / 2, radius - micBitmap.getHeight() / 2, backPaint);
        canvas.drawCircle(radius, radius, micHeight, backPaint);
        switch (state) {
            case STATE_IDLE:
                break;
            case STATE_RECORDING:
            case STATE_RECOGNIZING:
                Iterator<Ripple> iterator = ripples.iterator();
                while (iterator.hasNext()) {
                    Ripple ripple = iterator.next();
                    if (System.currentTimeMillis() - ripple.startTime < rippleDuration) {
                        ripplePaint.setAlpha(ripple.getAlpha());
                        canvas.drawCircle(getWidth() / 2, getHeight() / 2, ripple.getRadius(), ripplePaint);
                    } else {
                        iterator.remove();
                    }
                }
                // When the last ripple expires, redraws stop until addRipple invalidates again.
                if (ripples.size() > 0) {
                    postInvalidateDelayed(10);
                }
                break;
            case STATE_LOADING:

                SweepGradient sweepGradient = new SweepGradient(radius, radius, getResources().getColor(R.color.transparent), getResources().getColor(R.color.green));
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation, radius, radius);
                sweepGradient.setLocalMatrix(matrix);
                arcPaint.setShader(sweepGradient);

                RectF rect = new RectF(radius - micHeight, radius - micHeight, radius + micHeight, radius + micHeight);
                canvas.drawCircle(radius, radius, micHeight, arcPaint);
                // The sweep angle is in degrees. With a 4 px stroke and a 60 px icon it is 3 × 4 ×
                // π / 60, about 0.63 degrees, so the visible mark is mostly the round caps of the
                // 12 px stroke.
                canvas.drawArc(rect, rotation, (float) (3 * strokeWidth * Math.PI / micHeight), false, sweepPaint);
                // Every loading frame replaces any pending tick with one 800ms later, which redraws
                // and queues the next one.
                handler.removeMessages(STATE_LOADING);
                handler.sendEmptyMessageDelayed(STATE_LOADING, 800);
                break;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact width, the size is the padding plus four icon heights, which equals the
        // largest ripple's diameter. The height spec is ignored.
        if (mode != MeasureSpec.EXACTLY && micBitmap != null) {
            // 保证控件宽高一致
            width = getPaddingLeft() + getPaddingRight() + micBitmap.getHeight() * 2 * 2;
        }
        setMeasuredDimension(width, width);

    }

    /**
     * Replaces the mic icon; the ring and ripples follow its size. The progress image is not drawn:
     * progress shows as the view's own sweep.
     */
    public void setBitmap(Bitmap mic, Bitmap progress) {
        micBitmap = mic;
        micRadius = micBitmap.getHeight();
        maxRadius = micBitmap.getHeight() * 2;
        // Layout is requested because the measured size depends on the icon height.
        requestLayout();
        invalidate();
    }

    /** Listening shows the recording ripples, otherwise the idle mic. */
    public void setListening(boolean listening) {
        setCurrentState(listening ? STATE_RECORDING : STATE_IDLE);
        invalidate();
    }

    /** Turns the progress sweep to the given angle. */
    public void setProgress(int progress) {
        // For example, 450 becomes 90.
        rotation = progress % 360;
        invalidate();
    }

    /**
     * Idle and loading clear animating, which ends the ripple chain at its next run, while
     * recording and recognizing start the chain if it is not running. The state change does not
     * redraw by itself, so loading's sweep and tick chain begin on the next draw.
     */
    public void setCurrentState(int state) {
        this.state = state;
        switch (this.state) {
            case STATE_IDLE:
                animating = false;
                break;
            case STATE_LOADING:
                animating = false;
                break;
            case STATE_RECORDING:
            case STATE_RECOGNIZING:
                startAnimation();
                break;
        }
    }
}
