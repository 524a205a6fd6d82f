/*
 * Caches the title text and arrow image of a section header row, so binding code can set both.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [用户标题holder]
 */
public class AddressListTitleHolder extends RecyclerView.ViewHolder{
    public TextView mTvTitle;
    public ImageView mIvArrow;

    public AddressListTitleHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvTitle = itemView.findViewById(R.id.tv_address_title);
        // If iv_address_arrow is missing from the layout, this field stays null and the first use
        // of it throws a NullPointerException.
        mIvArrow = itemView.findViewById(R.id.iv_address_arrow);
    }
}
