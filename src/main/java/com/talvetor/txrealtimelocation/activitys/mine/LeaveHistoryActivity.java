/*
 * Shows the current user's leave records in a list that supports pull-to-refresh and load-more,
 * fetching each page from the server. Every fetch goes through getUpcomingList, which records the
 * requested page, runs the request on an IO thread, and updates the shared mDatas list and the
 * adapter on the main thread. A refresh, on resume or by pulling down, reloads page 1 and replaces
 * the list. Load-more requests mCurPage, which each non-empty response advances by one. Tapping an
 * item opens its detail screen, and onDestroy cancels pending requests before tearing down the
 * list view.
 */
package com.talvetor.txrealtimelocation.activitys.mine;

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
import com.talvetor.txrealtimelocation.adapters.LeaveHistoryAdapter;
import com.talvetor.txrealtimelocation.beans.LeaveListBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 请假记录
 */
public class LeaveHistoryActivity extends BaseActivity {
    //xml
    @BindView(R.id.xlv_leave_record)
    XRecyclerView mXlvItems;

    private Unbinder mBind;
    private LeaveHistoryAdapter mAdapter;
    /**
     * Backing list shared with the adapter by reference; it is cleared and refilled in place, so
     * the adapter sees the changes after notifyDataSetChanged.
     */
    private List<LeaveListBean.RowsBean> mDatas = new ArrayList<>();
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Page size, sent to the server as a string.
     */
    private String mRows = "20";
    /**
     * Next page to request on load-more; set to the requested page before each fetch and advanced
     * only when rows come back.
     */
    private int mCurPage = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_leave_history;
    }


    @Override
    public void initData() {
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("请假记录");
        refreshView(14);
        mAdapter = new LeaveHistoryAdapter(mActivity, mDatas, 1);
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
                // Uses mCurPage rather than a fixed number: after page 1 returns rows, mCurPage is
                // 2, so the first load-more asks for page 2.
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
        // Reloads page 1 each time the screen comes back to the foreground, so the list reflects
        // the server's current records.
        refreshData();

    }

    /**
     * 获取请假列表
     *
     * @param page 页码
     */
    private void getUpcomingList(int page) {
        // If the request fails, mCurPage keeps this value, so the next load-more retries the same
        // page.
        mCurPage = page;
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getLeaveListByMine(mRows, page + "", UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LeaveListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps every request's subscription, so all can be cancelled in onDestroy.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(LeaveListBean bean) {
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            // Advances to the following page only on a non-empty result; for
                            // example, requesting page 3 and getting 20 rows leaves mCurPage at 4.
                            mCurPage++;
                            // Page 1 replaces the list, so a refresh never duplicates rows already
                            // shown.
                            if (page == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            refreshView(15);
                            mAdapter.notifyDataSetChanged();
                            mXlvItems.refreshComplete();
                            // Stops load-more once the loaded count reaches the server's total;
                            // with a total of 45, the first page's 20 rows allow more, and after
                            // the third page 45 >= 45 sets no-more.
                            if (mDatas.size() >= bean.getTotal()) {
                                mXlvItems.loadMoreComplete();
                                mXlvItems.setNoMore(true);
                            } else {
                                mXlvItems.loadMoreComplete();
                                mXlvItems.setNoMore(false);
                            }
                        } else {
                            // An empty later page means the end was reached, so the rows already
                            // shown stay and load-more is turned off; an empty first page only
                            // ends the refresh indicator.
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
                        ToastUtils.showShort("数据加载失败,请稍后重试");
                        // Both indicators are reset because the failed request may have come from
                        // either a refresh or a load-more.
                        mXlvItems.refreshComplete();
                        mXlvItems.loadMoreComplete();
                        refreshView(17);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void showDetail(LeaveListBean.RowsBean bean) {
        Intent intent = new Intent(this, LeaveDetailActivity.class);
        intent.putExtra("type", "show");
        // putExtra accepts the row only as a Parcelable or Serializable value; it is passed under
        // the key "data" together with the mode "show".
        intent.putExtra("data", bean);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are disposed first, so no late response calls into the list view that
        // is destroyed and set to null next.
        mDisposables.dispose();
        mXlvItems.destroy();
        mXlvItems = null;
        /*解绑resource*/
        if (mBind != null) {
            mBind.unbind();
        }
        super.onDestroy();
    }
}
