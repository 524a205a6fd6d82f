/*
 * Caches the single name view of a department row, looked up by tv_depart_name.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [请假信息设置部门holder]
 */
public class PDepartMentHolder extends RecyclerView.ViewHolder{

    public TextView mTvName;


    /**
     * If the inflated layout lacks tv_depart_name, mTvName stays null.
     */
    public PDepartMentHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvName = itemView.findViewById(R.id.tv_depart_name);
    }
}
