/*
 * Shows a list of AreaListBean rows, inflating item_department_address for each holder and binding
 * only the bean's dictName into its name view, with no click or selection handling here.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.PDepartMentHolder;
import com.talvetor.txrealtimelocation.beans.AreaListBean;

import java.util.List;

public class DeparmentListAdapter extends BaseRecyclerAdapter<AreaListBean, PDepartMentHolder> {
    public DeparmentListAdapter(Context context, List<AreaListBean> data) {
        super(context, data);
    }

    @Override
    public PDepartMentHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_department_address, parent, false);
        return new PDepartMentHolder(view);
    }

    @Override
    public void bindHolder(PDepartMentHolder holder, int position) {
        // The text is set on every bind, so a recycled holder always shows the current row's name.
        holder.mTvName.setText(mData.get(position).getDictName());
    }
}
