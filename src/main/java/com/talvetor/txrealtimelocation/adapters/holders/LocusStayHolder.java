/*
 * Caches the time, state-time and address text views of a stay locus row.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [停留轨迹holder]
 */
public class LocusStayHolder extends RecyclerView.ViewHolder{
    /**
     * The three fields match the other locus holders, yet this is its own type, so binding code
     * can still tell the row kinds apart.
     */
    public TextView mTvTime,mTvStateTime,mTvAddress;

    public LocusStayHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvTime =  itemView.findViewById(R.id.tv_time);
        mTvStateTime = itemView.findViewById(R.id.tv_state_time);
        mTvAddress = itemView.findViewById(R.id.tv_address);
    }
}
