/*
 * Renders the steps of a case flow, one CaseFlowBean per row, hiding optional lines whose values
 * are empty or zero and colouring the handle status. Photo ids from a comma-separated string
 * become download URLs shown in a non-scrolling four-column grid, and tapping any photo opens
 * PhotoActivity with the whole URL list.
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
import com.talvetor.txrealtimelocation.adapters.holders.IssueStepHolder;
import com.talvetor.txrealtimelocation.beans.CaseFlowBean;

import java.util.ArrayList;
import java.util.List;

public class IssueStepAdapter extends BaseRecyclerAdapter<CaseFlowBean, IssueStepHolder> {

    public IssueStepAdapter(Context context, List<CaseFlowBean> data) {
        super(context, data);
    }

    @Override
    public IssueStepHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_case_flow, parent, false);
        return new IssueStepHolder(view);
    }

    @Override
    public void bindHolder(IssueStepHolder holder, int position) {
        CaseFlowBean bean = mData.get(position);
        holder.mTvTime.setText(bean.getGmtCreate());
        holder.mTvDesc.setText("处理描述" + " : " + bean.getUserOpinion());
        holder.mTvUserName.setText("处理人" + " : " + bean.getUserName());
        // A handle time of 0 hides the deadline line; any other value is shown with a day suffix,
        // e.g. 3 becomes the label followed by 3天.
        if (bean.getHandleTime() != 0) {
            holder.mTvHandleTime.setVisibility(View.VISIBLE);
            holder.mTvHandleTime.setText("处理时限" + ":" + bean.getHandleTime() + "天");
        }else {
            // Each optional line sets visibility in both branches, because a recycled holder would
            // otherwise keep the previous row's state.
            holder.mTvHandleTime.setVisibility(View.GONE);
        }
        //处理人电话
        if (!TextUtils.isEmpty(bean.getUserPhone())) {
            holder.mTvUserPhone.setVisibility(View.VISIBLE);
            holder.mTvUserPhone.setText("联系电话" + " : " + bean.getUserPhone());
        } else {
            holder.mTvUserPhone.setVisibility(View.GONE);
        }
        //类型
        holder.mTvType.setText(bean.getOptionType());
        //受理人
        if (!TextUtils.isEmpty(bean.getHandleUserName())) {
            holder.mTvHandleUser.setVisibility(View.VISIBLE);
            holder.mTvHandleUser.setText("受理人" + " : " + bean.getHandleUserName());
        } else {
            holder.mTvHandleUser.setVisibility(View.GONE);
        }

        //受理人同意状态
        if ("0".equals(bean.getHandleStatus())) {
            // Only the exact string 0 shows the red refusal; null, empty or any other value shows
            // the green agreement, and calling equals on the constant keeps a null status from
            // throwing.
            holder.mTvHandleStatus.setTextColor(Color.RED);
            holder.mTvHandleStatus.setText("不同意");
        } else {
            holder.mTvHandleStatus.setTextColor(Color.GREEN);
            holder.mTvHandleStatus.setText("同意处理");
        }
        //照片
        if (TextUtils.isEmpty(bean.getUserPhotos())) {
            // A null or empty photo string hides the grid.
            holder.mRlvPhotos.setVisibility(View.GONE);
        } else {
            holder.mRlvPhotos.setVisibility(View.VISIBLE);
            List<String> imgUrls = new ArrayList<>();
            String userPhotos = bean.getUserPhotos();
            // Splitting "a,,b" gives three pieces; the empty one is skipped, so two URLs are
            // built, each being the fixed download prefix followed by the id.
            String[] photos = userPhotos.split(",");
            for (int i = 0; i < photos.length; i++) {
                if (!TextUtils.isEmpty(photos[i])) {
                    imgUrls.add("http://203.0.113.25:8082/inspection/route/file/downloadfile/true/" + photos[i]);
                }
            }
            BaseShowPhotoAdapter adapter = new BaseShowPhotoAdapter(mContext, imgUrls);
            // Vertical scrolling is turned off so the photo grid does not scroll on its own inside
            // the outer list item.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // A new layout manager and adapter are set on every bind, replacing whatever photos
            // the recycled holder showed.
            holder.mRlvPhotos.setLayoutManager(layoutManager);
            holder.mRlvPhotos.setAdapter(adapter);
            adapter.addOnItemClickListener((item) -> {
                Intent intent = new Intent(mContext, PhotoActivity.class);
                // The URLs are copied into an ArrayList so they travel in the intent as a
                // Serializable extra under imgUrls.
                intent.putExtra("imgUrls", new ArrayList<>(adapter.getData()));
                mContext.startActivity(intent);
            });


        }
    }
}
