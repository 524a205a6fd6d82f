package com.talvetor.cm_utils.core.widget.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A ViewPager page that builds its content only when first shown: onCreateView returns an empty
 * container, and onCreateViewLazy (which fills it through setContentView) runs once the page is
 * visible. onFragmentStartLazy runs each time the built page starts while visible;
 * onDestroyViewLazy runs when the built view goes away.
 */
public class LazyFragment extends Fragment {

    private FrameLayout mLayout;
    private Bundle mSavedInstanceState;
    private boolean mIsInit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        mLayout = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint()) {
            mIsInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return mLayout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mLayout != null) {
            if (!mIsInit) {
                mIsInit = true;
                onCreateViewLazy(mSavedInstanceState);
            }
            if (isResumed()) {
                onFragmentStartLazy();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mIsInit && getUserVisibleHint()) {
            onFragmentStartLazy();
        }
    }

    @Override
    public void onDestroyView() {
        if (mIsInit) {
            onDestroyViewLazy();
        }
        mIsInit = false;
        mLayout = null;
        super.onDestroyView();
    }

    /**
     * Replaces the page content.
     */
    protected void setContentView(View view) {
        mLayout.removeAllViews();
        mLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the page, the first time it is visible.
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}
