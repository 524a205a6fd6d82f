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
import com.talvetor.cm_utils.core.widget.views.BaseAreaListDialog;
import com.talvetor.cm_utils.core.widget.views.BaseFunctStrAdapter;
import com.talvetor.cm_utils.core.widget.views.BaseListDialog;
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

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cm_utils dialogs, opened by a caller as their code expects. */
@RunWith(RobolectricTestRunner.class)
public class LibraryDialogsTest extends AppTestBase {

    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    private static RecyclerView list(Dialog dialog) {
        ShadowLooper.idleMainLooper();
        return dialog.findViewById(R.id.rlv_base_function);
    }

    /** Without a stored app list the grid is empty and a toast says so; with one, a tap reports the chosen app. */
    @Test
    public void areaListDialogShowsTheUsersAppsAndReportsTheChosenOne() throws Exception {
        BaseAreaListDialog none = new BaseAreaListDialog(mActivity);
        none.show();
        assertEquals(0, list(none).getChildCount());
        assertEquals("未授权任何功能,请联系管理员.", toast());
        none.dismiss();

        SPUtils.getInstance(UserInfoSPUtils.SP_USER_INFO).put("appList",
                "[{\"name\":\"安全巡查\",\"appPhotoPath\":\"\",\"bgColor\":\"#FF8800\"},{\"name\":\"隐患上报\",\"appPhotoPath\":\"\",\"bgColor\":\"\"}]");
        List<String> chosen = new ArrayList<>();
        BaseAreaListDialog dialog = new BaseAreaListDialog(mActivity);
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
        dialog.findViewById(R.id.btn_confirm).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2026, 11, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2026-12-17", ((TextView) dialog.findViewById(R.id.tv_start_time)).getText().toString());
    }
}
