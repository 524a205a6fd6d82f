/*
 * Caches the time, title and mTvPub text views of a notice row.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [通知holder]
 */
public class NoticeHolder extends RecyclerView.ViewHolder{
    public TextView mTvTime,mTvTitle,mTvPub;

    public NoticeHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvTime = itemView.findViewById(R.id.tv_notice_time);
        mTvTitle = itemView.findViewById(R.id.tv_notice_title);
        // mTvPub maps to tv_notice_gator. The field and id names differ, so search by the id when
        // editing the layout.
        mTvPub = itemView.findViewById(R.id.tv_notice_gator);
    }
}
