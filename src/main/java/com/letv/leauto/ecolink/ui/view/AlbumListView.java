package com.letv.leauto.ecolink.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose centre row is the current item. After a row is clicked, and after a drag that moved
 * the list, it reports how many rows the list moved (0 for a click).
 */
public class AlbumListView extends ListView {

    public interface OnCenterListener {
        void onCenterMoved(int delta);
    }

    private OnCenterListener centerListener;
    private int downFirstPosition;

    public AlbumListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterListener(OnCenterListener listener) {
        centerListener = listener;
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        boolean handled = super.performItemClick(view, position, id);
        if (centerListener != null) {
            centerListener.onCenterMoved(0);
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downFirstPosition = getFirstVisiblePosition();
        }
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            int delta = getFirstVisiblePosition() - downFirstPosition;
            if (delta != 0 && centerListener != null) {
                centerListener.onCenterMoved(delta);
            }
        }
        return handled;
    }
}
