/*
 * Caches the time, state-time and address text views of an online locus row.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [在线轨迹holder]
 */
public class LocusOnlineHolder extends RecyclerView.ViewHolder{
    /**
     * This class reads the same tv_time, tv_state_time and tv_address ids as the other locus
     * holders, so a row layout for any of them must define all three.
     */
    public TextView mTvTime,mTvStateTime,mTvAddress;

    public LocusOnlineHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvTime = itemView.findViewById(R.id.tv_time);
        mTvStateTime = itemView.findViewById(R.id.tv_state_time);
        mTvAddress = itemView.findViewById(R.id.tv_address);
    }
}
