/*
 * Shows one company's details, fetched by id. The id comes from the launching Intent, and each
 * onStart requests the record through the Retrofit service on the io scheduler. A non-null result
 * is stored in mDetailBean and written into the bound views. Gate and workplace image names become
 * download URLs, shown in four-column photo grids that open PhotoActivity with the whole list when
 * tapped. The title-bar button opens CompanyInfoEditActivity for the loaded record's enterprise
 * id, and onDestroy cancels pending requests before clearing the view bindings.
 */
package com.talvetor.txrealtimelocation.activitys.companylib;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvetor.cm_utils.core.retrofit_net.RetrofitManager;
import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.core.widget.base.BaseShowPhotoAdapter;
import com.talvetor.cm_utils.utils.LogUtils;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.common.PhotoActivity;
import com.talvetor.txrealtimelocation.beans.CompanyDetailBean;
import com.talvetor.txrealtimelocation.net.LocationApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_area1)
    TextView mTvArea1;
    @BindView(R.id.tv_area2)
    TextView mTvArea2;
    @BindView(R.id.tv_area3)
    TextView mTvArea3;
    @BindView(R.id.tv_area4)
    TextView mTvArea4;
    @BindView(R.id.tv_area5)
    TextView mTvArea5;
    @BindView(R.id.tv_det_address)
    TextView mTvDetAddress;
    @BindView(R.id.tv_trade)
    TextView mTvTrade;
    @BindView(R.id.tv_peo_count)
    TextView mTvPeoCount;
    @BindView(R.id.tv_risk)
    TextView mTvRisk;
    @BindView(R.id.tv_peo)
    TextView mTvPeo;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.rlv_door)
    RecyclerView mRlvDoor;
    @BindView(R.id.rlv_place)
    RecyclerView mRlvPlace;
    @BindView(R.id.tv_com_p)
    TextView mTvComP;
    @BindView(R.id.tv_scope)
    TextView mTvScope;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_trade_1)
    TextView mTvTrade1;
    @BindView(R.id.ll_company_info)
    LinearLayout mLlCompanyInfo;

    /**
     * Last record received; it stays null until the first non-null response, and until then the
     * edit button does nothing.
     */
    private CompanyDetailBean mDetailBean;

    /**
     * Company id read from the launching Intent's "id" extra; it is sent with the user token on
     * every fetch.
     */
    private String mId;
    private Unbinder mBind;
    /**
     * Collects the subscription of every fetch, so disposing it in onDestroy also covers requests
     * started by repeated onStart calls.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    public void initData() {
        // The returned Unbinder is kept so onDestroy can release the bound views.
        mBind = ButterKnife.bind(this);

        mTvBaseTitle.setText("企业详情");
        // refreshView receives 14 here and again on each onStart, 15 once data is shown, and 17
        // when a request fails.
        refreshView(14);

        mTvPublish.setVisibility(View.VISIBLE);
        mTvPublish.setText("修改");
        mTvPublish.setOnClickListener(v -> {
            // Tapping before a record has loaded does nothing, because the edit screen is passed
            // the record's enterprise id, not mId.
            if (mDetailBean == null) {
                return;
            }
            Intent intent=new Intent(this,CompanyInfoEditActivity.class);
            intent.putExtra("id",mDetailBean.getEnterpriseId());
            startActivity(intent);
        });

        mId = getIntent().getStringExtra("id");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here rather than in initData means the record is requested again whenever the
        // activity comes back to the foreground, for example after the edit screen closes.
        refreshView(14);
        getCompanyDetailById(mId);
    }

    /**
     * 根据id获取具体企业详情
     *
     * @param id 企业id
     */
    private void getCompanyDetailById(String id) {
        // The request runs on the io scheduler and results arrive on the main thread, since
        // setDataToView writes to views. Each Disposable is kept so onDestroy can cancel it.
        RetrofitManager.getInstance().create(LocationApiService.class)
                .getCompanyDetail(id, UserLgUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CompanyDetailBean detailBean) {
                        // A null item leaves the previous record and the views as they were.
                        if (detailBean != null) {
                            mDetailBean = detailBean;
                            setDataToView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing else happens on failure; mDetailBean keeps any earlier record.
                        refreshView(17);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 将获得到的数据赋予相应的控件
     */
    private void setDataToView() {
        // Runs on the main thread with mDetailBean already set; each text view receives its
        // matching field unchanged.
        refreshView(15);
        mTvArea1.setText(mDetailBean.getArea1DictionaryName());
        mTvArea2.setText(mDetailBean.getArea2DictionaryName());
        mTvArea3.setText(mDetailBean.getArea3DictionaryName());
        mTvArea4.setText(mDetailBean.getArea4DictionaryName());
        mTvArea5.setText(mDetailBean.getArea5DictionaryName());
        mTvType.setText(mDetailBean.getTypeDictionaryName());

        mTvName.setText(mDetailBean.getName());
        mTvPeo.setText(mDetailBean.getMaster());
        mTvPhone.setText(mDetailBean.getPhone());
        mTvComP.setText(mDetailBean.getLegalPerson());
        mTvScope.setText(mDetailBean.getSummary());
        mTvCode.setText(mDetailBean.getBussinessRegNum());
        mTvTrade1.setText(mDetailBean.getIndustryTypeDictionaryName());
        mTvDetAddress.setText(mDetailBean.getAddress());
        // The count is joined with a people suffix, so 12 becomes "12人".
        mTvPeoCount.setText(mDetailBean.getEngagedCount() + "人");
        mTvRisk.setText(mDetailBean.getRiskOperationDictionaryName());
        mTvTrade.setText(mDetailBean.getIndustryDictionaryName());


        LogUtils.e(mDetailBean.getFactoryGate());

        // The gate field is a comma-separated list of file names, and each non-empty name is
        // appended to the fixed download path. For "a.jpg,,b.jpg", split gives three parts, the
        // empty middle part is skipped, and two URLs result. An empty field splits to a single
        // empty part, giving no URLs and an empty grid.
        List<String> door=new ArrayList<>();
        String[] doors = mDetailBean.getFactoryGate().split(",");
        for (int i = 0; i < doors.length; i++) {
            if (!TextUtils.isEmpty(doors[i])) {
                door.add("http://203.0.113.10:8082/inspection/route/file/downloadfile/true/" + doors[i]);
            }
        }
        BaseShowPhotoAdapter doorAdapter = new BaseShowPhotoAdapter(mActivity, door);
        // Four columns, with vertical scrolling turned off so the grid does not scroll by itself.
        GridLayoutManager doorManager = new GridLayoutManager(mActivity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRlvDoor.setLayoutManager(doorManager);
        mRlvDoor.setAdapter(doorAdapter);
        // Any tap opens PhotoActivity with the full URL list copied into a new ArrayList under the
        // key imgUrls; the tapped item's position is not passed.
        doorAdapter.addOnItemClickListener(v -> {
            Intent intent = new Intent(mActivity, PhotoActivity.class);
            intent.putExtra("imgUrls", new ArrayList<>(doorAdapter.getData()));
            startActivity(intent);
        });
        // Workplace images go through the same steps: comma-split names, empty names skipped, the
        // same URL prefix, a fixed four-column grid and the same tap handling.
        List<String> place=new ArrayList<>();
        String[] places = mDetailBean.getWorkplace().split(",");
        for (int i = 0; i < places.length; i++) {
            if (!TextUtils.isEmpty(places[i])) {
                place.add("http://203.0.113.10:8082/inspection/route/file/downloadfile/true/" + places[i]);
            }
        }
        BaseShowPhotoAdapter placeAdapter = new BaseShowPhotoAdapter(mActivity, place);
        GridLayoutManager placeManager = new GridLayoutManager(mActivity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRlvPlace.setLayoutManager(placeManager);
        mRlvPlace.setAdapter(placeAdapter);
        placeAdapter.addOnItemClickListener(v -> {
            Intent intent = new Intent(mActivity, PhotoActivity.class);
            intent.putExtra("imgUrls", new ArrayList<>(placeAdapter.getData()));
            startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops every pending response (an earlier start's too) from reaching
        // setDataToView; unbinding then clears the bound views.
        mDisposables.clear();
        mBind.unbind();
    }
}
