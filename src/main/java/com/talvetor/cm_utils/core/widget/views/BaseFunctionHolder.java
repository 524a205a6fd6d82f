/*
 * Caches the tile container, icon and name views of the function-grid item layout, so both
 * function adapters can bind rows without repeated lookups.
 */
package com.talvetor.cm_utils.core.widget.views;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetor.cm_utils.R;

public class BaseFunctionHolder extends RecyclerView.ViewHolder {

    /**
     * Public so the adapters can write to these views directly in bindHolder.
     */
    public RelativeLayout mRlContent;
    public ImageView mIvButton;
    public TextView mTvName;

    public BaseFunctionHolder(@NonNull View itemView) {
        super(itemView);
        mRlContent = itemView.findViewById(R.id.rl_content);
        mIvButton = itemView.findViewById(R.id.iv_button);
        mTvName = itemView.findViewById(R.id.tv_name);
    }

}
