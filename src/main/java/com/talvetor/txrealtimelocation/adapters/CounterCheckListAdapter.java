/*
 * Lists CounterCheckListBean rows, each showing a company name and an address line in
 * item_counter_check. createHolder inflates the layout into a CounterCheckListHolder, and
 * bindHolder sets both texts from the row at that position. No click handling is set.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.CounterCheckListHolder;
import com.talvetor.txrealtimelocation.beans.CounterCheckListBean;

import java.util.List;

/**
 * 反检查列表
 */
public class CounterCheckListAdapter extends BaseRecyclerAdapter<CounterCheckListBean.RowsBean, CounterCheckListHolder> {
    public CounterCheckListAdapter(Context context, List<CounterCheckListBean.RowsBean> data) {
        super(context, data);
    }

    @Override
    public CounterCheckListHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_counter_check, parent, false);
        return new CounterCheckListHolder(inflate);
    }

    @Override
    public void bindHolder(CounterCheckListHolder holder, int position) {
        // The address line is the fixed label followed by the enterprise address, with no area
        // names in front.
        holder.mTvAddress.setText("地址:" + mData.get(position).getAddressJoinByEnterpriseId());
        holder.mTvName.setText(mData.get(position).getNameJoinByEnterpriseId());
    }
}
