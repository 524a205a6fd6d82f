/*
 * Lets the user pick a company, shows its details, then opens the inspection options screen with
 * that company's data. Tapping the company selector starts SelCompanyActivity for a result. When
 * that screen returns result code 123, the chosen id is fetched over the network, and the response
 * is kept in mDetailBean and copied into the views. Both action buttons read mDetailBean, so they
 * move on only once a detail has loaded; until then they show a toast. Network subscriptions are
 * kept in mDisposables and cleared in onDestroy.
 */
package com.talvetor.txrealtimelocation.activitys.trouble;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.issue.CheckOptionsActivity;
import com.talvetor.txrealtimelocation.beans.CompanyDetailBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 企业隐患上报
 */
public class TroubleReportActivity extends BaseActivity {
    @BindView(R.id.tv_sel_company)
    TextView mTvSelCompany;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_re_address)
    TextView mTvReAddress;
    @BindView(R.id.tv_place)
    TextView mTvPlace;
    @BindView(R.id.tv_det_address)
    TextView mTvDetAddress;
    @BindView(R.id.tv_peo_count)
    TextView mTvPeoCount;
    @BindView(R.id.tv_risk)
    TextView mTvRisk;
    @BindView(R.id.tv_peo)
    TextView mTvPeo;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_company_info)
    LinearLayout mLlCompanyInfo;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.ll_btns)
    LinearLayout mLlBtns;
    @BindView(R.id.btn_check)
    Button mBtnCheck;
    @BindView(R.id.btn_uncheck)
    Button mBtnUncheck;
    private Unbinder mBind;
    /**
     * Company detail from the last successful fetch; it stays null until the first one arrives,
     * and the check and uncheck buttons test it before leaving the screen.
     */
    private CompanyDetailBean mDetailBean;
    /**
     * Holds the detail request's subscription so onDestroy can dispose it; a CompositeDisposable
     * emptied with clear() can still accept later additions.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_trouble_report;
    }

    @Override
    public void initData() {
        // Binding has to come first, because every listener and visibility call below uses the
        // view fields it fills.
        mBind = ButterKnife.bind(this);
        refreshView(15);
        mTvBaseTitle.setText("企业隐患上报");
        mTvPublish.setVisibility(View.VISIBLE);
        mTvPublish.setText("检查历史");
        mTvSelCompany.setOnClickListener(v -> {
            // Request code 223 is matched in onActivityResult to pick up the selected company id.
            startActivityForResult(new Intent(TroubleReportActivity.this, SelCompanyActivity.class), 223);
        });
        // Starting state: the hint is shown and the details block stays hidden until setDataToView
        // swaps them.
        mTvHint.setVisibility(View.VISIBLE);
        mLlCompanyInfo.setVisibility(View.GONE);
        mBtnCheck.setOnClickListener(v -> {
            if (mDetailBean == null) {
                ToastUtils.showShort("请选择企业");
            } else {
                Intent intent = new Intent(mActivity, CheckOptionsActivity.class);
                intent.putExtra("id", mDetailBean.getIndustry());
                intent.putExtra("cId", mDetailBean.getEnterpriseId());
                intent.putExtra("name", mDetailBean.getName());
                intent.putExtra("peo", mDetailBean.getMaster());
                intent.putExtra("phone", mDetailBean.getPhone());
                startActivity(intent);
                // finish() closes this screen, so going back from the options screen does not land
                // here again.
                finish();
            }
        });
        // Unlike the check button, this one sends no phone extra; the other four extras are the
        // same.
        mBtnUncheck.setOnClickListener(v -> {
            if (mDetailBean == null) {
                ToastUtils.showShort("请选择企业");
            } else {
                Intent intent = new Intent(mActivity, CheckOptionsActivity.class);
                // The same extras as the check button: "id" the industry, "cId" the enterprise.
                intent.putExtra("id", mDetailBean.getIndustry());
                intent.putExtra("cId", mDetailBean.getEnterpriseId());
                intent.putExtra("name", mDetailBean.getName());
                intent.putExtra("peo", mDetailBean.getMaster());
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 223 is the selector request and 123 the result code it sends back
        // on a pick; any other result, such as a cancel, leaves the screen as it was.
        if (requestCode == 223 && resultCode == 123) {
            String id = data.getStringExtra("id");
            getDetailById(id);
        }
    }

    private void getDetailById(String id) {
        // A dialog that cannot be cancelled blocks input until onNext or onError dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("加载中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // view updates in onNext happen on the UI thread.
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCompanyDetail(id, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CompanyDetailBean companyDetailBean) {
                        progressDialog.dismiss();
                        // Only a non-null detail replaces mDetailBean; otherwise the previous
                        // selection and its views stay as they were.
                        if (companyDetailBean != null) {
                            mDetailBean = companyDetailBean;
                            setDataToView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog closes with a toast; any company loaded before
                        // stays selected.
                        progressDialog.dismiss();
                        ToastUtils.showShort("获取数据失败,请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Swaps the hint for the details block and fills each row from mDetailBean, so it must run
     * only after mDetailBean has been set.
     */
    private void setDataToView() {
        mTvHint.setVisibility(View.GONE);
        mLlCompanyInfo.setVisibility(View.VISIBLE);
        mTvName.setText(mDetailBean.getName());
        mTvPeo.setText(mDetailBean.getMaster());
        mTvRisk.setText(mDetailBean.getRiskOperationDictionaryName());
        // Appending an empty string turns the count into a String for setText.
        mTvPeoCount.setText(mDetailBean.getEngagedCount() + "");
        mTvPhone.setText(mDetailBean.getPhone());
        mTvType.setText(mDetailBean.getTypeDictionaryName());
        // The region line is the five area names joined with no separator; for example, the names
        // A, B, C, D and E give ABCDE.
        mTvReAddress.setText(mDetailBean.getArea1DictionaryName() + mDetailBean.getArea2DictionaryName() + mDetailBean.getArea3DictionaryName() + mDetailBean.getArea4DictionaryName() + mDetailBean.getArea5DictionaryName());
        mTvDetAddress.setText(mDetailBean.getAddress());
        mTvPlace.setText(mDetailBean.getIndustryDictionaryName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending detail from reaching setDataToView, then clears the bound view fields.
        mDisposables.clear();
        mBind.unbind();
    }
}
