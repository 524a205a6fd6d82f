/*
 * Caches one leave-history row's state, type, count, time and person text views, plus a state
 * icon.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [请假历史holder]
 */
public class LeaveHistoryHolder extends RecyclerView.ViewHolder{

    /**
     * Five TextViews share one declaration. Each one maps to the tv_ id with the same stem in the
     * row layout.
     */
    public TextView mTvState,mTvType,mTvCount,mTvTime,mTvPerson;
    public ImageView mIvState;


    public LeaveHistoryHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvState = itemView.findViewById(R.id.tv_state);
        mTvType = itemView.findViewById(R.id.tv_type);
        mTvCount = itemView.findViewById(R.id.tv_count);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mTvPerson = itemView.findViewById(R.id.tv_person);
        // The icon id iv_state is distinct from tv_state, so the image and text state are two
        // views.
        mIvState = itemView.findViewById(R.id.iv_state);
    }
}
