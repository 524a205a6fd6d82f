/*
 * Extends the support TabLayout so that, once a display count is set, every tab gets a fixed width
 * equal to the measured width divided by that count. setxTabDisplayNum stores the count, switches
 * to scrollable mode and asks for a new layout. onMeasure then rewrites each tab's layout params
 * before the superclass measures, so the widths apply in that same pass.
 */
package com.talvetor.cm_utils.core.widget.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * TabLayout whose tabs are each 1/N of its width (setxTabDisplayNum); titles come from the
 * ViewPager's adapter through setupWithViewPager.
 */
public class XTabLayout extends TabLayout {

    /**
     * Tabs per visible width; 0, the default, leaves TabLayout's own sizing untouched.
     */
    private int mDisplayNum;

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows num tabs across the width; more tabs scroll.
     */
    public void setxTabDisplayNum(int num) {
        mDisplayNum = num;
        // Scrollable mode lets tabs past the count run off the edge instead of being squeezed into
        // view.
        setTabMode(MODE_SCROLLABLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The first child is treated as the tab strip; the guard skips resizing until a count is
        // set, a width is known and the strip exists.
        if (mDisplayNum > 0 && width > 0 && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup strip = (ViewGroup) getChildAt(0);
            // Integer division: width 1080 with 4 tabs gives 270 each; with 7 tabs it gives 154
            // each, and the 2 leftover pixels stay unused.
            int tabWidth = width / mDisplayNum;
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tab = strip.getChildAt(i);
                ViewGroup.LayoutParams lp = tab.getLayoutParams();
                lp.width = tabWidth;
                // Weight is cleared so a LinearLayout parent cannot stretch a tab past the fixed
                // width.
                if (lp instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) lp).weight = 0;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
