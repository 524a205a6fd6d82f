/*
 * Shows one department's child departments and its people in two stacked lists, both filled from a
 * single getDepartmentUsers call made with the "pId" extra. Tapping a child department starts
 * another instance of this same activity with that department's id, so each level of the tree is
 * its own screen on the back stack. Tapping a person opens the dialer with their phone number. A
 * missing pId closes the screen with a toast before any adapter setup or request.
 */
package com.talvetor.txrealtimelocation.activitys.addresslist;

import android.content.Intent;
import android.net.Uri;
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
import com.talvetor.txrealtimelocation.adapters.AddressListMainAdapter;
import com.talvetor.txrealtimelocation.adapters.AddressListUserAdapter;
import com.talvetor.txrealtimelocation.beans.AddressListBean;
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
 * 通讯录详情
 */

public class AddressListDetailActivity extends BaseActivity {

    @BindView(R.id.rlv_department)
    RecyclerView mRlvDepart;
    @BindView(R.id.rlv_users)
    RecyclerView mRlvUsers;
    private Unbinder mBind;
    private CompositeDisposable mDisposables = new CompositeDisposable();
    private AddressListMainAdapter mDepartmentAdapter;
    private AddressListUserAdapter mUserAdapter;
    /**
     * These start empty so the adapters can be built before the response arrives; onNext points
     * them at the response lists.
     */
    private List<AddressListBean.DepartmentsBean> mDepartBeans = new ArrayList<>();
    private List<AddressListBean.UsersBean> mUserBeans = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_address_list_detail;
    }

    @Override
    public void initData() {
        mBind = ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        String pId = getIntent().getStringExtra("pId");
        // The title falls back to the generic address book title when the caller sent none.
        if (TextUtils.isEmpty(title)) {
            mTvBaseTitle.setText("通讯录");
        } else {
            mTvBaseTitle.setText(title);
        }

        if (TextUtils.isEmpty(pId)) {
            ToastUtils.showShort("数据有误");
            finish();
        } else {
            refreshView(14);
            mUserAdapter = new AddressListUserAdapter(mActivity, mUserBeans);
            // Vertical scrolling is switched off here, and nested scrolling below, so this list
            // does not scroll on its own; the department list gets the same treatment.
            mRlvUsers.setLayoutManager(new LinearLayoutManager(mActivity) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRlvUsers.setAdapter(mUserAdapter);
            mRlvUsers.setNestedScrollingEnabled(false);
            mUserAdapter.addOnItemClickListener(bean -> {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                callUser(bean, Intent.ACTION_DIAL);
            });
            mDepartmentAdapter = new AddressListMainAdapter(mActivity, mDepartBeans);
            mRlvDepart.setLayoutManager(new LinearLayoutManager(mActivity) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mRlvDepart.setAdapter(mDepartmentAdapter);
            mRlvDepart.setNestedScrollingEnabled(false);
            mDepartmentAdapter.addOnItemClickListener(bean -> {
                showDepartment(bean);
            });
            getDepartmentDetails(pId);
        }
    }

    /**
     * 跳转页面到下一级菜单
     */
    private void showDepartment(AddressListBean.DepartmentsBean bean) {
        // Sends the same extras this activity reads in initData, so the child screen queries the
        // tapped department's id and shows its name.
        Intent intent = new Intent(mActivity, AddressListDetailActivity.class);
        intent.putExtra("title", bean.getName());
        intent.putExtra("pId", bean.getId());
        startActivity(intent);
    }

    /**
     * 拨打电话
     */
    private void callUser(AddressListBean.UsersBean bean, String action) {
        // A null bean is ignored silently, and a bean without a phone gets a toast instead of an
        // intent. For a phone of 12345 the intent data is tel:12345.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getUserPhone())) {
                Intent intent = new Intent(action);
                intent.setData(Uri.parse("tel:" + bean.getUserPhone()));
                startActivity(intent);
            } else {
                ToastUtils.showShort("该人员暂未录入联系电话");
            }
        }
    }

    /**
     * 查询部门下的部门及人员信息
     */
    private void getDepartmentDetails(String departmentId) {
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getDepartmentUsers(departmentId, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(AddressListBean addressListBean) {
                        if (addressListBean != null) {
                            refreshView(15);
                            // Each flag records whether its list is absent from the response, and
                            // only when both are absent does the screen move from 15 to 16. For
                            // example, 2 departments with a null users list keep state 15, show
                            // the departments and leave the user adapter with its earlier data.
                            boolean isDepartmentGone = true;
                            boolean isUserGone = true;
                            // Null and zero-size lists are treated alike.
                            if (addressListBean.getDepartments() == null || addressListBean.getDepartments().size() <= 0) {
                                isDepartmentGone = true;
                            } else {
                                isDepartmentGone = false;
                                mDepartBeans = addressListBean.getDepartments();
                                mDepartmentAdapter.setData(mDepartBeans);
                            }
                            if (addressListBean.getUsers() == null || addressListBean.getUsers().size() <= 0) {
                                isUserGone = true;
                            } else {
                                isUserGone = false;
                                mUserBeans = addressListBean.getUsers();
                                mUserAdapter.setData(mUserBeans);
                            }
                            if (isDepartmentGone && isUserGone) {
                                refreshView(16);
                            }
                        } else {
                            // A null response is shown the same way as a response with both lists
                            // empty.
                            refreshView(16);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the error is handled before the view moves to state 17.
                        ExceptionHandler.handleException(e);
                        refreshView(17);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a pending getDepartmentUsers result from touching the adapters after the
        // screen is destroyed.
        mDisposables.dispose();
        super.onDestroy();
    }
}
