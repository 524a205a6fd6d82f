/*
 * Holds one row of the enterprise-selection list: a check box plus name, address and person text
 * views. Each is looked up by id once, when the holder is created, so the adapter only fills them
 * on every bind.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [选择企业holder]
 */
public class CompanyCheckHolder extends RecyclerView.ViewHolder{

    public CheckBox mCbCheck;
    public TextView mTvName,mTvAddress,mTvPeo;

    public CompanyCheckHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mCbCheck = itemView.findViewById(R.id.cb_check);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvAddress = itemView.findViewById(R.id.tv_address);
        mTvPeo = itemView.findViewById(R.id.tv_peo);
    }
}
