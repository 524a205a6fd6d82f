package com.talvetor.cm_utils.core.widget.photoview.widget;

import android.content.Context;
import android.widget.ImageView;
import android.util.AttributeSet;

/**
 * Full-screen photo of the image pager; the picture is fitted inside the view.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
