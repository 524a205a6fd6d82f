/*
 * Walks the user centre for zhangsan: the header labels, the holiday switch, clearing the cache
 * and logging out, then a sign-in the server forgets, and lisi's leader label.
 */
package com.talvetor.txrealtimelocation.usercentre;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Switch;

import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.cm_utils.utils.UserLgUtils;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.LoginActivity;
import com.talvetor.txrealtimelocation.services.GlobalProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the user centre's overview, holiday switch, clear cache and log out. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobTest extends UserCentreTestBase {

    @Test
    public void overviewHolidaySwitchClearCacheAndLogOut() throws Exception {
        Activity user = userCentre("zhangsan", "123456");
        assertEquals("张三", text(user, R.id.tv_user_name));
        assertEquals("N员", text(user, R.id.tv_depart));
        assertEquals("v 1.0", text(user, R.id.tv_version_num));
        // Only the unit is fixed; the amount depends on what the cache holds.
        assertTrue(text(user, R.id.tv_cache_num).endsWith("MB"));

        ((Switch) user.findViewById(R.id.sw_mode)).performClick();
        // Turning the switch on stores its state in GlobalProvider as the string 1.
        assertEquals("1", GlobalProvider.getString(user, "isHolday"));

        // A 2048-byte file in the cache path gives the clearing something to delete.
        File cached = new File(PathConfig.CATCH_PATH, "old.jpg");
        Files.write(cached.toPath(), new byte[2048]);
        user.findViewById(R.id.rl_clear_cache).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("清除成功");
        assertEquals("0.00MB", text(user, R.id.tv_cache_num));
        assertFalse(cached.exists());

        user.findViewById(R.id.btn_submit).performClick();
        Intent back = next(user);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(user.isFinishing());
        // Logging out opens sign-in, finishes the user centre and blanks the saved password.
        assertEquals("", UserLgUtils.getPassword());
    }

    @Test
    public void signInLostByTheServerIsRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Activity user = userCentre("zhangsan", "123456");
        // Resetting the store drops the server's record of the sign-in, so the next request, the
        // version check, is refused.
        server.store.reset();
        user.findViewById(R.id.rl_check_version).performClick();
        waitForToast("登录已失效,请重新登录");
    }

    @Test
    public void leaderIsLabelledAsSuch() throws Exception {
        // lisi's department line shows the leader role.
        assertEquals("片长", text(userCentre("lisi", "654321"), R.id.tv_depart));
    }
}
