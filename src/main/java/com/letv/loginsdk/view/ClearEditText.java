/*
 * EditText that shows a delete icon in its right drawable slot and clears the text when that icon
 * is tapped. The icon only appears while the field has focus and holds text. onFocusChange records
 * focus in hasFocus, and onTextChanged reads it, so the two listeners set up in initView keep the
 * icon in step. onTouchEvent clears the text only while the icon is in place, and that clearing
 * fires onTextChanged again. A static helper builds a small horizontal shake animation for error
 * feedback.
 */
package com.letv.loginsdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.letv.loginsdk.R;

/**
 * 右边带清除按钮的输入框
 *
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Right drawable from the layout, or the delete resource when none was set. It is kept here
     * because setClearIconVisible takes it out of the view while hidden.
     */
    private Drawable clearIcon;// 清除按钮
    /**
     * Last value passed to onFocusChange. onTextChanged only changes the icon while this is true,
     * so text set on an unfocused field leaves the icon hidden.
     */
    private boolean hasFocus;// 输入框是否获取焦点

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Moves the view up to 10 pixels right and back. CycleInterpolator repeats that swing counts
     * times inside the fixed 1000 ms, so counts 5 gives five 200 ms swings.
     */
    public static Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(counts);
        translateAnimation.setInterpolator(cycleInterpolator);
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    private void initView() {
        // Index 2 of getCompoundDrawables is the right-hand drawable.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = this.getResources().getDrawable(
                    R.drawable.letvloginsdk_delete);
        }
        // Bounds must be set here because setClearIconVisible uses setCompoundDrawables, which
        // draws with the drawable's existing bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框文本改变的监听
        addTextChangedListener(this);
    }


    public void startShake() {
        this.setAnimation(createShakeAnimation(5));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 输入框里的内容有变化回调
     *
     * s
     * 变化后的完整字符串
     * start
     * 变化的字符串起始位置
     * before
     * 变化前字符串的长度
     * count
     * 变化的字符个数
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    /**
     * 在输入框内容变化前回调
     *
     * s
     * 变化前的字符串
     * start
     * 变化的字符串起始位置
     * count
     * 变化字符移除的个数
     * after
     * 变化字符添加的个数
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * 输入框内容变化后回调
     *
     * s
     * 变化后的字符串
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The check only runs while the icon is shown. The hit zone spans the right compound
            // area up to the right padding. For example, with width 300, total right padding 50
            // and right padding 10, a touch at x between 250 and 290 clears.
            if (getCompoundDrawables()[2] != null) {
                boolean touchable = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Clearing fires onTextChanged with empty text, which hides the icon again.
                    this.setText("");
                }

            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * 设置清除图标显示与隐藏
     *
     *
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Only the right slot changes; the left, top and bottom drawables are read back and passed
        // through unchanged.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

}
