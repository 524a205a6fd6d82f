/*
 * Caches the time, state-time and address text views of a stop locus row.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [静止轨迹holder]
 */
public class LocusStopHolder extends RecyclerView.ViewHolder{
    /**
     * The ids are shared with the offline, online and stay holders. Renaming one here without the
     * others splits the layouts.
     */
    public TextView mTvTime,mTvStateTime,mTvAddress;

    public LocusStopHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvTime = itemView.findViewById(R.id.tv_time);
        mTvStateTime = itemView.findViewById(R.id.tv_state_time);
        mTvAddress = itemView.findViewById(R.id.tv_address);
    }
}
