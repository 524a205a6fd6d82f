/*
 * Shows FuncBean entries, each holder getting the bean's text as its title and its drawable
 * resource id as the icon view's background.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.core.beans.FuncBean;
import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.FuncHolder;

import java.util.List;

public class FunctionAdapter extends BaseRecyclerAdapter<FuncBean, FuncHolder> {
    public FunctionAdapter(Context context, List<FuncBean> data) {
        super(context, data);
    }

    @Override
    public FuncHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_func, parent, false);
        return new FuncHolder(view);
    }

    @Override
    public void bindHolder(FuncHolder holder, int position) {
        holder.mTvTitle.setText(mData.get(position).getText());
        // setBackgroundResource takes a resource id, so getIconRes must return a drawable id, and
        // 0 clears the background.
        holder.mIvIcon.setBackgroundResource(mData.get(position).getIconRes());
    }
}
