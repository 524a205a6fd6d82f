/*
 * Caches a person row's views: the user name, phone, area, level and mTvNext text views, the
 * mLlNext container and a call icon.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [用户holder]
 */
public class PersonHolder extends RecyclerView.ViewHolder{

    /**
     * mLlNext and mTvNext come from ll_next and tv_next. They are separate views, so binding code
     * sets each one on its own.
     */
    public LinearLayout mLlNext;
    public TextView mTvUserName,mTvNext,mTvArea,mTvLevel,mTvUserPhone;
    public ImageView mIvCallUser;

    public PersonHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvUserName = itemView.findViewById(R.id.tv_user_name);
        mTvArea = itemView.findViewById(R.id.tv_area);
        mTvLevel = itemView.findViewById(R.id.tv_level);
        mTvNext = itemView.findViewById(R.id.tv_next);
        mLlNext = itemView.findViewById(R.id.ll_next);
        mTvUserPhone = itemView.findViewById(R.id.tv_user_phone);
        // mIvCallUser is public and gets no listener here. Any click handling is attached by
        // whoever binds the holder.
        mIvCallUser = itemView.findViewById(R.id.iv_call_user);
    }
}
