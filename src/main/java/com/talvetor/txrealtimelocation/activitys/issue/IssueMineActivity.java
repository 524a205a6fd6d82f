/*
 * Lists the cases returned by getMineIssueList, 20 rows per page, with pull-to-refresh and
 * load-more, and opens IssueStepActivity for a tapped case. initData sets up the list and requests
 * page 1, and onResume requests page 1 again each time the screen comes back. Every load passes
 * through getMineIssueList: it stores the requested page in mCurPage, and its main-thread observer
 * merges the rows into mDatas, notifies the adapter and stops the list's refresh and load-more
 * indicators. Failures go to ExceptionHandler. onDestroy disposes pending requests before it
 * destroys the list view.
 */
package com.talvetor.txrealtimelocation.activitys.issue;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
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

public class IssueMineActivity extends BaseActivity {

    @BindView(R.id.xlv_items)
    XRecyclerView mXlvIssueMine;

    private IssueSubAdapter mAdapter;
    private String mRows = "20";
    /**
     * Next page to request. It is set to the requested page when a call starts and to the page
     * after it when rows come back.
     */
    private int mCurPage = 1;
    /**
     * Rows shown by the list, in server order. A page-1 response replaces them and later pages
     * append to them.
     */
    private List<IssueSubBean.RowsBean> mDatas = new ArrayList<>();

    private Unbinder mBind;
    /**
     * Every request in flight, so that onDestroy disposes all of them.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void initData() {
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("我的案件");
        refreshView(14);

        mAdapter = new IssueSubAdapter(mActivity, mDatas, true);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXlvIssueMine.setLayoutManager(manager);
        mXlvIssueMine.setAdapter(mAdapter);
        mAdapter.addOnItemClickListener(bean -> showDetail(bean));

        mXlvIssueMine.setRefreshProgressStyle(25);
        mXlvIssueMine.setLoadingMoreProgressStyle(25);
        mXlvIssueMine.setPullRefreshEnabled(true);
        mXlvIssueMine.setLoadingMoreEnabled(true);
        mXlvIssueMine.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // Asks for mCurPage, which already points past the last page that returned rows.
                getMineIssueList(mCurPage);
            }
        });

        // Loads the first page immediately; refreshData in onResume repeats this request whenever
        // the activity is resumed.
        getMineIssueList(1);
    }

    private void refreshData() {
        getMineIssueList(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    private void getMineIssueList(int page) {
        mCurPage = page;
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getMineIssueList(mRows, page+"", UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IssueSubBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(IssueSubBean bean) {
                        // A null body, null rows and an empty row list all fall through to the
                        // else branch.
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            mCurPage = page + 1;
                            // Page 1 replaces the rows so that a pull-to-refresh drops stale
                            // entries; any later page appends.
                            if (page == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            refreshView(15);
                            mAdapter.notifyDataSetChanged();
                            mXlvIssueMine.refreshComplete();
                            // Load-more ends when the collected count reaches the server's total.
                            // For a total of 50: page 1 gives 20 rows, page 2 gives 40 and both
                            // keep load-more on; page 3 gives 50 and switches it off.
                            if (mDatas.size() >= bean.getTotal()) {
                                mXlvIssueMine.loadMoreComplete();
                                mXlvIssueMine.setNoMore(true);
                            } else {
                                mXlvIssueMine.loadMoreComplete();
                                mXlvIssueMine.setNoMore(false);
                            }
                        } else {
                            // An empty later page means the previous page was the last one, so
                            // load-more is switched off and the shown rows stay. An empty first
                            // page leaves mDatas as it was.
                            if (page > 1) {
                                mXlvIssueMine.loadMoreComplete();
                                mXlvIssueMine.setNoMore(true);
                                refreshView(15);
                            } else {
                                mXlvIssueMine.refreshComplete();
                                refreshView(16);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are stopped because the failed call may have been a
                        // refresh or a load-more.
                        mXlvIssueMine.refreshComplete();
                        mXlvIssueMine.loadMoreComplete();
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
        // Disposing first keeps responses still queued for the main thread from touching
        // mXlvIssueMine after it is set to null below.
        mDisposables.dispose();
        mXlvIssueMine.destroy();
        mXlvIssueMine = null;
        if (mBind != null) {
            mBind.unbind();
        }
        super.onDestroy();
    }

    private void showDetail(IssueSubBean.RowsBean bean) {
        // Passes the row's id under the "caseId" key that IssueStepActivity reads.
        startActivity(new Intent(mActivity, IssueStepActivity.class).putExtra("caseId", bean.getId()));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_issue_mine;
    }
}
