/*
 * Shows a location trace as a list whose rows differ by step kind. getItemViewType returns each
 * item's own type code, and createHolder inflates the layout and holder for that code. bindHolder
 * casts the holder back by the same code and fills the time, the address and, for some kinds, a
 * duration label. The type constants must match the codes stored in the items; an unknown code
 * gets the offline layout and holder, but bindHolder writes nothing to it.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.cm_utils.utils.TimeUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.LocusOfflineHolder;
import com.talvetor.txrealtimelocation.adapters.holders.LocusOnlineHolder;
import com.talvetor.txrealtimelocation.adapters.holders.LocusStartHolder;
import com.talvetor.txrealtimelocation.adapters.holders.LocusStayHolder;
import com.talvetor.txrealtimelocation.adapters.holders.LocusStopHolder;
import com.talvetor.txrealtimelocation.beans.LocusTextBean;

import java.util.List;

public class LocusStepAdapter extends BaseRecyclerAdapter<LocusTextBean, RecyclerView.ViewHolder> {

    /**
     * Items carry these values directly, so RecyclerView uses them both to pick layouts and to
     * match recycled holders to rows.
     */
    public static final int TYPE_START = 121;
    public static final int TYPE_ONLINE = 122;
    public static final int TYPE_OFFLINE = 123;
    public static final int TYPE_STAY = 124;
    public static final int TYPE_STOP = 125;
    public static final int TYPE_UNUSUAL = 126;

    public LocusStepAdapter(Context context, List<LocusTextBean> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view = null;
        switch (viewType){
            case TYPE_START:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_step_start,parent,false);
                holder = new LocusStartHolder(view);
                break;
            case TYPE_ONLINE:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_step_online,parent,false);
                holder = new LocusOnlineHolder(view);
                break;
            case TYPE_OFFLINE:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_step_offline,parent,false);
                holder = new LocusOfflineHolder(view);
                break;
            case TYPE_STAY:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_step_stay,parent,false);
                holder = new LocusStayHolder(view);
                break;
            case TYPE_STOP:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_step_stop,parent,false);
                holder = new LocusStopHolder(view);
                break;
            // The unusual kind has its own layout but reuses the stop holder class, so bindHolder
            // casts both kinds to that class.
            case TYPE_UNUSUAL:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_step_unusual,parent,false);
                holder = new LocusStopHolder(view);
                break;
            // Codes outside the constants fall back to the offline layout and holder, so a holder
            // is always returned.
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_step_offline,parent,false);
                holder = new LocusOfflineHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the item's stored type as the view type keeps the casts in bindHolder matched to
        // the holder class createHolder built.
        return mData.get(position).getType();
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        // Reading the type again gives the same code createHolder received for this holder, which
        // is what keeps the casts below valid.
        int type = getItemViewType(position);
        // A duration of zero or less shows "0"; positive seconds are formatted by
        // TimeUtils.secToTime.
        String time = "0";
        if (mData.get(position).getSecond()>0){
            time = TimeUtils.secToTime(mData.get(position).getSecond());
        }
        // Online, offline, stay and unusual rows show a duration, each with its own prefix; start
        // and stop rows show only time and address.
        switch (type){
            case TYPE_START:
                LocusStartHolder startHolder = (LocusStartHolder)holder;
                startHolder.mTvTime.setText(mData.get(position).getTime());
                startHolder.mTvAddress.setText(mData.get(position).getAddress());
                break;
            case TYPE_ONLINE:
                LocusOnlineHolder onlineHolder = (LocusOnlineHolder)holder;
                onlineHolder.mTvTime.setText(mData.get(position).getTime());
                onlineHolder.mTvAddress.setText(mData.get(position).getAddress());
                onlineHolder.mTvStateTime.setText("移动时间:"+time);

                break;
            case TYPE_OFFLINE:
                LocusOfflineHolder offlineHolder = (LocusOfflineHolder)holder;
                offlineHolder.mTvTime.setText(mData.get(position).getTime());
                offlineHolder.mTvAddress.setText(mData.get(position).getAddress());
                offlineHolder.mTvStateTime.setText("断联时间:"+time);
                break;
            case TYPE_STAY:
                LocusStayHolder stayHolder = (LocusStayHolder)holder;
                stayHolder.mTvTime.setText(mData.get(position).getTime());
                stayHolder.mTvAddress.setText(mData.get(position).getAddress());
                stayHolder.mTvStateTime.setText("等待时间:"+time);
                break;
            case TYPE_STOP:
                LocusStopHolder stopHolder = (LocusStopHolder)holder;
                stopHolder.mTvTime.setText(mData.get(position).getTime());
                stopHolder.mTvAddress.setText(mData.get(position).getAddress());
                break;
            case TYPE_UNUSUAL:
                LocusStopHolder unusualHolder = (LocusStopHolder)holder;
                unusualHolder.mTvTime.setText(mData.get(position).getTime());
                unusualHolder.mTvAddress.setText(mData.get(position).getAddress());
                unusualHolder.mTvStateTime.setText("异常时间:"+time);
                break;
        }
    }
}
