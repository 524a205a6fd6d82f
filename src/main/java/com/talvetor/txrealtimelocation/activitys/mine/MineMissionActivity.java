/*
 * Shows a paged list of the signed-in user's check tasks with pull-to-refresh and load-more,
 * optionally filtered by company name, company type or both. The query mode (mCurrentType) and the
 * next page number (mCurrentPage) are shared by the refresh, load-more, search and clear handlers.
 * Each handler routes to one of four request methods. Every response callback clears or appends
 * the shared row list, advances the page and switches between the loading, list, empty and error
 * views. Company types are fetched on the first picker tap, and all subscriptions are collected so
 * onDestroy can dispose them before the views are unbound.
 */
package com.talvetor.txrealtimelocation.activitys.mine;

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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UIUtil;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.issue.CheckOptionsActivity;
import com.talvetor.txrealtimelocation.adapters.CounterCheckListAdapter;
import com.talvetor.txrealtimelocation.beans.CounterCheckListBean;
import com.talvetor.txrealtimelocation.beans.DictBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务
 */
public class MineMissionActivity extends BaseActivity {

    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.tv_com_type)
    TextView mTvComType;
    @BindView(R.id.btn_search)
    Button mBtnSearch;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_error_hint)
    TextView mTvErrorHint;
    @BindView(R.id.xlv_com_lib)
    XRecyclerView mXlvComLib;
    @BindView(R.id.iv_clear)
    ImageView mBtnClear;
    private CounterCheckListAdapter mAdapter;
    private Unbinder mBind;
    /**
     * Collects the subscription of every request started here, so onDestroy can cancel all of them
     * in one call.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void initData() {
        super.initData();
        // Binding must come first, because reStateView and initView below read the bound view
        // fields.
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("我的任务");
        refreshView(15);
        // Shows the in-layout loading state before the first request is sent.
        reStateView(14);
        initView();
    }


    /**
     * Wires the list to mDatas, sets up refresh and load-more, starts the unfiltered first page,
     * and attaches the search, clear and type-picker handlers.
     */
    private void initView() {
        // The request callbacks only clear mDatas and add to it, then call notifyDataSetChanged;
        // they never hand the adapter a different list.
        mAdapter = new CounterCheckListAdapter(mActivity, mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mXlvComLib.setLayoutManager(manager);
        mXlvComLib.setAdapter(mAdapter);
        // A tap on a row opens that row's detail screen.
        mAdapter.addOnItemClickListener(bean -> showDetail(bean));

        //支持下拉刷新和上拉加载
        mXlvComLib.setRefreshProgressStyle(26);
        mXlvComLib.setLoadingMoreProgressStyle(25);
        mXlvComLib.setPullRefreshEnabled(true);
        mXlvComLib.setLoadingMoreEnabled(true);
        mXlvComLib.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // Load-more repeats the active query mode with mCurrentPage, which the last
                // non-empty response already moved past the page it loaded. An unknown mode does
                // nothing.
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
                }
            }
        });
        // The first load passes isShow false, so no dialog appears and the loading state set by
        // reStateView(14) is what the user sees.
        getCompanyLibList(mCurrentPage, false);
        // The request is asynchronous, so this runs before any response, and the loading state
        // holds until a callback switches the view.
        reStateView(14);

        mBtnSearch.setOnClickListener(view -> {
            searchCompany();
        });

        mBtnClear.setOnClickListener(view -> {
            // Clearing drops both filters, returns to the unfiltered mode and reloads page 1
            // behind a dialog. Because the requested page is 1, the response replaces the old
            // rows.
            mCurrentPage = 1;
            mCurrentType = 1;
            mSearchCompanyName = "";
            mCompanyType = "";
            mEtCompanyName.setText("");
            mTvComType.setText("");
            getCompanyLibList(mCurrentPage, true);
        });
        // The type field opens a picker instead of taking typed input.
        mTvComType.setOnClickListener(view -> {
            onShowTypePicker();
        });
    }

    /**
     * Passes the row's id, enterprise id, name, master and phone values to CheckOptionsActivity as
     * string-keyed extras.
     */
    private void showDetail(CounterCheckListBean.RowsBean bean) {
        Intent intent = new Intent(mActivity, CheckOptionsActivity.class);
        intent.putExtra("id", bean.getIndustryJoinByEnterpriseId());
        intent.putExtra("cId", bean.getEnterpriseId());
        intent.putExtra("name", bean.getNameJoinByEnterpriseId());
        intent.putExtra("peo", bean.getMasterJoinByEnterpriseId());
        intent.putExtra("phone", bean.getPhoneJoinByEnterpriseId());
        startActivity(intent);
    }

    /**
     * Pull-to-refresh restarts at page 1 in the current mode. With page 1 requested, the response
     * replaces mDatas instead of appending to it.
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
        }
    }

    /**
     * There are three outcomes. With a non-empty type list, the picker is built on first use and
     * shown. With a null list, the list is requested and this method runs again from the response.
     * With an empty list, only a no-data toast is shown.
     */
    private void onShowTypePicker() {
        // Hides the keyboard left open from the name field before the picker appears.
        hideSoftKeyboard();
        if (mTypeList != null && mTypeList.size() > 0) {
            if (mTypePicker == null) {
                mTypePicker = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    DictBean bean = mTypeList.get(options1);
                    // Picking only records the type id and shows its name; no search runs until
                    // the search button is pressed.
                    mCompanyType = bean.getDictionaryId();
                    mTvComType.setText(bean.getDictionaryName());
                })
                        .setTitleText("请选择企业类型")
                        .setCancelColor(Color.parseColor("#1189FF"))
                        .setSubmitColor(Color.parseColor("#1189FF"))
                        .setTitleColor(Color.parseColor("#1189FF"))
                        .build();
                // The options are set only when the picker is first built, so the picker keeps the
                // list it had at that moment.
                mTypePicker.setPicker(mTypeList);
            }
            mTypePicker.show();
        } else {
            if (mTypeList == null) {
                getDicList(PathConfig.DIC_COMPANY_TYPE_ID, 1);
            } else {
                ToastUtils.showShort("暂无数据");
            }
        }
    }

    /**
     * Fetches a dictionary list behind a progress dialog. The type argument chooses what to do
     * with the result, and only 1 is handled: the list becomes the company types and the picker is
     * opened again.
     */
    private void getDicList(String dictId, final int type) {
        ProgressDialog progressDialog = UIUtil.initDialog(mActivity, "获取数据中...");
        progressDialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getDicrList(dictId, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DictBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposables.add(disposable);
                    }

                    @Override
                    public void onNext(List<DictBean> list) {
                        progressDialog.dismiss();
                        if (type == 1) {
                            mTypeList = list;
                            // The list is now non-null, so this second call either shows the
                            // picker or, for an empty list, the no-data toast. It cannot start
                            // another fetch.
                            onShowTypePicker();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // mTypeList stays null on failure, so the next tap on the type field
                        // retries the fetch.
                        ToastUtils.showShort("获取数据失败,请稍后重试");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Chooses the query mode from which filters are set: both set gives mode 4, name only gives
     * mode 2, type only gives mode 3. For example, the name "abc" with no type yields mode 2 and
     * getCompanyListByName(1). With neither set it only warns.
     */
    private void searchCompany() {
        // The name is read from the field at search time and stored, while the type was stored
        // earlier by the picker.
        mSearchCompanyName = mEtCompanyName.getText().toString().trim();
        if (TextUtils.isEmpty(mSearchCompanyName) && TextUtils.isEmpty(mCompanyType)) {
            ToastUtils.showShort("请输入企业名称或选择企业类型");
            return;
        }
        mCurrentPage = 1;
        if (!TextUtils.isEmpty(mSearchCompanyName) && !TextUtils.isEmpty(mCompanyType)) {
            mCurrentType = 4;
            getCompanyListByAll(1);
        } else {
            // The early return rules out both filters being empty, and the first branch covers
            // both being set, so exactly one of these two checks passes.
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

    /**
     * Requests one page of tasks filtered by mCompanyType behind a non-cancelable dialog. A
     * non-empty page advances mCurrentPage; page 1 replaces the rows and later pages append.
     * Load-more stops once the row count reaches the server total. For example, with total 25 and
     * pages of 10, 10 and 5 rows, the third response brings mDatas to 25 and sets no-more.
     */
    private void getCompanyListByType(int currentPage) {
        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        RetrofitManager.getInstance().create(LocationApiService.class)
                .getMineCheckListByType(currentPage + "", mCompanyType, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CounterCheckListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Every request's subscription is kept; onDestroy disposes them.
                        mDisposables.add(disposable);
                    }

                    @Override
                    public void onNext(CounterCheckListBean bean) {
                        progressDialog.dismiss();
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            // The page advances only on a non-empty response, so a failed
                            // load-more asks for the same page again next time.
                            mCurrentPage++;
                            // This checks the page this request asked for, not mCurrentPage, which
                            // was just incremented.
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            reStateView(15);
                            mAdapter.notifyDataSetChanged();
                            // Ends a pull-to-refresh spinner if one is running; the load-more
                            // indicator is ended in both branches below.
                            mXlvComLib.refreshComplete();
                            if (mDatas.size() >= bean.getTotal()) {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(true);
                            } else {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(false);
                            }
                        } else {
                            // An empty later page means the end was reached, so the list stays
                            // visible with no-more set. An empty first page shows the no-data
                            // state instead.
                            if (currentPage > 1) {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(true);
                                reStateView(15);
                            } else {
                                mXlvComLib.refreshComplete();
                                reStateView(16);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the visible view is left as it was; only the refresh and
                        // load-more indicators are stopped, so that neither keeps spinning.
                        progressDialog.dismiss();
                        mXlvComLib.refreshComplete();
                        mXlvComLib.loadMoreComplete();
                        ToastUtils.showShort("数据加载失,请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Follows the same flow as getCompanyListByType, but filters by mSearchCompanyName. Refresh
     * and load-more reuse the name stored at the last search, not whatever the field holds now.
     */
    private void getCompanyListByName(int currentPage) {
        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        RetrofitManager.getInstance().create(LocationApiService.class)
                .getMineCheckListByName(currentPage + "", mSearchCompanyName, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CounterCheckListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposables.add(disposable);
                    }

                    @Override
                    public void onNext(CounterCheckListBean bean) {
                        progressDialog.dismiss();
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            mCurrentPage++;
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            reStateView(15);
                            mAdapter.notifyDataSetChanged();
                            mXlvComLib.refreshComplete();
                            if (mDatas.size() >= bean.getTotal()) {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(true);
                            } else {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(false);
                            }
                        } else {
                            if (currentPage > 1) {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(true);
                                reStateView(15);
                            } else {
                                mXlvComLib.refreshComplete();
                                reStateView(16);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        mXlvComLib.refreshComplete();
                        mXlvComLib.loadMoreComplete();
                        ToastUtils.showShort("数据加载失,请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Follows the same flow as getCompanyListByType, but sends both the stored name and the stored
     * type.
     */
    private void getCompanyListByAll(int currentPage) {
        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        RetrofitManager.getInstance().create(LocationApiService.class)
                .getMineCheckListByAll(currentPage + "", mSearchCompanyName, mCompanyType, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CounterCheckListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposables.add(disposable);
                    }

                    @Override
                    public void onNext(CounterCheckListBean bean) {
                        progressDialog.dismiss();
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            mCurrentPage++;
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            reStateView(15);
                            mAdapter.notifyDataSetChanged();
                            mXlvComLib.refreshComplete();
                            if (mDatas.size() >= bean.getTotal()) {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(true);
                            } else {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(false);
                            }
                        } else {
                            if (currentPage > 1) {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(true);
                                reStateView(15);
                            } else {
                                mXlvComLib.refreshComplete();
                                reStateView(16);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        mXlvComLib.refreshComplete();
                        mXlvComLib.loadMoreComplete();
                        ToastUtils.showShort("数据加载失,请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Requests an unfiltered page. The dialog is created every time but shown and dismissed only
     * when isShow is true. Unlike the filtered requests, a failure here switches the screen to the
     * error state.
     */
    private void getCompanyLibList(int currentPage, boolean isShow) {
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        if (isShow) {
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        hideSoftKeyboard();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getMineCheckList(currentPage + "", UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CounterCheckListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposables.add(disposable);
                    }

                    @Override
                    public void onNext(CounterCheckListBean bean) {
                        // Dismisses only when it was shown, mirroring the isShow check above.
                        if (isShow) {
                            progressDialog.dismiss();
                        }
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            mCurrentPage++;
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            reStateView(15);
                            mAdapter.notifyDataSetChanged();
                            mXlvComLib.refreshComplete();
                            if (mDatas.size() >= bean.getTotal()) {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(true);
                            } else {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(false);
                            }
                        } else {
                            if (currentPage > 1) {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(true);
                                reStateView(15);
                            } else {
                                mXlvComLib.refreshComplete();
                                reStateView(16);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isShow) {
                            progressDialog.dismiss();
                        }
                        mXlvComLib.refreshComplete();
                        mXlvComLib.loadMoreComplete();
                        // A failed load-more also replaces a list that was already showing with
                        // the error state.
                        reStateView(17);
                        ToastUtils.showShort("数据加载失,请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //15:表示列表 16：暂无数据 17：数据加载失败 14:表示数据加载中
    private void reStateView(int state) {
        // Each known state sets all four views, so the last call alone decides what is visible.
        // Any other number changes nothing.
        switch (state) {
            case 14:
                mTvErrorHint.setVisibility(View.VISIBLE);
                mTvErrorHint.setText("数据加载中...");
                mIvEmpty.setVisibility(View.GONE);
                mXlvComLib.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.VISIBLE);
                break;
            case 15:
                mTvErrorHint.setVisibility(View.GONE);
                mIvEmpty.setVisibility(View.GONE);
                mXlvComLib.setVisibility(View.VISIBLE);
                mPbLoading.setVisibility(View.GONE);
                break;
            case 16:
                mTvErrorHint.setVisibility(View.VISIBLE);
                mTvErrorHint.setText("暂无数据");
                mIvEmpty.setVisibility(View.VISIBLE);
                mXlvComLib.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.GONE);
                break;
            case 17:
                mTvErrorHint.setVisibility(View.VISIBLE);
                mTvErrorHint.setText("数据加载失败,请稍后重试");
                mIvEmpty.setVisibility(View.VISIBLE);
                mXlvComLib.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.GONE);
                break;
        }
    }

    //当前加载的页码
    private int mCurrentPage = 1;
    //当前的展示类型
    private int mCurrentType = 1;// 1:普通查询 2:根据名称查询 3:根据类型查询 4:根据名称 类型 查询
    /**
     * Built once in onShowTypePicker and reused on later taps.
     */
    private OptionsPickerView mTypePicker;
    //企业类型
    private String mCompanyType = "";
    //企业名称
    private String mSearchCompanyName = "";
    /**
     * null means the types have not been fetched or the fetch failed; an empty list means they
     * were fetched with no entries. onShowTypePicker treats these two cases differently.
     */
    private List<DictBean> mTypeList = null;
    /**
     * Field initializers run at construction, so this list exists before initData hands it to the
     * adapter, even though it is declared below.
     */
    private List<CounterCheckListBean.RowsBean> mDatas = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_mission_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first keeps late responses from reaching callbacks that use the view fields,
        // which unbind sets to null next.
        mDisposables.dispose();
        mBind.unbind();
    }
}
