/*
 * Shows a list of image strings as photo tiles in a RecyclerView. createHolder inflates
 * item_show_photo into a ShowPhotoHolder. bindHolder then has Glide load the string at that
 * position into the holder's mIvPhoto, with a GlideRoundTransform and ic_img_default used as both
 * placeholder and error image. The context and list are the base adapter's mContext and mData,
 * passed up by the constructor.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.cm_utils.core.widget.base.GlideRoundTransform;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.ShowPhotoHolder;

import java.util.List;

/**
 * [图片展示适配器]
 */
public class ShowPhotoAdapter extends BaseRecyclerAdapter<String, ShowPhotoHolder> {
    public ShowPhotoAdapter( Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public ShowPhotoHolder createHolder( ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself, while parent
        // still supplies the layout params.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_show_photo,parent,false);
        return new ShowPhotoHolder(view);
    }

    @Override
    public void bindHolder(ShowPhotoHolder holder,  int position) {
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(mContext,5)).
                error(R.drawable.ic_img_default)
                .placeholder(R.drawable.ic_img_default);
        // Glide's into() replaces any earlier request on the same view, so a recycled row does not
        // keep a stale image.
        Glide.with(mContext).load(mData.get(position)).apply(options).into(holder.mIvPhoto);
    }
}
