/*
 * Image pager: reads a list of image paths or URLs from the launching intent, gives it to an
 * ImageAdapter in a ViewPager and keeps a position counter in step with page changes. Views are
 * bound in initData and unbound in onDestroy.
 */
package com.talvetor.txrealtimelocation.activitys.common;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvetor.cm_utils.core.widget.base.BaseActivity;
import com.talvetor.cm_utils.core.widget.photoview.adapter.ImageAdapter;
import com.talvetor.txrealtimelocation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图: pages through the "imgUrls" list (local paths or URLs) and shows "i/N".
 */
public class PhotoActivity extends BaseActivity {

    @BindView(R.id.vp_images)
    ViewPager mVpImages;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    /**
     * Kept so that onDestroy can release the bindings.
     */
    private Unbinder mBind;
    private List<String> mImgUrls;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        // Binding must come first, because the view fields used below stay null until it runs.
        mBind = ButterKnife.bind(this);
        mTvBaseTitle.setText("查看大图");
        mImgUrls = (ArrayList<String>) getIntent().getSerializableExtra("imgUrls");
        // A missing extra becomes an empty list, so the adapter and the counter always have a list
        // to read.
        if (mImgUrls == null) {
            mImgUrls = new ArrayList<>();
        }
        mVpImages.setAdapter(new ImageAdapter(mActivity, mImgUrls));
        mVpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount(position);
            }
        });
        // The listener fires only on later page changes, so the counter for the first page is set
        // here.
        showCount(0);
        refreshView(15);
    }

    private void showCount(int position) {
        // Position is 0-based, so page 0 of 3 shows "1/3".
        mTvCount.setText(mImgUrls.isEmpty() ? "0/0" : (position + 1) + "/" + mImgUrls.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initData never ran, so unbind is attempted only after a bind.
        if (mBind != null) {
            mBind.unbind();
        }
    }
}
