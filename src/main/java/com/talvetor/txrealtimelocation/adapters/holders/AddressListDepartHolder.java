/*
 * Caches the icon and department name views of a department row for the adapter that binds it.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [用户部门holder]
 */
public class AddressListDepartHolder extends RecyclerView.ViewHolder{
    public ImageView mIvIcon;
    public TextView mTvDName ;
    public AddressListDepartHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mIvIcon = itemView.findViewById(R.id.iv_icon);
        // findViewById returns null if the inflated layout lacks tv_depart_name, so the row layout
        // must define that id.
        mTvDName = itemView.findViewById(R.id.tv_depart_name);
    }
}
