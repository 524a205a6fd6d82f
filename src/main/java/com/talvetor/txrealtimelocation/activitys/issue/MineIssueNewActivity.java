/*
 * Shows a tabbed screen of two MineIssueFragment pages, one per entry in mTitles, and passes each
 * fragment its title through a "title" argument. initData binds the views, builds the fragment
 * list, installs a FragmentStatePagerAdapter over that list on the ViewPager, and links the
 * XTabLayout last, so the tabs take their labels from getPageTitle. The adapter reads mFragments
 * and mTitles directly from the activity, so the two must stay in step.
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
import com.talvetor.txrealtimelocation.fragments.issue.MineIssueFragment;

import java.util.ArrayList;
import java.util.List;

public class MineIssueNewActivity extends BaseActivity {


    @BindView(R.id.xtl_tabs)
    XTabLayout mTablayout;
    @BindView(R.id.vp_content)
    ViewPager  mVpContent;
    /**
     * Serves both as the tab labels and as each fragment's "title" argument; the first entry also
     * matches the screen title set in initData.
     */
    private String[]       mTitles    = {"我的案件","下属案件"};
    private List<Fragment> mFragments = new ArrayList<>();
    private Unbinder mBind;

    @Override
    public void initData() {
        // Must run before any bound field is touched, because mTablayout and mVpContent stay null
        // until then.
        mBind = ButterKnife.bind(this);
        refreshView(15);
        mTvBaseTitle.setText("我的案件");
        // Builds one MineIssueFragment per title and passes the title as the "title" argument.
        // getPageTitle uses the same index, so mTitles and mFragments must keep the same length
        // and order.
        for (int i = 0; i < mTitles.length; i++) {
            MineIssueFragment fragment = new MineIssueFragment();
            Bundle b = new Bundle();
            b.putString("title", mTitles[i]);
            fragment.setArguments(b);
            mFragments.add(fragment);
        }
        VpRecordAdapter adapter = new VpRecordAdapter(getSupportFragmentManager());
        mVpContent.setAdapter(adapter);
        mTablayout.setxTabDisplayNum(4);
        mTablayout.setupWithViewPager(mVpContent);//将TabLayout和ViewPager关联起来
    }


    @Override
    protected void onDestroy() {
        mFragments = null;
        if(mBind != null){
            mBind.unbind();
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_issue_new;
    }

    private class VpRecordAdapter extends FragmentStatePagerAdapter {


        public VpRecordAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built for that index instead of creating a new one, so every
            // page uses the instance that received its arguments in initData.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
