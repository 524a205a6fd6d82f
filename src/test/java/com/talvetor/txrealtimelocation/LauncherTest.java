/*
 * Launches the app via AppStart.launch and checks that it opens on LoginActivity with its phone,
 * password, remember-me, show-password and confirm views visible.
 */
package com.talvetor.txrealtimelocation;

import android.app.Activity;
import android.view.View;

import com.talvetor.txrealtimelocation.activitys.base.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsSignIn() throws Exception {
        Activity activity = AppStart.launch();
        assertTrue(activity instanceof LoginActivity);
        // An id absent from the layout yields null here, failing the test with an exception
        // instead of an assertion.
        for (int id : new int[]{R.id.et_user_phone, R.id.et_user_pwd, R.id.cb_remember, R.id.iv_show_pwd, R.id.btn_confirm}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }
}
