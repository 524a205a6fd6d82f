/*
 * Shows a paged, pull-to-refresh list of past check records from LocationApiService that can be
 * filtered by company name, by company type, or by both. The mode in mCurrentType picks which of
 * four request methods serves a refresh or a load-more, and mCurrentPage carries the next page
 * number between calls. Each list response writes into the shared mDatas list, advances the page
 * when rows arrive, and switches the status views through reStateView. The type filter comes from
 * a dictionary list that is fetched on first use and then kept for the picker. Requests are
 * collected in mDisposables and disposed in onDestroy before the view bindings are cleared.
 */
package com.talvetor.txrealtimelocation.activitys.issue;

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
import com.talvetor.txrealtimelocation.adapters.HistoryMissionAdapter;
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
 * Relies on inherited members (mActivity, mTvBaseTitle, hideSoftKeyboard, refreshView) and
 * supplies its layout through setLayoutId.
 */
public class HistoryListActivity extends BaseActivity {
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
    /**
     * Returned by ButterKnife.bind in initData and used in onDestroy to set the bound view fields
     * back to null.
     */
    private Unbinder mBind;
    private HistoryMissionAdapter mAdapter;
    /**
     * Row list handed to the adapter. A page 1 result replaces its contents and later pages are
     * appended; each change is followed by notifyDataSetChanged so the list redraws.
     */
    private List<CounterCheckListBean.RowsBean> mDatas = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It grows only after a response that has rows, so an
     * empty or failed page is asked for again with the same number. Every shown change of mode
     * sets it back to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Created on the first show that has type data and reused afterwards; its options are set once
     * from mTypeList.
     */
    private OptionsPickerView mTypePicker;
    private int mCurrentType = 1;//1-默认  2-按企业名称查询  3-按企业类型查询  4-按名称和类型查询
    /**
     * Holds the dictionary id of the chosen type, and an empty value means no type filter. It is
     * set only by the picker and cleared only by the clear button.
     */
    private String mCompanyType = "";//企业类型
    /**
     * Captured at search time rather than read live from the input, so load-more keeps the
     * searched name even if the text is edited afterwards.
     */
    private String mSearchCompanyName = "";//搜索的企业名称
    /**
     * Stays null until the dictionary request succeeds. While it is null, a tap on the type field
     * fetches it; a fetched but empty list gives a toast instead.
     */
    private List<DictBean> mTypeList = null;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_history_list;
    }

    @Override
    public void initData() {
        super.initData();
        // Binding must come before initView, which uses the bound views.
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("历史任务");
        refreshView(15);
        // Starts on the loading state until the first response sets 15, 16 or 17.
        reStateView(14);
        initView();
    }

    /**
     * Wires up the list, its adapter and its listeners, then starts the first unfiltered load. It
     * runs once, from initData.
     */
    private void initView() {
        mAdapter = new HistoryMissionAdapter(mActivity, mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXlvComLib.setLayoutManager(manager);
        mXlvComLib.setAdapter(mAdapter);
        // A tapped row opens its detail screen.
        mAdapter.addOnItemClickListener(bean -> showDetail(bean));
        mXlvComLib.setRefreshProgressStyle(26);
        mXlvComLib.setLoadingMoreProgressStyle(25);
        mXlvComLib.setPullRefreshEnabled(true);
        mXlvComLib.setLoadingMoreEnabled(true);
        // Pull-down reloads page 1 in the current mode. Scrolling to the end asks for mCurrentPage
        // in the same mode, so a search keeps its filters while paging.
        mXlvComLib.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // Mode 1 passes isShow false here because the list shows its own load-more
                // indicator.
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
        // First unfiltered load with no dialog; the status views show the loading state instead.
        getCompanyLibList(mCurrentPage, false);
        reStateView(14);
        //立即检索
        mBtnSearch.setOnClickListener(view -> searchCompany());
        //清除搜索条件
        mBtnClear.setOnClickListener(view -> {
            // Returns to the unfiltered mode from page 1 and empties both inputs. Passing true
            // shows a blocking dialog while the list reloads.
            mCurrentPage = 1;
            mCurrentType = 1;
            mSearchCompanyName = "";
            mCompanyType = "";
            mEtCompanyName.setText("");
            mTvComType.setText("");
            getCompanyLibList(mCurrentPage, true);
        });
        //选择企业类型
        mTvComType.setOnClickListener(view -> onShowTypePicker());
    }

    /**
     * 展示详情
     *
     * @param bean
     */
    private void showDetail(CounterCheckListBean.RowsBean bean) {
        // Passes the row's enterprise and check fields under the keys id, cId, name, peo and
        // phone. The receiving screen must read the same keys.
        Intent intent = new Intent(mActivity, HistoryDetialActivity.class);
        intent.putExtra("id", bean.getIndustryJoinByEnterpriseId());
        intent.putExtra("cId", bean.getCheckId());
        intent.putExtra("name", bean.getNameJoinByEnterpriseId());
        intent.putExtra("peo", bean.getMasterJoinByEnterpriseId());
        intent.putExtra("phone", bean.getPhoneJoinByEnterpriseId());
        startActivity(intent);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // The page is reset first so that the mode's request treats the answer as page 1 and
        // replaces mDatas instead of appending to it.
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
     * 企业类型选择器
     */
    private void onShowTypePicker() {
        hideSoftKeyboard();
        // There are three cases. Loaded and non-empty data shows the picker. Data that was never
        // loaded fetches the dictionary, whose callback calls back here. Data that is loaded but
        // empty only shows a toast and is not fetched again.
        if (mTypeList != null && mTypeList.size() > 0) {
            if (mTypePicker == null) {
                mTypePicker = new OptionsPickerBuilder(mActivity, (options1, options2, options3, v) -> {
                    // options1 is the index of the chosen row in mTypeList, the same list given to
                    // setPicker. Picking a type only stores it; nothing is searched until the
                    // search button is pressed.
                    DictBean bean = mTypeList.get(options1);
                    mCompanyType = bean.getDictionaryId();
                    mTvComType.setText(bean.getDictionaryName());
                })
                        .setTitleText("请选择企业类型")
                        .setCancelColor(Color.parseColor("#1189FF"))
                        .setSubmitColor(Color.parseColor("#1189FF"))
                        .setTitleColor(Color.parseColor("#1189FF"))
                        .build();
                mTypePicker.setPicker(mTypeList);
            }
            mTypePicker.show();
        } else if (mTypeList == null) {
            // Request type 1 means the result feeds the company type picker.
            getDicList(PathConfig.DIC_COMPANY_TYPE_ID, 1);
        } else {
            ToastUtils.showShort("暂无数据");
        }
    }

    /**
     * Loads a dictionary list by id under a progress dialog. For type 1 it stores the list in
     * mTypeList and reopens the picker; other type values are received but not used.
     */
    private void getDicList(String dicId, int type) {
        ProgressDialog progressDialog = UIUtil.initDialog(mActivity, "获取数据中...");
        progressDialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getDicrList(dicId, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(progressDialog::dismiss)
                .subscribe(new Observer<List<DictBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so that onDestroy can dispose it.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(List<DictBean> dictBeans) {
                        progressDialog.dismiss();
                        if (type == 1) {
                            mTypeList = dictBeans;
                            // mTypeList is no longer null at this point, so this call either shows
                            // the picker or, for an empty list, the toast.
                            onShowTypePicker();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure mTypeList stays null, so the next tap on the type field
                        // fetches it again.
                        ToastUtils.showShort("获取数据失败,请稍后重试");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 立即检索
     */
    private void searchCompany() {
        // Input made only of whitespace counts as empty after the trim.
        mSearchCompanyName = mEtCompanyName.getText().toString().trim();
        if (TextUtils.isEmpty(mSearchCompanyName) && TextUtils.isEmpty(mCompanyType)) {
            ToastUtils.showShort("请输入企业名称或选择企业类型");
        } else {
            mCurrentPage = 1;
            // Both filters give mode 4, a name alone gives mode 2, and a type alone gives mode 3.
            // The inner else is reached only when exactly one filter is set, so only one request
            // is sent. For example, the name "abc" with no type sets mode 2 and asks for page 1 by
            // name.
            if (!TextUtils.isEmpty(mSearchCompanyName) && !TextUtils.isEmpty(mCompanyType)) {
                mCurrentType = 4;
                // Page 1 is passed directly; mCurrentPage was reset just above and becomes 2 once
                // rows arrive.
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
     * 根据类型搜索企业
     *
     * @param curPage
     */
    private void getCompanyListByType(int curPage) {
        // Searches by mCompanyType under a dialog that the user cannot cancel, and merges the
        // returned page into mDatas.
        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getMineCheckListByType(curPage + "", mCompanyType, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(progressDialog::dismiss)
                .subscribe(new Observer<CounterCheckListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept, so onDestroy can stop it from reaching this screen.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CounterCheckListBean bean) {
                        progressDialog.dismiss();
                        // A page with rows advances mCurrentPage, then either replaces the list
                        // (page 1) or extends it. For example, if page 1 brings 10 rows of a total
                        // of 25, mCurrentPage becomes 2 and load-more stays open. When later pages
                        // bring the held count to 25, setNoMore(true) marks the end.
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            mCurrentPage += 1;
                            if (curPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            reStateView(15);
                            mAdapter.notifyDataSetChanged();
                            mXlvComLib.refreshComplete();
                            // Compared against the server's total, so the end is marked without
                            // waiting for an empty page.
                            if (mDatas.size() >= bean.getTotal()) {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(true);
                            } else {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(false);
                            }
                        } else {
                            // With no rows on a page past 1, the end has been reached and the held
                            // rows stay visible. With no rows on page 1, the empty state replaces
                            // the list.
                            if (curPage > 1) {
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
                        // Both indicators are stopped because the request may have come from a
                        // pull or from a load-more. mCurrentPage is not advanced, so the same page
                        // is retried next time.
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
     * 按照名称搜索企业
     *
     * @param curPage
     */
    private void getCompanyListByName(int curPage) {
        // Name search: the same flow as the type search, but it sends mSearchCompanyName.
        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getMineCheckListByName(curPage + "", mSearchCompanyName, UserLgUtils.getToken())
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
                            // All four list requests advance this shared counter in the same way,
                            // so a change of mode has to reset it, as searchCompany and the clear
                            // button do.
                            mCurrentPage += 1;
                            if (curPage == 1) {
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
                            if (curPage > 1) {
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
                        // Unlike the unfiltered list, a failed search leaves the status views as
                        // they were and only shows a toast.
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
     * 根据类型跟名称搜索企业
     *
     * @param curPage
     */
    private void getCompanyListByAll(int curPage) {
        // Combined search that sends both the name and the type; it serves mode 4.
        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getMineCheckListByAll(curPage + "", mSearchCompanyName, mCompanyType, UserLgUtils.getToken())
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
                            if (curPage == 1) {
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
                            if (curPage > 1) {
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
     * 获取单位库的列表
     *
     * @param curPage
     * @param isShow  展示dialog
     */
    private void getCompanyLibList(int curPage, boolean isShow) {
        // The dialog always exists because doOnDispose refers to it, but the callbacks show and
        // dismiss it only when isShow is true. The clear button passes true; the first load and
        // paging pass false.
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        if (isShow) {
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        hideSoftKeyboard();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getMineCheckList(curPage + "", UserLgUtils.getToken())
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
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            // The paging and end-of-list handling match the three searches.
                            mCurrentPage += 1;
                            if (curPage == 1) {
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
                            if (curPage > 1) {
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
                        if (isShow) {
                            progressDialog.dismiss();
                        }
                        mXlvComLib.refreshComplete();
                        mXlvComLib.loadMoreComplete();
                        // Only this request switches to the failed state, which hides the list.
                        reStateView(17);
                        ToastUtils.showShort("数据加载失,请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 刷新网络请求控件的布局
     *
     * @param state 14-加载中  15-加载完成  16-无数据  17-加载失败
     */
    private void reStateView(int state) {
        // Each state sets all four status views, so calls can arrive in any order without
        // leftovers from an earlier state. An unknown code changes nothing.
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

    /**
     * Every request of the four list kinds and the type dictionary.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending responses from touching views after the screen is gone, and
        // dismisses their dialogs.
        mDisposables.dispose();
        // Runs after disposal, so no request callback is left to use the view fields that unbind
        // sets to null.
        mBind.unbind();
    }
}
