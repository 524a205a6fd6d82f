/*
 * Caches the one image view, iv_photo, of a photo tile. ShowPhotoAdapter builds it from
 * item_show_photo and loads images into mIvPhoto.
 */
package com.talvetor.txrealtimelocation.adapters.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talvetor.txrealtimelocation.R;

public class ShowPhotoHolder extends RecyclerView.ViewHolder{

    public ImageView mIvPhoto;
    public ShowPhotoHolder(View itemView) {
        super(itemView);
        mIvPhoto = itemView.findViewById(R.id.iv_photo);
    }
}
