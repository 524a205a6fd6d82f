/*
 * Lists AddressListBean users, each row showing the user's name and phone in item_address_user.
 * createHolder inflates the row into an AddressUserHolder, and bindHolder copies both fields of
 * the user at that position. No click handling is set.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.AddressUserHolder;
import com.talvetor.txrealtimelocation.beans.AddressListBean;

import java.util.List;

/**
 * USER
 */

public class AddressListUserAdapter extends BaseRecyclerAdapter<AddressListBean.UsersBean, AddressUserHolder> {
    public AddressListUserAdapter(Context context, List<AddressListBean.UsersBean> data) {
        super(context, data);
    }

    @Override
    public AddressUserHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_address_user, parent, false);
        return new AddressUserHolder(inflate);
    }

    @Override
    public void bindHolder(AddressUserHolder holder, int position) {
        // Both values are set on every bind, so a recycled holder never keeps the previous user's
        // text.
        holder.mTvPhone.setText(mData.get(position).getUserPhone());
        holder.mTvName.setText(mData.get(position).getUserName());
    }
}
