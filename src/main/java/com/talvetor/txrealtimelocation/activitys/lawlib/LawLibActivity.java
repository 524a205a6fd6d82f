/*
 * Shows a paged list of law and regulation notices. initData builds the list and its adapter, then
 * getNewsList fetches a page from LocationApiService on an IO thread and applies the result on the
 * main thread. Pull-to-refresh asks for page 1 and replaces the rows, while load-more asks for
 * mCurPage and appends. mCurPage, mDatas and the list's no-more flag are shared by those
 * callbacks, and each response decides whether more pages may be loaded. Tapping a row opens
 * NoticeDetailActivity, and onDestroy disposes the requests before the view bindings are released.
 */
package com.talvetor.txrealtimelocation.activitys.lawlib;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.notice.NoticeDetailActivity;
import com.talvetor.txrealtimelocation.adapters.NewNoticeAdapter;
import com.talvetor.txrealtimelocation.beans.NoticeBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LawLibActivity extends BaseActivity {

    @BindView(R.id.xlv_com_lib)
    XRecyclerView mXlvComLib;

    private Unbinder mBind;
    private NewNoticeAdapter mAdapter;//适配器
    private List<NoticeBean.RowsBean> mDatas;//数据源
    /**
     * Next page to request. getNewsList sets it to the requested page, and only a response with
     * rows moves it one further.
     */
    private int mCurPage = 1;//当前页

    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void initData() {
        // Binding must come first, because mXlvComLib is null until this call and every later step
        // uses it.
        mBind = ButterKnife.bind(this);

        mTvBaseTitle.setText("法律法规");
        refreshView(14);

        mDatas = new ArrayList<>();
        // mDatas is handed to the adapter here, and getNewsList only edits that same list in place
        // before calling notifyDataSetChanged.
        mAdapter = new NewNoticeAdapter(mActivity, mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mXlvComLib.setLayoutManager(manager);
        mXlvComLib.setAdapter(mAdapter);
        mAdapter.addOnItemClickListener(bean -> showNoticeDetail(bean));
        //下拉刷新
        mXlvComLib.setNoMore(true);
        mXlvComLib.setRefreshProgressStyle(26);
        mXlvComLib.setLoadingMoreProgressStyle(25);
        // Refresh always restarts from page 1, and load-more continues from mCurPage. Load-more
        // starts disabled by the setNoMore(true) above and is only turned on once a page leaves
        // fewer rows than the server total.
        mXlvComLib.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });


        // mCurPage is still 1 here, so the first load behaves like a refresh.
        getNewsList(mCurPage);
    }


    private void showNoticeDetail(NoticeBean.RowsBean bean) {
        Intent intent = new Intent();
        // The detail screen receives only the row's article content id, under the key "id".
        intent.putExtra("id", bean.getArticleContentId());
        intent.setClass(mActivity, NoticeDetailActivity.class);
        startActivity(intent);
    }


    /**
     * Fetches one page of PathConfig.LAW_TYPE_ID notices with the user's token. Page 1 replaces
     * the list and any other page appends to it. Because mCurPage is set before the request, a
     * failed request leaves it on that page. Example: page 1 succeeds and mCurPage becomes 2; page
     * 2 then fails, mCurPage stays 2, and the next load-more asks for page 2 again.
     */
    private void getNewsList(int curPage) {
        mCurPage = curPage;
        LocationApiService service = RetrofitManager.getInstance().create(LocationApiService.class);

        service.getNoticeListById(PathConfig.LAW_TYPE_ID, curPage + "", UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every request is kept, so onDestroy disposes all still running.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(NoticeBean noticeBean) {
                        // A response counts as data only when it has at least one row. A null
                        // response, null rows or an empty page all fall to the else branch.
                        if (noticeBean != null && noticeBean.getRows() != null && noticeBean.getRows().size() > 0) {
                            mCurPage++;
                            if (curPage == 1) {
                                mDatas.clear();
                                mDatas.addAll(noticeBean.getRows());
                            } else {
                                mDatas.addAll(noticeBean.getRows());
                            }
                            mAdapter.notifyDataSetChanged();

                            mXlvComLib.refreshComplete();
                            // Compares the rows held so far with the server total to decide
                            // whether load-more stays on. Example: total 25 in pages of 10. After
                            // pages 1 and 2, 20 < 25 keeps it on; page 3 adds 5, and 25 >= 25
                            // turns it off.
                            if (mDatas.size() >= noticeBean.getTotal()) {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(true);
                            } else {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(false);
                            }
                            refreshView(15);//显示展示View
                        } else {
                            // An empty later page only ends paging and keeps the rows already
                            // shown. An empty first page switches to the empty state.
                            if (curPage > 1) {
                                mXlvComLib.loadMoreComplete();
                                mXlvComLib.setNoMore(true);
                            } else {
                                mXlvComLib.refreshComplete();
                                mXlvComLib.setNoMore(true);
                                refreshView(16);//显示空数据
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Both indicators are stopped because the failed call may have been either
                        // a refresh or a load-more. The null check covers a cleared view binding.
                        if (mXlvComLib != null) {
                            mXlvComLib.refreshComplete();
                            mXlvComLib.loadMoreComplete();
                        }
                        refreshView(17);//显示请求失败
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void refresh() {
        getNewsList(1);
    }

    /**
     * mCurPage already points one past the last page that returned rows.
     */
    private void loadMore() {
        getNewsList(mCurPage);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_law_lib;
    }

    @Override
    protected void onDestroy() {
        // Disposing before unbinding keeps pending responses from reaching the list after its view
        // fields are released.
        mDisposables.dispose();
        if (mBind != null) mBind.unbind();
        super.onDestroy();
    }
}
