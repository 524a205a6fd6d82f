/*
 * Shows online and offline people on two map pages under tabs. initData reads the stored login
 * info to choose a path segment, "leader" or "communityboss". It passes that segment to both
 * LocusMapFragment pages along with an isOnline flag, then sends two getMineLeaderList requests,
 * one for online and one for offline people. Each response writes its count into mTitles and
 * notifies the pager adapter, which reads fragments and titles by the same index. onDestroy clears
 * the fragment list, titles and adapter that those responses and the adapter read.
 */
package com.talvetor.txrealtimelocation.activitys.locus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.core.widget.xtablayout.XTabLayout;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.beans.AppTokenUser;
import com.talvetor.txrealtimelocation.beans.UnderlingBean;
import com.talvetor.txrealtimelocation.fragments.locus.LocusMapFragment;
import com.talvetor.txrealtimelocation.net.LocationApiService;
import com.talvetor.txrealtimelocation.widget.ScrollMapViewPager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LocusManagerActivity extends BaseActivity {

    @BindView(R.id.xtl_locus_tabs)
    XTabLayout mTabLayout;
    @BindView(R.id.vp_locus_content)
    ScrollMapViewPager mVpContent;

    private Unbinder mBind;

    /**
     * Stays null when there is no login info or the user has no roles. In that case both fragments
     * and both requests receive null.
     */
    private String urlPath;
    /**
     * Index 0 belongs to the online page and index 1 to the offline page, matching the order in
     * which fragments are added to mFragments.
     */
    private String[] mTitles = {"在线", "离线"};
    private List<Fragment> mFragments = new ArrayList<>();
    private VpLocusAdapter mAdapter;

    @Override
    public void initData() {
        mBind = ButterKnife.bind(this);

        mTvBaseTitle.setText("实时位置");
        // This is the same state code that LawLibActivity passes once it has data to show.
        refreshView(15);

        mTvPublish.setVisibility(View.VISIBLE);
        mTvPublish.setText("个人");
        Gson gson = new Gson();
        String info = UserLgUtils.getLoginInfo();
        if (!TextUtils.isEmpty(info)) {
            AppTokenUser user = gson.fromJson(info, AppTokenUser.class);
            // Having any role makes the user a leader. The loop upgrades that to communityboss at
            // the first role whose id equals PathConfig.USER_TYPE_P, and then stops.
            if (user.getRoles() != null && user.getRoles().size() > 0) {
                urlPath = "leader";
                for (int i = 0; i < user.getRoles().size(); i++) {
                    //如果是社区负责人角色
                    if (PathConfig.USER_TYPE_P.equals(user.getRoles().get(i).getRoleId())) {
                        urlPath = "communityboss";
                        break;
                    }
                }
            }
        }
        // Both pages get the same path under the key "title"; only the isOnline flag differs.
        LocusMapFragment onlineFragment = new LocusMapFragment();
        Bundle onlineBundle = new Bundle();
        onlineBundle.putString("title", urlPath);
        onlineBundle.putBoolean("isOnline", true);
        onlineFragment.setArguments(onlineBundle);
        mFragments.add(onlineFragment);

        LocusMapFragment offlineFragment = new LocusMapFragment();
        Bundle offlineBundle = new Bundle();
        offlineBundle.putString("title", urlPath);
        offlineBundle.putBoolean("isOnline", false);
        offlineFragment.setArguments(offlineBundle);
        mFragments.add(offlineFragment);

        // The adapter is created only after both fragments are in mFragments, because getCount and
        // getItem read that list.
        mAdapter = new VpLocusAdapter(getSupportFragmentManager());
        mVpContent.setAdapter(mAdapter);
        mTabLayout.setxTabDisplayNum(3);
        // The tabs take their text from the adapter's getPageTitle, so they start with the plain
        // titles held in mTitles.
        mTabLayout.setupWithViewPager(mVpContent);

        // The two requests run independently, and whichever finishes first updates its own tab.
        getOnlineUserList();
        getOfflineUserList();
    }

    private void getOnlineUserList() {
        LocationApiService service = RetrofitManager.getInstance().create(LocationApiService.class);
        service.getMineLeaderList(urlPath, UserLgUtils.getToken(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UnderlingBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<UnderlingBean> listSubs) {
                        // 页面已销毁时不再更新标题
                        if (listSubs != null && listSubs.size() > 0 && mAdapter != null) {
                            // Example: three online users make the first tab read 在线(3). An empty
                            // list or an error leaves the title unchanged.
                            mTitles[0] = "在线(" + listSubs.size() + ")";
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getOfflineUserList() {
        LocationApiService service = RetrofitManager.getInstance().create(LocationApiService.class);
        // Same call as getOnlineUserList but with the online flag set to false. Its count goes to
        // the second title.
        service.getMineLeaderList(urlPath, UserLgUtils.getToken(), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UnderlingBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<UnderlingBean> listSubs) {
                        // 页面已销毁时不再更新标题
                        if (listSubs != null && listSubs.size() > 0 && mAdapter != null) {
                            mTitles[1] = "离线(" + listSubs.size() + ")";
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_locus_manager;
    }

    @Override
    protected void onDestroy() {
        // The mAdapter checks in both onNext handlers rely on these fields being cleared here.
        mFragments = null;
        mAdapter = null;
        mTitles = null;
        if (mBind != null) mBind.unbind();
        super.onDestroy();
    }

    /**
     * Hands out the two fragments built in initData instead of creating new ones. getItem,
     * getCount and getPageTitle index mFragments and mTitles, so both must keep the same length
     * and order.
     */
    private class VpLocusAdapter extends FragmentStatePagerAdapter {

        public VpLocusAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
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
