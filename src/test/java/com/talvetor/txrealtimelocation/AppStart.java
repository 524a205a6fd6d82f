package com.talvetor.txrealtimelocation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the stand-in server, then the app as the host does: the manifest's launcher activity, and prints what the
 * screen shows.
 * Run it with README's start command; it is not part of the test suite (its name ends in neither Test nor Tests).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Resolves the manifest's launcher activity and starts it. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The visible views that show text, one line each. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        print(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String id = "";
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                // a view without an id, or one that Android generated
            }
            out.append(String.format("  %-12s %-18s %s%s%n", view.getClass().getSimpleName(), id, tv.getText(),
                    tv.getText().length() == 0 && tv.getHint() != null ? "(" + tv.getHint() + ")" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        AppTestBase.startServer(new java.io.File("stubs/server/data"));
        System.out.println(screen(launch()));
    }
}
