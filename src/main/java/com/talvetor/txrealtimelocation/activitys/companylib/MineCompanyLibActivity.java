/*
 * Shows the signed-in user's own company list as a paged, pull-to-refresh list, and lets the user
 * search it by name, by a company type chosen from a fetched dictionary, or by both. The four
 * loaders send their request with the user's token, then merge each page into mDatas, update the
 * list footer and switch the empty, error and loading views. They differ only in the endpoint and
 * the filters they pass. mCurrentType remembers which loader made the last first-page request, so
 * pull-to-refresh and load-more repeat the same query. mCurrentPage counts pages as they succeed.
 * Bind and unbind calls change single rows in place.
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
 * <p>描述：我的企业库</p>
 */
public class MineCompanyLibActivity extends BaseActivity {
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.tv_com_type)
    TextView mTvComType;
    @BindView(R.id.iv_clear)
    ImageView mBtnClear;
    @BindView(R.id.btn_search)
    Button mBtnSearch;
    @BindView(R.id.xlv_com_lib)
    XRecyclerView mRlvComList; //企业库的列表控件
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;//没有数据，请求错误
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;//正在加载数据
    @BindView(R.id.tv_error_hint)
    TextView mTvErrorHint;//错误提示语
    private Unbinder mBind;
    private List<CompanyListDataBean.RowsBean> mDatas;
    private CompanyLibAdapter mAdapter;
    private OptionsPickerView mTypePicker;
    /**
     * Distinct codes used only as switch keys in stateView; any other value falls through to the
     * loading layout there.
     */
    private final static int STATE_LOADING = 333;//加载中...
    private final static int STATE_EMPTY = 433;//无数据
    private final static int STATE_ERROR = 533;//请求错误
    private final static int STATE_SUCCESS = 633;//请求成功
    /**
     * Next page number to request, starting at 1. It is reset to 1 by a new search, the clear
     * button and refreshData, and only moves forward when a response brings at least one row.
     */
    private int mCurrentPage = 1;
    /**
     * Dictionary id of the company type picked in the picker; an empty string means no type
     * filter. It is sent by the type-only and combined searches.
     */
    private String mCompanyType = "";
    /**
     * Trimmed search text captured when the search button is pressed, not read live from the input
     * box, so paging keeps using the text that started the search.
     */
    private String mSearchCompanyName = "";
    /**
     * Query mode: 1 is the plain list, 2 is name only, 3 is type only, 4 is name plus type.
     * refreshData and onLoadMore switch on it to call the matching loader.
     */
    private int mCurrentType = 1;//当前的请求类型
    /**
     * Collects the subscriptions of the list loaders so onDestroy can cancel any that are still
     * running after the screen closes.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Company types from the dictionary call. Null means they have not been fetched yet; an empty
     * list means the fetch succeeded but returned nothing, and no new fetch is made after that.
     */
    private List<DictBean> mTypeList = null;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_company_lib;
    }

    @Override
    public void initData() {
        refreshView(15);
        mTvBaseTitle.setText("我的企业");
        // Binding happens before any annotated view such as mRlvComList is used below; touching
        // them earlier would find the fields still null.
        mBind = ButterKnife.bind(this);
        mDatas = new ArrayList<>();
        mAdapter = new CompanyLibAdapter(mActivity, mDatas);
        // The adapter reports type 1 for a bind request; any other value is treated as an unbind.
        // The position is passed on so the success handler can change that row.
        mAdapter.addOnBindListener((type, bean, position) -> {
            if (type == 1) {
                //绑定
                bindCompany(bean, position);
            } else {
                //解绑
                unBindCompany(bean, position);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlvComList.setLayoutManager(manager);
        mRlvComList.setAdapter(mAdapter);
        mAdapter.addOnItemClickListener(bean -> showDetail(bean));
        mRlvComList.setRefreshProgressStyle(26);
        mRlvComList.setLoadingMoreProgressStyle(25);
        mRlvComList.setPullRefreshEnabled(true);
        mRlvComList.setLoadingMoreEnabled(true);
        // Both callbacks reuse the stored mode: refresh restarts at page 1, while load-more asks
        // for mCurrentPage, which already points past the last page that had rows.
        mRlvComList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                refreshData();
            }

            @Override
            public void onLoadMore() {
                //加载更多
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
        // The first load passes false, so no dialog appears; the in-page loading state set on the
        // next line covers the wait instead. The response is delivered on the main thread, so the
        // loading state is in place before it can arrive.
        getCompanyLibList(mCurrentPage, false);
        stateView(STATE_LOADING);

        mBtnSearch.setOnClickListener(view -> searchCompany());

        // Resets every filter and both the input box and the type label, then reloads the plain
        // list with a blocking dialog. Later refreshes and paging then use mode 1 again.
        mBtnClear.setOnClickListener(view -> {
            //清除所有数据
            mCurrentPage = 1;
            mCurrentType = 1;
            mSearchCompanyName = "";
            mCompanyType = "";
            mEtCompanyName.setText("");
            mTvComType.setText("");
            getCompanyLibList(mCurrentPage, true);
        });

        // Tapping the type label either opens the picker at once or, on first use, fetches the
        // types first and opens it when they arrive.
        mTvComType.setOnClickListener(view -> onShowTypePicker());

    }
    /**
     * 获取字典表数据
     *
     * @param code 字典数据id
     * @param type 1=获取企业类型后显示类型列表
     */
    private void getDicList(String code, int type) {
        // The dialog is dismissed in both onNext and onError, so it never stays on screen after
        // the request ends. The subscription is not stored in mDisposables.
        ProgressDialog progressDialog = UIUtil.initDialog(mActivity, "获取数据中...");
        progressDialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getDicrList(code,UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DictBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<DictBean> dictRespModel) {
                        progressDialog.dismiss();
                        // Only type 1 stores the list and reopens the picker. With any other type
                        // the fetched list is thrown away.
                        if (type == 1) {
                            //get data success
                            mTypeList = dictRespModel;
                            onShowTypePicker();
                        }
                    }

                    // mTypeList stays null on failure, so the next tap on the type label tries the
                    // fetch again.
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
     * 显示类型列表
     */
    private void onShowTypePicker() {
        hideSoftKeyboard();
        // Three outcomes: a non-empty list shows the picker; null starts a fetch that calls back
        // into this method; an empty list only shows a toast.
        if (mTypeList != null && mTypeList.size() > 0) {
            // The picker is built once and keeps the list it was given. mTypeList is only assigned
            // by a successful fetch, and no fetch is started once it is non-null, so that list
            // stays current.
            if (mTypePicker == null) {
                mTypePicker = new OptionsPickerBuilder(mActivity, (options1, option2, options3, view) -> {
                    //选择了某一项后的点击事件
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
        } else {
            if (mTypeList == null) {
                getDicList(PathConfig.DIC_COMPANY_TYPE_ID, 1);
            } else {
                ToastUtils.showShort("暂无数据");
            }
        }
    }
    /**
     * search company by name and/or type
     */
    private void searchCompany() {

        // The text is read and stored first so the combined, name-only and paging requests all
        // send the same value.
        mSearchCompanyName = mEtCompanyName.getText().toString().trim();
        // A search needs at least one filter; with both empty the current list and mode are left
        // as they were.
        if (TextUtils.isEmpty(mSearchCompanyName) && TextUtils.isEmpty(mCompanyType)) {
            ToastUtils.showShort("请输入企业名称或选择企业类型");
            return;
        }
        // Every new search starts from the first page, so the loader clears mDatas instead of
        // appending to it.
        mCurrentPage = 1;
        // The combined query returns early. Otherwise the name-only and type-only blocks below
        // would both run, since each checks only its own field.
        if (!TextUtils.isEmpty(mSearchCompanyName) && !TextUtils.isEmpty(mCompanyType)) {
            //通过企业类型和关键字搜索
            mCurrentType = 4;
            getCompanyListByAll(mCurrentPage);
            return;
        }
        if (!TextUtils.isEmpty(mSearchCompanyName)) {
            //只根据关键字搜索
            mCurrentType = 2;
            getCompanyListByName(mCurrentPage);
        }

        if (!TextUtils.isEmpty(mCompanyType)) {
            //只根据公司类型查询
            mCurrentType = 3;
            getCompanyListByType(mCurrentPage);
        }
    }
    /**
     * 根据企业类型查询
     */
    private void getCompanyListByType(int currentPage) {
        // Loads one page of the user's companies filtered by mCompanyType, with a dialog that
        // cannot be cancelled until the response or error arrives. Page 1 replaces the list and
        // later pages append. Its result handling matches the other list loaders.
        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCompanyListMineByType(""+currentPage,mCompanyType,UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each list request keeps its subscription, so onDestroy can cancel it.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CompanyListDataBean response) {
                        progressDialog.dismiss();
                        // A page with rows is merged in. An empty page after page 1 only ends
                        // paging and keeps the rows already shown. An empty first page switches to
                        // the empty view.
                        if (response != null && response.getRows() != null && response.getRows().size() > 0) {
                            // Moves forward only on a page with rows. For example, a first page of
                            // 10 rows moves the counter from 1 to 2, so the next load-more asks
                            // for page 2.
                            mCurrentPage++;
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(response.getRows());
                            } else {
                                //加载更多
                                mDatas.addAll(response.getRows());
                            }
                            stateView(STATE_SUCCESS);
                            mAdapter.notifyDataSetChanged();
                            mRlvComList.refreshComplete();
                            // Paging stops once the rows held reach the server's total. With a
                            // total of 25 and 10 rows per page, the third page brings mDatas to 25
                            // and sets no-more; after the first two it stays open.
                            if (mDatas.size() >= response.getTotal()) {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(true);
                            } else {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(false);
                            }
                        } else if (currentPage > 1) {
                            mRlvComList.loadMoreComplete();
                            mRlvComList.setNoMore(true);
                            stateView(STATE_SUCCESS);
                        } else {
                            mRlvComList.refreshComplete();
                            stateView(STATE_EMPTY);
                        }
                    }

                    // On failure the page counter and the list stay unchanged, so load-more asks
                    // for the same page again. Unlike getCompanyLibList, the error view is not
                    // shown and the current rows stay visible.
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
     * 根据企业名称查询
     */
    private void getCompanyListByName(int currentPage) {

        // Same flow as the type-only loader, but filters by the stored name text
        // mSearchCompanyName and leaves out the type.
        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCompanyListMineByName(""+currentPage,mSearchCompanyName,UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CompanyListDataBean response) {
                        progressDialog.dismiss();
                        if (response != null && response.getRows() != null && response.getRows().size() > 0) {
                            mCurrentPage++;
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(response.getRows());
                            } else {
                                //加载更多
                                mDatas.addAll(response.getRows());
                            }
                            stateView(STATE_SUCCESS);
                            mAdapter.notifyDataSetChanged();
                            mRlvComList.refreshComplete();
                            if (mDatas.size() >= response.getTotal()) {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(true);
                            } else {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(false);
                            }
                        } else if (currentPage > 1) {
                            mRlvComList.loadMoreComplete();
                            mRlvComList.setNoMore(true);
                            stateView(STATE_SUCCESS);
                        } else {
                            mRlvComList.refreshComplete();
                            stateView(STATE_EMPTY);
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
     * 企业名称和企业类型联合查询
     */
    private void getCompanyListByAll(int currentPage) {
        // Same flow as the other search loaders, but sends both the stored name text and the
        // chosen type id in one request.
        hideSoftKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("搜索中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCompanyListMineByAll(""+currentPage,mSearchCompanyName,mCompanyType,UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CompanyListDataBean response) {
                        progressDialog.dismiss();
                        if (response != null && response.getRows() != null && response.getRows().size() > 0) {
                            mCurrentPage++;
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(response.getRows());
                            } else {
                                //加载更多
                                mDatas.addAll(response.getRows());
                            }
                            stateView(STATE_SUCCESS);
                            mAdapter.notifyDataSetChanged();
                            mRlvComList.refreshComplete();
                            if (mDatas.size() >= response.getTotal()) {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(true);
                            } else {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(false);
                            }
                        } else if (currentPage > 1) {
                            mRlvComList.loadMoreComplete();
                            mRlvComList.setNoMore(true);
                            stateView(STATE_SUCCESS);
                        } else {
                            mRlvComList.refreshComplete();
                            stateView(STATE_EMPTY);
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
     * 解绑企业
     *
     * @param bean     当前项
     * @param position 当前项的pos
     */
    private void unBindCompany(CompanyListDataBean.RowsBean bean, int position) {
        // Releases the binding identified by the row's getEnterpriseOfGridOperatorId value rather
        // than its enterprise id. This subscription is not kept in mDisposables.
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("解绑中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .doUnBindCompany(bean.getEnterpriseOfGridOperatorId(),UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SuccessBean response) {
                        progressDialog.dismiss();
                        ToastUtils.showShort("解绑成功");
                        LogUtils.e(position);
                        // The row is removed by the position the adapter reported, and the list is
                        // redrawn; nothing is reloaded from the server.
                        mAdapter.getData().remove(position);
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
     * 绑定企业
     *
     * @param bean     当前项
     * @param position 当前项的pos
     */
    private void bindCompany(CompanyListDataBean.RowsBean bean, int position) {
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage("绑定中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The bind request is a JSON body built by Gson, holding the current user id and the row's
        // enterprise id, sent with the UTF-8 JSON media type.
        BindCompanyBean bindBean = new BindCompanyBean();
        bindBean.setUserId(UserLgUtils.getUserId());
        bindBean.setEnterpriseId(bean.getEnterpriseId());
        String data = new Gson().toJson(bindBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        RetrofitManager.getInstance().create(LocationApiService.class)
                .doBindCompany(body,UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SuccessBean response) {
                        progressDialog.dismiss();
                        ToastUtils.showShort("绑定成功");
                        LogUtils.e(position);
                        // The row is marked with the current user id right away so it redraws as
                        // bound before the reload below replaces it.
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
    /**
     * 更改界面状态为不同状态
     */
    private void stateView(int state) {
        // The error and empty states use the same layout and differ only in the hint text; success
        // hides every overlay and shows only the list.
        switch (state) {
            case STATE_SUCCESS:
                //加载成功
                mTvErrorHint.setVisibility(View.GONE);
                mRlvComList.setVisibility(View.VISIBLE);
                mPbLoading.setVisibility(View.GONE);
                mIvEmpty.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                //数据加载失败
                mTvErrorHint.setVisibility(View.VISIBLE);
                mTvErrorHint.setText("数据加载失败,请稍后重试.");
                mRlvComList.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.GONE);
                mIvEmpty.setVisibility(View.VISIBLE);
                break;
            case STATE_EMPTY:
                //当前无数据
                mTvErrorHint.setVisibility(View.VISIBLE);
                mTvErrorHint.setText("暂无数据");
                mRlvComList.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.GONE);
                mIvEmpty.setVisibility(View.VISIBLE);
                break;
            // Any unknown code also lands here and shows the spinner with the loading text.
            case STATE_LOADING:
            default:
                //数据加载中...
                mTvErrorHint.setVisibility(View.VISIBLE);
                mTvErrorHint.setText("数据加载中...");
                mRlvComList.setVisibility(View.GONE);
                mPbLoading.setVisibility(View.VISIBLE);
                mIvEmpty.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * 查看详情
     */
    private void showDetail(CompanyListDataBean.RowsBean bean) {
        // The detail screen receives the row's enterprise id under the "id" extra.
        Intent intent = new Intent();
        intent.setClass(mActivity, CompanyDetailActivity.class);
        intent.putExtra("id", bean.getEnterpriseId());
        startActivity(intent);
    }
    /**
     * 获取企业库数据
     */
    private void getCompanyLibList(int currentPage, boolean isShow) {
        // The dialog is always created but only configured and shown when isShow is true. Both
        // callbacks check the same flag before dismissing it.
        ProgressDialog progressDialog = new ProgressDialog(mActivity);
        if (isShow) {
            //获取数据
            progressDialog.setMessage("加载中...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        hideSoftKeyboard();
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCompanyListMine("" + currentPage,UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CompanyListDataBean response) {
                        if (isShow) {
                            progressDialog.dismiss();
                        }
                        // The page handling is the same as in the search loaders: rows are merged
                        // and the counter moves on, an empty later page only ends paging, and an
                        // empty first page shows the empty view.
                        if (response != null && response.getRows() != null && response.getRows().size() > 0) {
                            //有数据显示数据
                            mCurrentPage++;
                            if (currentPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(response.getRows());
                            } else {
                                //加载更多
                                mDatas.addAll(response.getRows());
                            }
                            stateView(STATE_SUCCESS);
                            mAdapter.notifyDataSetChanged();
                            mRlvComList.refreshComplete();
                            if (mDatas.size() >= response.getTotal()) {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(true);
                            } else {
                                mRlvComList.loadMoreComplete();
                                mRlvComList.setNoMore(false);
                            }
                        } else if (currentPage > 1) {
                            mRlvComList.loadMoreComplete();
                            mRlvComList.setNoMore(true);
                            stateView(STATE_SUCCESS);
                        } else {
                            mRlvComList.refreshComplete();
                            stateView(STATE_EMPTY);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isShow) {
                            progressDialog.dismiss();
                        }
                        // Unlike the search loaders, a failure here switches to the error view,
                        // which hides the list even if earlier pages were loaded.
                        stateView(STATE_ERROR);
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
     * 下拉刷新数据的处理
     */
    private void refreshData() {
        // Resetting to page 1 makes the chosen loader replace mDatas instead of appending. Mode
        // values outside 1 to 4 do nothing.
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
        super.onDestroy();
        // clear() disposes the list subscriptions still held, so their callbacks no longer run.
        // Views are unbound afterwards, once no callback can reach them.
        mDisposables.clear();
        mBind.unbind();
    }
}
