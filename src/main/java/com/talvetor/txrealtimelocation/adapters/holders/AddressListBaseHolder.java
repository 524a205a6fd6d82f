/*
 * Holds the name text, icon and content container of an address-list row, each looked up once when
 * the holder is built.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [通信录基础holder]
 */
public class AddressListBaseHolder extends RecyclerView.ViewHolder{
    public TextView mTvName;
    public ImageView mIvIcon;
    public LinearLayout mLlContent;
    public AddressListBaseHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvName = itemView.findViewById(R.id.tv_depart_name);
        mIvIcon = itemView.findViewById(R.id.iv_icon);
        mLlContent = itemView.findViewById(R.id.ll_content);
    }
}
