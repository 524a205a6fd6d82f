/*
 * Lets child views take horizontal drags while vertical drags still scroll. During interception, a
 * move is compared with the point where the finger went down. If the move has gone further
 * sideways than vertically, the ScrollView declines to intercept it.
 */
package com.talvetor.cm_utils.core.widget.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {

    private float mDownPosX = 0;
    private float mDownPosY = 0;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The down point is the reference for every later move in the gesture.
                mDownPosX = x;
                mDownPosY = y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Horizontal moves are left to the children
                final float dx = x - mDownPosX;
                final float dy = y - mDownPosY;
                // With dx=30 and dy=10, the gesture counts as horizontal and is not intercepted;
                // equal distances count as vertical.
                if (Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
            }
        }
        // Down events and vertical moves fall through to ScrollView's own logic, so it keeps
        // tracking the gesture and can start scrolling.
        return super.onInterceptTouchEvent(ev);
    }
}
