/*
 * Binds authorised apps into the function-grid item layout. The icon comes from the server via
 * Glide when the app has a photo path, and from a local drawable otherwise. The tile background
 * uses the app's colour string when it parses. Each branch sets both the icon and the background,
 * so a recycled row never keeps the previous app's look.
 */
package com.talvetor.cm_utils.core.widget.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvetor.cm_utils.R;
import com.talvetor.cm_utils.core.beans.UserLoginBean;
import com.talvetor.cm_utils.core.widget.base.BaseRecyclerAdapter;

import java.util.List;

public class BaseFunctionAdapter extends BaseRecyclerAdapter<UserLoginBean.UseAppList, BaseFunctionHolder> {

    public BaseFunctionAdapter(Context context, List<UserLoginBean.UseAppList> data) {
        super(context, data);
    }

    @Override
    public BaseFunctionHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_base_function, parent, false);
        return new BaseFunctionHolder(view);
    }

    @Override
    public void bindHolder(BaseFunctionHolder holder, int position) {
        if (!TextUtils.isEmpty(mData.get(position).getAppPhotoPath())) {
            RequestOptions options = new RequestOptions().error(R.drawable.ic_party)
                    .placeholder(R.drawable.ic_party).override(130).fitCenter();
            // The photo path is appended to a fixed server prefix. override(130) requests a
            // 130×130-pixel image scaled by fitCenter, with the same local icon shown while
            // loading and on failure.
            Glide.with(mContext).load("http://203.0.113.10:8081/usercenter/app/" + mData.get(position).getAppPhotoPath()).apply(options).into(holder.mIvButton);

        } else {
            // A recycled row's pending load must not replace the local icon.
            Glide.with(mContext).clear(holder.mIvButton);
            holder.mIvButton.setImageResource(R.drawable.ic_supervision_big);
        }
        holder.mTvName.setText(mData.get(position).getName());
        if (TextUtils.isEmpty(mData.get(position).getBgColor())) {
            holder.mRlContent.setBackgroundResource(R.drawable.shape_main_btn_party);
        } else {
            try{
                // Color.parseColor accepts forms like "#FF0000" or "#80FF0000" and some colour
                // names. A value such as "FF0000" without the '#' throws and falls to the catch.
                holder.mRlContent.setBackgroundColor(Color.parseColor(mData.get(position).getBgColor()));
            }catch (Exception e ){
                // 颜色格式无效时使用默认背景
                holder.mRlContent.setBackgroundResource(R.drawable.shape_main_btn_party);
            }

        }
    }

}
