/*
 * Checks the in-app update: raising the stub server's latest version makes home or the user centre
 * offer an update, and confirming downloads the file the server serves and asks the system to
 * install it. Each test confirms in the UpdateDialogView, then checks the install intent, the
 * copied file, the progress dialog or the failure toast.
 */
package com.talvetor.txrealtimelocation.usercentre;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.talvetor.cm_utils.R;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.core.widget.views.UpdateDialogView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the version check on home and in the user centre, the download and the install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest extends UserCentreTestBase {

    /**
     * Runs before every test so the install request is allowed.
     */
    @Before
    public void mayInstall() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
    }

    @Test
    public void newerVersionOnHomeDownloadsWithProgressAndInstalls() throws Exception {
        server.latestVersion = 2;
        server.apkFile = File.createTempFile("update", ".apk");
        // The served file is 200,000 bytes; the copy under PathConfig.CATCH_PATH must match it
        // byte for byte.
        byte[] apk = new byte[200_000];
        apk[0] = 'P';
        Files.write(server.apkFile.toPath(), apk);
        Activity main = signIn("zhangsan", "123456");
        waitFor(() -> latestDialog() instanceof UpdateDialogView);
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        // A finished download starts a view intent with the APK MIME type, which is how a package
        // install is requested.
        Intent install = next(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(new File(PathConfig.CATCH_PATH, "update.apk").toPath())));
        // ShadowDialog keeps dialogs that were shown and later dismissed, so the finished progress
        // dialog is still found here, at 100 and hidden.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ProgressDialog).findFirst().get();
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
    }

    @Test
    public void userCentreSaysNewestOrOffersTheUpdate() throws Exception {
        Activity user = userCentre("zhangsan", "123456");
        user.findViewById(com.talvetor.txrealtimelocation.R.id.rl_check_version).performClick();
        // At the default latest version the check reports the app as current; raising it to 2 on
        // the same screen offers the update.
        waitForToast("已经是最新版本.");
        server.latestVersion = 2;
        user.findViewById(com.talvetor.txrealtimelocation.R.id.rl_check_version).performClick();
        waitFor(() -> latestDialog() instanceof UpdateDialogView && latestDialog().isShowing());
        assertEquals("发现新版本.", ((android.widget.TextView) latestDialog().findViewById(R.id.tv_update_content)).getText().toString());
    }

    @Test
    public void missingUpdateFileGivesTheFailureToast() throws Exception {
        // No apkFile is set, so the download fails.
        server.latestVersion = 2;
        signIn("zhangsan", "123456");
        waitFor(() -> latestDialog() instanceof UpdateDialogView);
        latestDialog().findViewById(R.id.btn_confirm).performClick();
        waitForToast("下载失败,请稍后重试.");
    }
}
