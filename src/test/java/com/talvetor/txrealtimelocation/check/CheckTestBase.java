package com.talvetor.txrealtimelocation.check;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.txrealtimelocation.AppTestBase;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Taps, rows and screen-to-screen steps shared by the hazard-check tests. */
abstract class CheckTestBase extends AppTestBase {

    /** Signs in as zhangsan, taps the home tile and returns the screen it opens. */
    static Activity openTile(String tile) throws Exception {
        return openTile(signIn("zhangsan", "123456"), tile);
    }

    static Activity openTile(MainActivity main, String tile) throws Exception {
        tap(row(main.findViewById(R.id.rlv_funcs), tile));
        return next(main);
    }

    /** Picks the company on the hazard-report screen and returns the check screen that opens. */
    static <T extends Activity> T openCheck(MainActivity main, String company) throws Exception {
        Activity sel = openTile(main, "隐患上报");
        tap(row(sel.findViewById(R.id.xlv_com_lib), company));
        return next(sel);
    }

    /** Adds a photo to the item's grid as a user would: add tile, 拍照, the camera writes the file, then the upload. */
    static void addCameraPhoto(Activity screen, RecyclerView items, int item) throws Exception {
        // The app fixed its cache path under the first test's external storage; the file provider must see the same.
        ShadowEnvironment.setExternalStorageDirectory(new File(PathConfig.CATCH_PATH).getParentFile().getParentFile().toPath());
        RecyclerView photos = rowAt(items, item).findViewById(R.id.rlv_photos);
        tap(rowAt(photos, count(photos) - 1));
        Dialog choose = ShadowDialog.getLatestDialog();
        tap(choose.findViewById(R.id.tv_photo));
        ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(PathConfig.CATCH_PATH, output.getLastPathSegment()).toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        ShadowToast.reset();
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        choose.dismiss();
    }

    /** Adds a photo from the album: add tile, 从相册选择, the gallery returns a picture whose file the media store names. */
    static void addAlbumPhoto(Activity screen, RecyclerView items, int item) throws Exception {
        File picture = new File(PathConfig.CATCH_PATH, "album.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 4, 5, 6});
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{picture.getPath()});
                return cursor;
            }

            public boolean onCreate() { return true; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        RecyclerView photos = rowAt(items, item).findViewById(R.id.rlv_photos);
        tap(rowAt(photos, count(photos) - 1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        ShadowToast.reset();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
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

    /** Opens the screen the activity started last, with its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The row of the list that shows the text, once the list shows it. */
    static View row(RecyclerView list, String text) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(list, text)) != null);
        return found[0];
    }

    /** The row at the adapter position, once the list holds it. */
    static View rowAt(RecyclerView list, int position) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> {
            layout(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return (found[0] = holder == null ? null : holder.itemView) != null;
        });
        return found[0];
    }

    /** Pulls the list down from its top and lets go, as a user refreshes it. */
    static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        float x = 100;
        float y = 50;
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_UP, 400}}) {
            MotionEvent event = MotionEvent.obtain(t, t, step[0], x, y + step[1], 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Scrolls a short list window down to its end, as a user pages on. */
    static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 600);
        list.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper();
    }

    /** The number of rows the list's adapter holds. */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View find(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays the list out as a frame would, so its rows exist. */
    static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
    }
}
