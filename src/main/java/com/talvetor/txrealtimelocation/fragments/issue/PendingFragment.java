/*
 * Shows one tab of the case list, paged from the server, with pull-to-refresh and load-more.
 * onCreateView maps the tab title to a status, wires the adapter and the loading listener, and
 * asks for page 1. getCaseList then replaces or appends rows on the main thread and sets whether
 * more remain. mCurPage is shared by the listener, which asks for it, and the callback, which
 * bumps it.
 */
package com.talvetor.txrealtimelocation.fragments.issue;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 案件记录: the cases in one state, chosen by the "title" argument (the tab title), 20 rows a page.
 */
public class PendingFragment extends Fragment {

    private XRecyclerView mRlvItems;
    private IssueSubAdapter mAdapter;
    private List<IssueSubBean.RowsBean> mDatas = new ArrayList<>();
    /**
     * The page size is held as a string because the request takes it that way.
     */
    private String mRows = "20";
    /**
     * Next page to request; it advances only when a page brings rows.
     */
    private int mCurPage = 1;
    /**
     * caseStatus of the tab, as IssueSubAdapter reads it: 2 待下派 3 待处理 4 待检查 5 待结案 6 已归档.
     */
    private String mStatus;
    /**
     * Holds the handle of the most recent request, which onDestroyView disposes.
     */
    private Disposable mDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_issue_pending, container, false);
        mRlvItems = view.findViewById(R.id.rlv_items);
        // A missing argument bundle or title gives an empty status, and that empty status is still
        // sent with every request.
        mStatus = getStatus(getArguments() == null ? null : getArguments().getString("title"));

        // mDatas is handed to the adapter, and the callbacks below edit mDatas and then notify the
        // adapter.
        mAdapter = new IssueSubAdapter(getActivity(), mDatas, false);
        mRlvItems.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRlvItems.setAdapter(mAdapter);
        mAdapter.addOnItemClickListener(this::showIssueDetail);
        // Load-more stays off until a page shows that more rows remain.
        mRlvItems.setNoMore(true);
        mRlvItems.setRefreshProgressStyle(26);
        mRlvItems.setLoadingMoreProgressStyle(25);
        mRlvItems.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, which clears and refills the list once rows
                // arrive.
                getCaseList(1);
            }

            @Override
            public void onLoadMore() {
                // mCurPage already points past the last loaded page, for example 2 after page 1
                // brought rows.
                getCaseList(mCurPage);
            }
        });
        getCaseList(1);
        return view;
    }

    /**
     * Maps a tab title to its status; any other title, or null, maps to the empty string.
     */
    private String getStatus(String title) {
        if (title == null) {
            return "";
        }
        switch (title) {
            case "待下派":
                return "2";
            case "待处理":
                return "3";
            case "待检查":
                return "4";
            case "待结案":
                return "5";
            case "已归档":
                return "6";
            default:
                return "";
        }
    }

    private void getCaseList(int page) {
        // mCurPage is set before the request, so after a failure the next load-more asks for the
        // same page again.
        mCurPage = page;
        // The call runs on the io scheduler and every callback runs on the main thread, so the
        // callbacks may touch the views.
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCaseRecordList(mStatus, mRows, page + "", UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IssueSubBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(IssueSubBean bean) {
                        // Both spinners are stopped, whichever gesture started the request.
                        mRlvItems.refreshComplete();
                        mRlvItems.loadMoreComplete();
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {
                            // Example: page 1 of a 45-case total brings 20 rows, so mCurPage
                            // becomes 2 and more remain. Page 3 then brings 5, the list reaches
                            // 45, and setNoMore(true) ends load-more.
                            mCurPage++;
                            // Page 1 replaces the list, later pages are appended.
                            if (page == 1) {
                                mDatas.clear();
                            }
                            mDatas.addAll(bean.getRows());
                            mAdapter.notifyDataSetChanged();
                            mRlvItems.setNoMore(mDatas.size() >= bean.getTotal());
                        } else {
                            //没有更多数据了
                            mRlvItems.setNoMore(true);
                            // An empty later page only ends load-more and keeps the rows already
                            // shown; only an empty page 1 clears the list.
                            if (page == 1) {
                                mDatas.clear();
                                mAdapter.notifyDataSetChanged();
                                ToastUtils.showShort("暂无数据");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure both spinners stop, but the rows and the no-more state stay
                        // as they were.
                        mRlvItems.refreshComplete();
                        mRlvItems.loadMoreComplete();
                        ExceptionHandler.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // The callbacks use mRlvItems, so the request ends with the view.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mRlvItems.destroy();
        super.onDestroyView();
    }

    /**
     * Called by the adapter's click listener with the tapped row.
     */
    private void showIssueDetail(IssueSubBean.RowsBean rowsBean) {
        startActivity(new Intent(getActivity(), IssueStepActivity.class).putExtra("caseId", rowsBean.getId()));
    }
}
