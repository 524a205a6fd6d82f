package com.talvetor.txrealtimelocation;

import android.Manifest;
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
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.utils.SPUtils;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import io.reactivex.plugins.RxJavaPlugins;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server on 127.0.0.1 once, points the app's clients at it, and reseeds it before each test; holds
 * the steps a user takes that the tests share.
 */
public abstract class AppTestBase {

    protected static StubServer server;
    private static Runnable stopServer;
    /** What the app asks for at start; a user who signs in has granted them. */
    protected static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_SMS};

    @Before
    public void startServer() throws Exception {
        // A test in another sandbox (another graphics mode) may have stopped this sandbox's server for its own.
        if (server == null || System.getProperties().get("stubserver.stop") != stopServer) {
            server = startServer(new File("stubs/server/data"));
        }
        server.store.reset();
        server.latestVersion = 1;
        server.minVersion = 0;
        server.apkFile = null;
    }

    /**
     * Statics outlive a test in Robolectric's sandbox: SPUtils keeps the preferences of the first test's application,
     * FileProvider the roots it first saw, PathConfig the folders of the first test's external storage. Each test starts
     * with none of the preferences and with the external storage that PathConfig names.
     */
    @Before
    public void freshStatics() throws Exception {
        clear(SPUtils.class, "sInstances");
        clear(FileProvider.class, "sCache");
        ShadowEnvironment.setExternalStorageDirectory(new File(PathConfig.PROJECT_CATCH_PATH).getParentFile().toPath());
    }

    private static void clear(Class<?> cls, String mapField) throws Exception {
        Field field = cls.getDeclaredField(mapField);
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).clear();
    }

    /**
     * Starts a server on the first free loopback address (127.0.0.1, .2, ...: other checkouts may run tests at the
     * same time) and points the app at it; one left running by an earlier Robolectric sandbox is stopped first.
     */
    static StubServer startServer(File data) throws Exception {
        Object old = System.getProperties().get("stubserver.stop");
        if (old instanceof Runnable) {
            ((Runnable) old).run();
        }
        StubServer started = new StubServer(data);
        for (int i = 1; ; i++) {
            String host = "127.0.0." + i;
            try {
                started.start(host, 8081, 8082);
                System.setProperty("server.host", host);
                break;
            } catch (java.net.BindException e) {
                started.stop();
                if (i == 50) {
                    throw e;
                }
            }
        }
        stopServer = started::stop;
        System.getProperties().put("stubserver.stop", stopServer);
        return started;
    }

    /**
     * Signs in from the launcher screen as a user would and returns the home screen that opens; screens started before
     * (the test's earlier steps) are forgotten first.
     */
    protected static MainActivity signIn(String userName, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity login = AppStart.launch();
        type(login, R.id.et_user_phone, userName);
        type(login, R.id.et_user_pwd, password);
        login.findViewById(R.id.btn_confirm).performClick();
        Intent home = next(login);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, home).setup().get();
    }

    /** Lets the main looper run until the condition holds (io threads included), or fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("condition not met in 10 s");
    }

    /** The network drops: the stand-in server stops answering until {@link #serverBack()}. */
    protected static void serverDown() {
        server.stop();
    }

    /** The network comes back: the stand-in server listens again at its address, with all it held. */
    protected static void serverBack() throws IOException {
        server.start(System.getProperty("server.host"), 8081, 8082);
    }

    /** Steps a user takes; they may throw. */
    protected interface Steps {
        void run() throws Exception;
    }

    /**
     * Takes the steps while the stand-in server holds back its answers, as a slow network does, then lets the answers
     * come and the main looper run for a second; fails if an answer's observer threw (Rx hands that to its error
     * handler, not to the looper), as one that reaches a closed screen's unbound views does.
     */
    protected static void slowServer(Steps steps) throws Exception {
        List<Throwable> errors = Collections.synchronizedList(new ArrayList<>());
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            synchronized (server.store) {
                steps.run();
            }
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(new ArrayList<>(), new ArrayList<>(errors));
    }

    /** Lets a tenth of a second pass on the main looper, so that layouts and scrolls settle. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // Screens

    /** The intent of the next screen the activity started, once it has. */
    protected static Intent next(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the next screen the activity started, keeping its controller to take it through its lifecycle. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> openController(Activity from) throws Exception {
        Intent intent = next(from);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Opens the next screen the activity started. */
    protected static <T extends Activity> T open(Activity from) throws Exception {
        return AppTestBase.<T>openController(from).get();
    }

    /** Taps the view and opens the screen it starts. */
    protected static <T extends Activity> T tapAndOpen(Activity from, int viewId) throws Exception {
        from.findViewById(viewId).performClick();
        return open(from);
    }

    /** Taps the home tile with this text and opens the screen it starts. */
    protected static <T extends Activity> T openTile(MainActivity main, String text) throws Exception {
        tap(row(main.findViewById(R.id.rlv_funcs), text));
        return open(main);
    }

    // Views, toasts, pickers

    protected static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the view with this id under the given one (a row's field). */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts of a view and all views under it. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast with this text. */
    protected static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(toast()));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the field and, in the picker it opens, chooses the option at each index in turn (one for each level). */
    protected static void choose(Activity screen, int id, int... indexes) throws InterruptedException {
        screen.findViewById(id).performClick();
        for (int index : indexes) {
            confirm(picker(), index);
        }
    }

    /** Taps the field and, in the picker it opens, chooses the option with this label. */
    protected static void choose(Activity screen, int id, String label) throws InterruptedException {
        screen.findViewById(id).performClick();
        AlertDialog picker = picker();
        ListAdapter items = picker.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (label.equals(String.valueOf(items.getItem(i)))) {
                confirm(picker, i);
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /** The picker shown last, once it shows its options. */
    private static AlertDialog picker() throws InterruptedException {
        AlertDialog[] picker = new AlertDialog[1];
        waitFor(() -> (picker[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && picker[0].isShowing()
                && picker[0].getListView() != null);
        return picker[0];
    }

    private static void confirm(AlertDialog picker, int index) {
        shadowOf(picker).clickOnItem(index);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(); // the dialog's buttons answer through the main looper
    }

    // Lists

    /** The number of rows the list's adapter holds. */
    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of the given view in each row on screen. */
    protected static List<String> rows(RecyclerView list, int textId) {
        settle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    /** The row that shows the text, once the list shows it; swipes up to it if need be. */
    protected static View row(RecyclerView list, String text) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> (found[0] = onScreen(list, text)) != null);
        return found[0];
    }

    private static View onScreen(RecyclerView list, String text) {
        settle();
        for (int swipes = 0; swipes < 20; swipes++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            if (!list.canScrollVertically(1)) {
                break;
            }
            drag(list, list.getHeight() * 0.8f, list.getHeight() * 0.3f);
        }
        return null;
    }

    /** The row at the adapter position, scrolled on screen once the list holds it. */
    protected static View rowAt(RecyclerView list, int position) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> {
            if (count(list) <= position) {
                return false;
            }
            list.scrollToPosition(position);
            settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return (found[0] = holder == null ? null : holder.itemView) != null;
        });
        return found[0];
    }

    /** A finger drags slowly over the list from one height to another, in steps. */
    protected static void drag(View list, float fromY, float toY) {
        drag(list, list.getWidth() / 2f, fromY, list.getWidth() / 2f, toY);
    }

    protected static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        // The finger rests before it lifts, so the list does not fling on.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 410, MotionEvent.ACTION_UP, toX, toY, 0));
        settle();
    }

    /** Swipes up until the list's last row is on screen, as a user does to load more. */
    protected static void scrollToEnd(RecyclerView list) {
        settle();
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            drag(list, list.getHeight() * 0.9f, list.getHeight() * 0.1f);
        }
    }

    /** Goes back to the list's top, then pulls it down and lets go, as a user does to refresh. */
    protected static void pullDown(RecyclerView list) {
        list.scrollToPosition(0);
        settle();
        drag(list, list.getHeight() * 0.1f, list.getHeight() * 0.9f);
    }

    // Photos

    /** A photo as a camera saves it: a JPEG of the given size; a noisy one stays large (over 100 KB when big). */
    protected static File photo(int width, int height, boolean noisy) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(width);
        if (noisy) {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    image.setRGB(x, y, random.nextInt(0xFFFFFF));
                }
            }
        }
        File file = File.createTempFile("photo", ".jpg");
        file.deleteOnExit();
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * Taps the add button and 拍照 in the dialog it opens; the camera saves the photo where the app asked. Returns the
     * dialog, which the app may leave open.
     */
    protected static Dialog takePhoto(Activity screen, View add, File photo) throws Exception {
        Dialog source = chooseSource(add, R.id.tv_photo);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file provider's "external" root is the external storage directory.
        File saved = new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", ""));
        saved.getParentFile().mkdirs();
        Files.copy(photo.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        return source;
    }

    /** Taps the add button and 从相册选择 in the dialog it opens; the gallery returns the photo, which the media store names. */
    protected static void pickPhoto(Activity screen, View add, File photo) throws Exception {
        chooseSource(add, R.id.tv_album);
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        Album.path = photo.getPath();
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    }

    private static Dialog chooseSource(View add, int source) throws InterruptedException {
        add.performClick();
        Dialog[] dialog = new Dialog[1];
        waitFor(() -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].isShowing());
        dialog[0].findViewById(source).performClick();
        return dialog[0];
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
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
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
}
