/*
 * Shows the history detail list for the id passed as "cId". initData binds the views, sets the
 * loading state and starts getDetail. getDetail fetches a list of HistoryMissionBean on an I/O
 * thread and hands it to MissionDetailAdapter on the main thread. An empty reply and an error each
 * switch the screen to their own state. The request's Disposable is kept so that onDestroy can
 * cancel it.
 */
package com.talvetor.txrealtimelocation.activitys.issue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.MissionDetailAdapter;
import com.talvetor.txrealtimelocation.beans.HistoryMissionBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 任务详情页面
 */

public class HistoryDetialActivity extends BaseActivity {


    @BindView(R.id.rlv_detail)
    RecyclerView mRlvDetail;
    private Unbinder mBind;
    private List<HistoryMissionBean> mDatas = new ArrayList<>();
    private MissionDetailAdapter mAdapter;
    private Disposable mDis;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_history_detial;
    }

    @Override
    public void initData() {
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("详情");
        refreshView(14);
        // The request starts before the adapter exists. This works because observeOn posts onNext
        // to the main thread, which cannot run it until initData returns.
        getDetail(getIntent().getStringExtra("cId"));
        mAdapter = new MissionDetailAdapter(mActivity, mDatas);
        mRlvDetail.setLayoutManager(new LinearLayoutManager(mActivity));
        mRlvDetail.setAdapter(mAdapter);
    }

    private void getDetail(String cId) {
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getHistoryDetail(cId, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<HistoryMissionBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so that onDestroy can cancel a request that is still running.
                        mDis = disposable;
                    }

                    @Override
                    public void onNext(List<HistoryMissionBean> list) {
                        if (list == null || list.size() <= 0) {
                            refreshView(16);
                        } else {
                            refreshView(15);
                            // The reply list replaces mDatas rather than being copied into it.
                            mDatas = list;
                            mAdapter.setData(mDatas);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        refreshView(17);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a late reply from calling refreshView or the adapter after the screen is
        // gone.
        if (null != mDis && !mDis.isDisposed()) {
            mDis.dispose();
        }
        mBind.unbind();
    }
}
