/*
 * Exercises the sign-in screen that AppStart.launch returns: what home shows after sign-in, the
 * form's checks, the remember-password choice, the show-password and clear-name icons, and the
 * forced upgrade. Several tests launch twice to see what the first sign-in leaves for the next
 * launch.
 */
package com.talvetor.txrealtimelocation.usercentre;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.talvetor.txrealtimelocation.AppStart;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;
import com.talvetor.cm_utils.core.widget.views.UpdateDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: sign in. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest extends UserCentreTestBase {

    @Test
    public void homeShowsNameRoleAndDepartment() throws Exception {
        Activity main = signIn("lisi", "654321");
        // The label joins the name and a fixed suffix with two spaces.
        assertEquals("李四  个人中心", text(main, R.id.tv_user_name));
        assertEquals("片长", text(main, R.id.tv_online));
        assertEquals("安监站", text(main, R.id.tv_depart));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        // Grants the permissions listed in PERMISSIONS to the application before the login screen
        // launches.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity login = AppStart.launch();
        // An empty account is checked first, then an empty password; neither needs a request.
        login.findViewById(R.id.btn_confirm).performClick();
        assertEquals("账号有误,请重新输入.", toast());
        type(login, R.id.et_user_phone, "zhangsan");
        login.findViewById(R.id.btn_confirm).performClick();
        assertEquals("密码不能为空.", toast());
        type(login, R.id.et_user_pwd, "654321");
        login.findViewById(R.id.btn_confirm).performClick();
        // zhangsan with lisi's password is refused by the server.
        waitForToast("用户名或密码错误");
        type(login, R.id.et_user_phone, "nobody");
        login.findViewById(R.id.btn_confirm).performClick();
        // For the unknown account the test waits for the confirm button to be enabled again, which
        // marks the answer as handled, then checks that no screen started.
        waitFor(() -> login.findViewById(R.id.btn_confirm).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberedPasswordIsFilledInAndSignsInByItself() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity login = AppStart.launch();
        ((android.widget.CheckBox) login.findViewById(R.id.cb_remember)).setChecked(true);
        type(login, R.id.et_user_phone, "zhangsan");
        type(login, R.id.et_user_pwd, "123456");
        login.findViewById(R.id.btn_confirm).performClick();
        // Takes the screen the first sign-in started before launching again.
        next(login);

        Activity again = AppStart.launch();
        // With remember checked, the relaunch fills in the password and signs in by itself,
        // starting home.
        assertEquals("123456", text(again, R.id.et_user_pwd));
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void withoutRememberNothingIsFilledInNextTime() throws Exception {
        signIn("zhangsan", "123456");
        Activity again = AppStart.launch();
        // Without remember only the account name is kept; the password is blank and the button is
        // usable.
        assertEquals("zhangsan", text(again, R.id.et_user_phone));
        assertEquals("", text(again, R.id.et_user_pwd));
        assertTrue(again.findViewById(R.id.btn_confirm).isEnabled());
    }

    @Test
    public void showHidePasswordAndClearName() throws Exception {
        Activity login = AppStart.launch();
        EditText pwd = login.findViewById(R.id.et_user_pwd);
        type(login, R.id.et_user_phone, "zhangsan");
        login.findViewById(R.id.iv_show_pwd).performClick();
        // The icon switches the field from a password transformation to plain text, and a second
        // click brings the mask back.
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.findViewById(R.id.iv_show_pwd).performClick();
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.findViewById(R.id.iv_clear_phone).performClick();
        assertEquals("", text(login, R.id.et_user_phone));
    }

    @Test
    public void tooOldAppIsAskedToUpgrade() throws Exception {
        // A server minimum version of 2, above the app's own 1.0, makes sign-in show the update
        // dialog and start no screen.
        server.minVersion = 2;
        // Allows package install requests, as the update path may ask for them.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity login = AppStart.launch();
        type(login, R.id.et_user_phone, "zhangsan");
        type(login, R.id.et_user_pwd, "123456");
        login.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> latestDialog() instanceof UpdateDialogView && latestDialog().isShowing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNull(next);
    }
}
