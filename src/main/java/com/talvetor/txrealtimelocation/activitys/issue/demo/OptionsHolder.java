/*
 * Holds the views of one item_options row, looked up once in the constructor so OptionsAdapter can
 * rebind a reused row without searching the view tree again. The fields are public because the
 * adapter sets their text, visibility, listeners and adapters directly.
 */
package com.talvetor.txrealtimelocation.activitys.issue.demo;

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

public class OptionsHolder extends RecyclerView.ViewHolder {

    public TextView  mTvTitle;
    /**
     * mRgState chooses the item's state and mRg chooses the rectify option; OptionsAdapter
     * attaches a separate listener to each.
     */
    public RadioGroup      mRgState;
    public RecyclerView mRlvPhotos;
    public AppCompatSpinner mSpinner;
    public RadioGroup  mRg;
    public RadioButton mRbNow;
    public LinearLayout mLlContent;
    public LinearLayout mLlSp;
    public ImageView mIvIsMust;

    public OptionsHolder(@NonNull View itemView) {
        super(itemView);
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
