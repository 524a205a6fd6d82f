/*
 * Lists the departments of an AddressListBean, one row per DepartmentsBean, showing only its name.
 * createHolder inflates item_address_list_depart into an AddressListDepartHolder. bindHolder fills
 * that holder's name view from the item at the same position.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.AddressListDepartHolder;
import com.talvetor.txrealtimelocation.beans.AddressListBean;

import java.util.List;

/**
 * 主要列表适配器
 */
public class AddressListMainAdapter extends BaseRecyclerAdapter<AddressListBean.DepartmentsBean, AddressListDepartHolder> {
    public AddressListMainAdapter(Context context, List<AddressListBean.DepartmentsBean> data) {
        super(context, data);
    }

    @Override
    public AddressListDepartHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_address_list_depart, parent, false);
        return new AddressListDepartHolder(inflate);
    }

    @Override
    public void bindHolder(AddressListDepartHolder holder, int position) {
        // Only the name is shown, and no click handling is attached to the row here.
        holder.mTvDName.setText(mData.get(position).getName());
    }
}
