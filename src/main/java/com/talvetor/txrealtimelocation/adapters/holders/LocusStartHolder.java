/*
 * Holds the starting-point row of a movement track, a time and an address text view, found by id
 * once in the row view and reused when the row is recycled.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [起点轨迹holder]
 */
public class LocusStartHolder extends RecyclerView.ViewHolder{
    public TextView mTvTime,mTvAddress;

    public LocusStartHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvTime = itemView.findViewById(R.id.tv_time);
        mTvAddress = itemView.findViewById(R.id.tv_address);
    }
}
