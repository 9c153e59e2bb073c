/*
 * Passes every scroll change and touch boundary to one listener: onScrollChanged gets the new top
 * offset, touchDown gets the start of a touch, and update gets its release or cancel.
 * setScrollViewListener must run before the first scroll or touch.
 */
package com.pelsalio.pinkbow.girlmessage.uniquesms.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Reports each new scrollY, the start of a touch and its end.
 */
public class ScrollViewExt extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(int scrollY);

        void update();

        void touchDown();
    }

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollViewListener.onScrollChanged(t);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getActionMasked drops the pointer index, so these comparisons also hold for multi-touch
        // events.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            scrollViewListener.touchDown();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scrollViewListener.update();
        }
        // The listener hears the touch before ScrollView handles it.
        return super.dispatchTouchEvent(ev);
    }
}
