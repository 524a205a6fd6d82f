/*
 * Lists companies with a claim or unclaim button on each row and forwards button taps to an
 * OnBindListener. bindHolder fills the address, name and master lines, then shows exactly one of
 * the two buttons depending on whether the row has a user id. The listener receives a flag saying
 * which button was pressed, along with the row's bean and position.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.CompanyHolder;
import com.talvetor.txrealtimelocation.beans.CompanyListDataBean;

import java.util.List;

/**
 * 企业列表
 */

public class CompanyLibAdapter extends BaseRecyclerAdapter<CompanyListDataBean.RowsBean, CompanyHolder> {
    private OnBindListener mBindListener;

    public CompanyLibAdapter(Context context, List<CompanyListDataBean.RowsBean> data) {
        super(context, data);
    }

    @Override
    public CompanyHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_company_lib, parent, false);
        return new CompanyHolder(inflate);
    }

    @Override
    public void bindHolder(CompanyHolder holder, int position) {
        // The address is the fixed label followed by the area 2 to 5 names joined with no
        // separator; unlike CompanyCheckAdapter, the detailed address is not appended.
        holder.mTvAddress.setText("地址:" + mData.get(position).getArea2DictionaryName() + mData.get(position).getArea3DictionaryName() + mData.get(position).getArea4DictionaryName() + mData.get(position).getArea5DictionaryName());
        holder.mTvCompanyName.setText(mData.get(position).getNameJoinByEnterpriseId());
        holder.mTvCompanyPeo.setText("负责人:" + mData.get(position).getMasterJoinByEnterpriseId());
        // An empty or null user id shows the claim button and any other value shows the unclaim
        // button, so exactly one of them is visible.
        if (TextUtils.isEmpty(mData.get(position).getUserId())) {
            holder.mBtnClain.setVisibility(View.VISIBLE);
            holder.mBtnUnClaim.setVisibility(View.GONE);
        } else {
            holder.mBtnClain.setVisibility(View.GONE);
            holder.mBtnUnClaim.setVisibility(View.VISIBLE);
        }
        // Without a listener no click handlers are attached here, so the buttons do nothing when
        // tapped.
        if (mBindListener != null) {
            //绑定
            holder.mBtnClain.setOnClickListener(v -> mBindListener.onBindCompany(1, mData.get(position), position));
            //解绑
            holder.mBtnUnClaim.setOnClickListener(v -> mBindListener.onBindCompany(2, mData.get(position), position));
        }
    }

    public void addOnBindListener(OnBindListener l) {
        mBindListener = l;
    }

    /**
     * Flag 1 comes from the claim button and flag 2 from the unclaim button; position is the one
     * captured when the row was bound.
     */
    public interface OnBindListener {
        //1,绑定解绑标记
        void onBindCompany(int flag, CompanyListDataBean.RowsBean dataBean, int position);
    }
}
