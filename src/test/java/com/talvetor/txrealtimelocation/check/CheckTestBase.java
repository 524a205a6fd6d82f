package com.talvetor.txrealtimelocation.check;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.txrealtimelocation.AppTestBase;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.Store;

import static org.junit.Assert.assertTrue;

/** What the hazard-check tests share beyond the common steps: the check screens, their photos and what the server saved. */
abstract class CheckTestBase extends AppTestBase {

    /** Signs in as zhangsan, taps the home tile and returns the screen it opens. */
    static Activity openTile(String tile) throws Exception {
        return openTile(signIn("zhangsan", "123456"), tile);
    }

    /** Picks the company on the hazard-report screen and returns the check screen that opens. */
    static <T extends Activity> T openCheck(MainActivity main, String company) throws Exception {
        Activity sel = openTile(main, "隐患上报");
        tap(row(sel.findViewById(R.id.xlv_com_lib), company));
        return open(sel);
    }

    /** Adds a photo to the item's grid as a user would: add tile, 拍照, the camera writes the file, then the upload. */
    static void addCameraPhoto(Activity screen, RecyclerView items, int item) throws Exception {
        File shot = File.createTempFile("shot", ".jpg");
        shot.deleteOnExit();
        Files.write(shot.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        ShadowToast.reset();
        takePhoto(screen, addTile(items, item), shot).dismiss();
        waitForToast("上传成功");
    }

    /** Adds a photo from the album: add tile, 从相册选择, the gallery returns a picture whose file the media store names. */
    static void addAlbumPhoto(Activity screen, RecyclerView items, int item) throws Exception {
        File picture = new File(PathConfig.CATCH_PATH, "album.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 4, 5, 6});
        ShadowToast.reset();
        pickPhoto(screen, addTile(items, item), picture);
        waitForToast("上传成功");
    }

    /**
     * Once the form shows its rows, passes the first and picks a GIF from the album for it while the network is down:
     * the upload fails and the picture stays on the device.
     */
    static void aFailedUploadKeepsTheAlbumPicture(Activity screen, int rows) throws Exception {
        RecyclerView items = screen.findViewById(R.id.rlv_options);
        waitFor(() -> count(items) == rows);
        tap(rowAt(items, 0).findViewById(R.id.rb_state_check));
        File gif = new File(PathConfig.CATCH_PATH, "album.gif");
        Files.write(gif.toPath(), "GIF89a".getBytes());
        ShadowToast.reset();
        serverDown();
        pickPhoto(screen, addTile(items, 0), gif);
        waitForToast("上传失败,请稍后重试.");
        serverBack();
        assertTrue(gif.exists());
    }

    /** The add tile at the end of the item's photo grid. */
    private static View addTile(RecyclerView items, int item) throws InterruptedException {
        RecyclerView photos = rowAt(items, item).findViewById(R.id.rlv_photos);
        return rowAt(photos, count(photos) - 1);
    }

    /** The checks the server holds, oldest first. */
    static List<JsonObject> checks() {
        return server.store.table("checks");
    }

    /** The reports the server holds for the check, in the order sent. */
    static List<JsonObject> reports(JsonObject check) {
        return server.store.where("hiddenDangerReports", r -> Store.str(check, "checkId").equals(Store.str(r, "checkId")));
    }

    static String reportsOf(JsonObject check) {
        return reports(check).stream().map(r -> Store.str(r, "checkItemId") + ":" + Store.str(r, "checkResult"))
                .collect(Collectors.joining(" "));
    }

    /** Whether a view, or one under it, shows text that holds this. */
    static boolean hasText(View view, String text) {
        return texts(view).stream().anyMatch(t -> t.contains(text));
    }

    /** Lays the list out as a frame would, so its rows exist. */
    static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
    }
}
