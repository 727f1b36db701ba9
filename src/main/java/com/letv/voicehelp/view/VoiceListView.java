/*
 * ListView that turns a vertical drag into page callbacks. The finger's y position is saved on
 * ACTION_DOWN and compared on ACTION_UP; an upward drag of more than 10 px calls nextpage, a
 * downward one prePage, and the release is consumed so the list does not handle it. Smaller
 * movements and all other events go to the normal ListView handling.
 */
package com.letv.voicehelp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class VoiceListView extends ListView {

    private VoiceListViewListener mVoiceListViewListener;

    public VoiceListView(Context context) {
        super(context);
    }

    public VoiceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Y of the last ACTION_DOWN, read on the following ACTION_UP.
     */
    private float startY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float endY = event.getY();
                // Down at 300 and up at 250 gives 50 > 10, an upward swipe, so the next page is
                // requested; a differential between -10 and 10 falls through to super.
                if ((startY - endY) > 10) {
                    if (mVoiceListViewListener != null) {
                        mVoiceListViewListener.nextpage();
                    }
                    // Returning true consumes the release even when no listener is set.
                    return true;
                } else if ((startY - endY) < -10) {
                    if (mVoiceListViewListener != null) {
                        mVoiceListViewListener.prePage();
                    }
                    return true;
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    public interface VoiceListViewListener {
        public void prePage();

        public void nextpage();
    }

    /**
     * Passing null disables the callbacks while swipes are still consumed.
     */
    public void setmVoiceListViewListener(
            VoiceListViewListener mVoiceListViewListener) {
        this.mVoiceListViewListener = mVoiceListViewListener;
    }
}
