/*
 * Shows a row of title strings in which the last entry is styled apart from the rest, and reports
 * taps through an optional ItemClickListener. bindHolder picks the colour and arrow visibility
 * from the position. When a listener is set, it also attaches a click handler that passes back the
 * title and its index.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.AddressListTitleHolder;

import java.util.List;

/**
 * AD
 */

public class AddressListTitleAdapter extends BaseRecyclerAdapter<String, AddressListTitleHolder> {
    /**
     * Null until addClickListener is called; rows bound before then get no click handler until
     * they are bound again.
     */
    private ItemClickListener mClickListener;

    public AddressListTitleAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public AddressListTitleHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_address_list_title, parent, false);
        return new AddressListTitleHolder(inflate);
    }

    @Override
    public void bindHolder(AddressListTitleHolder holder, int position) {
        // The last item is grey and its arrow is hidden but still takes space (INVISIBLE, not
        // GONE); every other item is blue with the arrow shown. With three titles, positions 0 and
        // 1 are blue and position 2 is grey.
        if (position == mData.size() - 1) {
            holder.mTvTitle.setTextColor(Color.parseColor("#808080"));
            holder.mIvArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvTitle.setTextColor(Color.parseColor("#1189FF"));
            holder.mIvArrow.setVisibility(View.VISIBLE);
        }
        holder.mTvTitle.setText(mData.get(position));
        if (mClickListener != null) {
            // The lambda captures the position at bind time, so after the list changes a row must
            // be rebound before its taps report the new index.
            holder.itemView.setOnClickListener(v -> mClickListener.onItemClick(mData.get(position), position));
        }
    }

    public void addClickListener(ItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(String title, int index);
    }
}
