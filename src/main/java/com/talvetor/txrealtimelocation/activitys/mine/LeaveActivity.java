/*
 * Collects a leave request through three pickers and a free-text reason, works out the leave
 * length in half-day steps, and posts it as JSON. The start picker sets the start date and its
 * half-day marker and clears any chosen end, so the end picker always measures against the current
 * start. The end picker will not open until a start exists, and it rejects spans over three days.
 * doSubmit runs checkParams first and only then builds the request. The request's subscription is
 * held in mDisposables until onDestroy disposes it and releases the view bindings.
 */
package com.talvetor.txrealtimelocation.activitys.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.TimeUtils;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UIUtil;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.beans.LeavePostBean;
import com.talvetor.txrealtimelocation.beans.SuccessBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;
import com.talvetor.txrealtimelocation.utils.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请假
 */
public class LeaveActivity extends BaseActivity {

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
    @BindView(R.id.tv_le_end_title)
    TextView mTvLeEndTitle;
    @BindView(R.id.tv_le_end_content)
    TextView mTvLeEndContent;
    @BindView(R.id.rl_le_end)
    RelativeLayout mRlLeEnd;
    @BindView(R.id.tv_le_count_title)
    TextView mTvLeCountTitle;
    @BindView(R.id.tv_le_count_content)
    TextView mTvLeCountContent;
    @BindView(R.id.rl_le_count)
    RelativeLayout mRlLeCount;
    @BindView(R.id.tv_le_cause)
    TextView mTvLeCause;
    @BindView(R.id.et_le_cause)
    EditText mEtLeCause;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private String mType = "";//请假类型
    private String mStartTime = "";//开始时间年月日
    private float mStart = 0;//开始天数
    /**
     * Sent unchanged as the request's half-day field; it keeps "am" until the start picker chooses
     * the afternoon.
     */
    private String amOrPm = "am";//开始上下午
    /**
     * 0.5 for a morning end and 1.0 for an afternoon end; it is only added into mCount and is not
     * itself part of the request body.
     */
    private float mEnd = 0;//结束天数
    private String mEndTime = "";//结束时间年月日
    /**
     * Set only by the end picker and reset to 0 whenever a new start is picked; by the branches in
     * showEndPicker it never exceeds 3.0.
     */
    private float mCount = 0;//请假天数总和
    /**
     * Stays 0 until a start is chosen; the end picker only reads it after a start exists, because
     * it returns early while mStartTime is empty.
     */
    private int startTimeAmOrPm = 0;//开始上下午 123表示上午 223表示下午
    private Unbinder mBind;
    /**
     * Holds the submit request's subscription so onDestroy can dispose it.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_leave;
    }

    @Override
    public void initData() {
        // Binding must come first, since every later line in this method uses a bound view.
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("请假");
        refreshView(15);
        mTvPublish.setVisibility(View.VISIBLE);
        mTvPublish.setText("历史");
        mTvPublish.setOnClickListener(view -> startActivity(new Intent(this, LeaveHistoryActivity.class)));
        // The titles go through Html.fromHtml so markup in the string resources is rendered as
        // styled text.
        mTvLeTypeTitle.setText(Html.fromHtml(getResources().getString(R.string.leave_type)));
        mTvLeStartTitle.setText(Html.fromHtml(getResources().getString(R.string.leave_start)));
        mTvLeEndTitle.setText(Html.fromHtml(getResources().getString(R.string.leave_end)));
        mTvLeCountTitle.setText(Html.fromHtml(getResources().getString(R.string.leave_count)));
        mTvLeCause.setText(Html.fromHtml(getResources().getString(R.string.leave_cause)));
        // The three rows reach choosePage through fixed codes; the count row has no listener
        // because the count is only derived.
        mRlLeType.setOnClickListener(view -> choosePage(1));
        mRlLeStart.setOnClickListener(view -> choosePage(2));
        mRlLeEnd.setOnClickListener(view -> choosePage(3));
        mBtnSubmit.setOnClickListener(view -> doSubmit());
        setEditTextInhibitInputSpeChat(mEtLeCause);
    }

    /**
     * 请假提交
     */
    private void doSubmit() {
        // Validation runs before the progress dialog is created, so a failed check shows only a
        // toast.
        if (checkParams()) {
            final ProgressDialog progressDialog = UIUtil.initDialog(this, "上报中...");
            progressDialog.show();
            String cause = mEtLeCause.getText().toString().trim();
            LeavePostBean bean = new LeavePostBean();
            bean.setLeaveSummary(cause);
            bean.setLeaveType(mType);
            // The float total is sent as text, e.g. 2.5f becomes "2.5"; the body carries the start
            // date, its half-day and the total, but not the end date.
            bean.setLeaveTimeLong(mCount + "");
            bean.setLeaveTime(mStartTime);
            bean.setLeaveTimeApm(amOrPm);
            String json = new Gson().toJson(bean);
            // The JSON is wrapped as a UTF-8 application/json body, and the token is passed to
            // saveLeave as a separate argument.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            // The request runs on the IO scheduler and results arrive on the main thread, which
            // the callbacks need because they touch the dialog and the activity.
            RetrofitManager.getInstance().create(LocationApiService.class).saveLeave(body, UserLgUtils.getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SuccessBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registered so that onDestroy can cancel a request still in flight.
                            mDisposables.add(d);
                        }

                        @Override
                        public void onNext(SuccessBean successBean) {
                            // On success the dialog closes and the activity finishes.
                            progressDialog.dismiss();
                            ToastUtils.showShort("请假成功");
                            LeaveActivity.this.finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error only closes the dialog and hands off to ExceptionHandler;
                            // the entered values stay so the user can submit again.
                            progressDialog.dismiss();
                            ExceptionHandler.handleException(e);
                        }

                        // Nothing is needed here, because onNext already closed the dialog and
                        // finished the activity.
                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 检查请假提交项
     */
    private boolean checkParams() {
        // Checks run in form order and stop at the first gap, so only one toast shows. mCount
        // needs no check, because mEndTime is only non-empty after the end picker has set a count.
        if (TextUtils.isEmpty(mType)) {
            ToastUtils.showShort("请选择请假类型");
            return false;
        }
        if (TextUtils.isEmpty(mStartTime)) {
            ToastUtils.showShort("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(mEndTime)) {
            ToastUtils.showShort("请选择结束时间");
            return false;
        }
        // Trimming makes whitespace-only input count as empty.
        String strEtLeCause = mEtLeCause.getText().toString().trim();
        if (TextUtils.isEmpty(strEtLeCause)) {
            ToastUtils.showShort("请输入请假事由");
            return false;
        }
        return true;
    }

    /**
     * Codes 1, 2 and 3 come from the type, start and end rows; any other value does nothing.
     */
    private void choosePage(int flag) {
        switch (flag) {
            case 1:
                showTypePicker();
                break;
            case 2:
                showStartPicker();
                break;
            case 3:
                showEndPicker();
                break;
        }
    }

    /**
     * 选择结束时间和天数
     */
    private void showEndPicker() {
        // The end is always measured from mStartTime, so the picker does not open until a start
        // exists.
        if (TextUtils.isEmpty(mStartTime)) {
            ToastUtils.showShort("请选择开始时间");
            return;
        }
        // The date list and a matching list of morning/afternoon pairs, one pair per date, form
        // the two picker columns, and options1 indexes both.
        final List<String> yearDate = TimeUtils.getYearDate();
        final List<List<String>> list = new ArrayList<>();
        if (yearDate != null && yearDate.size() > 0) {
            for (int i = 0; i < yearDate.size(); i++) {
                List<String> secL = new ArrayList<>();
                secL.add("上午");
                secL.add("下午");
                list.add(secL);
            }
            OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                // 相差天数，单位为一天的毫秒数
                long timeSpan = TimeUtils.getTimeSpan(yearDate.get(options1), mStartTime, new SimpleDateFormat("yyyy-MM-dd"), 86400000);
                // A positive span is treated as the end date lying that many days after the start.
                // For spans of 1 or 2, the total is the end half plus the span, minus 0.5 when the
                // start was an afternoon. A morning start with an afternoon end two days later
                // gives 1.0 + 2 = 3.0. An afternoon start with a morning end two days later gives
                // 0.5 + 2 - 0.5 = 2.0.
                if (timeSpan > 0) {
                    if (timeSpan < 3) {
                        mEndTime = yearDate.get(options1);
                        String strEnd = list.get(options1).get(option2);
                        switch (strEnd) {
                            case "上午":
                                mEnd = 0.5f;
                                break;
                            case "下午":
                                mEnd = 1.0f;
                                break;
                        }

                        if (startTimeAmOrPm == 123) {
                            mTvLeEndContent.setText(mEndTime + strEnd);
                            mCount = mEnd + timeSpan;
                            mTvLeCountContent.setText(mCount + "天");
                        } else {
                            mTvLeEndContent.setText(mEndTime + strEnd);
                            mCount = mEnd + timeSpan - 0.5f;
                            mTvLeCountContent.setText(mCount + "天");
                        }
                    } else if (timeSpan == 3) {
                        if (startTimeAmOrPm == 123) {
                            ToastUtils.showShort("请假时长不能超过3天");
                        } else {
                            String strEnd = list.get(options1).get(option2);
                            if (strEnd.equals("下午")) {
                                ToastUtils.showShort("请假时长不能超过3天");
                            } else {
                                mEndTime = yearDate.get(options1);
                                switch (strEnd) {
                                    case "上午":
                                        mEnd = 0.5f;
                                        break;
                                    case "下午":
                                        mEnd = 1.0f;
                                        break;
                                }

                                if (startTimeAmOrPm == 123) {
                                    mTvLeEndContent.setText(mEndTime + strEnd);
                                    mCount = mEnd + timeSpan;
                                    mTvLeCountContent.setText(mCount + "天");
                                } else {
                                    mTvLeEndContent.setText(mEndTime + strEnd);
                                    mCount = mEnd + timeSpan - 0.5f;
                                    mTvLeCountContent.setText(mCount + "天");
                                }
                            }
                        }
                    } else {
                        // Spans of 4 or more days are always rejected, and the previous end and
                        // total are left as they were.
                        ToastUtils.showShort("请假时长不能超过3天");
                    }
                } else if (timeSpan < 0) {
                    // A negative span means the end date lies before the start; nothing is
                    // changed.
                    ToastUtils.showShort("结束时间应该大于开始时间");
                } else {
                    // A zero span is a same-day leave, decided by comparing the half-day codes
                    // instead of by arithmetic.
                    String strEnd = list.get(options1).get(option2);
                    int endTimeAmOrPm = 0;
                    switch (strEnd) {
                        case "上午":
                            endTimeAmOrPm = 123;
                            break;
                        case "下午":
                            endTimeAmOrPm = 223;
                            break;
                    }
                    // This ordering relies on 123 < 223, so morning sorts before afternoon.
                    // endTimeAmOrPm stays 0 only for a label other than the two added above.
                    if (endTimeAmOrPm < startTimeAmOrPm) {
                        ToastUtils.showShort("结束时间不能小于开始时间");
                    } else if (endTimeAmOrPm == startTimeAmOrPm) {
                        // Same day and same half counts as one half-day, 0.5.
                        mEndTime = yearDate.get(options1);
                        mTvLeEndContent.setText(mEndTime + strEnd);
                        mCount = 0.5f;
                        mTvLeCountContent.setText(mCount + "天");
                    } else {
                        // Same day, from a morning start to an afternoon end, counts as 1.0.
                        mEndTime = yearDate.get(options1);
                        mTvLeEndContent.setText(mEndTime + strEnd);
                        mCount = 1.0f;
                        mTvLeCountContent.setText(mCount + "天");
                    }
                }
            }).setTitleText("请选择结束时间")
                    .setCancelColor(Color.parseColor("#1189FF"))
                    .setSubmitColor(Color.parseColor("#1189FF"))
                    .setTitleColor(Color.parseColor("#1189FF"))
                    .build();
            // The two-level setPicker makes the half-day column follow the selected date.
            pickerView.setPicker(yearDate, list);
            pickerView.show();
        } else {
            ToastUtils.showShort("数据有误,请重试.");
        }
    }

    /**
     * 选择起始时间
     */
    private void showStartPicker() {
        // Builds the same date and half-day columns as the end picker.
        final List<String> yearDate = TimeUtils.getYearDate();
        final List<List<String>> list = new ArrayList<>();
        if (yearDate != null && yearDate.size() > 0) {
            for (int i = 0; i < yearDate.size(); i++) {
                List<String> secL = new ArrayList<>();
                secL.add("上午");
                secL.add("下午");
                list.add(secL);
            }
            OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                mStartTime = yearDate.get(options1);
                String strStart = list.get(options1).get(option2);
                // The shown text joins the date and the half-day label with no separator.
                mTvLeStartContent.setText(mStartTime + strStart);
                // mStart is 0.5 either way; the half-day is carried by amOrPm for the request and
                // by the 123/223 code for the end picker.
                switch (strStart) {
                    case "上午":
                        mStart = 0.5f;
                        amOrPm = "am";
                        startTimeAmOrPm = 123;
                        break;
                    case "下午":
                        mStart = 0.5f;
                        amOrPm = "pm";
                        startTimeAmOrPm = 223;
                        break;
                }
                // A new start clears the end and the total, since both depend on the start and an
                // old end could break the three-day limit against the new date.
                mEndTime = "";
                mTvLeEndContent.setText("");
                mCount = 0.0f;
                mTvLeCountContent.setText("");
                // Hints are restored so the emptied fields do not show blank.
                mTvLeEndContent.setHint("请选择");
                mTvLeCountContent.setHint("0天");
            }).setTitleText("请选择开始时间")
                    .setCancelColor(Color.parseColor("#1189FF"))
                    .setSubmitColor(Color.parseColor("#1189FF"))
                    .setTitleColor(Color.parseColor("#1189FF"))
                    .build();
            pickerView.setPicker(yearDate, list);
            pickerView.show();
        } else {
            ToastUtils.showShort("数据有误,请重试.");
        }
    }


    /**
     * 选择请假类型
     */
    private void showTypePicker() {
        // The picker shows these labels, while mType receives the matching code, "ill" or "busy",
        // that goes into the request.
        final List<String> list = new ArrayList<>();
        list.add("有病");
        list.add("有事");
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            mType = list.get(options1);
            switch (list.get(options1)) {
                case "有病":
                    mType = "ill";
                    break;
                case "有事":
                    mType = "busy";
                    break;
            }
            // The row shows the label, not the code.
            mTvLeTypeContent.setText(list.get(options1));
        }).setTitleText("请选择请假类型")
                .setCancelColor(Color.parseColor("#1189FF"))
                .setSubmitColor(Color.parseColor("#1189FF"))
                .setTitleColor(Color.parseColor("#1189FF"))
                .build();
        pickerView.setPicker(list);
        pickerView.show();
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending submit so its callbacks do not reach the destroyed activity;
        // unbinding then clears the view fields.
        mDisposables.dispose();
        // mBind is null only if initData never ran.
        if (mBind != null) {
            mBind.unbind();
        }
    }
}
