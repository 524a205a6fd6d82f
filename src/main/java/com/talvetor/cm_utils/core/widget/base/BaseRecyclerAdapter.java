package com.talvetor.cm_utils.core.widget.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over the caller's own list (not a copy), so a caller can change its list
 * and call notifyDataSetChanged.
 */
public abstract class BaseRecyclerAdapter<D, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<D> mData;
    private OnItemClickListener<D> mItemClickListener;

    public BaseRecyclerAdapter(Context context, List<D> data) {
        mContext = context;
        mData = data;
    }

    public abstract VH createHolder(ViewGroup parent, int viewType);

    public abstract void bindHolder(VH holder, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The item listener is set after bindHolder, so a registered listener replaces any itemView
     * listener the subclass set while binding.
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindHolder(holder, position);
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(mData.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public List<D> getData() {
        return mData;
    }

    public void setData(List<D> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void removeItem(D item) {
        if (mData != null && mData.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void addOnItemClickListener(OnItemClickListener<D> listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener<D> {
        void onItemClick(D item);
    }
}
