/*
 * Shows a list of people fetched for the area id and boss id passed in the launching intent, and
 * lets the user drill down a level or open the dialer. initData reads the extras, wires a
 * PersonAdapter to the RecyclerView and starts getPersonList, whose reply replaces the adapter's
 * data on the main thread. Tapping a row's next action starts a new instance of this same activity
 * for that row, so each level is its own screen on the back stack.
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
import com.talvetor.txrealtimelocation.adapters.PersonAdapter;
import com.talvetor.txrealtimelocation.beans.PersonBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;
import com.talvetor.txrealtimelocation.utils.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PersonListActivity extends BaseActivity {

    @BindView(R.id.rlv_persons)
    RecyclerView mRlvPersons;
    private Unbinder mBind;
    /**
     * Holds the list request's subscription so onDestroy can cancel it.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Starts empty so the adapter has a list before data arrives; onNext replaces this reference
     * with the response list rather than filling it.
     */
    private List<PersonBean> mPersonBeans = new ArrayList<>();
    PersonAdapter mPersonAdapter;

    @Override
    public void initData() {
        super.initData();
        mBind = ButterKnife.bind(this);
        String id = getIntent().getStringExtra("id");
        String bId = getIntent().getStringExtra("bId");
        String title = getIntent().getStringExtra("title");
        mTvBaseTitle.setText(title);
        // With no id the adapter is never created and no request is made, so the screen stays
        // empty after the toast.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showShort("数据有误,请稍后重试.");
        } else {
            mPersonAdapter = new PersonAdapter(mActivity, mPersonBeans);
            mRlvPersons.setLayoutManager(new LinearLayoutManager(mActivity));
            mRlvPersons.setAdapter(mPersonAdapter);
            // Rows at level 3 do nothing on tap; any other level opens this screen again with the
            // row's area id, boss id and area name as the id, bId and title extras read above.
            mPersonAdapter.addNextListener(bean -> {
                if (bean.getCommunityBossLevel() != 3) {
                    Intent intent = new Intent(mActivity, PersonListActivity.class);
                    intent.putExtra("id", bean.getAreaId());
                    intent.putExtra("bId", bean.getCommunityBossId());
                    intent.putExtra("title", bean.getAreaName());
                    startActivity(intent);
                }
            });
            mPersonAdapter.addOnCallListener(bean -> {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                callUser(bean, Intent.ACTION_DIAL);
            });
            getPersonList(id, bId);
        }
    }

    private void callUser(PersonBean bean, String action) {
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getCommunityBossPhone())) {
            Intent intent = new Intent(action);
            intent.setData(Uri.parse("tel:" + bean.getCommunityBossPhone()));
            startActivity(intent);
        } else {
            ToastUtils.showShort("该人员暂未录入联系电话");
        }
    }

    private void getPersonList(String id, String bId) {
        // refreshView gets one state code before the request, then one each for non-empty data,
        // empty or null data, and failure.
        refreshView(14);
        RetrofitManager.getInstance().create(LocationApiService.class).getListCommunityList(id, bId, UserLgUtils.getToken()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<PersonBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(List<PersonBean> personBeans) {
                // A null or empty reply leaves the previous data in the adapter and only changes
                // the view state.
                if (personBeans != null && personBeans.size() > 0) {
                    mPersonBeans = personBeans;
                    mPersonAdapter.setData(mPersonBeans);
                    refreshView(15);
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
        super.onDestroy();
        // Disposing cancels an in-flight request so its callbacks cannot touch views after unbind;
        // mBind is null only if initData never ran.
        mDisposables.dispose();
        if (mBind != null) {
            mBind.unbind();
        }
    }

    @Override
    protected int setLayoutId() {

        return R.layout.activity_person_list;
    }
}
