/*
 * Shows a paginated list of leave requests awaiting the current user's approval and opens a detail
 * screen for the tapped one. initData wires the pull-to-refresh list to an adapter over mDatas.
 * Refresh and onResume request page 1, and load-more requests mCurPage. getUpcomingList fetches a
 * page on the io scheduler, then on the main thread either replaces (page 1) or appends rows and
 * decides whether more pages remain. Every request's Disposable goes into mDisposables so
 * onDestroy can cancel pending callbacks before the list view is released.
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
 * <pre>
 *                 请假审核列表
 *
 * </pre>
 */
public class LeaveCheckListActivity extends BaseActivity {

    @BindView(R.id.xlv_leave_record)
    XRecyclerView mXlvItems;

    /**
     * Page size, sent to the server as a string together with the page number.
     */
    private String mRows = "20";
    /**
     * Next page to request. getUpcomingList sets it to the requested page and onNext increments it
     * only when rows arrive, so after page 1 succeeds it holds 2, and after a failed or empty load
     * it still points at the page that was tried.
     */
    private int mCurPage = 1;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private LeaveHistoryAdapter mAdapter;
    private Unbinder mBind;
    /**
     * Backing list for the adapter; loads mutate it in place and then call notifyDataSetChanged.
     */
    private List<LeaveListBean.RowsBean> mDatas = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_leave_check_list;
    }

    @Override
    public void initData() {
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("请假审批");
        refreshView(14);
        mAdapter = new LeaveHistoryAdapter(mActivity, mDatas,2);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXlvItems.setLayoutManager(manager);
        mXlvItems.setAdapter(mAdapter);
        // Tapping an item hands its row bean to showDetail.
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
                // Load-more asks for mCurPage, which onNext has already advanced past the last
                // page that returned rows.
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
        // Reloads from page 1 each time the screen returns to the foreground, so changes made in
        // the detail screen are picked up without a manual pull.
        refreshData();
    }

    private void getUpcomingList(final int page) {
        // Recorded before the request so onNext can advance from it once rows arrive.
        mCurPage = page;
        RetrofitManager.getInstance().create(LocationApiService.class).getLeaveListByMineApproval(mRows, "" + page, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LeaveListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(LeaveListBean leaveListBean) {
                        // A null body, null rows or zero rows all count as empty and fall to the
                        // else branch.
                        if (leaveListBean != null && leaveListBean.getRows() != null && leaveListBean.getRows().size() > 0) {
                            mCurPage++;
                            // Page 1 replaces the whole list, which is how pull-to-refresh and
                            // onResume discard stale rows; later pages append.
                            if (page == 1) {
                                mDatas.clear();
                                mDatas.addAll(leaveListBean.getRows());
                            } else {
                                mDatas.addAll(leaveListBean.getRows());
                            }
                            refreshView(15);
                            mAdapter.notifyDataSetChanged();
                            mXlvItems.refreshComplete();
                            // Ends paging once the accumulated count reaches the server's total:
                            // with total 45 and 20 rows a page, sizes go 20, 40, 45, and only the
                            // third load sets no-more.
                            if (mDatas.size() >= leaveListBean.getTotal()) {
                                mXlvItems.loadMoreComplete();
                                mXlvItems.setNoMore(true);

                            } else {
                                mXlvItems.loadMoreComplete();
                                mXlvItems.setNoMore(false);
                            }
                        } else {
                            // An empty later page means the end was reached, so paging closes
                            // while existing rows stay shown; an empty first page instead ends the
                            // refresh and switches to the view state passed as 16.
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
                        // Both indicators are stopped because the failing request may have come
                        // from either refresh or load-more; mCurPage stays at the failed page, so
                        // the next load-more retries it.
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
        Intent intent = new Intent();
        // LeaveDetailActivity reads these two extras; "check" differs from "show", so a pending
        // request there shows the approve and reject buttons, and the row travels as a
        // Serializable.
        intent.setClass(this, LeaveDetailActivity.class);
        intent.putExtra("type", "check");
        intent.putExtra("data",bean);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending network callbacks, which would otherwise call into
        // mXlvItems after it is set to null below.
        mDisposables.dispose();
        mXlvItems.destroy();
        mXlvItems = null;
        if (mBind != null) {
            mBind.unbind();
        }
        super.onDestroy();
    }
}
