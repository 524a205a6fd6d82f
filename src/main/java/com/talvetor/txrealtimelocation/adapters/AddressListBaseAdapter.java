/*
 * Shows one row per DepartmentBean, each row displaying a department name in the
 * item_address_list_depart_main layout. createHolder inflates the holder and bindHolder fills it
 * by position, using the list and context kept by BaseRecyclerAdapter.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.AddressListBaseHolder;
import com.talvetor.txrealtimelocation.beans.DepartmentBean;

import java.util.List;

/**
 * base
 */
public class AddressListBaseAdapter extends BaseRecyclerAdapter<DepartmentBean, AddressListBaseHolder> {
    public AddressListBaseAdapter(Context context, List<DepartmentBean> data) {
        super(context, data);
    }

    @Override
    public AddressListBaseHolder createHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it here.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_address_list_depart_main, parent, false);
        return new AddressListBaseHolder(inflate);
    }

    @Override
    public void bindHolder(AddressListBaseHolder holder, int position) {
        holder.mTvName.setText(mData.get(position).getName());
        mData.get(position).getDepartmentsBeanList();
        mData.get(position).getUsersBeans();
    }
}
