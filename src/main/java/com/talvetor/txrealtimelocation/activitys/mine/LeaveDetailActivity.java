/*
 * Shows one leave request and, when opened for checking, lets the user approve or reject it with a
 * remark. initData requires a non-empty "type" extra and a row in "data", and finishes the screen
 * if either is missing; otherwise it fetches the full detail by the row's leave id. getDetailData
 * stores the result in mDetailBean and fills the views, using the leave state and mType to decide
 * whether the action buttons and the reply text appear. submit posts the decision for
 * mDetailBean's leave id and closes the screen on success. Both network calls register in
 * mDisposables, which onDestroy disposes.
 */
package com.talvetor.txrealtimelocation.activitys.mine;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UIUtil;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.beans.LeaveCheckBean;
import com.talvetor.txrealtimelocation.beans.LeaveDetailBean;
import com.talvetor.txrealtimelocation.beans.LeaveListBean;
import com.talvetor.txrealtimelocation.beans.SuccessBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;
import com.talvetor.txrealtimelocation.utils.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 通用 请假详情
 */
public class LeaveDetailActivity extends BaseActivity {


    @BindView(R.id.tv_le_state)
    TextView mTvLeState;
    @BindView(R.id.rl_le_state)
    RelativeLayout mRlLeState;
    @BindView(R.id.tv_le_type_title)
    TextView mTvLeTypeTitle;
    @BindView(R.id.tv_le_type_content)
    TextView mTvLeTypeContent;
    @BindView(R.id.rl_le_type)
    RelativeLayout mRlLeType;
    @BindView(R.id.tv_le_start_title)
    TextView mTvLeStartTitle;
    @BindView(R.id.tv_le_start_content)
    TextView mTvLeStartContent;
    @BindView(R.id.rl_le_start)
    RelativeLayout mRlLeStart;
    @BindView(R.id.tv_le_count_title)
    TextView mTvLeCountTitle;
    @BindView(R.id.tv_le_count_content)
    TextView mTvLeCountContent;
    @BindView(R.id.rl_le_count)
    RelativeLayout mRlLeCount;
    @BindView(R.id.tv_le_cause)
    TextView mTvLeCause;
    @BindView(R.id.et_le_cause)
    TextView mEtLeCause;
    @BindView(R.id.ll_btns)
    LinearLayout mLlBtns;
    /**
     * Remark typed by the approver; checkParams requires it, and it is sent as the refuse summary
     * for both approve and reject.
     */
    @BindView(R.id.et_cause)
    EditText mEtCase;
    @BindView(R.id.submit)
    Button mBtnSubmit;
    @BindView(R.id.turm)
    Button mBtnTurm;
    @BindView(R.id.ll_neirong)
    LinearLayout mllNeirong;
    /**
     * Shows the remark returned by the server for requests that are already decided.
     */
    @BindView(R.id.neirong)
    TextView mTvNeiron;

    @BindView(R.id.tv_le_qingren)
    TextView mTvQingRen;

    private Unbinder mBind;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Value of the "type" extra; "show" hides the action buttons for pending requests, and any
     * other non-empty value shows them.
     */
    private String mType;
    /**
     * Full detail of the request, set only when getDetailData receives a non-null result; submit
     * reads its leave id.
     */
    private LeaveDetailBean mDetailBean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_leave_detail;
    }

    @Override
    public void initData() {
        super.initData();
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("详情");
        refreshView(14);
        // An empty or absent type ends the screen before any request is made, since
        // TextUtils.isEmpty treats null and "" alike.
        mType = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(mType)) {
            ToastUtils.showShort("数据有误");
            this.finish();
        } else {
            // The caller puts the list row in "data" as a Serializable; the cast expects a
            // LeaveListBean.RowsBean.
            LeaveListBean.RowsBean row = (LeaveListBean.RowsBean) getIntent().getSerializableExtra("data");
            if (row != null) {
                getDetailData(row);
            } else {
                ToastUtils.showShort("数据有误");
                this.finish();
            }
        }
        // These listeners are attached even when finish was called above, because finish only
        // schedules closing and the code below still runs.
        mBtnSubmit.setOnClickListener(view -> {
            //通过
            submit(1);
        });
        // The values 1 and 2 passed to submit match the states 1 and 2 that getDetailData displays
        // as passed and rejected.
        mBtnTurm.setOnClickListener(view -> {
            //驳回
            submit(2);
        });
    }

    private boolean checkParams() {
        // A remark made only of spaces is empty after trimming, counts as missing, and no request
        // is sent.
        if (TextUtils.isEmpty(mEtCase.getText().toString().trim())) {
            ToastUtils.showShort("请输入审批内容");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends leaveState together with the trimmed remark as a JSON LeaveCheckBean. The progress dialog
     * is dismissed on both success and error, so it never stays open.
     */
    private void submit(int leaveState) {
        if (checkParams()) {
            // The dialog is a local captured by the observer, so each submit shows and dismisses
            // its own dialog.
            ProgressDialog progressDialog = UIUtil.initDialog(this, "审批中...");
            progressDialog.show();
            Gson gson = new Gson();
            LeaveCheckBean bean = new LeaveCheckBean();
            bean.setLeaveRefuseSummary(mEtCase.getText().toString().trim());
            bean.setLeaveState(leaveState);
            String s = gson.toJson(bean);
            // The Gson output is sent unchanged as the JSON request body.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
            RetrofitManager.getInstance().create(LocationApiService.class).doCheckLeave(mDetailBean.getLeaveId(), requestBody, UserLgUtils.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SuccessBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mDisposables.add(d);
                }

                @Override
                public void onNext(SuccessBean value) {
                    progressDialog.dismiss();
                    ToastUtils.showShort("审批成功");
                    // When opened from the check list, finishing returns there, and that screen's
                    // onResume reloads page 1 to reflect the new state.
                    LeaveDetailActivity.this.finish();
                }

                @Override
                public void onError(Throwable e) {
                    progressDialog.dismiss();
                    // The screen stays open on failure, so the typed remark is kept and the user
                    // can press again.
                    ExceptionHandler.handleException(e);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void getDetailData(LeaveListBean.RowsBean data) {
        RetrofitManager.getInstance().create(LocationApiService.class).getLeaveDetail(data.getLeaveId(), UserLgUtils.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LeaveDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(LeaveDetailBean value) {
                // A null detail shows the view state passed as 16 and leaves mDetailBean unset.
                if (value != null) {
                    mDetailBean = value;
                    refreshView(15);
                    mEtLeCause.setText(value.getLeaveSummary());
                    // The start text joins getLeaveTime and getLeaveTimeApm with a space, and the
                    // duration gets the day suffix appended.
                    mTvLeStartContent.setText(value.getLeaveTime() + " " + value.getLeaveTimeApm());
                    mTvLeCountContent.setText(value.getLeaveTimeLong() + "天");
                    mTvQingRen.setText(value.getLeaveUserName());
                    // Only state 0 with a type other than "show" makes the buttons visible; states
                    // 1 and 2 show the reply text instead, and any other value leaves these views
                    // as the layout set them.
                    switch (value.getLeaveState()) {
                        case 0:
                            mTvLeState.setText("待审批");
                            // mType is non-null here, because getDetailData is only called in the
                            // branch where type was non-empty.
                            if (mType.equals("show")) {
                                mLlBtns.setVisibility(View.GONE);
                                mllNeirong.setVisibility(View.GONE);
                            } else {
                                mLlBtns.setVisibility(View.VISIBLE);
                                mllNeirong.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            mTvLeState.setText("已通过");
                            mLlBtns.setVisibility(View.GONE);
                            mllNeirong.setVisibility(View.VISIBLE);
                            mTvNeiron.setText(value.getLeaveRefuseSummary());
                            break;
                        case 2:
                            mTvLeState.setText("拒绝");
                            mllNeirong.setVisibility(View.VISIBLE);
                            mLlBtns.setVisibility(View.GONE);
                            mTvNeiron.setText(value.getLeaveRefuseSummary());
                            break;
                        default:
                            break;

                    }
                    // The empty check keeps a null type out of the string switch, which would
                    // throw; codes other than "ill" and "busy" leave the type text unchanged.
                    if (!TextUtils.isEmpty(value.getLeaveType())) {
                        switch (value.getLeaveType()) {
                            case "ill":
                                mTvLeTypeContent.setText("有病");
                                break;
                            case "busy":
                                mTvLeTypeContent.setText("有事");
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    refreshView(16);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failure shows the view state passed as 17 and hands the throwable to the shared
                // handler.
                refreshView(17);
                ExceptionHandler.handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops later callbacks from reaching views whose bindings unbind then clears.
        mDisposables.dispose();
        if (mBind != null) {
            mBind.unbind();
        }
    }
}
