/*
 * Binds a list of FuncBean items into the shared function-grid item layout, showing each item's
 * icon resource and text. It uses the context and data list inherited from BaseRecyclerAdapter.
 */
package com.talvetor.cm_utils.core.widget.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.R;
import com.talvetor.cm_utils.core.beans.FuncBean;
import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;

import java.util.List;

public class BaseFunctStrAdapter extends BaseRecyclerAdapter<FuncBean, BaseFunctionHolder> {

    public BaseFunctStrAdapter(Context context, List<FuncBean> data) {
        super(context, data);
    }

    @Override
    public BaseFunctionHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_base_function, parent, false);
        return new BaseFunctionHolder(view);
    }

    @Override
    public void bindHolder(BaseFunctionHolder holder, int position) {
        // getIconRes must return a drawable resource id, which setImageResource loads directly.
        holder.mIvButton.setImageResource(mData.get(position).getIconRes());
        holder.mTvName.setText(mData.get(position).getText());
    }

}
