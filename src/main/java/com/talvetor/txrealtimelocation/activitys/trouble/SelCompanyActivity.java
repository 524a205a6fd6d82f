/*
 * Shows a paged, pull-to-refresh list of companies that the user can filter by a typed name, a
 * picked company type, or both. Tapping a company either returns it to a caller that started this
 * screen for a result, or opens CheckOptionsActivity with that company's details. initData binds
 * the views, shows the loading panel and calls initView, which wires the listeners and requests
 * page 1 of the unfiltered list. mCurrentType records which of four queries is active, so refresh
 * and load-more repeat that same query. Every list callback fills the shared mDatas, which the
 * adapter displays, and switches panels through reStateView.
 */
package com.talvetor.txrealtimelocation.activitys.trouble;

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
import com.talvetor.txrealtimelocation.adapters.CompanyCheckAdapter;
import com.talvetor.txrealtimelocation.beans.CompanyListDataBean;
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
 * Description: 选择企业
 */

public class SelCompanyActivity extends BaseActivity {
    /**
     * These four values serve only as keys for reStateView's switch, so what matters is that they
     * differ from one another.
     */
    private static final int STATE_LO = 433;    //数据加载中
    private static final int STATE_SU = 533;    //加载成功
    private static final int STATE_ER = 633;    //加载失败
    private static final int STATE_EM = 733;    //暂无数据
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
     * Backing list handed to the adapter itself. List callbacks clear it on a page-1 result,
     * append to it on later pages, then notify the adapter.
     */
    private List<CompanyListDataBean.RowsBean> mDatas = new ArrayList<>();
    private CompanyCheckAdapter mAdapter;
    private Unbinder mBind;
    /**
     * Next page number to request. Refresh, search and clear reset it to 1, and it is incremented
     * only when a page comes back with rows, so after an empty or failed page the next load-more
     * asks for the same page again.
     */
    private int mCurrentPage = 1;
    /**
     * Query that refresh and load-more repeat: 1 is unfiltered, 2 is by name, 3 is by type, 4 is
     * by name and type. Any other value makes both do nothing.
     */
    private int mCurrentType = 1;
    /**
     * Dictionary id of the picked company type, or empty when none is picked. The picker sets it
     * and the clear button empties it.
     */
    private String mCompanyType = "";
    /**
     * Trimmed name captured when a search runs rather than read live from the field, so later
     * pages use the searched name even if the field is edited afterwards.
     */
    private String mSearchCompanyName = "";
    /**
     * Company types for the picker. Null means they have not been fetched yet, while an empty list
     * means a fetch returned nothing, and onShowTypePicker handles these two cases differently.
     */
    private List<DictBean> mTypeList = null;
    /**
     * Built on the first successful show and reused on every later one.
     */
    private OptionsPickerView mTypePicker;


    @Override
    public void initData() {
        // Binding has to happen before any view field is touched below. The returned Unbinder is
        // released in onDestroy.
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("隐患上报");
        refreshView(15);
        // Starts on the loading panel with the list hidden until the first response picks a state.
        reStateView(STATE_LO);
        initView();
    }

    private void initView() {
        // The adapter holds mDatas itself, so edits to that list appear once notifyDataSetChanged
        // is called.
        mAdapter = new CompanyCheckAdapter(mActivity, mDatas);
        mXlvComLib.setAdapter(mAdapter);
        mAdapter.addOnItemClickListener(bean -> {
            // Started for a result (the report screen's 选择企业), the picked company goes back.
            if (getCallingActivity() != null) {
                setResult(123, new Intent().putExtra("id", bean.getEnterpriseId()));
                finish();
                return;
            }
            // Otherwise opens the check-options screen, passing the industry value as "id" and the
            // enterprise id as "cId", along with the name, contact and phone.
            Intent intent = new Intent(mActivity, CheckOptionsActivity.class);
            intent.putExtra("id", bean.getIndustryJoinByEnterpriseId());
            intent.putExtra("cId", bean.getEnterpriseId());
            intent.putExtra("name", bean.getNameJoinByEnterpriseId());
            intent.putExtra("peo", bean.getMasterJoinByEnterpriseId());
            intent.putExtra("phone", bean.getPhoneJoinByEnterpriseId());
            startActivity(intent);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXlvComLib.setLayoutManager(layoutManager);
        // Load-more stays off until a page with rows reports fewer loaded rows than the server's
        // total.
        mXlvComLib.setNoMore(true);
        mXlvComLib.setRefreshProgressStyle(26);
        mXlvComLib.setLoadingMoreProgressStyle(25);
        // Pull-to-refresh restarts the current query at page 1. Load-more asks for mCurrentPage
        // under the same query, so both follow whatever search last set mCurrentType.
        mXlvComLib.setLoadingListener(new XRecyclerView.LoadingListener() {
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
                }
            }
        });
        //获取企业
        getCompanyLibList(mCurrentPage, false);
        // The search reads the name field and the picked type at the moment of the click.
        mBtnSearch.setOnClickListener(v -> searchCompany());
        // Clear resets every filter and the page counter, then reloads page 1 of the unfiltered
        // list with a blocking dialog. Setting mCurrentType back to 1 keeps later refreshes and
        // load-mores on the unfiltered query.
        mBtnClear.setOnClickListener(v -> {
            mCurrentPage = 1;
            mCurrentType = 1;
            mSearchCompanyName = "";
            mCompanyType = "";
            mEtCompanyName.setText("");
            mTvComType.setText("");
            getCompanyLibList(mCurrentPage, true);
        });
        mTvComType.setOnClickListener(v -> onShowTypePicker());
    }

    //刷新数据
    private void refreshData() {
        // Page 1 makes the list callbacks replace mDatas instead of appending to it.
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

    //显示选择类型
    private void onShowTypePicker() {
        // There are three outcomes. If types are loaded and non-empty, the picker is shown. If
        // they were never fetched (null), they are fetched, and a successful fetch calls this
        // method again to show the picker. If they were fetched but came back empty, a toast
        // appears. A failed fetch leaves mTypeList null, so the next tap retries.
        hideSoftKeyboard();
        if (mTypeList != null && mTypeList.size() > 0) {
            if (mTypePicker == null) {
                // Picking a type only stores its id and shows its name. Nothing is searched until
                // the search button is pressed. options1 indexes mTypeList, the same list passed
                // to setPicker.
                mTypePicker = new OptionsPickerBuilder(mActivity, (options1, option2, options3, v) -> {
                    DictBean bean = mTypeList.get(options1);
                    mCompanyType = bean.getDictionaryId();
                    mTvComType.setText(bean.getDictionaryName());
                }).setTitleText("请选择企业类型")
                        .setCancelColor(Color.parseColor("#1189FF"))             //取消按钮颜色
                        .setSubmitColor(Color.parseColor("#1189FF"))             //确定按钮颜色
                        .setTitleColor(Color.parseColor("#1189FF")).build();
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


    //获取字典
    private void getDicList(String id, int type) {
        // The dialog covers the dictionary request, and both the success and the failure callback
        // dismiss it.
        ProgressDialog progressDialog = UIUtil.initDialog(mActivity, "获取数据中...");
        progressDialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getDicrList(id, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DictBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<DictBean> beans) {
                        progressDialog.dismiss();
                        // Type 1 is the only caller, the company-type picker. Any other type
                        // dismisses the dialog and drops the result.
                        if (type == 1) {
                            mTypeList = beans;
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

    //搜索企业
    private void searchCompany() {
        // Rejects a search that has neither a name nor a type. When both are set it runs query 4;
        // otherwise it runs query 2 or 3 for whichever one is set. The two inner ifs never both
        // run, because the both-set case is handled first. Example: name "abc" with no type gives
        // mCurrentType 2 and getCompanyListByName(1).
        mSearchCompanyName = mEtCompanyName.getText().toString().trim();
        if (TextUtils.isEmpty(mSearchCompanyName) && TextUtils.isEmpty(mCompanyType)) {
            ToastUtils.showShort("请输入企业名称或选择企业类型");
            return;
        }
        // The search always starts from page 1, so results replace the list instead of appending
        // to it.
        mCurrentPage = 1;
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

    //通过企业类型搜索企业
    private void getCompanyListByType(int currentPage) {
        // Requests one page filtered by mCompanyType behind a dialog that the user cannot cancel.
        // The page handling below is the same in all four list requests.
        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCompanyListMineByType(currentPage + "", mCompanyType, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CompanyListDataBean bean) {
                        progressDialog.dismiss();
                        // A page with rows advances mCurrentPage. Page 1 replaces mDatas and later
                        // pages append to it, then load-more is switched by comparing the loaded
                        // count with the total. Example: with a total of 25, page 1 returns 20
                        // rows, 20 < 25, so load-more turns on and mCurrentPage becomes 2. Page 2
                        // then returns 5 rows, 25 >= 25, so load-more turns off.
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            mCurrentPage++;
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            reStateView(STATE_SU);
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
                            // When a page has no rows: on a later page the rows already shown stay
                            // visible and load-more stops; on page 1 the empty panel replaces the
                            // list.
                            if (currentPage > 1) {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(true);
                                reStateView(STATE_SU);
                            } else {
                                mXlvComLib.refreshComplete();
                                reStateView(STATE_EM);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure this request keeps whatever panel is showing. It only shows a
                        // toast and stops the refresh and load-more indicators.
                        progressDialog.dismiss();
                        ToastUtils.showShort("数据加载失,请稍后重试");
                        mXlvComLib.refreshComplete();
                        mXlvComLib.loadMoreComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //通过企业名称搜索企业
    private void getCompanyListByName(int currentPage) {
        // Same flow as the type query, but filtered by mSearchCompanyName. See
        // getCompanyListByType for the paging rules.
        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCompanyListMineByName(currentPage + "", mSearchCompanyName, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CompanyListDataBean bean) {
                        progressDialog.dismiss();
                        // Same page rules as the type query: rows advance the page, page 1
                        // replaces the list, and the total decides whether load-more stays on.
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            mCurrentPage++;
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            reStateView(STATE_SU);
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
                            // No rows on a later page keeps the list and stops load-more; no rows
                            // on page 1 shows the empty panel.
                            if (currentPage > 1) {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(true);
                                reStateView(STATE_SU);
                            } else {
                                mXlvComLib.refreshComplete();
                                reStateView(STATE_EM);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        ToastUtils.showShort("数据加载失,请稍后重试");
                        mXlvComLib.refreshComplete();
                        mXlvComLib.loadMoreComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //通过全部条件搜索企业
    private void getCompanyListByAll(int currentPage) {
        // Sends both mSearchCompanyName and mCompanyType. Page handling and failure handling match
        // the type query.
        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCompanyListMineByAll(currentPage + "", mSearchCompanyName, mCompanyType, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CompanyListDataBean bean) {
                        progressDialog.dismiss();
                        // Page 1 replaces mDatas and later pages append, with mCurrentPage
                        // advancing only when rows arrive.
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            mCurrentPage++;
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            reStateView(STATE_SU);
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
                                reStateView(STATE_SU);
                            } else {
                                mXlvComLib.refreshComplete();
                                reStateView(STATE_EM);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        ToastUtils.showShort("数据加载失,请稍后重试");
                        mXlvComLib.refreshComplete();
                        mXlvComLib.loadMoreComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //获取默认企业列表
    private void getCompanyLibList(int currentPage, boolean isShow) {
        // The dialog is created on every call but is shown and dismissed only when isShow is true.
        // Only the clear button passes true, so the first load, refresh and load-more rely on the
        // list's own indicators instead.
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        if (isShow) {
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        hideSoftKeyboard();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCompanyListMine(currentPage + "", UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CompanyListDataBean bean) {
                        if (isShow) {
                            progressDialog.dismiss();
                        }
                        // Same page rules as the filtered queries: rows advance mCurrentPage, page
                        // 1 replaces mDatas, and the loaded count against the total decides
                        // load-more.
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            mCurrentPage++;
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            reStateView(STATE_SU);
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
                            // With no rows, a later page keeps the current list and stops
                            // load-more, while page 1 shows the empty panel.
                            if (currentPage > 1) {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(true);
                                reStateView(STATE_SU);
                            } else {
                                mXlvComLib.refreshComplete();
                                reStateView(STATE_EM);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isShow) {
                            progressDialog.dismiss();
                        }
                        // This is the only list request that switches to the error panel on
                        // failure, which hides any rows already shown.
                        reStateView(STATE_ER);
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
     * Sets the hint text, empty image, list and progress bar for one of the four states. An
     * unrecognised value changes nothing. The list is visible only in STATE_SU, and the progress
     * bar only in STATE_LO.
     */
    private void reStateView(int state) {
        switch (state) {
            case STATE_LO:
                mTvErrorHint.setVisibility(View.VISIBLE);
                mTvErrorHint.setText("数据加载中...");
                mIvEmpty.setVisibility(View.GONE);
                mXlvComLib.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.VISIBLE);
                break;
            case STATE_SU:
                mTvErrorHint.setVisibility(View.GONE);
                mIvEmpty.setVisibility(View.GONE);
                mXlvComLib.setVisibility(View.VISIBLE);
                mPbLoading.setVisibility(View.GONE);
                break;
            case STATE_EM:
                mTvErrorHint.setVisibility(View.VISIBLE);
                mTvErrorHint.setText("暂无数据");
                mIvEmpty.setVisibility(View.VISIBLE);
                mXlvComLib.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.GONE);
                break;
            case STATE_ER:
                mTvErrorHint.setVisibility(View.VISIBLE);
                mTvErrorHint.setText("数据加载失败,请稍后重试");
                mIvEmpty.setVisibility(View.VISIBLE);
                mXlvComLib.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Every list request's subscription: the default list, both filters, by name and by type.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the set disposes the list requests still in flight, so their callbacks no
        // longer run against views that unbind is about to null.
        mDisposables.clear();
        // Unbinding nulls every bound view field, and a second unbind throws.
        mBind.unbind();
    }

    @Override
    protected int setLayoutId() {
        // The layout must contain every id that the binding class looks up.
        return R.layout.activity_sel_company;
    }
}
