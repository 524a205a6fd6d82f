/*
 * Shows a paged, pull-to-refresh list of notices and opens the detail screen for a tapped row.
 * initData wires the list and adapter, then fetches page 1. Every fetch goes through getNewsList,
 * which records the requested page in mCurPage and moves it forward after a non-empty reply.
 * refresh always asks for page 1, which replaces the list, while loadMore asks for mCurPage, which
 * appends. Requests live in mDisposables, which onDestroy disposes before the view bindings are
 * released, so no late reply touches unbound views.
 */
package com.talvetor.txrealtimelocation.activitys.notice;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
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

public class NoticeActivity extends BaseActivity {
    private Unbinder mBind;

    @BindView(R.id.xlv_notice)
    XRecyclerView mRlvNotices;

    /**
     * Backing list shared with mAdapter; it is changed in place and then announced with
     * notifyDataSetChanged, so it must not be reassigned after the adapter is built.
     */
    private List<NoticeBean.RowsBean> mDatas;
    private NewNoticeAdapter mAdapter;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Next page to request; it starts at 1, is reset by getNewsList and grows by one after each
     * reply that has rows.
     */
    private int mCurPage = 1;


    @Override
    public void initData() {
        mBind = ButterKnife.bind(this);

        mTvBaseTitle.setText("通知公告");
        refreshView(14);

        mDatas = new ArrayList<>();
        mAdapter = new NewNoticeAdapter(mActivity, mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlvNotices.setLayoutManager(manager);
        mRlvNotices.setAdapter(mAdapter);
        // A tapped row's bean is handed straight to showNoticeDetail.
        mAdapter.addOnItemClickListener(bean-> showNoticeDetail(bean));


        // Load-more stays off until the first reply shows that more rows exist than are held.
        mRlvNotices.setNoMore(true);
        mRlvNotices.setRefreshProgressStyle(26);  //设置下拉刷新的样式
        mRlvNotices.setLoadingMoreProgressStyle(25);//设置上拉刷新的样式
        mRlvNotices.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        getNewsList(1);
    }

    private void showNoticeDetail(NoticeBean.RowsBean bean) {
        Intent intent = new Intent();
        // NoticeDetailActivity reads this "id" extra as a string and closes itself if it is empty.
        intent.putExtra("id", bean.getArticleContentId());
        intent.setClass(mActivity, NoticeDetailActivity.class);
        startActivity(intent);
    }

    private void getNewsList(final int page) {
        // mCurPage is set before the call, so a failed or empty reply leaves it on this page and
        // the next loadMore asks for the same page again.
        mCurPage = page;
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getNoticeListById(PathConfig.NOTICE_TYPE_ID, ""+page, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NoticeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(NoticeBean bean) {

                        // Null, missing or empty rows all take the else branch below, which is
                        // treated as the end of the data.
                        if (bean != null && bean.getRows() != null && bean.getRows().size() > 0) {

                            // Example: after page 1 succeeds mCurPage is 2, so the next loadMore
                            // fetches page 2.
                            mCurPage++;

                            // Page 1 replaces the list so a pull-to-refresh drops stale rows;
                            // later pages append.
                            if (page == 1) {
                                mDatas.clear();
                                mDatas.addAll(bean.getRows());
                            } else {
                                mDatas.addAll(bean.getRows());
                            }
                            mAdapter.notifyDataSetChanged();
                            mRlvNotices.refreshComplete();
                            // Example: total 25 with 10 rows a page gives 10, 20, then 25 held, so
                            // load-more is switched off after the third page.
                            if (mDatas.size() >= bean.getTotal()) {
                                mRlvNotices.loadMoreComplete();
                                mRlvNotices.setNoMore(true);
                            } else {
                                mRlvNotices.loadMoreComplete();
                                mRlvNotices.setNoMore(false);
                            }

                            refreshView(15);
                        } else {
                            // An empty later page only ends load-more; an empty first page also
                            // ends the refresh and shows the empty state.
                            if(page > 1){
                                mRlvNotices.loadMoreComplete();
                                mRlvNotices.setNoMore(true);
                            }else{
                                mRlvNotices.refreshComplete();
                                mRlvNotices.setNoMore(true);
                                refreshView(16);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // The list field may already be unbound here, so it is checked before the
                        // spinners are stopped.
                        if(mRlvNotices != null){
                            // Both spinners are stopped because the failed call may have come from
                            // either a refresh or a load-more.
                            mRlvNotices.refreshComplete();
                            mRlvNotices.loadMoreComplete();
                        }
                        refreshView(17);
                        ToastUtils.showShort("数据加载失败,请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void refresh(){
        getNewsList(1);
    }

    private void loadMore(){
        // Uses mCurPage, which already points past the last page that returned rows.
        getNewsList(mCurPage);
    }

    @Override
    protected void onDestroy() {
        // Disposed before unbinding so that no reply arrives after the list field has been
        // cleared.
        mDisposables.dispose();
        if (mBind != null) {
            mBind.unbind();
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_notice;
    }

}
