package com.talvetor.cm_utils.core.widget.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talvetor.cm_utils.R;

/**
 * Photo tile of AddPhotoAdapter (item_apply_service_photo): the image and its delete button.
 */
public class AddPhotoHolder extends RecyclerView.ViewHolder {

    public ImageView mIvPhoto;
    public View mIvDelete;

    public AddPhotoHolder(View itemView) {
        super(itemView);
        mIvPhoto = itemView.findViewById(R.id.iv_photo);
        mIvDelete = itemView.findViewById(R.id.iv_delete);
    }
}
