/*
 * Covers the change-password and profile screens opened from the user centre. Each test types into
 * the form, submits, then checks the toast, the next screen or the rows saved in server.store. A
 * password change is proven by signing in with whichever password should then be valid.
 */
package com.talvetor.txrealtimelocation.usercentre;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.LoginActivity;
import com.talvetor.txrealtimelocation.activitys.mine.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 6: change the password, edit the profile. */
@RunWith(RobolectricTestRunner.class)
public class PasswordProfileJobTest extends UserCentreTestBase {

    /**
     * Types all three fields before submitting, so each call overwrites what the previous call
     * left in them.
     */
    private static void submitPasswords(Activity change, String old, String newPwd, String confirm) {
        type(change, R.id.et_orig_pwd, old);
        type(change, R.id.et_new_pwd, newPwd);
        type(change, R.id.et_new_pwd_confirm, confirm);
        change.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void newPasswordAsksToSignInAgainAndThenSignsIn() throws Exception {
        Activity change = tapAndOpen(userCentre("zhangsan", "123456"), R.id.ll_change_pwd);
        submitPasswords(change, "123456", "abc789", "abc789");
        waitForToast("密码修改成功,请重新登录");
        // A successful change sends the user to the sign-in screen, and the new password then
        // signs in.
        assertEquals(LoginActivity.class.getName(), next(change).getComponent().getClassName());
        signIn("zhangsan", "abc789");
    }

    @Test
    public void passwordChecksAndServerRefusal() throws Exception {
        Activity change = tapAndOpen(userCentre("zhangsan", "123456"), R.id.ll_change_pwd);
        // The form checks in order: empty old password, empty new password, then a mismatch, each
        // answered at once; only the wrong old password needs the server.
        submitPasswords(change, "", "abc789", "abc789");
        assertEquals("原密码不能为空.", toast());
        submitPasswords(change, "123456", "", "abc789");
        assertEquals("新密码不能为空.", toast());
        submitPasswords(change, "123456", "abc789", "abc788");
        assertEquals("新密码不一致", toast());
        submitPasswords(change, "654321", "abc789", "abc789");
        waitForToast("原密码错误");
        // The refused change leaves the old password working.
        signIn("zhangsan", "123456");
    }

    @Test
    public void editedProfileIsSavedAndShownAfterReSignIn() throws Exception {
        Activity user = userCentre("zhangsan", "123456");
        Activity info = tapAndOpen(user, R.id.ll_user_info);
        assertEquals("13800000001", text(info, R.id.et_user_phone));
        type(info, R.id.et_user_name, "张小三");
        type(info, R.id.et_user_phone, "13900000009");
        type(info, R.id.et_user_email, "xs@example.com");
        info.findViewById(R.id.btn_submit).performClick();
        waitForToast("个人信息修改成功.");

        // u1 is zhangsan's row in the users table.
        JsonObject saved = server.store.find("users", "id", "u1");
        assertEquals("张小三", saved.get("name").getAsString());
        assertEquals("13900000009", saved.get("phone").getAsString());
        assertEquals("xs@example.com", saved.get("email").getAsString());
        // A freshly built user centre shows the edited name and email, so the edit outlives the
        // old screen.
        Activity again = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("张小三", text(again, R.id.tv_user_name));
        assertEquals("xs@example.com", text(tapAndOpen(again, R.id.ll_user_info), R.id.et_user_email));
    }

    @Test
    public void emptyProfileFieldIsRefused() throws Exception {
        Activity info = tapAndOpen(userCentre("zhangsan", "123456"), R.id.ll_user_info);
        type(info, R.id.et_user_name, "");
        info.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入姓名", toast());
        type(info, R.id.et_user_name, "张三");
        // A single space is refused just like an empty field.
        type(info, R.id.et_user_email, " ");
        info.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入联系邮箱", toast());
    }
}
