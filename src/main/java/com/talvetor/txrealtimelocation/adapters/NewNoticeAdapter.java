/*
 * Binds notice rows to the shared item_notice layout and NoticeHolder: createHolder inflates one
 * view per row, and bindHolder fills the title, publish date and summary text from the row at the
 * given position. It matches the other notice adapter except for the bean type and which getters
 * feed the three text views.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.NoticeHolder;
import com.talvetor.txrealtimelocation.beans.NoticeBean;

import java.util.List;

public class NewNoticeAdapter extends BaseRecyclerAdapter<NoticeBean.RowsBean,NoticeHolder> {

    public NewNoticeAdapter(Context context, List<NoticeBean.RowsBean> data) {
        super(context, data);
    }

    @Override
    public NoticeHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notice,parent,false);
        return new NoticeHolder(view);
    }

    @Override
    public void bindHolder(NoticeHolder holder, int position) {
        holder.mTvTitle.setText(mData.get(position).getTitle());
        holder.mTvTime.setText(mData.get(position).getPublishDate());
        holder.mTvPub.setText(mData.get(position).getSummaryJoinByArticleCategoryId());
    }
}
