// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview), which no registry here serves: a RecyclerView with pull-to-refresh and load-more callbacks.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;

    private float mDownY = -1;
    private boolean mPulling;
    private final float mRefreshDistance;
    private final int mTouchSlop;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshDistance = 60 * context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (!enabled) {
            mLoadingData = false;
        }
    }

    /** This stand-in shows no animated indicator, so the style is not used. */
    public void setRefreshProgressStyle(int style) {
    }

    /** This stand-in shows no animated indicator, so the style is not used. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void refreshComplete() {
        mRefreshing = false;
        setTranslationY(0);
    }

    public void loadMoreComplete() {
        mLoadingData = false;
    }

    /**
     * Here this only stops further onLoadMore calls; the real widget also shows its no-more footer
     * below the rows.
     */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
    }

    public void destroy() {
        mLoadingListener = null;
        mRefreshing = false;
        mLoadingData = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /** Calls onLoadMore once when the last item is on screen, until loadMoreComplete or setNoMore. */
    private void checkLoadMore() {
        if (mLoadingListener == null || !mLoadingMoreEnabled || mLoadingData || mNoMore || mRefreshing) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (manager == null || manager.getItemCount() == 0) {
            return;
        }
        int last;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else {
            View child = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
            last = child == null ? NO_POSITION : getChildAdapterPosition(child);
        }
        if (last != NO_POSITION && last >= manager.getItemCount() - 1) {
            mLoadingData = true;
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A pull counts only when it starts with the list at its top.
                mDownY = ev.getRawY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY < 0 || !mPullRefreshEnabled || mRefreshing || mLoadingListener == null) {
                    break;
                }
                float dy = ev.getRawY() - mDownY;
                if (!mPulling && dy > mTouchSlop && !canScrollVertically(-1)) {
                    mPulling = true;
                    // The rows stop tracking this gesture, so the pull does not end in a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    // The real widget shows a refresh header above the rows; this stub has no
                    // header and only shifts the whole list down by half the finger's travel.
                    setTranslationY(Math.max(0, Math.min(dy / 2, mRefreshDistance * 1.5f)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulled = mPulling && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && ev.getRawY() - mDownY >= mRefreshDistance;
                boolean wasPulling = mPulling;
                mPulling = false;
                mDownY = -1;
                setTranslationY(0);
                if (pulled && mLoadingListener != null) {
                    mRefreshing = true;
                    mLoadingListener.onRefresh();
                }
                if (wasPulling) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
