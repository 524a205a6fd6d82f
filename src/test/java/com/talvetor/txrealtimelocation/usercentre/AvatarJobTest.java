/*
 * Tests changing the avatar through the user centre, built on UserCentreTestBase and its photo,
 * camera, album, toast and server-outage helpers. Each success case signs in as zhangsan and
 * uploads a picture. It then checks that the file the server stored for user u1 is byte-for-byte
 * the picture picked. Other cases cover the album size limit, a media store row with no file path
 * (served by NoFile) and an upload during a server outage, which must leave the album file in
 * place.
 */
package com.talvetor.txrealtimelocation.usercentre;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: change the avatar by camera or album; it is uploaded, saved, signed in again and shown. */
@RunWith(RobolectricTestRunner.class)
public class AvatarJobTest extends UserCentreTestBase {

    @Test
    public void cameraPhotoBecomesTheAvatarShownOnHome() throws Exception {
        Activity user = userCentre("zhangsan", "123456");
        File taken = photo(120, 160, false);
        takePhoto(user, user.findViewById(R.id.tv_upload_avatar), taken);
        waitForToast("头像修改成功.");

        // The user's "avatar" field names the stored file, and comparing its bytes with the photo
        // shows the picture was uploaded unchanged.
        String avatar = server.store.find("users", "id", "u1").get("avatar").getAsString();
        assertArrayEquals(Files.readAllBytes(taken.toPath()), server.store.file(avatar));
        // home, shown again, loads the new avatar from the stand-in through Glide: a picture, not the placeholder shape
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView icon = home.findViewById(R.id.iv_user_icon);
        // A BitmapDrawable means a real image was decoded, unlike the placeholder.
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void albumPictureMustFitTheSizeLimit() throws Exception {
        Activity user = userCentre("zhangsan", "123456");
        // A width of 414 is rejected with a toast before any upload, while 413 below passes and is
        // uploaded.
        pickPhoto(user, user.findViewById(R.id.tv_upload_avatar), photo(414, 626, false));
        assertEquals("图片宽度必须小于等于413像素,高度必须小于626像素", toast());
        File fits = photo(413, 626, false);
        pickPhoto(user, user.findViewById(R.id.tv_upload_avatar), fits);
        waitForToast("头像修改成功.");
        String avatar = server.store.find("users", "id", "u1").get("avatar").getAsString();
        assertArrayEquals(Files.readAllBytes(fits.toPath()), server.store.file(avatar));
    }

    /** The media store names no file for the picked picture: it is read through its address and uploaded. */
    @Test
    public void albumPictureWithoutAFileIsUploaded() throws Exception {
        Activity user = userCentre("zhangsan", "123456");
        // Tapping the avatar row opens the choice dialog, whose album row then starts the picker
        // for a result.
        user.findViewById(R.id.tv_upload_avatar).performClick();
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        latestDialog().findViewById(R.id.tv_album).performClick();
        // The started picker intent is kept so the result can be delivered against that same
        // request.
        Intent album = shadowOf(user).getNextStartedActivityForResult().intent;
        // Registering NoFile under the media store authority makes the app's lookup of the
        // picture's file path return null.
        Robolectric.setupContentProvider(NoFile.class, MediaStore.AUTHORITY);
        Uri picked = Uri.parse("content://media/external/images/media/2");
        File picture = photo(100, 120, false);
        // The picture's bytes are served for its content URI, which is the only way left to read
        // it.
        shadowOf(user.getContentResolver()).registerInputStream(picked, new FileInputStream(picture));
        // Delivers the picked URI as the picker's answer, which starts the upload.
        shadowOf(user).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        waitForToast("头像修改成功.");
        String avatar = server.store.find("users", "id", "u1").get("avatar").getAsString();
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.store.file(avatar));
    }

    /** A picture that is sent uncompressed (a GIF) stays in the album when the upload fails. */
    @Test
    public void failedUploadKeepsTheAlbumPicture() throws Exception {
        Activity user = userCentre("zhangsan", "123456");
        // The file is deleted when the JVM exits, since the test only checks that the app left it
        // in place.
        File gif = File.createTempFile("album", ".gif");
        gif.deleteOnExit();
        // A 40x40 image written as GIF exercises the case in which the picture is sent without
        // compression.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "gif", gif);
        // `serverBack` runs in `finally` so the server is restored even if the failure toast never
        // appears.
        serverDown();
        try {
            pickPhoto(user, user.findViewById(R.id.tv_upload_avatar), gif);
            waitForToast("头像修改失败,请稍后重试.");
        } finally {
            serverBack();
        }
        assertTrue(gif.exists());
    }

    /** The media provider of a newer Android: the picture's file column is empty. */
    public static class NoFile extends Album {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A single row whose DATA column is null, returned whatever the query asks for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{null});
            return cursor;
        }
    }
}
