/*
 * Lists companies as rows with a check box and keeps at most one of them selected, by enterprise
 * id. A tap on a row stores that row's id and redraws the whole list. Each bind then ticks the box
 * only where the row's id equals the stored one. getSelDataId hands the stored id to the caller.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.CompanyCheckHolder;
import com.talvetor.txrealtimelocation.beans.CompanyListDataBean;

import java.util.List;

/**
 * 选择企业列表
 */

public class CompanyCheckAdapter extends BaseRecyclerAdapter<CompanyListDataBean.RowsBean, CompanyCheckHolder> {
    /**
     * Enterprise id of the picked row. It starts as an empty string, which matches no row and is
     * what getSelDataId returns until a row is tapped.
     */
    private String mCheckId;
    private int mCheckIndex = 0;
    private boolean onBind;

    public CompanyCheckAdapter(Context context, List<CompanyListDataBean.RowsBean> data) {
        super(context, data);
        mCheckId = "";
    }

    @Override
    public CompanyCheckHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_company_check, parent, false);
        return new CompanyCheckHolder(inflate);
    }

    @Override
    public void bindHolder(CompanyCheckHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            mCheckId = mData.get(position).getEnterpriseId();
            // A full refresh is needed so the previously ticked row is rebound and loses its tick.
            notifyDataSetChanged();
        });
        // The box is set in both branches because holders are reused; a recycled holder would
        // otherwise keep its old tick.
        if (!TextUtils.isEmpty(mCheckId) && mData.get(position).getEnterpriseId().equals(mCheckId)) {
            holder.mCbCheck.setChecked(true);
        } else {
            holder.mCbCheck.setChecked(false);
        }
        holder.mTvName.setText(mData.get(position).getNameJoinByEnterpriseId());
        holder.mTvAddress.setText("地址:" + mData.get(position).getArea2DictionaryName() + mData.get(position).getArea3DictionaryName() + mData.get(position).getArea4DictionaryName() + mData.get(position).getArea5DictionaryName() + mData.get(position).getAddressJoinByEnterpriseId());
        holder.mTvPeo.setText("负责人:" + mData.get(position).getMasterJoinByEnterpriseId());
    }

    public String getSelDataId() {
        return mCheckId;
    }
}
