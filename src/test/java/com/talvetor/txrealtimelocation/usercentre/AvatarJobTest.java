package com.talvetor.txrealtimelocation.usercentre;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Job 5: change the avatar by camera or album; it is uploaded, saved, signed in again and shown. */
@RunWith(RobolectricTestRunner.class)
public class AvatarJobTest extends UserCentreTestBase {

    @Test
    public void cameraPhotoBecomesTheAvatarShownOnHome() throws Exception {
        Activity user = userCentre("zhangsan", "123456");
        File taken = photo(120, 160, false);
        takePhoto(user, user.findViewById(R.id.tv_upload_avatar), taken);
        waitForToast("头像修改成功.");

        String avatar = server.store.find("users", "id", "u1").get("avatar").getAsString();
        assertArrayEquals(Files.readAllBytes(taken.toPath()), server.store.file(avatar));
        // home, shown again, loads the new avatar from the stand-in through Glide: a picture, not the placeholder shape
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView icon = home.findViewById(R.id.iv_user_icon);
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void albumPictureMustFitTheSizeLimit() throws Exception {
        Activity user = userCentre("zhangsan", "123456");
        pickPhoto(user, user.findViewById(R.id.tv_upload_avatar), photo(414, 626, false));
        assertEquals("图片宽度必须小于等于413像素,高度必须小于626像素", toast());
        File fits = photo(413, 626, false);
        pickPhoto(user, user.findViewById(R.id.tv_upload_avatar), fits);
        waitForToast("头像修改成功.");
        String avatar = server.store.find("users", "id", "u1").get("avatar").getAsString();
        assertArrayEquals(Files.readAllBytes(fits.toPath()), server.store.file(avatar));
    }
}
