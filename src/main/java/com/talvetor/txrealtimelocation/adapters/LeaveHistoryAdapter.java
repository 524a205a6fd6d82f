/*
 * Binds leave records to the item_leave_item layout, showing the duration in days, applicant, type
 * label, time and an approval-state label with matching colour and background. The type passed to
 * the constructor matters only for pending records: with type 1 their marker is hidden, otherwise
 * it is shown.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.LeaveHistoryHolder;
import com.talvetor.txrealtimelocation.beans.LeaveListBean;

import java.util.List;

public class LeaveHistoryAdapter extends BaseRecyclerAdapter<LeaveListBean.RowsBean, LeaveHistoryHolder> {

    /**
     * Overwritten by the constructor; it is compared with 1 only in the pending branch.
     */
    private int mType = 1;

    public LeaveHistoryAdapter(Context context, List<LeaveListBean.RowsBean> data,int type) {
        super(context, data);
        this.mType = type;
    }

    @Override
    public LeaveHistoryHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_leave_item,parent,false);
        return new LeaveHistoryHolder(view);
    }

    @Override
    public void bindHolder(LeaveHistoryHolder holder, int position) {
        LeaveListBean.RowsBean bean = mData.get(position);
        // The day suffix is appended to the raw duration, so 3 shows as "3天".
        holder.mTvCount.setText(bean.getLeaveTimeLong()+"天");
        holder.mTvPerson.setText(bean.getLeaveUserName());
        // Only the codes "ill" and "busy" are mapped to labels; any other leaves the label empty.
        holder.mTvType.setText("");
        // The emptiness check guards the string switch, which would throw a NullPointerException
        // on a null leave type.
        if (!TextUtils.isEmpty(bean.getLeaveType())){
            switch (bean.getLeaveType()){
                case "ill":
                    holder.mTvType.setText("有病");
                    break;
                case "busy":
                    holder.mTvType.setText("有事");
                    break;
            }
        }
        holder.mTvTime.setText(bean.getLeaveTime());
        // 0 待审批 1 通过 2 拒绝
        switch (bean.getLeaveState()){
            case 0:
                holder.mTvState.setText("待审批");
                holder.mTvState.setTextColor(Color.parseColor("#DE0E0E"));
                holder.mTvState.setBackgroundResource(R.drawable.shp_status_red);
                // For example, adapter type 2 with state 0 shows the marker, while adapter type 1
                // with state 0 hides it.
                if (mType == 1){
                    holder.mIvState.setVisibility(View.GONE);
                }else{
                    holder.mIvState.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                holder.mTvState.setText("通过");
                holder.mTvState.setTextColor(Color.parseColor("#0EC843"));
                holder.mTvState.setBackgroundResource(R.drawable.shp_status_green);
                holder.mIvState.setVisibility(View.GONE);
                break;
            case 2:
                holder.mIvState.setVisibility(View.GONE);
                holder.mTvState.setText("拒绝");
                holder.mTvState.setTextColor(Color.parseColor("#DE0E0E"));
                holder.mTvState.setBackgroundResource(R.drawable.shp_status_red);
                break;
            default:
                break;
        }
    }
}
