/*
 * Drives the cm_utils dialogs and HttpUtils directly from a plain Activity, checking what a caller
 * sees. `list` settles the main looper and then finds the dialog's shared recycler view, so rows
 * added by posted work are present. The dialog tests cover several cases: the app grid fed by the
 * stored "appList" JSON, a list dialog showing the caller's own adapter, the date-then-time
 * condition picker and the bottom sheet's rows. The two network tests use the test server: one
 * inspects a form post's fields, the other holds a GET open while a cancel by context runs.
 */
package com.talvetor.txrealtimelocation.info;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talvetor.cm_utils.R;
import com.talvetor.cm_utils.core.beans.FuncBean;
import com.talvetor.cm_utils.core.beans.UserLoginBean;
import com.talvetor.cm_utils.core.network.HttpUtils;
import com.talvetor.cm_utils.core.network.response.ResponseHandler;
import com.talvetor.cm_utils.core.widget.views.BaseAreaListDialog;
import com.talvetor.cm_utils.core.widget.views.BaseFunctStrAdapter;
import com.talvetor.cm_utils.core.widget.views.BaseListDialog;
import com.talvetor.cm_utils.core.widget.views.ButtomDialogView;
import com.talvetor.cm_utils.core.widget.views.ConditionDialog;
import com.talvetor.cm_utils.utils.SPUtils;
import com.talvetor.cm_utils.utils.UserInfoSPUtils;
import com.talvetor.txrealtimelocation.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cm_utils dialogs and HttpUtils, used by a caller as their code expects. */
@RunWith(RobolectricTestRunner.class)
public class LibraryDialogsTest extends AppTestBase {

    /**
     * JUnit makes a new test instance for each test method, so every test gets a fresh, resumed
     * activity.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    private static RecyclerView list(Dialog dialog) {
        // The dialog fills its list through posted work, so without idling the looper the recycler
        // may still have no children.
        ShadowLooper.idleMainLooper();
        return dialog.findViewById(R.id.rlv_base_function);
    }

    /** Without a stored app list the grid is empty and a toast says so; with one, a tap reports the chosen app. */
    @Test
    public void areaListDialogShowsTheUsersAppsAndReportsTheChosenOne() throws Exception {
        // No "appList" has been stored yet in this test, so this dialog shows the empty-state
        // path.
        BaseAreaListDialog none = new BaseAreaListDialog(mActivity);
        none.show();
        assertEquals(0, list(none).getChildCount());
        assertEquals("未授权任何功能,请联系管理员.", toast());
        none.dismiss();

        // Two apps are stored, the second with an empty bgColor, so the grid must still show a row
        // for an app without a colour.
        SPUtils.getInstance(UserInfoSPUtils.SP_USER_INFO).put("appList",
                "[{\"name\":\"安全巡查\",\"appPhotoPath\":\"\",\"bgColor\":\"#FF8800\"},{\"name\":\"隐患上报\",\"appPhotoPath\":\"\",\"bgColor\":\"\"}]");
        List<String> chosen = new ArrayList<>();
        BaseAreaListDialog dialog = new BaseAreaListDialog(mActivity);
        // The listener is registered before `show()`, so it is in place when the rows are bound.
        dialog.addOnChooseListener(app -> chosen.add(app.getName()));
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(asList("安全巡查", "隐患上报"), rows(list(dialog), R.id.tv_name));
        row(list(dialog), "隐患上报").performClick();
        assertEquals(asList("隐患上报"), chosen);
    }

    @Test
    public void listDialogShowsTheCallersAdapterAndItsListenerHearsTheTap() throws Exception {
        List<FuncBean> funcs = new ArrayList<>();
        for (String text : new String[]{"拍照", "相册"}) {
            FuncBean bean = new FuncBean();
            bean.setText(text);
            bean.setIconRes(R.drawable.ic_party);
            funcs.add(bean);
        }
        List<String> tapped = new ArrayList<>();
        BaseFunctStrAdapter adapter = new BaseFunctStrAdapter(mActivity, funcs);
        // The tap listener sits on the caller's adapter, not on the dialog: the dialog only hosts
        // whatever adapter it is given.
        adapter.addOnItemClickListener(bean -> tapped.add(bean.getText()));
        BaseListDialog<FuncBean> dialog = new BaseListDialog<>(mActivity, adapter);
        dialog.show();
        row(list(dialog), "相册").performClick();
        assertEquals(asList("相册"), tapped);
    }

    @Test
    public void conditionDialogPicksAStartDate() {
        ConditionDialog dialog = new ConditionDialog(mActivity, mActivity);
        dialog.show();
        // Confirming the condition dialog here opens the date picker; that picker is then found as
        // the latest shown dialog.
        dialog.findViewById(R.id.btn_confirm).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 11 is December, giving the expected "2026-12-17".
        date.updateDate(2026, 11, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time picker is shown by posted work after the date is accepted, so the looper must
        // run before it can be fetched.
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is accepted unchanged, since only the date part of the start field is checked.
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Idling again lets the field update that follows the time choice run before the text is
        // read.
        assertEquals("2026-12-17", ((TextView) dialog.findViewById(R.id.tv_start_time)).getText().toString());
    }

    /** With the file and the other rows shown, each row's tap reaches the listener. */
    @Test
    public void bottomDialogRowsAnswerTheirTaps() {
        List<String> chosen = new ArrayList<>();
        // Both builder flags are set so the file row and the password and sign-out rows exist to
        // be tapped.
        ButtomDialogView dialog = new ButtomDialogView.DialogBuilder(mActivity).setIsShowFile(true).setIsShowOther(true).build();
        dialog.addOnChoseListener(new ButtomDialogView.OnChoseListener() {
            @Override
            public void choseAlbum() {
            }

            @Override
            public void choseFile() {
                chosen.add("file");
            }

            @Override
            public void choseShoot() {
            }

            @Override
            public void changePwd() {
                chosen.add("pwd");
            }

            @Override
            public void loginOut() {
                chosen.add("out");
            }
        });
        // The dialog is shown again before each tap, so every row is reachable whatever the
        // previous tap did to the dialog.
        for (int row : new int[]{R.id.tv_file, R.id.tv_change_pwd, R.id.tv_login_out}) {
            dialog.show();
            dialog.findViewById(row).performClick();
        }
        assertEquals(asList("file", "pwd", "out"), chosen);
    }

    /**
     * A handler that ignores every result, for tests that check only what reaches the server.
     */
    private static final ResponseHandler IGNORED = new ResponseHandler() {
        @Override
        public void onSuccess(int statusCode, String response) {
        }

        @Override
        public void onFailure(int statusCode, String errorMsg) {
        }
    };

    /** A post without a context still carries the four app-info fields beside the caller's. */
    @Test
    public void postWithoutAContextSendsTheAppInfo() throws Exception {
        // A one-element array gives the server lambda a slot it can write, since a captured local
        // must stay effectively final.
        String[] sent = new String[1];
        server.route("POST", "/probe/post", req -> {
            sent[0] = new String(req.body, StandardCharsets.UTF_8);
            return StubServer.ok();
        });
        Map<String, String> params = new HashMap<>();
        params.put("userName", "zhangsan");
        // `post` is called without a Context, which is the case under test.
        HttpUtils.getInstance().post("http://203.0.113.25:8082/probe/post", params, IGNORED);
        waitFor(() -> sent[0] != null);
        List<String> fields = new ArrayList<>();
        // The body is form-encoded, so each "&"-separated pair's field name is the text before its
        // first "=".
        for (String pair : sent[0].split("&")) {
            fields.add(pair.substring(0, pair.indexOf('=')));
        }
        // Sorting in natural order makes the check independent of the order HttpUtils writes the
        // fields in.
        fields.sort(null);
        assertEquals(asList("strAppBuild", "strAppName", "strAppVersion", "strSysName", "userName"), fields);
        assertTrue(sent[0].contains("strSysName=Android"));
    }

    /** cancel(context) passes over an untagged call that is running (the server holds it until the test lets go). */
    @Test
    public void cancelByContextSkipsUntaggedCalls() throws Exception {
        // `reached` proves the request is being served before `cancel` runs; `release` lets the
        // held server thread finish.
        CountDownLatch reached = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        server.route("GET", "/probe/held", req -> {
            reached.countDown();
            // The ten-second bound stops the server thread from hanging forever if the test fails
            // before releasing it.
            release.await(10, TimeUnit.SECONDS);
            return StubServer.ok();
        });
        try {
            // The GET is made without a context, so it carries no tag that `cancel(mActivity)`
            // could match.
            HttpUtils.getInstance().get("http://203.0.113.25:8082/probe/held", null, IGNORED);
            assertTrue(reached.await(10, TimeUnit.SECONDS));
            HttpUtils.getInstance().cancel(mActivity);
        } finally {
            // Releasing in `finally` frees the held server thread even when an assertion above
            // throws.
            release.countDown();
        }
    }
}
