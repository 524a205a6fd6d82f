/*
 * Shows the address book as one list whose content depends on the "type" extra. With "1" it lists
 * departments from getDepartmentList, and tapping one opens AddressListDetailActivity. With any
 * other non-empty value it lists dictionary entries from getDictList, and tapping one opens
 * PersonListActivity. initData picks the branch, builds the matching adapter, then starts that
 * branch's single request. Each request's observer swaps in the adapter data on the main thread
 * and drives refreshView. Every subscription goes into one CompositeDisposable that onDestroy
 * disposes.
 */
package com.talvetor.txrealtimelocation.activitys.addresslist;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.utils.ToastUtils;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.AddressListBaseAdapter;
import com.talvetor.txrealtimelocation.adapters.DeparmentListAdapter;
import com.talvetor.txrealtimelocation.beans.AreaListBean;
import com.talvetor.txrealtimelocation.beans.DepartmentBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;
import com.talvetor.txrealtimelocation.utils.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录主界面(包含两种布局类型[按部门内容查询,按部门人员查询])
 *
 * @param type 为通讯录的类型使用传过来的参数进行分布显示
 * 按部门人员显示:逻辑直接根据部门获取该部门详细内容及下一级内容
 * 按部门内容显示:逻辑为获取当前部门列表,根据点击的条目获取该条目下的人员
 */

public class AddressListActivity extends BaseActivity {
    /**
     * One list serves both modes; only the adapter and the click target differ.
     */
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    private Unbinder mBind;
    /**
     * Collects each request's Disposable so onDestroy can cancel a call still in flight.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private List<String> mTitles = new ArrayList<>();
    private List<DepartmentBean> mBaseDatas = new ArrayList<>();
    private List<AreaListBean> mPDepartList = new ArrayList<>();
    /**
     * Only one of these two adapters is created per screen, chosen by the type extra; the other
     * stays null.
     */
    private AddressListBaseAdapter mBaseAdapter;
    private DeparmentListAdapter mDeparmentListAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initData() {
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("通讯录");
        // Puts the base view into state 14 before any request starts; the observers below move it
        // to 15, 16 or 17.
        refreshView(14);
        // A missing or empty type ends the screen with a toast. "1" selects the department mode,
        // and every other value, such as "2", selects the dictionary mode.
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            if ("1".equals(type)) {
                mBaseAdapter = new AddressListBaseAdapter(mActivity, mBaseDatas);
                mRlvContent.setLayoutManager(new LinearLayoutManager(mActivity));
                mRlvContent.setAdapter(mBaseAdapter);
                mBaseAdapter.addOnItemClickListener(bean -> {
                    Intent intent = new Intent(mActivity, AddressListDetailActivity.class);
                    intent.putExtra("title", bean.getName());
                    intent.putExtra("pId", bean.getId());
                    startActivity(intent);
                });
                // The adapter must exist before this call, because its onNext calls
                // mBaseAdapter.setData.
                getDepartMentList();
            } else {
                mDeparmentListAdapter = new DeparmentListAdapter(mActivity, mPDepartList);
                mRlvContent.setLayoutManager(new LinearLayoutManager(mActivity));
                mRlvContent.setAdapter(mDeparmentListAdapter);
                mDeparmentListAdapter.addOnItemClickListener(bean -> {
                    Intent intent = new Intent(mActivity, PersonListActivity.class);
                    // The child screen gets the entry's dict id as "id", a fixed "bId" of "0", and
                    // the dict name as its title.
                    intent.putExtra("id", bean.getDictId());
                    intent.putExtra("bId", "0");
                    intent.putExtra("title", bean.getDictName());
                    startActivity(intent);
                });
                // Runs only after mDeparmentListAdapter is built, since the observer writes
                // straight into it.
                getPDepartMentList();
            }
        } else {
            ToastUtils.showShort("数据有误,请重试");
            finish();
        }
    }

    /**
     * 获取部门父列表
     */
    private void getPDepartMentList() {
        // Requests the entries under a fixed dictionary id with the user's token. The call runs on
        // the io scheduler and results arrive on the main thread, so the adapter can be touched
        // directly.
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getDictList("9d179f05-3ea0-48f7-853c-d3b7124b791c", UserLgUtils.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<AreaListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(List<AreaListBean> datas) {
                        // A null or empty list leaves the adapter untouched and switches to state
                        // 16. A list of, say, 3 entries replaces mPDepartList, goes to the adapter
                        // and switches to state 15.
                        if (datas != null && datas.size() > 0) {
                            refreshView(15);
                            mPDepartList = datas;
                            mDeparmentListAdapter.setData(mPDepartList);
                        } else {
                            refreshView(16);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure switches to state 17 before ExceptionHandler handles the
                        // error.
                        refreshView(17);
                        ExceptionHandler.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取部门父子列表
     */
    private void getDepartMentList() {
        // Same threading and state handling as getPDepartMentList, but the result feeds
        // mBaseAdapter and mBaseDatas.
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getDepartmentList("", UserLgUtils.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DepartmentBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(List<DepartmentBean> datas) {
                        if (datas != null && datas.size() > 0) {
                            refreshView(15);
                            mBaseDatas = datas;
                            mBaseAdapter.setData(mBaseDatas);
                        } else {
                            refreshView(16);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
        // Disposing first keeps pending observers from calling into adapters and views after the
        // activity is gone; bindings are released before super.onDestroy.
        mDisposables.dispose();
        if (mBind != null) {
            mBind.unbind();
        }
        super.onDestroy();
    }
}
