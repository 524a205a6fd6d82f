/*
 * Caches the time, state-time and address text views of an offline locus row.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [离线轨迹holder]
 */
public class LocusOfflineHolder extends RecyclerView.ViewHolder{
    /**
     * The fields and ids match LocusOnlineHolder, LocusStayHolder and LocusStopHolder. A change to
     * these shared row ids must be made in all four.
     */
    public TextView mTvTime,mTvStateTime,mTvAddress;

    public LocusOfflineHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvTime = itemView.findViewById(R.id.tv_time);
        mTvStateTime = itemView.findViewById(R.id.tv_state_time);
        mTvAddress = itemView.findViewById(R.id.tv_address);
    }
}
