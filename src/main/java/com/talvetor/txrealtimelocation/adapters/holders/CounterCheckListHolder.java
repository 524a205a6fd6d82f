/*
 * Caches the name, mTvPeo and address text views of a list row, each resolved once per holder.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [反恐单位列表holder]
 */
public class CounterCheckListHolder extends RecyclerView.ViewHolder{

    public TextView  mTvName,mTvPeo,mTvAddress;
    public CounterCheckListHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvPeo = itemView.findViewById(R.id.tv_peo);
        // The row layout must contain tv_name, tv_peo and tv_address, or the matching field stays
        // null.
        mTvAddress = itemView.findViewById(R.id.tv_address);
    }
}
