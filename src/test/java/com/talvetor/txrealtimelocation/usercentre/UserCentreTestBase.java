package com.talvetor.txrealtimelocation.usercentre;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.utils.SPUtils;
import com.talvetor.txrealtimelocation.AppTestBase;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Steps a user takes on the user-centre screens: tap and follow to the next screen, pick in a picker, read. */
abstract class UserCentreTestBase extends AppTestBase {

    /**
     * Statics outlive a test in Robolectric's sandbox: SPUtils keeps the preferences of the first test's application,
     * PathConfig the first test's external storage, FileProvider the roots it first saw. Each test starts with none of
     * the preferences and with the external storage that PathConfig names.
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

    /** Signs in from the launcher; screens started before (the test's earlier steps) are forgotten first. */
    protected static MainActivity signIn(String userName, String password) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return AppTestBase.signIn(userName, password);
    }

    /** Taps the view and opens the screen it starts. */
    static Activity tapAndOpen(Activity from, int viewId) throws Exception {
        from.findViewById(viewId).performClick();
        return open(from);
    }

    /** Opens the next screen the activity started (once it has). */
    @SuppressWarnings("unchecked")
    static Activity open(Activity from) throws Exception {
        Intent intent = next(from);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent next(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** In the picker just shown, chooses an option at each level and confirms it. */
    static void pick(int... indexes) {
        for (int index : indexes) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(dialog).clickOnItem(index);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper(); // the dialog's buttons answer through the main looper
        }
    }

    /** Taps the row, then picks. */
    static void choose(Activity activity, int rowId, int... indexes) {
        activity.findViewById(rowId).performClick();
        pick(indexes);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast with this text. */
    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(toast()));
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The user centre, opened from home as the signed-in user. */
    static Activity userCentre(String user, String password) throws Exception {
        return tapAndOpen(signIn(user, password), R.id.ll_user_center);
    }
}
