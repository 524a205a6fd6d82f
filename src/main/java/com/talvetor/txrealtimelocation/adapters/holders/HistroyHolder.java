/*
 * Holds one history-task row of six text views for name, address, person, type, state and time.
 * Each is looked up by id once at construction, so binding a recycled row only sets text.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [历史任务holder]
 */
public class HistroyHolder extends RecyclerView.ViewHolder{

    public TextView mTvName,mTvAddress,mTvPeo,mTvType,mTvState,mTvTime;

    public HistroyHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvAddress = itemView.findViewById(R.id.tv_address);
        mTvPeo = itemView.findViewById(R.id.tv_peo);
        mTvType = itemView.findViewById(R.id.tv_type);
        mTvState = itemView.findViewById(R.id.tv_state);
        mTvTime = itemView.findViewById(R.id.tv_time);
    }
}
