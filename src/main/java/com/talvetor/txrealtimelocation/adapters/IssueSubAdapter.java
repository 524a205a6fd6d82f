/*
 * Binds case rows to the item_issue list layout: createHolder inflates one view per row and
 * bindHolder fills it from the row at that position. Each row shows the community name, case
 * content and position, plus an unread marker whose visibility depends on the constructor flag and
 * the read time. It also shows a status label styled by the case status code and a circular
 * thumbnail of the first listed photo, loaded through Glide. The flag is fixed at construction, so
 * changing whether markers can appear needs a new adapter.
 */
package com.talvetor.txrealtimelocation.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.holders.IssueSubHolder;
import com.talvetor.txrealtimelocation.beans.IssueSubBean;

import java.util.List;

public class IssueSubAdapter extends BaseRecyclerAdapter<IssueSubBean.RowsBean,IssueSubHolder> {

    /**
     * When false, every row hides the state marker whatever its read time; only the constructor
     * sets it.
     */
    private boolean mIsShow = false;

    public IssueSubAdapter(Context context, List<IssueSubBean.RowsBean> data,boolean isShow) {
        super(context, data);
        this.mIsShow = isShow;
    }

    @Override
    public IssueSubHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_issue,parent,false);
        return new IssueSubHolder(view);
    }

    @Override
    public void bindHolder(IssueSubHolder holder, int position) {
        IssueSubBean.RowsBean bean = mData.get(position);
        holder.mTvIssueTitle.setText(bean.getCommunityName());
        holder.mTvIssueDesc.setText(bean.getCaseContent());

        holder.mTvIssueLocation.setText(bean.getCasePosition());
        // The marker shows only when the flag is on and the read time is null or empty. For
        // example, flag true with a read time present gives GONE. Every branch sets visibility
        // explicitly because a recycled holder still carries the previous row's state.
        if (mIsShow){
            holder.mIvState.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(bean.getReadTime())){
                holder.mIvState.setVisibility(View.VISIBLE);
            }else{
                holder.mIvState.setVisibility(View.GONE);
            }
        }else{
            holder.mIvState.setVisibility(View.GONE);
        }
        // 0 待受理 1 待立案 2 待下派 3 待处理 4 待检查 5 待结案 6 归档
        if (!TextUtils.isEmpty(bean.getCaseStatus())){
            switch (bean.getCaseStatus()){
                case "0":
                    holder.mTvIssueState.setText("待受理");
                    holder.mTvIssueState.setTextColor(Color.parseColor("#DE0E0E"));
                    holder.mTvIssueState.setBackgroundResource(R.drawable.shp_status_red);
                    break;
                case "1":
                    holder.mTvIssueState.setText("待立案");
                    holder.mTvIssueState.setTextColor(Color.parseColor("#DE0E0E"));
                    holder.mTvIssueState.setBackgroundResource(R.drawable.shp_status_red);
                    break;
                case "2":
                    holder.mTvIssueState.setText("待下派");
                    // Code 2 is the only yellow state; codes 0, 1 and 3 share the red style.
                    holder.mTvIssueState.setTextColor(Color.parseColor("#FFAE3B"));
                    holder.mTvIssueState.setBackgroundResource(R.drawable.shp_status_yellow);
                    break;
                case "3":
                    holder.mTvIssueState.setText("待处理");
                    holder.mTvIssueState.setTextColor(Color.parseColor("#DE0E0E"));
                    holder.mTvIssueState.setBackgroundResource(R.drawable.shp_status_red);
                    break;
                case "4":
                    holder.mTvIssueState.setText("待检查");
                    holder.mTvIssueState.setTextColor(Color.parseColor("#1189FF"));
                    holder.mTvIssueState.setBackgroundResource(R.drawable.shp_status_blue);
                    break;
                case "5":
                    holder.mTvIssueState.setText("待结案");
                    holder.mTvIssueState.setTextColor(Color.parseColor("#0EC843"));
                    holder.mTvIssueState.setBackgroundResource(R.drawable.shp_status_green);
                    break;
                case "6":
                    holder.mTvIssueState.setText("已归档");
                    // The archived state uses a gray text colour and background.
                    holder.mTvIssueState.setTextColor(Color.parseColor("#D8D8D8"));
                    holder.mTvIssueState.setBackgroundResource(R.drawable.shp_status_gray);
                    break;
                // Any code outside 0 to 6, for example "7", shows the fallback label in red.
                default:
                    holder.mTvIssueState.setText("异常");
                    holder.mTvIssueState.setTextColor(Color.parseColor("#DE0E0E"));
                    holder.mTvIssueState.setBackgroundResource(R.drawable.shp_status_red);
                    break;
            }
        }else{
            holder.mTvIssueState.setText("异常");
            holder.mTvIssueState.setTextColor(Color.parseColor("#DE0E0E"));
            holder.mTvIssueState.setBackgroundResource(R.drawable.shp_status_red);
        }

        // Photos are a comma-separated list of identifiers, and only the first is used, appended
        // to the fixed download path. For example, "a.jpg,b.jpg" loads a.jpg. A leading comma
        // gives an empty first piece, which shows the default image instead.
        if (!TextUtils.isEmpty(bean.getCasePhotos())){
            String[] imgs = bean.getCasePhotos().split(",");
            if (imgs.length > 0 && !TextUtils.isEmpty(imgs[0])){
                // The circle crop applies to the loaded photo, and the default drawable covers
                // both the loading and the failure case.
                Glide.with(mContext)
                        .load("http://203.0.113.25:8082/inspection/route/file/downloadfile/true/"+imgs[0])
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.drawable.ic_img_default)
                        .placeholder(R.drawable.ic_img_default))
                        .into(holder.mIvIssueImg);
            }else{
                // Loading the default drawable explicitly replaces any photo a recycled holder was
                // still showing.
                Glide.with(mContext).load(R.drawable.ic_img_default).into(holder.mIvIssueImg);
            }
        }else{
            Glide.with(mContext).load(R.drawable.ic_img_default).into(holder.mIvIssueImg);
        }

    }
}
