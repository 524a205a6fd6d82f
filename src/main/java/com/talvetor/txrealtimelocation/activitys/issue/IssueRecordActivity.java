/*
 * Shows a tabbed pager of five PendingFragment pages, one for each entry in mTitles, and gives
 * each page its title as the "title" argument. VpRecordAdapter serves the fragments and their
 * titles by the same position, and the tab layout is attached to the pager after the pager has its
 * adapter.
 */
package com.talvetor.txrealtimelocation.activitys.issue;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.core.widget.xtablayout.XTabLayout;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.fragments.issue.PendingFragment;

import java.util.ArrayList;
import java.util.List;

public class IssueRecordActivity extends BaseActivity {

    @BindView(R.id.xtl_tabs)
    XTabLayout mTablayout;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;

    private Unbinder mBind;
    /**
     * The order here sets both the tab order and the argument each fragment receives. The array
     * must stay as long as mFragments, because getPageTitle uses the pager's position to index it.
     */
    private String[] mTitles = {"待下派", "待处理", "待检查", "待结案", "已归档"};
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public void initData() {
        mBind = ButterKnife.bind(this);
        refreshView(15);
        mTvBaseTitle.setText("案件记录");

        // Every fragment is created up front, so getItem returns the same instance for a position
        // each time it is asked.
        for (int i = 0; i < mTitles.length; i++) {
            PendingFragment fragment = new PendingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", mTitles[i]);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        VpRecordAdapter adapter = new VpRecordAdapter(getSupportFragmentManager());
        mVpContent.setAdapter(adapter);

        mTablayout.setxTabDisplayNum(4);
        mTablayout.setupWithViewPager(mVpContent);
    }

    @Override
    protected void onDestroy() {
        mFragments = null;
        if (mBind != null) {
            mBind.unbind();
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_issue_record;
    }

    private class VpRecordAdapter extends FragmentStatePagerAdapter{

        public VpRecordAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 once onDestroy has set mFragments to null.
            if (mFragments != null) {
                return mFragments.size();
            }
            return 0;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
