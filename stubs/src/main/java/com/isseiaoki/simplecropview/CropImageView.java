// Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview), which no registry here serves: shows an image with a crop frame that the corners resize and a drag moves.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Offers loading, the colour setters, the crop mode and getCroppedBitmap only; the library also
 * has image rotation, fixed frame sizes and asynchronous crop and save calls that this stub lacks.
 */
public class CropImageView extends ImageView {

    /**
     * Only FREE exists in this stub; the library's CropMode also has fixed-ratio, square, circle
     * and custom modes.
     */
    public enum CropMode {
        FREE
    }

    /** The longer side of a loaded image is kept at or under this many pixels. */
    private static final int MAX_SIDE = 2048;
    private static final int DRAG_NONE = -1;
    private static final int DRAG_MOVE = 4;

    private Bitmap mBitmap;
    /** The crop frame in bitmap pixels. */
    private final RectF mFrame = new RectF();
    /** Where the bitmap is drawn, in view pixels, and its scale; set by updateImageRect. */
    private final RectF mImageRect = new RectF();
    private float mScale = 1f;

    private CropMode mCropMode = CropMode.FREE;
    private int mOverlayColor = 0xAA1C1C1C;
    private int mFrameColor = 0xFFFFFFFF;
    private int mHandleColor = 0xFFFFFFFF;
    private int mGuideColor = 0xAAFFFFFF;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    private int mDrag = DRAG_NONE;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * The mode is stored but never read here, so the frame always resizes freely whatever mode is
     * set.
     */
    public void setCropMode(CropMode mode) {
        mCropMode = mode;
        invalidate();
    }

    public void setOverlayColor(int color) {
        mOverlayColor = color;
        invalidate();
    }

    public void setFrameColor(int color) {
        mFrameColor = color;
        invalidate();
    }

    public void setHandleColor(int color) {
        mHandleColor = color;
        invalidate();
    }

    public void setGuideColor(int color) {
        mGuideColor = color;
        invalidate();
    }

    /** The part of the loaded bitmap under the frame, or null before an image has loaded. */
    public Bitmap getCroppedBitmap() {
        if (mBitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(mFrame.left));
        int top = Math.max(0, Math.round(mFrame.top));
        int right = Math.min(mBitmap.getWidth(), Math.max(left + 1, Math.round(mFrame.right)));
        int bottom = Math.min(mBitmap.getHeight(), Math.max(top + 1, Math.round(mFrame.bottom)));
        return Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    /** Decodes the Uri on a background thread and shows it; the callback runs on the main thread. */
    public class LoadRequest {
        private final Uri mUri;

        LoadRequest(Uri uri) {
            mUri = uri;
        }

        public void execute(LoadCallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    Bitmap bitmap = decode(mUri);
                    main.post(() -> {
                        setBitmap(bitmap);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    });
                } catch (Throwable e) {
                    if (callback != null) {
                        main.post(() -> callback.onError(e));
                    }
                }
            }, "crop-load").start();
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, opts);
        }
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        return bitmap;
    }

    /** Shows the bitmap with the frame over the whole image. */
    private void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mFrame.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        setImageBitmap(bitmap);
        invalidate();
    }

    /** Works out where FIT_CENTER draws the bitmap inside the padding. */
    private boolean updateImageRect() {
        if (mBitmap == null) {
            return false;
        }
        float availW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availH = getHeight() - getPaddingTop() - getPaddingBottom();
        if (availW <= 0 || availH <= 0) {
            return false;
        }
        float bw = mBitmap.getWidth();
        float bh = mBitmap.getHeight();
        mScale = Math.min(availW / bw, availH / bh);
        float left = getPaddingLeft() + (availW - bw * mScale) / 2;
        float top = getPaddingTop() + (availH - bh * mScale) / 2;
        mImageRect.set(left, top, left + bw * mScale, top + bh * mScale);
        return true;
    }

    private RectF frameOnView() {
        return new RectF(mImageRect.left + mFrame.left * mScale, mImageRect.top + mFrame.top * mScale,
                mImageRect.left + mFrame.right * mScale, mImageRect.top + mFrame.bottom * mScale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!updateImageRect()) {
            return;
        }
        RectF f = frameOnView();
        RectF img = mImageRect;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mOverlayColor);
        canvas.drawRect(img.left, img.top, img.right, f.top, mPaint);
        canvas.drawRect(img.left, f.bottom, img.right, img.bottom, mPaint);
        canvas.drawRect(img.left, f.top, f.left, f.bottom, mPaint);
        canvas.drawRect(f.right, f.top, img.right, f.bottom, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(mGuideColor);
        for (int i = 1; i < 3; i++) {
            float x = f.left + f.width() * i / 3;
            float y = f.top + f.height() * i / 3;
            canvas.drawLine(x, f.top, x, f.bottom, mPaint);
            canvas.drawLine(f.left, y, f.right, y, mPaint);
        }

        mPaint.setStrokeWidth(2 * mDensity);
        mPaint.setColor(mFrameColor);
        canvas.drawRect(f, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mHandleColor);
        float radius = 7 * mDensity;
        canvas.drawCircle(f.left, f.top, radius, mPaint);
        canvas.drawCircle(f.right, f.top, radius, mPaint);
        canvas.drawCircle(f.left, f.bottom, radius, mPaint);
        canvas.drawCircle(f.right, f.bottom, radius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!updateImageRect()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDrag = hitTest(x, y);
                if (mDrag == DRAG_NONE) {
                    return false;
                }
                mLastX = x;
                mLastY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    return false;
                }
                dragBy((x - mLastX) / mScale, (y - mLastY) / mScale);
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = mDrag != DRAG_NONE;
                mDrag = DRAG_NONE;
                return handled;
            default:
                return mDrag != DRAG_NONE;
        }
    }

    /** 0..3 for the corners (left-top, right-top, left-bottom, right-bottom), DRAG_MOVE inside. */
    private int hitTest(float x, float y) {
        RectF f = frameOnView();
        float reach = 24 * mDensity;
        float[][] corners = {{f.left, f.top}, {f.right, f.top}, {f.left, f.bottom}, {f.right, f.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= reach && Math.abs(y - corners[i][1]) <= reach) {
                return i;
            }
        }
        return f.contains(x, y) ? DRAG_MOVE : DRAG_NONE;
    }

    /** Moves the frame or one corner by (dx, dy) bitmap pixels, within the bitmap. */
    private void dragBy(float dx, float dy) {
        float bw = mBitmap.getWidth();
        float bh = mBitmap.getHeight();
        if (mDrag == DRAG_MOVE) {
            dx = Math.max(-mFrame.left, Math.min(dx, bw - mFrame.right));
            dy = Math.max(-mFrame.top, Math.min(dy, bh - mFrame.bottom));
            mFrame.offset(dx, dy);
            return;
        }
        // In FREE mode the sides move independently; the frame keeps a minimum size.
        float min = Math.min(Math.min(bw, bh), 48 * mDensity / mScale);
        boolean left = mDrag == 0 || mDrag == 2;
        boolean top = mDrag == 0 || mDrag == 1;
        if (left) {
            mFrame.left = Math.max(0, Math.min(mFrame.left + dx, mFrame.right - min));
        } else {
            mFrame.right = Math.min(bw, Math.max(mFrame.right + dx, mFrame.left + min));
        }
        if (top) {
            mFrame.top = Math.max(0, Math.min(mFrame.top + dy, mFrame.bottom - min));
        } else {
            mFrame.bottom = Math.min(bh, Math.max(mFrame.bottom + dy, mFrame.top + min));
        }
    }
}
