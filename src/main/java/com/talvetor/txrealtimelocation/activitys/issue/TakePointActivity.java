/*
 * Sets up a screen with an address field, latitude and longitude labels, a map type radio group
 * and a reload button. initData binds these views, sets the base title, and makes the inherited
 * publish text view visible with its own label. No listeners or data are attached to the bound
 * views here.
 */
package com.talvetor.txrealtimelocation.activitys.issue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.txrealtimelocation.R;

public class TakePointActivity extends BaseActivity {


    @BindView(R.id.et_address)
    EditText    mEtAddress;
    @BindView(R.id.tv_latitude)
    TextView    mTvLatitude;
    @BindView(R.id.tv_longitude)
    TextView    mTvLongitude;
    @BindView(R.id.rg_map_type)
    RadioGroup  mRgMapType;
    @BindView(R.id.btn_reload)
    Button      mBtnReload;
    private Unbinder mBind;

    @Override
    public void initData() {
        // Stores the returned Unbinder in mBind; the bound fields stay null until this call runs.
        mBind = ButterKnife.bind(this);
        refreshView(15);
        mTvBaseTitle.setText("地图选点");
        mTvPublish.setVisibility(View.VISIBLE);
        mTvPublish.setText("确定");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_take_point;
    }
}
