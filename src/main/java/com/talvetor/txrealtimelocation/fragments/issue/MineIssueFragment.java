/*
 * Shows a paged, pull-to-refresh list of issue rows fetched from one of two server endpoints, with
 * the endpoint picked by the "title" argument. onCreateViewLazy builds the list and requests the
 * first page. The list's refresh and load-more callbacks go through refresh() and loadMore() to
 * getAppointList or getDisposeList. These fetch on an IO thread and merge the reply on the main
 * thread into mDatas, the list that backs mAdapter. mCurPage is shared state: each request sets it
 * to the page asked for and a non-empty reply advances it, so the next load-more asks for the
 * following page; tapping a row opens the step screen for that row's id.
 */
package com.talvetor.txrealtimelocation.fragments.issue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.LazyFragment;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.issue.IssueStepActivity;
import com.talvetor.txrealtimelocation.adapters.IssueSubAdapter;
import com.talvetor.txrealtimelocation.beans.IssueSubBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;
import com.talvetor.txrealtimelocation.utils.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MineIssueFragment extends LazyFragment {

    @BindView(R.id.rlv_items)
    XRecyclerView mRlvItems;

    private Unbinder mBind;
    private IssueSubAdapter mAdapter;
    private String mTitle;
    private List<IssueSubBean.RowsBean> mDatas;
    /**
     * Sent as a string with every request; whether more pages exist is judged from the reply's
     * total, not from this value.
     */
    private String mRows = "20";
    /**
     * Next page to request: starts at 1, is reset to 1 by refresh and advances by one after each
     * non-empty reply.
     */
    private int mCurPage = 1;
    /**
     * Set in onAttach and used as the context for inflation, the adapter, the layout manager and
     * the detail intent, so it must be set before onCreateViewLazy runs.
     */
    private Activity mActivity;
    /**
     * Every request in flight, so that the view's end disposes all of them.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private int mType = 1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_issue_pending, null);
        setContentView(view);
        mBind = ButterKnife.bind(this, view);

        // The same list instance is handed to the adapter, so the request callbacks change it in
        // place and then notify the adapter rather than replacing it.
        mDatas = new ArrayList<>();
        mAdapter = new IssueSubAdapter(mActivity, mDatas, false);

        // getArguments() must be non-null here or this throws; a missing or unrecognised title
        // means no request is ever made here, in refresh or in loadMore, so the list stays empty.
        mTitle = getArguments().getString("title");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlvItems.setLayoutManager(linearLayoutManager);
        mRlvItems.setAdapter(mAdapter);
        // Each tap hands the tapped row to showIssueDetail.
        mAdapter.addOnItemClickListener(this::showIssueDetail);

        // Load-more stays off until a first-page reply shows the server holds more rows than were
        // received.
        mRlvItems.setNoMore(true);
        mRlvItems.setRefreshProgressStyle(26);
        mRlvItems.setLoadingMoreProgressStyle(25);
        mRlvItems.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        if (!TextUtils.isEmpty(mTitle)) {
            switch (mTitle) {
                case "我的案件":
                    mType = 1;
                    getAppointList(1);
                    break;
                case "下属案件":
                    mType = 2;
                    getDisposeList(1);
                    break;
            }
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Dispose every request before the views and list are cleared, because their callbacks use
        // mRlvItems, mDatas and mAdapter on the main thread.
        mDisposables.clear();
        mRlvItems.destroy();
        mRlvItems = null;
        mBind.unbind();
        // Adapter and list are dropped with the views; the next onCreateViewLazy builds new ones.
        mAdapter = null;
        mDatas = null;
    }

    /**
     * 我的案件列表
     */
    private void getAppointList(int curPage) {
        // Recorded before the request, so a failed request leaves mCurPage at this page and the
        // next load-more asks for the same page again rather than skipping ahead.
        mCurPage = curPage;
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getIssueSubList(mRows, mCurPage + "", UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IssueSubBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onDestroyViewLazy cancel it, so no
                        // reply reaches the callbacks after the views and list are nulled.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(IssueSubBean issueSubBean) {
                        if (issueSubBean != null) {
                            if (issueSubBean.getRows() != null && issueSubBean.getRows().size() > 0) {
                                // Advanced only when the page has rows, so mCurPage becomes
                                // curPage + 1 and the next loadMore requests the following page.
                                mCurPage++;
                                // Page 1 is a refresh, so the old rows are dropped before the new
                                // ones are added; later pages append.
                                if (curPage == 1) {
                                    mDatas.clear();
                                    mDatas.addAll(issueSubBean.getRows());
                                } else {
                                    mDatas.addAll(issueSubBean.getRows());
                                }
                                mAdapter.notifyDataSetChanged();
                                mRlvItems.refreshComplete();

                                // Completeness compares the rows held with the server's total.
                                // With a total of 45 and 20 rows per reply, page 1 leaves 20 < 45
                                // and load-more is enabled; page 2 gives 40. Page 3 returns 5,
                                // making 45 >= 45, and load-more is switched off.
                                if (mDatas.size() >= issueSubBean.getTotal()) {
                                    mRlvItems.loadMoreComplete();
                                    //没有更多数据了
                                    mRlvItems.setNoMore(true);
                                } else {
                                    mRlvItems.loadMoreComplete();
                                    mRlvItems.setNoMore(false);
                                }
                            } else if (curPage > 1) {
                                //大于一页后，没有数据
                                mRlvItems.loadMoreComplete();
                                //没有更多数据了
                                mRlvItems.setNoMore(true);
                            } else {
                                // An empty first page ends the refresh spinner, disables load-more
                                // and shows the "暂无数据" toast, while an empty later page only
                                // closes the load-more footer.
                                mRlvItems.refreshComplete();
                                //没有更多数据了
                                mRlvItems.setNoMore(true);
                                ToastUtils.showShort("暂无数据");
                            }
                        } else if (curPage > 1) {
                            //大于一页后，没有数据
                            mRlvItems.loadMoreComplete();
                            //没有更多数据了
                            mRlvItems.setNoMore(true);
                        } else {
                            // A null reply is handled like an empty page: it quietly ends
                            // load-more past page 1, and on page 1 it stops the refresh and shows
                            // the toast.
                            mRlvItems.refreshComplete();
                            //没有更多数据了
                            mRlvItems.setNoMore(true);
                            ToastUtils.showShort("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Both spinners are stopped because the failed request may have come from
                        // either a refresh or a load-more; mCurPage is not advanced, so the same
                        // page is asked for next time.
                        mRlvItems.refreshComplete();
                        mRlvItems.loadMoreComplete();
                        ExceptionHandler.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 下属案件
     */
    private void getDisposeList(int curPage) {
        mCurPage = curPage;
        // Same paging and merge rules as getAppointList, applied to the getIssueDisList endpoint,
        // including keeping mCurPage unchanged on failure.
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getIssueDisList(mRows, mCurPage + "", UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IssueSubBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(IssueSubBean issueSubBean) {
                        if (issueSubBean != null) {
                            if (issueSubBean.getRows() != null && issueSubBean.getRows().size() > 0) {
                                mCurPage++;
                                if (curPage == 1) {
                                    mDatas.clear();
                                    mDatas.addAll(issueSubBean.getRows());
                                } else {
                                    mDatas.addAll(issueSubBean.getRows());
                                }
                                mAdapter.notifyDataSetChanged();
                                mRlvItems.refreshComplete();

                                if (mDatas.size() >= issueSubBean.getTotal()) {
                                    mRlvItems.loadMoreComplete();
                                    //没有更多数据了
                                    mRlvItems.setNoMore(true);
                                } else {
                                    mRlvItems.loadMoreComplete();
                                    mRlvItems.setNoMore(false);
                                }
                            } else if (curPage > 1) {
                                //大于一页后，没有数据
                                mRlvItems.loadMoreComplete();
                                //没有更多数据了
                                mRlvItems.setNoMore(true);
                            } else {
                                mRlvItems.refreshComplete();
                                //没有更多数据了
                                mRlvItems.setNoMore(true);
                                ToastUtils.showShort("暂无数据");
                            }
                        } else if (curPage > 1) {
                            //大于一页后，没有数据
                            mRlvItems.loadMoreComplete();
                            //没有更多数据了
                            mRlvItems.setNoMore(true);
                        } else {
                            mRlvItems.refreshComplete();
                            //没有更多数据了
                            mRlvItems.setNoMore(true);
                            ToastUtils.showShort("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the error goes to ExceptionHandler before the spinners are stopped.
                        ExceptionHandler.handleException(e);
                        mRlvItems.refreshComplete();
                        mRlvItems.loadMoreComplete();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Always restarts from page 1, which makes the callback clear the existing rows before
        // adding the reply.
        if (!TextUtils.isEmpty(mTitle)) {
            switch (mTitle) {
                case "我的案件":
                    mType = 1;
                    getAppointList(1);
                    break;
                case "下属案件":
                    mType = 2;
                    getDisposeList(1);
                    break;
            }
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        if (!TextUtils.isEmpty(mTitle)) {
            switch (mTitle) {
                case "我的案件":
                    mType = 1;
                    // mCurPage already points past the last loaded page, for example 3 after pages
                    // 1 and 2 succeeded.
                    getAppointList(mCurPage);
                    break;
                case "下属案件":
                    mType = 2;
                    getDisposeList(mCurPage);
                    break;
            }
        }
    }

    private void refreshView(int num) {
        switch (num) {
            default:
                break;
        }
    }

    private void showIssueDetail(IssueSubBean.RowsBean rowsBean) {
        // The row's id is passed under the "caseId" extra, with mActivity as the context.
        startActivity(new Intent(mActivity, IssueStepActivity.class).putExtra("caseId", rowsBean.getId()));
    }
}
