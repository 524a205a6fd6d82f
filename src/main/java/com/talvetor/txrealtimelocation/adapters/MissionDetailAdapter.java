/*
 * Lists the check items of a mission with their result and scene photos. bindHolder maps the
 * result code to a coloured label and shows rectification days only for code 3. It also builds a
 * nested, non-scrolling four-column photo grid whose taps open PhotoActivity with every photo URL
 * of that item.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.cm_utils.core.widget.base.BaseShowPhotoAdapter;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.common.PhotoActivity;
import com.talvetor.txrealtimelocation.adapters.holders.MissionDetailHolder;
import com.talvetor.txrealtimelocation.beans.HistoryMissionBean;

import java.util.ArrayList;
import java.util.List;

public class MissionDetailAdapter extends BaseRecyclerAdapter<HistoryMissionBean, MissionDetailHolder> {

    public MissionDetailAdapter(Context context, List<HistoryMissionBean> data) {
        super(context, data);
    }

    @Override
    public MissionDetailHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mission_detail,parent,false);
        return new MissionDetailHolder(view);
    }

    @Override
    public void bindHolder(MissionDetailHolder holder, int position) {
        holder.mTvName.setText(mData.get(position).getNameJoinByCheckItemId());
        // 1 检查合格 2 立即整改 3 限期整改 4 企业不配合 其他 未检查
        switch(mData.get(position).getCheckResult()){
            case 1:
                holder.mTvCheckType.setText("检查合格");
                holder.mTvCheckType.setTextColor(Color.GREEN);
                holder.mTvDay.setVisibility(View.GONE);
                break;
            case 2:
                holder.mTvCheckType.setText("立即整改");
                holder.mTvCheckType.setTextColor(Color.RED);
                holder.mTvDay.setVisibility(View.GONE);
                break;
            case 3:
                holder.mTvCheckType.setText("限期整改");
                holder.mTvDay.setVisibility(View.VISIBLE);
                holder.mTvCheckType.setTextColor(Color.RED);
                // For example, 7 rectification days show as "7天".
                holder.mTvDay.setText(mData.get(position).getRectificationDays()+"天");
                break;
            case 4:
                holder.mTvCheckType.setText("企业不配合");
                holder.mTvCheckType.setTextColor(Color.RED);
                holder.mTvDay.setVisibility(View.GONE);
                break;
            default:
                holder.mTvCheckType.setTextColor(Color.RED);
                holder.mTvCheckType.setText("未检查");
                holder.mTvDay.setVisibility(View.GONE);
                break;
        }
        // Photo identifiers are comma-separated: empty pieces are skipped and each other piece is
        // appended to the fixed download path, so "a,,b" yields two URLs. The grid is made visible
        // even when every piece is empty.
        if (!TextUtils.isEmpty(mData.get(position).getScenePhotos())){
            holder.mRlvPhotos.setVisibility(View.VISIBLE);
            List<String> imgUrls = new ArrayList<>();
            String[] urls = mData.get(position).getScenePhotos().split(",");
            for (int i = 0 ; i < urls.length;i++){
                if (!TextUtils.isEmpty(urls[i])){
                    imgUrls.add("http://203.0.113.25:8082/inspection/route/file/downloadfile/true/" + urls[i]);
                }
            }

            // A new photo adapter and layout manager are created on every bind, replacing whatever
            // the recycled holder's grid had.
            BaseShowPhotoAdapter adapter = new BaseShowPhotoAdapter(mContext,imgUrls);
            // Returning false from canScrollVertically keeps vertical scroll gestures with the
            // outer list rather than the nested grid.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext,4){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            holder.mRlvPhotos.setLayoutManager(layoutManager);
            holder.mRlvPhotos.setAdapter(adapter);

            // Any photo tap sends the whole URL list, copied into an ArrayList so it can travel in
            // the intent as a serializable extra under "imgUrls". The tapped index is not sent.
            adapter.addOnItemClickListener(view -> {
                Intent intent = new Intent(mContext, PhotoActivity.class);
                intent.putExtra("imgUrls",new ArrayList(adapter.getData()));
                mContext.startActivity(intent);
            });
        }else{
            holder.mRlvPhotos.setVisibility(View.GONE);
        }
    }
}
