package com.talvetor.txrealtimelocation.companylib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.txrealtimelocation.AppTestBase;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;
import com.talvetor.txrealtimelocation.adapters.CompanyLibAdapter;
import com.talvetor.txrealtimelocation.beans.CompanyListDataBean;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the company-library tests share: opening screens as the user does, reading lists, picking and swiping. */
abstract class CompanyLibTestBase extends AppTestBase {

    /** Taps the home tile with this text and opens the screen it starts. */
    static Activity openTile(MainActivity main, String text) throws Exception {
        RecyclerView tiles = main.findViewById(R.id.rlv_funcs);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (texts(tile).contains(text)) {
                tile.performClick();
                return openNext(main);
            }
        }
        throw new AssertionError("no tile " + text);
    }

    /** Opens the screen that the activity started last. */
    static <T extends Activity> T openNext(Activity from) throws Exception {
        return CompanyLibTestBase.<T>openNextController(from).get();
    }

    /** Opens the screen that the activity started last, keeping its controller to take it through its lifecycle. */
    static <T extends Activity> ActivityController<T> openNextController(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(next[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, next[0]).setup();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a field that opens a picker and chooses the option with this label. */
    static void choose(Activity screen, int id, String label) throws InterruptedException {
        screen.findViewById(id).performClick();
        pick(label);
    }

    /** Taps the title bar's right-hand button (录入, 修改, 保存). */
    static void tapTitleButton(Activity screen) {
        screen.findViewById(com.talvetor.cm_utils.R.id.base_tv_publish).performClick();
    }

    /** The texts of a view and all views under it. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    static XRecyclerView list(Activity screen) {
        return screen.findViewById(R.id.xlv_com_lib);
    }

    /** The company names the list holds, in order. */
    static List<String> names(Activity screen) {
        List<String> out = new ArrayList<>();
        for (CompanyListDataBean.RowsBean row : ((CompanyLibAdapter) list(screen).getAdapter()).getData()) {
            out.add(row.getNameJoinByEnterpriseId());
        }
        return out;
    }

    /** Waits until the list shows this many rows. */
    static void waitRows(Activity screen, int count) throws InterruptedException {
        waitFor(() -> list(screen).getVisibility() == View.VISIBLE && names(screen).size() == count);
    }

    /** The row of the named company, scrolled into view. */
    static View row(Activity screen, String name) throws InterruptedException {
        int position = names(screen).indexOf(name);
        XRecyclerView list = list(screen);
        list.scrollToPosition(position);
        View[] row = new View[1];
        waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return (row[0] = holder == null ? null : holder.itemView) != null;
        });
        assertEquals(name, ((TextView) row[0].findViewById(R.id.tv_company_name)).getText().toString());
        return row[0];
    }

    /** Scrolls the list to its end, as a user does to load more. */
    static void scrollToEnd(Activity screen) {
        XRecyclerView list = list(screen);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
    }

    /** Drags the list down from its top and lets go, as a user does to refresh. */
    static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 400; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 400, 0));
    }

    /** Drags the view from right to left, as a user swipes to the next page. */
    static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * 0.9f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from - i * view.getWidth() * 0.08f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, from - view.getWidth() * 0.8f, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A photo as a camera saves it: a noisy JPEG of the given size, larger than 100 KB when big. */
    static File photo(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(width);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, random.nextInt(0xFFFFFF));
            }
        }
        File file = File.createTempFile("photo", ".jpg");
        file.deleteOnExit();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Taps the grid's add slot and takes the photo with the camera, which saves it where the app asked. */
    static void takePhoto(Activity screen, RecyclerView grid, File photo) throws Exception {
        // The app fixed its cache path under the external storage of the sandbox's first test; each test has its own.
        File cache = new File(PathConfig.CATCH_PATH);
        cache.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(cache.getParentFile().getParentFile().toPath());
        chooseSource(grid, com.talvetor.cm_utils.R.id.tv_photo);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file provider's "external" root is the external storage directory.
        Files.copy(photo.toPath(), new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", "")).toPath());
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Taps the grid's add slot and picks the photo from the album. */
    static void pickPhoto(Activity screen, RecyclerView grid, File photo) throws Exception {
        chooseSource(grid, com.talvetor.cm_utils.R.id.tv_album);
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        Robolectric.setupContentProvider(Album.class, "media");
        Album.path = photo.getPath();
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    }

    private static void chooseSource(RecyclerView grid, int source) throws InterruptedException {
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Dialog[] dialog = new Dialog[1];
        waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].isShowing());
        dialog[0].findViewById(source).performClick();
    }

    /** The album's one picture, as the media provider lists it. */
    public static class Album extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            cursor.addRow(new Object[]{path});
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

    /** In the picker that is open, chooses the option with this label and confirms. */
    static void pick(String label) throws InterruptedException {
        AlertDialog[] picker = new AlertDialog[1];
        waitFor(() -> (picker[0] = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog()) != null && picker[0].isShowing()
                && picker[0].getListView() != null);
        android.widget.ListAdapter items = picker[0].getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (label.equals(String.valueOf(items.getItem(i)))) {
                shadowOf(picker[0]).clickOnItem(i);
                picker[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }
}
