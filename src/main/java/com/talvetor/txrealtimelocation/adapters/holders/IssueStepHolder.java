/*
 * Caches the views of one step row: time, user name, user phone, type, description, handle status,
 * handle user and handle time text views. It also caches a nested RecyclerView for photos.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [处理步骤holder]
 */
public class IssueStepHolder extends RecyclerView.ViewHolder{
    public TextView mTvTime,mTvUserName,mTvType,mTvDesc,mTvHandleStatus,mTvHandleUser;
    public RecyclerView mRlvPhotos;
    /**
     * These two TextViews are declared apart from the others but are found in the same
     * constructor.
     */
    public TextView mTvUserPhone,mTvHandleTime;
    public IssueStepHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvTime = itemView.findViewById(R.id.tv_time);
        mTvUserName = itemView.findViewById(R.id.tv_user_name);
        mTvType = itemView.findViewById(R.id.tv_type);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mTvHandleStatus = itemView.findViewById(R.id.tv_handle_status);
        mTvHandleUser = itemView.findViewById(R.id.tv_handle_user);
        // The nested photo list gets no layout manager or adapter here.
        mRlvPhotos = itemView.findViewById(R.id.rlv_photos);
        mTvUserPhone = itemView.findViewById(R.id.tv_user_phone);
        mTvHandleTime = itemView.findViewById(R.id.tv_handle_time);
    }
}
