/*
 * Caches every view of one option row. These are a title, an iv_must marker, a state radio group,
 * a nested photo RecyclerView and a content container. They also include a second set made of a
 * spinner, the rg_term radio group with its rb_now button, and the ll_sp container.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [反恐选项holder]
 */
public class CounterCheckOptionHolder extends RecyclerView.ViewHolder{
    public TextView mTvTitle;
    public RadioGroup mRgState;
    /**
     * This nested RecyclerView gets no layout manager or adapter here, so binding code must supply
     * both before it shows any item.
     */
    public RecyclerView mRlvPhotos;
    public LinearLayout mLlContent;
    public AppCompatSpinner mSpinner;
    /**
     * mRg maps to rg_term and is a different group from mRgState (rg_state). Mixing them up reads
     * the wrong choice.
     */
    public RadioGroup mRg;
    public RadioButton mRbNow;
    public LinearLayout mLlSp;
    public ImageView mIvIsMust;

    public CounterCheckOptionHolder(@NonNull View itemView) {
        super(itemView);

        //绑定控件
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mRgState = itemView.findViewById(R.id.rg_state);
        mRlvPhotos = itemView.findViewById(R.id.rlv_photos);
        mLlContent = itemView.findViewById(R.id.ll_content);
        mSpinner = itemView.findViewById(R.id.sp_term);
        mRg = itemView.findViewById(R.id.rg_term);
        mRbNow = itemView.findViewById(R.id.rb_now);
        mLlSp = itemView.findViewById(R.id.ll_sp);
        mIvIsMust = itemView.findViewById(R.id.iv_must);
    }
}
