/*
 * Caches a company row's name, mTvCompanyPeo and address text views, plus its two buttons.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [单位holder]
 */
public class CompanyHolder extends RecyclerView.ViewHolder{

    public TextView mTvCompanyName,mTvCompanyPeo,mTvAddress;
    /**
     * mBtnClain and mBtnUnClaim map to btn_claim and btn_unclaim. Both are public, so binding code
     * can reach them directly.
     */
    public Button mBtnClain,mBtnUnClaim;
    public CompanyHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvCompanyName = itemView.findViewById(R.id.tv_company_name);
        mTvCompanyPeo = itemView.findViewById(R.id.tv_company_peo);
        mTvAddress = itemView.findViewById(R.id.tv_address);
        mBtnClain = itemView.findViewById(R.id.btn_claim);
        // A missing btn_unclaim id leaves mBtnUnClaim null.
        mBtnUnClaim = itemView.findViewById(R.id.btn_unclaim);
    }
}
