package com.talvetor.txrealtimelocation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server on 127.0.0.1 once, points the app's clients at it, and reseeds it before each test. */
public abstract class AppTestBase {

    protected static StubServer server;
    /** What the app asks for at start; a user who signs in has granted them. */
    protected static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_SMS};

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = startServer(new File("stubs/server/data"));
        }
        server.store.reset();
        server.latestVersion = 1;
        server.minVersion = 0;
        server.apkFile = null;
    }

    /** PathConfig's folders are fixed when the class first loads; each test's external storage is that same folder. */
    @Before
    public void keepExternalStorage() {
        ShadowEnvironment.setExternalStorageDirectory(new File(PathConfig.PROJECT_CATCH_PATH).getParentFile().toPath());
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
        Runnable stop = started::stop;
        System.getProperties().put("stubserver.stop", stop);
        return started;
    }

    /** Signs in from the launcher screen as a user would and returns the home screen that opens. */
    protected static MainActivity signIn(String userName, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity login = AppStart.launch();
        ((EditText) login.findViewById(R.id.et_user_phone)).setText(userName);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText(password);
        login.findViewById(R.id.btn_confirm).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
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
}
