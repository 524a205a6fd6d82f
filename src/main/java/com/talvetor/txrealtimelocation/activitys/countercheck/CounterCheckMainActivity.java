/*
 * Shows a paged, searchable list of hidden-danger recheck records and opens a record's detail
 * screen when a row is tapped. Every query (full list, by name, by type, by name and type) sends a
 * token-tagged request through RetrofitManager on an IO thread and handles the result on the main
 * thread. All four merge pages into mDatas with the same rules. mCurrentType picks which query
 * pull-to-refresh and load-more repeat. mCurrentPage holds the next page to ask for and advances
 * only after a page with rows arrives. The company type filter comes from a dictionary that is
 * fetched the first time the type picker is opened. Subscriptions collect in mDisposables so
 * onDestroy can cancel them, which also dismisses their progress dialogs through doOnDispose.
 */
package com.talvetor.txrealtimelocation.activitys.countercheck;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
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
 * description: 隐患复查主界面
 */
public class CounterCheckMainActivity extends BaseActivity {

    @BindView(R.id.iv_clear)
    ImageView       mBtnClear;
    /**
     * Set in initData and released in onDestroy; the bound view fields below stay null until
     * initData has run.
     */
    private Unbinder mBind;
    @BindView(R.id.btn_search)
    Button          mBtnSearch;
    @BindView(R.id.et_company_name)
    EditText        mEtCompanyName;
    @BindView(R.id.iv_empty)
    ImageView       mIvEmpty;
    @BindView(R.id.pb_loading)
    ProgressBar     mPbLoading;
    @BindView(R.id.tv_error_hint)
    TextView        mTvErrorHint;
    @BindView(R.id.tv_com_type)
    TextView        mTvComType;
    @BindView(R.id.xlv_list)
    XRecyclerView   mXlvList;
    /**
     * Next page to request, starting at 1. Each fresh query resets it to 1, and it grows by one
     * only when a page with rows arrives. A failed or empty load-more therefore leaves it
     * unchanged, so the next pull-up asks for the same page again. Example: page 1 returns 10
     * rows, the value becomes 2, and onLoadMore then requests page 2.
     */
    private int                         mCurrentPage   = 1;
    /**
     * Rows shown by the adapter. Page 1 replaces them and later pages append, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<CounterCheckListBean.RowsBean> mDatas         = new ArrayList<>();
    private CounterCheckListAdapter              mAdapter;
    /**
     * Dictionary id of the chosen company type, set by the picker; empty means no type filter. It
     * is read each time a request is built, so a load-more page uses whatever value is set at that
     * moment.
     */
    private String       mCompanyType = "";
    /**
     * Trimmed name captured when search is pressed, not while typing. Later edits to the text box
     * leave load-more pages unchanged until search is pressed again. Empty means no name filter.
     */
    private String       mSearchCompanyName = "";
    /* 选择企业类型*/
    private OptionsPickerView mTypePicker;

    //1:显示所有企业列表 2:按企业名称搜索 3:按企业类型搜素 4:按名称类型全搜索 默认显示
    private int mCurrentType = 1;

    /**
     * Company type dictionary. Null means it has not been fetched yet, and opening the picker
     * starts a fetch. An empty list means it was fetched with nothing to offer.
     */
    private List<DictBean> mTypeList = null;



    @Override
    public void initData() {
        super.initData();
        // Must run before any bound view is touched below, since those fields are null until
        // binding.
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("隐患复查");
        refreshView(15);

        // The adapter is built on mDatas itself, and the request callbacks change that same list
        // in place with clear and addAll.
        mAdapter = new CounterCheckListAdapter(mActivity, mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXlvList.setLayoutManager(manager);
        mXlvList.setAdapter(mAdapter);
        // A row tap hands that row's bean to showDetail.
        mAdapter.addOnItemClickListener(this::showDetail);
        //设置刷新样式（不设置就是默认样式）
        mXlvList.setRefreshProgressStyle(26);
        mXlvList.setLoadingMoreProgressStyle(25);
        //是否可以下拉刷新
        mXlvList.setPullRefreshEnabled(true);
        //是否可以上拉加载
        mXlvList.setLoadingMoreEnabled(true);
        // Pull-down restarts the current query at page 1, and pull-up requests mCurrentPage with
        // the same query. Both therefore depend on mCurrentType and the stored filters.
        mXlvList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {

                // No default branch is needed: mCurrentType only ever holds 1 to 4, from its
                // initial value, searchCompany and the clear button.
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
        // First load runs without a dialog. Its result reaches the main thread through the
        // scheduler, so it can't arrive before initData returns. The stateView(14) call below
        // therefore shows the loading state first, and the callback then replaces it.
        getCompanyLibList(mCurrentPage,false);

        //初始化状态view
        stateView(14);
        mBtnSearch.setOnClickListener(view -> searchCompany());
        // Drops both filters and the typed name, returns to mode 1 and reloads page 1 of the full
        // list behind a blocking dialog.
        mBtnClear.setOnClickListener(view -> {
            mCurrentPage = 1;
            mCurrentType = 1;
            mSearchCompanyName = "";
            mCompanyType = "";
            mEtCompanyName.setText("");
            mTvComType.setText("");
            getCompanyLibList(mCurrentPage, true);
        });
        // Opens the picker, fetching the type dictionary first if it has not been loaded.
        mTvComType.setOnClickListener(view -> onShowTypePicker());
    }

    /**
     * 显示企业类型选择框
     */
    private void onShowTypePicker() {
        // Three cases. A loaded, non-empty list opens the picker. A null list starts a fetch whose
        // success calls back into this method. A loaded but empty list only shows a toast. A fetch
        // that returns an empty list lands in that third case, so the callback can't start another
        // fetch.
        hideSoftKeyboard();
        if (mTypeList != null && mTypeList.size() > 0) {
            // The picker is built once and then reused. Its list can't go stale: mTypeList is only
            // assigned while it is still null, and the picker is only built once it holds rows.
            if (mTypePicker == null) {
                mTypePicker = new OptionsPickerBuilder(mActivity, (options1, options2, options3, v) -> {
                    // options1 is the index of the chosen row in mTypeList. Picking a type only
                    // stores the filter id and shows its name; no search runs until the search
                    // button is pressed.
                    DictBean bean = mTypeList.get(options1);
                    mCompanyType = bean.getDictionaryId();
                    mTvComType.setText(bean.getDictionaryName());
                }).setTitleText("请选择企业类型")
                        .setCancelColor(Color.parseColor("#1189FF"))
                        .setSubmitColor(Color.parseColor("#1189FF"))
                        .setTitleColor(Color.parseColor("#1189FF"))
                        .build();
                mTypePicker.setPicker(mTypeList);
            }
            mTypePicker.show();
        } else if (mTypeList == null) {
            //type为1时获取后显示企业类型选择框
            getDicList(PathConfig.DIC_COMPANY_TYPE_ID, 1);
        } else {
            ToastUtils.showShort("暂无数据");
        }
    }

    /**
     * 获取字典数据
     *
     * @param dictId
     */
    private void getDicList(String dictId, int type) {
        // This dialog is dismissed in onNext and onError, and when onDestroy cancels the request.
        ProgressDialog progressDialog = UIUtil.initDialog(mActivity, "获取数据中...");
        progressDialog.show();
        // Fetches the dictionary for dictId with the user's token. The type argument decides what
        // happens with the result.
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getDicrList(dictId, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(progressDialog::dismiss)
                .subscribe(new Observer<List<DictBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(List<DictBean> list) {
                        progressDialog.dismiss();
                        // Only type 1 uses the result: it stores the list and reopens the picker.
                        // Any other type just closes the dialog and drops the list.
                        if (type == 1) {
                            mTypeList = list;
                            onShowTypePicker();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // mTypeList stays null on failure, so the next tap on the type label
                        // fetches again.
                        ToastUtils.showShort("获取数据失败,请稍后重试");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 搜索企业
     */
    private void searchCompany() {
        // Trimming makes whitespace-only input count as empty.
        mSearchCompanyName = mEtCompanyName.getText().toString().trim();
        // With neither filter set, no request is sent, and the current list and mode stay as they
        // were.
        if (TextUtils.isEmpty(mSearchCompanyName) && TextUtils.isEmpty(mCompanyType)) {
            ToastUtils.showShort("请输入企业名称或选择企业类型");
            return;
        } else {
            mCurrentPage = 1;
            // Both filters give mode 4. Because that case is handled first, at most one of the two
            // single-filter branches below can run. Example: name "abc" with no type gives mode 2
            // and a page-1 name search.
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
     * 根据类型搜索
     *
     * @param currentPage 当前页数
     */
    private void getCompanyListByType(int currentPage) {
        hideSoftKeyboard();
        // The dialog cannot be closed with back or an outside touch. It closes only in onNext or
        // onError, or when onDestroy cancels the request.
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Requests page currentPage, sent as a string, filtered by the mCompanyType value at this
        // moment.
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCounterCheckListByType(currentPage + "", mCompanyType, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(progressDialog::dismiss)
                .subscribe(new Observer<CounterCheckListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps every subscription so that onDestroy can dispose them all.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CounterCheckListBean bean) {
                        progressDialog.dismiss();
                        // Same page handling as getCompanyLibList. A failed search shows a toast,
                        // ends the list's refresh or load-more, and leaves the rows and state view.
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            mCurrentPage += 1;
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            stateView(15);
                            mAdapter.notifyDataSetChanged();
                            mXlvList.refreshComplete();
                            if (mDatas.size() >= bean.getTotal()) {
                                mXlvList.loadMoreComplete();
                                mXlvList.setNoMore(true);
                            } else {
                                mXlvList.loadMoreComplete();
                                mXlvList.setNoMore(false);
                            }
                        } else {
                            if (currentPage > 1) {
                                mXlvList.loadMoreComplete();
                                mXlvList.setNoMore(true);
                                stateView(15);
                            } else {
                                mXlvList.refreshComplete();
                                stateView(16);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        mXlvList.refreshComplete();
                        mXlvList.loadMoreComplete();
                        ToastUtils.showShort("数据加载失,请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据企业名称搜索
     *
     * @param currentPage
     */
    private void getCompanyListByName(int currentPage) {

        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Sends the name captured by searchCompany along with the page number as a string. Results
        // are handled as in the type search, and a failure likewise leaves the state view as it
        // is.
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCounterCheckListByName(currentPage + "", mSearchCompanyName, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(progressDialog::dismiss)
                .subscribe(new Observer<CounterCheckListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CounterCheckListBean bean) {
                        progressDialog.dismiss();
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            mCurrentPage += 1;
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            stateView(15);
                            mAdapter.notifyDataSetChanged();
                            mXlvList.refreshComplete();
                            if (mDatas.size() >= bean.getTotal()) {
                                mXlvList.loadMoreComplete();
                                mXlvList.setNoMore(true);
                            } else {
                                mXlvList.loadMoreComplete();
                                mXlvList.setNoMore(false);
                            }
                        } else {
                            if (currentPage > 1) {
                                mXlvList.loadMoreComplete();
                                mXlvList.setNoMore(true);
                                stateView(15);
                            } else {
                                mXlvList.refreshComplete();
                                stateView(16);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        mXlvList.refreshComplete();
                        mXlvList.loadMoreComplete();
                        ToastUtils.showShort("数据加载失,请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据名称和类型同时搜素
     *
     * @param currentPage
     */
    private void getCompanyListByAll(int currentPage) {

        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Sends both filters; searchCompany picks this path only when both are non-empty.
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCounterCheckListByAll(currentPage + "", mSearchCompanyName, mCompanyType, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(progressDialog::dismiss)
                .subscribe(new Observer<CounterCheckListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CounterCheckListBean bean) {
                        progressDialog.dismiss();
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            mCurrentPage += 1;
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            stateView(15);
                            mAdapter.notifyDataSetChanged();
                            mXlvList.refreshComplete();
                            if (mDatas.size() >= bean.getTotal()) {
                                mXlvList.loadMoreComplete();
                                mXlvList.setNoMore(true);
                            } else {
                                mXlvList.loadMoreComplete();
                                mXlvList.setNoMore(false);
                            }
                        } else {
                            if (currentPage > 1) {
                                mXlvList.loadMoreComplete();
                                mXlvList.setNoMore(true);
                                stateView(15);
                            } else {
                                mXlvList.refreshComplete();
                                stateView(16);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        mXlvList.refreshComplete();
                        mXlvList.loadMoreComplete();
                        ToastUtils.showShort("数据加载失,请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 15 列表加载完成 16 暂无数据 17 加载出了问题 其他 数据加载中
     *
     * @param state
     */
    private void stateView(int state) {

        // Each case sets all four views, so the result never depends on the previous state. Only
        // the full-list error path passes 17, and initData passes 14 to reach the loading default.
        switch (state) {
            case 15:
                mTvErrorHint.setVisibility(View.GONE);
                mXlvList.setVisibility(View.VISIBLE);
                mPbLoading.setVisibility(View.GONE);
                mIvEmpty.setVisibility(View.GONE);
                break;
            case 16:
                mTvErrorHint.setVisibility(View.VISIBLE);
                mTvErrorHint.setText("暂无数据");
                mXlvList.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.GONE);
                mIvEmpty.setVisibility(View.VISIBLE);
                break;
            case 17:
                mTvErrorHint.setVisibility(View.VISIBLE);
                mTvErrorHint.setText("数据加载失败,请稍后重试.");
                mXlvList.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.GONE);
                mIvEmpty.setVisibility(View.VISIBLE);
                break;
            default:
                mTvErrorHint.setVisibility(View.VISIBLE);
                mTvErrorHint.setText("数据加载中...");
                mXlvList.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.VISIBLE);
                mIvEmpty.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 跳转隐患复查具体内容界面
     *
     * @param bean
     */
    private void showDetail(CounterCheckListBean.RowsBean bean) {
        // Opens the detail screen with request code 123, which onActivityResult matches.
        Intent intent = new Intent(mActivity, CounterCheckOptionsActivity.class);
        //隐患复查id
        intent.putExtra("checkId", bean.getCheckId());
        // These key strings are the only link to the detail screen's lookups, so renaming one here
        // needs the same change where it is read.
        intent.putExtra("name", bean.getNameJoinByEnterpriseId());
        intent.putExtra("peo", bean.getMasterJoinByEnterpriseId());
        intent.putExtra("enId", bean.getEnterpriseId());
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 223 for request 123 triggers a reload; other results leave the list as
        // it is. The reload always fetches page 1 of the full list behind a dialog, whatever
        // mCurrentType holds.
        if (requestCode == 123 && resultCode == 223) {
            //如果在复查界面提交过意见,则刷新当前数据
            mCurrentPage = 1;
            getCompanyLibList(mCurrentPage, true);
        }
    }

    /**
     * 获取隐患复查列表
     *
     * @param currentPage 当前页数
     * @param isShow      是否显示加载框
     */
    private void getCompanyLibList(int currentPage, boolean isShow) {

        // Created in both cases because doOnDispose below refers to it, but shown only when isShow
        // is true.
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        if (isShow) {
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        hideSoftKeyboard();
        // Page number is sent as a string, together with the user's token.
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCounterCheckList(currentPage + "", UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(progressDialog::dismiss)
                .subscribe(new Observer<CounterCheckListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CounterCheckListBean bean) {
                        if (isShow) {
                            progressDialog.dismiss();
                        }

                        // A page counts as data only if the bean, its row list and at least one
                        // row are all present. Trace with a total of 25 and pages of 10: page 1
                        // brings 10 rows, mCurrentPage becomes 2, and 10 < 25 keeps load-more
                        // open. Page 3 brings 5 rows, making mDatas 25, which is at least 25, so
                        // setNoMore(true).
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            mCurrentPage += 1;
                            // Page 1 replaces the rows, so a refresh or a new search never keeps
                            // rows from before; later pages append.
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            stateView(15);
                            mAdapter.notifyDataSetChanged();
                            // Both refreshComplete and loadMoreComplete are called because this
                            // one callback serves pull-down, pull-up and the first load alike.
                            mXlvList.refreshComplete();
                            if (mDatas.size() >= bean.getTotal()) {
                                mXlvList.loadMoreComplete();
                                mXlvList.setNoMore(true);
                            } else {
                                mXlvList.loadMoreComplete();
                                mXlvList.setNoMore(false);
                            }
                        } else {
                            // An empty later page marks the end: load-more stops and the rows stay
                            // visible. An empty first page shows the empty state and hides the
                            // list, while mDatas keeps whatever rows it had before.
                            if (currentPage > 1) {
                                mXlvList.loadMoreComplete();
                                mXlvList.setNoMore(true);
                                stateView(15);
                            } else {
                                mXlvList.refreshComplete();
                                stateView(16);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (isShow) {
                            progressDialog.dismiss();
                        }
                        mXlvList.refreshComplete();
                        mXlvList.loadMoreComplete();
                        // Unlike the search paths, a failure here swaps the list for the error
                        // state, even during load-more of a later page.
                        stateView(17);
                        ToastUtils.showShort("数据加载失,请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Resetting to 1 makes the response clear mDatas before adding rows. The mode and filters
        // stay as they were.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every request still in flight, of any query type.
        mDisposables.dispose();
        // Runs after dispose, so no request callback remains that could touch the unbound views.
        mBind.unbind();
    }

    /**
     * Every request of the full list, the searches and the type dictionary.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_counter_check_main;
    }
}
