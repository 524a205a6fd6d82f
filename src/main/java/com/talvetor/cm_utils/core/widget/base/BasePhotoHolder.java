/*
 * Wraps an item view and looks up its iv_photo ImageView once, in the constructor, so adapters can
 * load images into it.
 */
package com.talvetor.cm_utils.core.widget.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talvetor.cm_utils.R;

public class BasePhotoHolder extends RecyclerView.ViewHolder {

    public ImageView mIvPhoto;

    public BasePhotoHolder(View itemView) {
        super(itemView);
        mIvPhoto = itemView.findViewById(R.id.iv_photo);
    }
}
