/*
 * Entry screen of the address book, offering two choices that each open AddressListActivity with a
 * matching type. Tapping rl_next sends "2", which that screen shows as a dictionary list. Tapping
 * rl_n_next sends "1" for the department list. No request runs here, so the view goes straight to
 * state 15.
 */
package com.talvetor.txrealtimelocation.activitys.addresslist;

import android.content.Intent;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.txrealtimelocation.R;

/**
 * 通讯录主界面
 */

public class AddressListMainActivity extends BaseActivity {

    @BindView(R.id.rl_next)
    RelativeLayout mRlNext;
    @BindView(R.id.rl_n_next)
    RelativeLayout mRlNNext;
    private int mUType;
    private Unbinder mBind;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_address_list_main;
    }

    @Override
    public void initData() {
        super.initData();
        mBind = ButterKnife.bind(this);
        mUType = getIntent().getIntExtra("uType", 2);
        mRlNext.setOnClickListener(view -> {
            showNext(2);
        });
        mRlNNext.setOnClickListener(view -> {
            showNext(1);
        });
        refreshView(15);
        mTvBaseTitle.setText("通讯录");
    }

    private void showNext(int type) {
        Intent intent = new Intent(this, AddressListActivity.class);
        // Any type other than 2 maps to "1".
        if(type == 2){
            intent.putExtra("type","2");
        }else {
            intent.putExtra("type","1");
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mBind!=null){
            mBind.unbind();
        }
    }
}
