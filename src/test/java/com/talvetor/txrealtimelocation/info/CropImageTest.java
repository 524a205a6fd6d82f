/*
 * Tests the camera library's crop screen. `openCrop` writes a red 400x300 PNG to a given path,
 * opens CropImgActivity on that path and waits until the image is shown. The success test drags
 * the frame's corner to halve each side, taps the "use" button and expects RESULT_OK with a
 * "dstPath" under the cache folder, a 200x150 image there and the source deleted. The failure test
 * removes the cache folder first and expects the error toast with the source kept.
 */
package com.talvetor.txrealtimelocation.info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.cjt2325.cameralibrary.activitys.CropImgActivity;
import com.isseiaoki.simplecropview.CropImageView;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.txrealtimelocation.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CropImageTest extends AppTestBase {

    @Test
    public void cropsTheImageAndReturnsTheSavedPath() throws Exception {
        File src = new File(PathConfig.CATCH_PATH, "photo.png");
        CropImgActivity crop = openCrop(src);
        CropImageView view = crop.findViewById(com.cjt2325.cameralibrary.R.id.cropImageView);

        // Drag the frame's bottom-right corner half-way towards its top-left.
        float scale = Math.min(view.getWidth() / 400f, view.getHeight() / 300f);
        float right = (view.getWidth() + 400 * scale) / 2;
        float bottom = (view.getHeight() + 300 * scale) / 2;
        // This assumes the frame starts at the image's edges. Moving the corner by 200 and 150
        // image pixels, scaled to screen pixels, leaves a frame of 200x150 image pixels.
        drag(view, right, bottom, right - 200 * scale, bottom - 150 * scale);

        TextView use = crop.findViewById(com.talvetor.cm_utils.R.id.base_tv_publish);
        assertEquals("使用", use.getText().toString());
        use.performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String dst = shadowOf(crop).getResultIntent().getStringExtra("dstPath");
        assertTrue(dst.startsWith(PathConfig.CATCH_PATH));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the size is needed, so the bounds are decoded without allocating the bitmap.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(dst, bounds);
        // The one-pixel delta absorbs rounding between screen and image coordinates.
        assertEquals(200, bounds.outWidth, 1);
        assertEquals(150, bounds.outHeight, 1);
        // On success the source photo, also in the cache folder, is removed.
        assertFalse(src.exists());
    }

    /** When the crop can't be written (the cache folder is gone), the original photo stays. */
    @Test
    public void aFailedSaveKeepsTheOriginal() throws Exception {
        // The source lives outside the cache folder so that emptying and deleting that folder
        // below leaves the photo in place.
        File src = new File(PathConfig.PROJECT_CATCH_PATH, "photo.png");
        CropImgActivity crop = openCrop(src);
        File cache = new File(PathConfig.CATCH_PATH);
        // `File.delete` fails on a non-empty directory, so the folder's files are removed first.
        for (File file : cache.listFiles()) {
            file.delete();
        }
        // Asserting the delete makes sure the save really has nowhere to write, so the error path
        // is the one taken.
        assertTrue(cache.delete());

        crop.findViewById(com.talvetor.cm_utils.R.id.base_tv_publish).performClick();
        assertEquals("裁剪错误,请重试", toast());
        assertTrue(src.exists());
    }

    /** Saves a red 400x300 photo at the path and opens the crop screen on it, once it shows the photo. */
    private static CropImgActivity openCrop(File src) throws Exception {
        // The parent folder may not exist yet, for instance the project cache folder in the
        // failure test.
        src.getParentFile().mkdirs();
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(src)) {
            // PNG is lossless, so the quality argument has no effect and the file decodes to
            // exactly 400x300.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImgActivity.class).putExtra("path", src.getPath());
        CropImgActivity crop = Robolectric.buildActivity(CropImgActivity.class, intent).setup().get();
        CropImageView view = crop.findViewById(com.cjt2325.cameralibrary.R.id.cropImageView);
        // The crop view loads the file asynchronously, and the drag coordinates above depend on
        // the image being laid out.
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        return crop;
    }
}
