/*
 * Shows AddPhotoBean items in a recycler list, where an item with an empty path becomes the
 * add-photo slot and any other item shows its image loaded by Glide from that path. Delete buttons
 * appear only on image items, and only if a delete listener has been set. The listener is read
 * when each item is bound, so items bound before addOnDeleteListener keep their hidden delete
 * button until rebound.
 */
package com.talvetor.cm_utils.core.widget.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvetor.cm_utils.R;
import com.talvetor.cm_utils.core.beans.AddPhotoBean;

import java.util.List;

public class AddPhotoAdapter extends BaseRecyclerAdapter<AddPhotoBean, AddPhotoHolder> {

    private OnDeleteListener mDeleteListener;

    public AddPhotoAdapter(Context context, List<AddPhotoBean> list) {
        super(context, list);
    }

    @Override
    public AddPhotoHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_apply_service_photo, parent, false);
        return new AddPhotoHolder(view);
    }

    @Override
    public void bindHolder(AddPhotoHolder holder, int position) {
        // TextUtils.isEmpty is true for both null and an empty path, so either one marks the add
        // slot.
        if (TextUtils.isEmpty(mData.get(position).getPath())) {
            //待添加
            holder.mIvDelete.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.ic_add_photo).into(holder.mIvPhoto);
        } else {
            //待删除
            if (mDeleteListener != null) {
                holder.mIvDelete.setVisibility(View.VISIBLE);
                // The click reports the bean and the position captured when this holder was bound.
                holder.mIvDelete.setOnClickListener(v1 -> mDeleteListener.onDelete(mData.get(position), position));
            } else {
                // Holders are recycled, so the visibility is set on every branch; otherwise a
                // holder reused from an image item could keep its delete button.
                holder.mIvDelete.setVisibility(View.GONE);
            }
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(mContext, 5))
                    .error(R.drawable.ic_img_default)
                    .placeholder(R.drawable.ic_img_default);
            Glide.with(mContext).load(mData.get(position).getPath()).apply(options).into(holder.mIvPhoto);
        }
    }

    /**
     * This replaces any earlier listener rather than adding a second one.
     */
    public void addOnDeleteListener(OnDeleteListener listener) {
        mDeleteListener = listener;
    }

    public interface OnDeleteListener {
        void onDelete(AddPhotoBean bean, int position);
    }
}
