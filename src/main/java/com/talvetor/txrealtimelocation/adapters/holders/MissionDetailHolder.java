/*
 * Caches the option name, day and check-type text views, plus a nested photo list, for a mission
 * detail row.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [任务详情holder]
 */
public class MissionDetailHolder extends RecyclerView.ViewHolder{

    public TextView mTvName,mTvDay,mTvCheckType;
    public RecyclerView mRlvPhotos;

    public MissionDetailHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvName = itemView.findViewById(R.id.tv_options_name);
        mTvDay = itemView.findViewById(R.id.tv_day);
        mTvCheckType = itemView.findViewById(R.id.tv_options_check);
        mRlvPhotos =  itemView.findViewById(R.id.rlv_photos);
    }
}
