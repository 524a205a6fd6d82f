/*
 * Caches the name, phone and icon views of a user-selection row, each found once in the
 * constructor.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [用户选择holder]
 */
public class AddressUserHolder extends RecyclerView.ViewHolder{
    /**
     * Both TextViews are declared on one line and are public. They are assigned in the constructor
     * below.
     */
    public TextView mTvName,mTvPhone;
    public ImageView mIvIcon;
    public AddressUserHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvName = itemView.findViewById(R.id.tv_user_name);
        mIvIcon = itemView.findViewById(R.id.iv_icon);
        // Lookup order does not matter, because each call searches the whole item view on its own.
        mTvPhone = itemView.findViewById(R.id.tv_user_phone);
    }
}
