package com.talvetor.txrealtimelocation.usercentre;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: change the avatar by camera or album; it is uploaded, saved, signed in again and shown. */
@RunWith(RobolectricTestRunner.class)
public class AvatarJobTest extends UserCentreTestBase {

    private static File photo(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    @Test
    public void cameraPhotoBecomesTheAvatarShownOnHome() throws Exception {
        Activity user = userCentre("zhangsan", "123456");
        user.findViewById(R.id.tv_upload_avatar).performClick();
        latestDialog().findViewById(com.talvetor.cm_utils.R.id.tv_photo).performClick();
        ShadowActivity.IntentForResult shoot = shadowOf(user).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.intent.getAction());
        Uri output = shoot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File taken = photo(new File(PathConfig.CATCH_PATH, output.getLastPathSegment()), 120, 160);
        shadowOf(user).receiveResult(shoot.intent, Activity.RESULT_OK, null);
        waitForToast("头像修改成功.");

        String avatar = server.store.find("users", "id", "u1").get("avatar").getAsString();
        assertArrayEquals(Files.readAllBytes(taken.toPath()), server.store.file(avatar));
        // home, shown again, loads the new avatar from the stand-in through Glide: a picture, not the placeholder shape
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView icon = home.findViewById(R.id.iv_user_icon);
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
    }

    /** The gallery: one picture whose file is at the path given. */
    public static class Gallery extends ContentProvider {
        static String sPath;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{sPath});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void pickFromAlbum(Activity user, File picture) {
        Gallery.sPath = picture.getPath();
        user.findViewById(R.id.tv_upload_avatar).performClick();
        latestDialog().findViewById(com.talvetor.cm_utils.R.id.tv_album).performClick();
        Intent pick = shadowOf(user).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    }

    @Test
    public void albumPictureMustFitTheSizeLimit() throws Exception {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery());
        Activity user = userCentre("zhangsan", "123456");
        pickFromAlbum(user, photo(new File(PathConfig.CATCH_PATH, "wide.jpg"), 414, 626));
        assertEquals("图片宽度必须小于等于413像素,高度必须小于626像素", toast());
        File fits = photo(new File(PathConfig.CATCH_PATH, "fits.jpg"), 413, 626);
        pickFromAlbum(user, fits);
        waitForToast("头像修改成功.");
        String avatar = server.store.find("users", "id", "u1").get("avatar").getAsString();
        assertArrayEquals(Files.readAllBytes(fits.toPath()), server.store.file(avatar));
    }
}
