/*
 * Binds news rows to the same item_notice layout and NoticeHolder used for notices, so both lists
 * look alike. bindHolder fills the title, time and publisher views with the news title, time and
 * author of the row at that position. Inflating with false leaves attaching the view to the parent
 * to RecyclerView.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.NoticeHolder;
import com.talvetor.txrealtimelocation.beans.NewsListBean;

import java.util.List;

public class NoticeAdapter extends BaseRecyclerAdapter<NewsListBean.RowsBean,NoticeHolder> {

    public NoticeAdapter(Context context, List<NewsListBean.RowsBean> data) {
        super(context, data);
    }

    @Override
    public NoticeHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notice,parent,false);
        return new NoticeHolder(view);
    }

    @Override
    public void bindHolder(NoticeHolder holder, int position) {
        holder.mTvTitle.setText(mData.get(position).getNewsTitle());
        holder.mTvTime.setText(mData.get(position).getNewsTime());
        holder.mTvPub.setText(mData.get(position).getNewsAuthor());
    }
}
