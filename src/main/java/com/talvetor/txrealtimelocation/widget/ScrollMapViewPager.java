package com.talvetor.txrealtimelocation.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for map pages: it never takes swipes, so drags stay with the map and the pages are
 * switched by the tabs only.
 */
public class ScrollMapViewPager extends ViewPager {

    public ScrollMapViewPager(Context context) {
        super(context);
    }

    public ScrollMapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
