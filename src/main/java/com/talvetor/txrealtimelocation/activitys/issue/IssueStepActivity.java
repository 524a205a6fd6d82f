/*
 * Shows the processing steps of one case. It reads "caseId" from the launching intent and closes
 * with a message when the id is missing or empty. Otherwise it sets up the step list and fetches
 * the case's flow entries on an IO thread, then hands them to IssueStepAdapter on the main thread.
 */
package com.talvetor.txrealtimelocation.activitys.issue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.IssueStepAdapter;
import com.talvetor.txrealtimelocation.beans.CaseFlowBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;
import com.talvetor.txrealtimelocation.utils.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IssueStepActivity extends BaseActivity {

    @BindView(R.id.rlv_step)
    RecyclerView mRlvStep;

    private IssueStepAdapter mStepAdapter;
    private List<CaseFlowBean> mDatas = new ArrayList<>();


    @Override
    public void initData() {
        ButterKnife.bind(this);
        mTvBaseTitle.setText("流程");
        refreshView(14);

        String caseId = getIntent().getStringExtra("caseId");
        // TextUtils.isEmpty is true for null as well as "", so a missing extra also ends here. The
        // return keeps the adapter and the request from being set up on an activity that is
        // finishing.
        if (TextUtils.isEmpty(caseId)) {
            ToastUtils.showShort("数据有误");
            finish();
            return;
        }

        mStepAdapter = new IssueStepAdapter(mActivity, mDatas);
        mRlvStep.setLayoutManager(new LinearLayoutManager(mActivity));
        mRlvStep.setAdapter(mStepAdapter);

        getCaseFlow(caseId);
    }

    private void getCaseFlow(String caseId) {
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCaseFlowList(caseId, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CaseFlowBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<CaseFlowBean> list) {
                        // A null or empty response calls refreshView with 16 and leaves the
                        // adapter with the empty list it started with.
                        if (list != null && list.size() > 0) {
                            refreshView(15);
                            // The response list replaces mDatas and is passed to the adapter
                            // through setData.
                            mDatas = list;
                            mStepAdapter.setData(mDatas);
                        } else {
                            refreshView(16);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable goes to ExceptionHandler before refreshView is called with
                        // 17.
                        ExceptionHandler.handleException(e);
                        refreshView(17);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_issue_step;
    }
}
