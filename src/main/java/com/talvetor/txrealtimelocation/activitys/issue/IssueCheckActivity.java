/*
 * Shows a paged list of rows from getMineTransactList with pull-to-refresh and load-more, and
 * opens IssueStepActivity for a tapped row. initData only wires the list; the first request comes
 * from onResume, which reloads page 1 every time the screen comes back. Every load goes through
 * getUpcomingList: it records the requested page in mCurPage, and its main-thread observer merges
 * rows into mDatas, notifies the adapter and stops the list's refresh and load-more indicators.
 * onDestroy disposes pending requests before it tears the list view down.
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
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.IssueSubAdapter;
import com.talvetor.txrealtimelocation.beans.IssueSubBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IssueCheckActivity extends BaseActivity {

    @BindView(R.id.xlv_items)
    XRecyclerView mXlvItems;

    private IssueSubAdapter mAdapter;
    private String mRows = "20";
    /**
     * Page that the next load-more asks for. getUpcomingList sets it to the requested page, and
     * onNext adds one when rows come back, so it holds 2 after page 1 returns rows.
     */
    private int mCurPage = 1;
    private List<IssueSubBean.RowsBean> mDatas = new ArrayList<>();

    private Unbinder mBind;
    /**
     * Every request in flight, so that onDestroy disposes all of them.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void initData() {
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("案件处理");
        refreshView(14);

        mAdapter = new IssueSubAdapter(mActivity, mDatas, false);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXlvItems.setLayoutManager(manager);
        mXlvItems.setAdapter(mAdapter);
        mAdapter.addOnItemClickListener(bean -> showDetail(bean));

        mXlvItems.setRefreshProgressStyle(26);
        mXlvItems.setLoadingMoreProgressStyle(25);
        mXlvItems.setPullRefreshEnabled(true);
        mXlvItems.setLoadingMoreEnabled(true);
        mXlvItems.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                // Continues from mCurPage, which already points past the last page that returned
                // rows.
                getUpcomingList(mCurPage);
            }
        });
    }

    private void refreshData() {
        getUpcomingList(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first display, so it is what loads the list initially.
        refreshData();
    }

    private void getUpcomingList(int page) {
        mCurPage = page;
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getMineTransactList(mRows, page+"", UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IssueSubBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(IssueSubBean bean) {
                        // A null body, null rows and an empty row list all take the else branch.
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            mCurPage++;
                            // Page 1 replaces the rows so that a pull-to-refresh drops stale
                            // entries; later pages append.
                            if (page == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            refreshView(15);
                            mAdapter.notifyDataSetChanged();
                            mXlvItems.refreshComplete();
                            // Load-more stops once the collected count reaches the server's total.
                            // With 20 rows per page and a total of 45, pages 1 and 2 leave 20 and
                            // 40 rows and keep load-more on; page 3 brings the count to 45 and
                            // turns it off.
                            if (mDatas.size() >= bean.getTotal()) {
                                mXlvItems.loadMoreComplete();
                                mXlvItems.setNoMore(true);
                            } else {
                                mXlvItems.loadMoreComplete();
                                mXlvItems.setNoMore(false);
                            }
                        } else {
                            // An empty later page means the list ended on a page boundary, so
                            // load-more is turned off and the rows shown so far stay. An empty
                            // first page leaves mDatas untouched.
                            if (page > 1) {
                                mXlvItems.loadMoreComplete();
                                mXlvItems.setNoMore(true);
                                refreshView(15);
                            } else {
                                mXlvItems.refreshComplete();
                                refreshView(16);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are stopped because the failed call may have been a
                        // refresh or a load-more.
                        mXlvItems.refreshComplete();
                        mXlvItems.loadMoreComplete();
                        ToastUtils.showShort("数据加载失败,请稍后重试.");
                        refreshView(17);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing first keeps results still queued for the main thread from reaching mXlvItems
        // after it is set to null below.
        mDisposables.dispose();
        mXlvItems.destroy();
        mXlvItems = null;
        if (mBind != null) {
            mBind.unbind();
        }
        super.onDestroy();
    }

    private void showDetail(IssueSubBean.RowsBean bean) {
        startActivity(new Intent(mActivity, IssueStepActivity.class).putExtra("caseId", bean.getId()));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_issue_check;
    }

}
