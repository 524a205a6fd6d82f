/*
 * Shows a paged list of companies that the user can search, bind or unbind, open for details, or
 * add to through the entry screen. One of four query modes, held in mCurrentType, is chosen by the
 * search button or the clear icon, and pull-to-refresh and load-more replay that mode through
 * refreshData and onLoadMore. Each list query's onNext replaces the rows for page 1 or appends
 * them for later pages. It raises mCurrentPage only when rows arrive and sets the list's no-more
 * flag by comparing the row count with the reported total. Company types come from a dictionary
 * fetched on the first tap of the type field, and list subscriptions are gathered so onDestroy can
 * dispose them before the views are unbound.
 */
package com.talvetor.txrealtimelocation.activitys.companylib;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.LogUtils;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UIUtil;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.CompanyLibAdapter;
import com.talvetor.txrealtimelocation.beans.BindCompanyBean;
import com.talvetor.txrealtimelocation.beans.CompanyListDataBean;
import com.talvetor.txrealtimelocation.beans.DictBean;
import com.talvetor.txrealtimelocation.beans.SuccessBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The layout comes from setLayoutId and setup runs in initData, both overrides of BaseActivity;
 * mActivity, mTvBaseTitle and mTvPublish are not declared here and come from that base.
 */
public class CompanyLibActivity extends BaseActivity {
    private Unbinder mBind;

    @BindView(R.id.xlv_com_lib)
    XRecyclerView mRlvComList;

    @BindView(R.id.tv_error_hint)
    TextView mTvErrorHint;

    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.tv_com_type)
    TextView mTvComType;
    @BindView(R.id.btn_search)
    Button mBtnSearch;

    @BindView(R.id.iv_clear)
    ImageView mIvClear;

    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;


    /**
     * Next page to request. It is reset to 1 by a search, the clear icon and refreshData, and
     * raised by one only when a reply holds rows. Example: page 1 returns rows, so it becomes 2,
     * and the next load-more asks for page 2.
     */
    private int mCurrentPage = 1;

    private CompanyLibAdapter mAdapter;
    /**
     * Rows handed to the adapter at construction. The query callbacks clear and refill or append
     * to this list and then call notifyDataSetChanged, so it must only be changed on the main
     * thread.
     */
    private List<CompanyListDataBean.RowsBean> mDatas = new ArrayList<>();
    private OptionsPickerView mTypePicker;

    /** Every list query's subscription, so that onDestroy cancels all that are still running. */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Dictionary id picked in the type picker, or empty for no type filter; the clear icon resets
     * it, and searchCompany and the type and combined queries read it.
     */
    private String mCompanyType = "";
    /**
     * Trimmed name text taken when search is pressed, not the live text box, so load-more and
     * refresh keep using the last searched name even if the user edits the field afterwards.
     */
    private String mSearchCompanyName = "";

    /**
     * Chooses which query onLoadMore and refreshData repeat; any value outside 1 to 4 makes both
     * of them do nothing.
     */
    private int mCurrentType = 1;//1,所有   2,根据名称查,  3,根据类型查 ,4多条件查

    /**
     * Null means the type dictionary has not been fetched yet, while an empty list means it was
     * fetched with no entries; onShowTypePicker treats the two cases differently.
     */
    private List<DictBean> mTypeList = null;

    @Override
    public void initData() {
        refreshView(15);
        mTvBaseTitle.setText("企业信息");
        // Fills every @BindView field, so each use of those views below has to come after this
        // call. mTvBaseTitle and mTvPublish are set before it because they are not bound here.
        mBind = ButterKnife.bind(this);
        mTvPublish.setVisibility(View.VISIBLE);
        mTvPublish.setText("录入");
        mTvPublish.setOnClickListener(v -> {
            startActivity(new Intent(CompanyLibActivity.this, EnterCompanyInfoActivity.class));
        });

        mAdapter = new CompanyLibAdapter(mActivity, mDatas);
        // Action 1 binds the row's company and every other action value unbinds it; the position
        // is later used as an index into the adapter's data.
        mAdapter.addOnBindListener((action, bean, position) -> {
            if (action == 1) {
                bindCompany(bean, position);
            } else {
                unBindCompany(bean, position);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlvComList.setLayoutManager(linearLayoutManager);
        mRlvComList.setAdapter(mAdapter);
        mAdapter.addOnItemClickListener(bean -> {
            showDetail(bean);
        });

        mRlvComList.setRefreshProgressStyle(26);
        mRlvComList.setLoadingMoreProgressStyle(25);
        mRlvComList.setPullRefreshEnabled(true);
        mRlvComList.setLoadingMoreEnabled(true);
        // Pull-to-refresh restarts the current mode at page 1, while load-more asks the same mode
        // for mCurrentPage, the page after the last one that returned rows.
        mRlvComList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                switch (mCurrentType) {
                    case 1:
                        getCompanyLibList(mCurrentPage, false);
                        break;
                    case 2:
                        getCompanyListByName(mCurrentPage);
                        break;
                    case 3:
                        getCompanyListByType(mCurrentPage);
                        break;
                    case 4:
                        getCompanyListByAll(mCurrentPage);
                        break;
                    default:
                        break;
                }
            }
        });
        // The first load asks for every company without a blocking dialog; the state view below
        // stands in as the loading indicator.
        getCompanyLibList(mCurrentPage, false);
        // 14 matches no case in stateView, so the default branch shows the loading hint and
        // spinner and hides the list until the first reply changes the state.
        stateView(14);
        mBtnSearch.setOnClickListener(v -> {
            searchCompany();
        });
        // Clears both filters and the two inputs, returns to mode 1 at page 1, and reloads with a
        // blocking dialog shown.
        mIvClear.setOnClickListener(v -> {
            mCurrentPage = 1;
            mCurrentType = 1;
            mSearchCompanyName = "";
            mCompanyType = "";
            mEtCompanyName.setText("");
            mTvComType.setText("");
            getCompanyLibList(mCurrentPage, true);
        });
        mTvComType.setOnClickListener(v -> {
            onShowTypePicker();
        });
    }


    /**
     * The keyboard is hidden first, since the picker opens over the screen while the name field
     * may still hold focus.
     */
    private void onShowTypePicker() {
        hideSoftKeyboard();
        // With types cached, the picker is shown. Otherwise a null list triggers a fetch whose
        // reply calls this method again, and a fetched but empty list only shows a "no data"
        // toast, so an empty dictionary is never fetched twice.
        if (mTypeList != null && mTypeList.size() > 0) {
            // The picker is built and loaded with mTypeList once and then reused. Choosing index
            // options1 stores that entry's dictionary id as the filter and shows its name in the
            // type field.
            if (mTypePicker == null) {
                mTypePicker = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
                    DictBean bean = mTypeList.get(options1);
                    mCompanyType = bean.getDictionaryId();
                    mTvComType.setText(bean.getDictionaryName());
                }).setTitleText("请选择企业类型")
                        .setCancelColor(Color.parseColor("#1189FF"))
                        .setSubmitColor(Color.parseColor("#1189FF"))
                        .setTitleColor(Color.parseColor("#1189FF")).build();
                mTypePicker.setPicker(mTypeList);
            }
            mTypePicker.show();
        } else {
            if(mTypeList==null) {
                getDicList(PathConfig.DIC_COMPANY_TYPE_ID, 1);
            }else{
                ToastUtils.showShort("暂无数据");
            }
        }

    }


    /**
     * Fetches the dictionary list for the given id. Only type 1 is handled, storing the result as
     * the company types and reopening the picker; for any other type the reply only closes the
     * dialog. On error a toast is shown and mTypeList stays null, so the next tap tries again.
     */
    private void getDicList(String id, int type) {
        ProgressDialog progressDialog = UIUtil.initDialog(mActivity, "获取数据中...");
        progressDialog.show();
        RetrofitManager
                .getInstance()
                .create(LocationApiService.class)
                .getDicrList(id, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DictBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<DictBean> dictBeanList) {
                        progressDialog.dismiss();
                        // Calling onShowTypePicker after the list is stored makes the first tap
                        // open the picker once the data arrives, without a second tap.
                        if (type == 1) {
                            mTypeList = dictBeanList;
                            onShowTypePicker();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("获取数据失败,请稍后重试");
                        progressDialog.dismiss();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }




    /**
     * Decides the query mode from the trimmed name and the picked type and always starts again at
     * page 1.
     */
    private void searchCompany() {
        mSearchCompanyName = mEtCompanyName.getText().toString().trim();

        // With neither filter set, nothing is queried and the current rows and mode are left
        // unchanged.
        if (TextUtils.isEmpty(mSearchCompanyName) && TextUtils.isEmpty(mCompanyType)) {
            ToastUtils.showShort("请输入企业名称或选择企业类型");
        } else {
            mCurrentPage = 1;
            // Both filters set gives mode 4 (combined query). Otherwise exactly one filter is
            // non-empty here, so only one of the two branches below runs: name only gives mode 2,
            // type only gives mode 3.
            if (!TextUtils.isEmpty(mSearchCompanyName) && !TextUtils.isEmpty(mCompanyType)) {
                mCurrentType = 4;
                getCompanyListByAll(1);
            } else {

                if (!TextUtils.isEmpty(mSearchCompanyName)) {
                    mCurrentType = 2;
                    getCompanyListByName(1);
                }

                if (!TextUtils.isEmpty(mCompanyType)) {
                    mCurrentType = 3;
                    getCompanyListByType(1);
                }

            }

        }


    }

    /**
     * currentPage is the page requested, while the field mCurrentPage is the next page to ask
     * for.
     */
    private void getCompanyListByType(int currentPage) {
        // Each call shows its own non-cancellable dialog, so the screen stays blocked until this
        // request's onNext or onError dismisses it.
        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        RetrofitManager
                .getInstance()
                .create(LocationApiService.class)
                .getCompanyListByType(UserLgUtils.getUserId(), "" + currentPage, mCompanyType, UserLgUtils.getToken())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CompanyListDataBean companyListDataBean) {
                        progressDialog.dismiss();
                        // A reply counts as having data only when it is non-null and its rows are
                        // non-null and non-empty; only then is the page counter advanced.
                        if (companyListDataBean != null && companyListDataBean.getRows() != null && companyListDataBean.getRows().size() > 0) {
                            mCurrentPage += 1;
                            // Page 1 means a new search or a refresh, so old rows are dropped;
                            // later pages are appended.
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(companyListDataBean.getRows());
                            } else {
                                mDatas.addAll(companyListDataBean.getRows());
                            }
                            stateView(15);
                            mAdapter.notifyDataSetChanged();
                            mRlvComList.refreshComplete();
                            // When the loaded row count reaches the server's total, load-more is
                            // switched off. Example: total 25 with 10 rows per page gives 10, then
                            // 20 (more allowed), then 25 on page 3, where setNoMore(true) is
                            // called and mCurrentPage becomes 4.
                            if (mDatas.size() >= companyListDataBean.getTotal()) {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(true);
                            } else {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(false);
                            }

                        } else {

                            // An empty reply past page 1 just means the end of the list, so the
                            // rows already shown stay visible. An empty page 1 shows the no-data
                            // state instead.
                            if (currentPage > 1) {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(true);
                                stateView(15);
                            } else {
                                mRlvComList.refreshComplete();
                                stateView(16);
                            }

                        }
                    }

                    // A toast is shown and the list's refresh or load-more ends, so it can be
                    // pulled or paged again. The rows and state view are left as they were.
                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        ToastUtils.showShort("数据加载失,请稍后重试");
                        mRlvComList.refreshComplete();
                        mRlvComList.loadMoreComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /*根据名字*/

    private void getCompanyListByName(int currentPage) {
        // Same flow as getCompanyListByType, but the query sends mSearchCompanyName instead of the
        // type id. On error the rows and the state view are left as they were and only the list's
        // loading ends.
        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        RetrofitManager
                .getInstance()
                .create(LocationApiService.class)
                .getCompanyListByName(UserLgUtils.getUserId(), "" + currentPage, mSearchCompanyName, UserLgUtils.getToken())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CompanyListDataBean companyListDataBean) {
                        progressDialog.dismiss();
                        if (companyListDataBean != null && companyListDataBean.getRows() != null && companyListDataBean.getRows().size() > 0) {
                            mCurrentPage += 1;
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(companyListDataBean.getRows());
                            } else {
                                mDatas.addAll(companyListDataBean.getRows());
                            }
                            stateView(15);
                            mAdapter.notifyDataSetChanged();
                            mRlvComList.refreshComplete();
                            if (mDatas.size() >= companyListDataBean.getTotal()) {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(true);
                            } else {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(false);
                            }

                        } else {
                            if (currentPage > 1) {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(true);
                                stateView(15);
                            } else {
                                mRlvComList.refreshComplete();
                                stateView(16);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        ToastUtils.showShort("数据加载失,请稍后重试");
                        mRlvComList.refreshComplete();
                        mRlvComList.loadMoreComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getCompanyListByType, sending both the stored name and the stored type id.
     * searchCompany picks this mode only when both are non-empty.
     */
    private void getCompanyListByAll(int currentPage) {
        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        RetrofitManager
                .getInstance()
                .create(LocationApiService.class)
                .getCompanyListByAll(UserLgUtils.getUserId(), "" + currentPage, mSearchCompanyName, mCompanyType, UserLgUtils.getToken())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CompanyListDataBean companyListDataBean) {
                        progressDialog.dismiss();
                        if (companyListDataBean != null && companyListDataBean.getRows() != null && companyListDataBean.getRows().size() > 0) {
                            mCurrentPage += 1;
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(companyListDataBean.getRows());
                            } else {
                                mDatas.addAll(companyListDataBean.getRows());
                            }
                            stateView(15);
                            mAdapter.notifyDataSetChanged();
                            mRlvComList.refreshComplete();
                            if (mDatas.size() >= companyListDataBean.getTotal()) {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(true);
                            } else {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(false);
                            }

                        } else {
                            if (currentPage > 1) {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(true);
                                stateView(15);
                            } else {
                                mRlvComList.refreshComplete();
                                stateView(16);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        ToastUtils.showShort("数据加载失,请稍后重试");
                        mRlvComList.refreshComplete();
                        mRlvComList.loadMoreComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Releases a binding using the row's enterprise-of-grid-operator id, not the enterprise id
     * that binding sends. On success the row's user id is cleared in place, with no reload. On
     * error a toast is shown and the row is left unchanged.
     */
    private void unBindCompany(CompanyListDataBean.RowsBean rowsBean, int position) {
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("解绑中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        RetrofitManager
                .getInstance()
                .create(LocationApiService.class)
                .doUnBindCompany(rowsBean.getEnterpriseOfGridOperatorId(), UserLgUtils.getToken())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SuccessBean successBean) {
                        progressDialog.dismiss();
                        ToastUtils.showShort("解绑成功");
                        LogUtils.e(position);
                        // The row is found by the adapter position captured when the button was
                        // pressed, so the list must not have been reloaded in the meantime for the
                        // index to point at the same company.
                        mAdapter.getData().get(position).setUserId("");
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                        ToastUtils.showShort("解绑失败,请重试");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Binds the current user to the row's enterprise by posting a JSON body. On success the row is
     * marked with the user's id at once and then the current mode is reloaded from page 1.
     */
    private void bindCompany(CompanyListDataBean.RowsBean rowsBean, int position) {

        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("绑定中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The bean carries only the user id and the enterprise id and is serialised with Gson into
        // the request body.
        BindCompanyBean bean = new BindCompanyBean();
        bean.setUserId(UserLgUtils.getUserId());
        bean.setEnterpriseId(rowsBean.getEnterpriseId());

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        // Sent as JSON in UTF-8, so the service receives the Gson output as the raw request body
        // and not as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);

        RetrofitManager
                .getInstance()
                .create(LocationApiService.class)
                .doBindCompany(body, UserLgUtils.getToken())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SuccessBean successBean) {
                        progressDialog.dismiss();
                        ToastUtils.showShort("绑定成功");
                        LogUtils.e(position);
                        // The row is marked as bound to this user at once, so the adapter can
                        // redraw it before the reload below returns.
                        mAdapter.getData().get(position).setUserId(UserLgUtils.getUserId());
                        mAdapter.notifyDataSetChanged();
                        // Reload, so the row gets the new binding's id that a release sends.
                        refreshData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("绑定失败,请重试");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 15: list shown, 16: no data, 17: load failed, anything else: loading
    private void stateView(int stateType) {


        // Each case ends in break and Java matches cases by value, so placing default before 16
        // and 17 does not change which branch runs.
        switch (stateType) {
            case 15:
                mTvErrorHint.setVisibility(View.GONE);

                mRlvComList.setVisibility(View.VISIBLE);
                mPbLoading.setVisibility(View.GONE);
                mIvEmpty.setVisibility(View.GONE);
                break;
            // States 16 and 17 both show the empty image and differ only in the hint text.
            default:
                mTvErrorHint.setVisibility(View.VISIBLE);
                mTvErrorHint.setText("数据加载中...");
                mRlvComList.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.VISIBLE);
                mIvEmpty.setVisibility(View.GONE);
                break;

            case 16:
                mTvErrorHint.setVisibility(View.VISIBLE);
                mTvErrorHint.setText("暂无数据");
                mRlvComList.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.GONE);
                mIvEmpty.setVisibility(View.VISIBLE);
                break;
            case 17:
                mTvErrorHint.setVisibility(View.VISIBLE);
                mTvErrorHint.setText("数据加载失败,请稍后重试.");
                mRlvComList.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.GONE);
                mIvEmpty.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * The detail screen receives the enterprise id under the extra key "id".
     */
    private void showDetail(CompanyListDataBean.RowsBean rowsBean) {
        Intent intent = new Intent();
        intent.setClass(mActivity, CompanyDetailActivity.class);
        intent.putExtra("id", rowsBean.getEnterpriseId());
        startActivity(intent);
    }

    /**
     * Loads the unfiltered list for mode 1. isShow decides whether a blocking dialog is shown:
     * true when the clear icon reloads, false at startup, on refresh and on load-more, where the
     * list's own indicator is used.
     */
    private void getCompanyLibList(int page, boolean isShow) {
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        // The dialog is always created, but it is only configured and shown here, and dismissed in
        // the callbacks, when isShow is true.
        if (isShow) {
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        hideSoftKeyboard();
        RetrofitManager
                .getInstance()
                .create(LocationApiService.class)
                .getCompanyList(UserLgUtils.getUserId(), "" + page, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CompanyListDataBean companyListDataBean) {
                        if (isShow) {
                            progressDialog.dismiss();
                        }
                        // The same page rules as the filtered queries apply: rows move the counter
                        // on, page 1 replaces the rows, and reaching the total disables load-more.
                        if (companyListDataBean != null && companyListDataBean.getRows() != null && companyListDataBean.getRows().size() > 0) {
                            mCurrentPage += 1;
                            if (page == 1) {
                                mDatas.clear();
                                mDatas.addAll(companyListDataBean.getRows());
                            } else {
                                mDatas.addAll(companyListDataBean.getRows());
                            }
                            stateView(15);
                            mAdapter.notifyDataSetChanged();
                            mRlvComList.refreshComplete();
                            if (mDatas.size() >= companyListDataBean.getTotal()) {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(true);
                            } else {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(false);
                            }

                        } else {

                            if (page > 1) {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(true);
                                stateView(15);
                            } else {
                                mRlvComList.refreshComplete();
                                stateView(16);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isShow) {
                            progressDialog.dismiss();
                        }
                        // Unlike the search queries, a failure here swaps the list for the failed
                        // state, even on a load-more, and the user then sees only the hint and the
                        // image.
                        stateView(17);
                        mRlvComList.refreshComplete();
                        mRlvComList.loadMoreComplete();
                        ToastUtils.showShort("数据加载失,请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Restarts the current mode from page 1, so the reply replaces the rows instead of appending
     * to them. It is used by pull-to-refresh and after a successful bind.
     */
    private void refreshData() {
        mCurrentPage = 1;
        switch (mCurrentType) {
            case 1:
                getCompanyLibList(mCurrentPage, false);
                break;
            case 2:
                getCompanyListByName(mCurrentPage);
                break;
            case 3:
                getCompanyListByType(mCurrentPage);
                break;
            case 4:
                getCompanyListByAll(mCurrentPage);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The base class's teardown runs first, then the pending list subscriptions are disposed,
        // and only then are the views unbound.
        super.onDestroy();
        // Every list query still running is disposed, a load-more overtaken by a refresh
        // included. This stops those callbacks from touching views after unbind.
        mDisposables.clear();
        // Unbinding clears the bound view fields, so it comes after the disposal above so that no
        // list callback is still running when the views go.
        mBind.unbind();
    }

    @Override
    protected int setLayoutId() {
        // The base class inflates this layout. Its view ids must match every @BindView above for
        // ButterKnife.bind in initData to fill them.
        return R.layout.activity_company_lib;
    }


}
