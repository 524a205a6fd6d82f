/*
 * Shows a list of image strings in a recycler list, inflating item_show_photo for each item and
 * loading the string into its BasePhotoHolder image through Glide. If a click listener is set,
 * tapping an item hands over the whole data list and the tapped position.
 */
package com.talvetor.cm_utils.core.widget.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvetor.cm_utils.R;

import java.util.List;

public class BaseShowPhotoAdapter extends BaseRecyclerAdapter<String, BasePhotoHolder> {

    private OnItemClick listener;

    public BaseShowPhotoAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public BasePhotoHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_show_photo, parent, false);
        return new BasePhotoHolder(view);
    }

    @Override
    public void bindHolder(BasePhotoHolder holder, int position) {
        // The same default image serves as both placeholder and error image, and
        // GlideRoundTransform is built with 5.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_img_default)
                .placeholder(R.drawable.ic_img_default)
                .transform(new GlideRoundTransform(mContext, 5));
        Glide.with(mContext).load(mData.get(position)).apply(options).into(holder.mIvPhoto);
        // The click handler is attached only when a listener exists at bind time.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.clickListener(getData(), position));
        }
    }

    /**
     * This replaces any earlier listener, and only items bound after this call get the click
     * handler.
     */
    public void setOnItemClickListener(OnItemClick listener) {
        this.listener = listener;
    }

    public interface OnItemClick {
        void clickListener(List<String> data, int position);
    }
}
