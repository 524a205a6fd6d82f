/*
 * Supplies pages for a ViewPager-style pager, one per list element, each a zoomable PhotoView
 * filled by Glide from that element. Pages are inflated on demand, added to the container, and
 * removed again when the pager drops them.
 */
package com.talvetor.cm_utils.core.widget.photoview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvetor.cm_utils.R;
import com.talvetor.cm_utils.core.widget.photoview.widget.PhotoView;

import java.util.List;

/**
 *
 * 图片浏览适配器
 *
 */
public class ImageAdapter extends PagerAdapter{

    /**
     * Raw list. Each element is passed as-is to Glide's load, so it must be a model Glide can
     * load, such as a URL string.
     */
    private List mImgs;
    private Context mContext;

    public ImageAdapter(Context context, List list){
        mContext = context;
        this.mImgs = list;

    }

    @Override
    public int getCount() {
        return mImgs.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position){
        // attachToRoot is false so the view gets the container's layout params without being
        // attached. The addView call below attaches it once.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pic, container, false);
        PhotoView photoView = view.findViewById(R.id.pv_pic);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_img_default)
                .placeholder(R.drawable.ic_loading);
        // Shows the loading drawable until the image arrives, and the default image if the load
        // fails.
        Glide.with(mContext)
                .load(mImgs.get(position))
                .apply(options)
                .into(photoView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object){
        container.removeView((View) object);
    }

}
