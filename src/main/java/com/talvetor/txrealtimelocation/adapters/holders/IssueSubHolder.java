/*
 * Caches the title, state, description and location text of an issue row, together with its issue
 * image and a state image. Each is looked up once when the holder is created.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

/**
 * [事件上报subholder]
 */
public class IssueSubHolder extends RecyclerView.ViewHolder{
    /**
     * This declaration spans three lines and creates four public TextView fields.
     */
    public TextView  mTvIssueTitle,
            mTvIssueState,mTvIssueDesc,
            mTvIssueLocation;
    public ImageView mIvIssueImg,mIvState;

    public IssueSubHolder(@NonNull View itemView) {
        super(itemView);
        //绑定控件
        mTvIssueTitle = itemView.findViewById(R.id.tv_issue_title);
        mTvIssueState = itemView.findViewById(R.id.tv_issue_state);
        mTvIssueDesc = itemView.findViewById(R.id.tv_issue_desc);
        mTvIssueLocation = itemView.findViewById(R.id.tv_issue_location);
        mIvIssueImg = itemView.findViewById(R.id.iv_issue_img);
        // mIvState (iv_state) is a separate view from the text in mTvIssueState, and binding code
        // reaches each through its own field.
        mIvState = itemView.findViewById(R.id.iv_state);
    }
}
