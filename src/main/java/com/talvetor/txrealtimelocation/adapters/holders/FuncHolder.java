/*
 * Holds one home-screen function tile, a title and an icon. Both are found by id once in the row
 * view, so an adapter only sets them each time the tile is rebound.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [首页功能holder]
 */
public class FuncHolder extends RecyclerView.ViewHolder{

    public TextView mTvTitle;
    public ImageView mIvIcon;

    public FuncHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mIvIcon = itemView.findViewById(R.id.iv_icon);
    }
}
