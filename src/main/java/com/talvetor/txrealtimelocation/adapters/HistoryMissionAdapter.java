/*
 * Binds counter-check history rows, copying the enterprise name, address and master fields as
 * text, and turning two numeric flags and the creation time into display labels.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.HistroyHolder;
import com.talvetor.txrealtimelocation.beans.CounterCheckListBean;

import java.util.List;

public class HistoryMissionAdapter extends BaseRecyclerAdapter<CounterCheckListBean.RowsBean, HistroyHolder> {
    public HistoryMissionAdapter(Context context, List<CounterCheckListBean.RowsBean> data) {
        super(context, data);
    }

    @Override
    public HistroyHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history, parent, false);
        return new HistroyHolder(view);
    }

    @Override
    public void bindHolder(HistroyHolder holder, int position) {
        CounterCheckListBean.RowsBean bean = mData.get(position);
        holder.mTvName.setText(bean.getNameJoinByEnterpriseId());
        holder.mTvAddress.setText(bean.getAddressJoinByEnterpriseId());
        holder.mTvPeo.setText(bean.getMasterJoinByEnterpriseId());
        // Only a checkType of 1 gets the first label; every other value, not just one specific
        // code, gets the second.
        if (bean.getCheckType() == 1){
            holder.mTvType.setText("检查");
        }else {
            holder.mTvType.setText("复查");
        }
        // An isComplete of 0 shows the incomplete label; any nonzero value counts as complete.
        if (bean.getIsComplete() == 0) {
            holder.mTvState.setText("未完成");
        } else {
            holder.mTvState.setText("完成");
        }
        // gmtCreate is shown exactly as the bean returns it, after a fixed prefix, with no date
        // formatting.
        holder.mTvTime.setText("检查日期:" + bean.getGmtCreate());
    }
}
