package com.talvetor.txrealtimelocation.check;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talvetor.txrealtimelocation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListSearchTest extends CheckTestBase {

    /** Taps the type field and picks the type at the index from the dictionary picker. */
    private static void pickType(Activity screen, int index) throws InterruptedException {
        tap(screen.findViewById(R.id.tv_com_type));
        AlertDialog[] picker = new AlertDialog[1];
        waitFor(() -> (picker[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && picker[0].isShowing()
                && picker[0].getListView() != null);
        shadowOf(picker[0]).clickOnItem(index);
        tap(picker[0].getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void myChecksFilterByTypeAndByNameWithType() throws Exception {
        Activity history = openTile("历史任务");
        RecyclerView list = history.findViewById(R.id.xlv_com_lib);
        row(list, "万家超市");
        assertEquals(3, count(list));

        pickType(history, 1);
        tap(history.findViewById(R.id.btn_search));
        waitFor(() -> count(list) == 1);
        row(list, "万家超市");

        ShadowAlertDialog.reset();
        pickType(history, 0);
        ((EditText) history.findViewById(R.id.et_company_name)).setText("鑫源");
        tap(history.findViewById(R.id.btn_search));
        waitFor(() -> count(list) == 1);
        row(list, "鑫源食品公司");
    }

    @Test
    public void theRecheckListPagesByTen() throws Exception {
        for (int i = 0; i < 11; i++) {
            JsonObject check = server.store.find("checks", "checkId", "ck2").deepCopy();
            check.addProperty("checkId", "p" + i);
            check.addProperty("gmtCreate", "2024-04-0" + (i % 9 + 1) + " 08:00:00");
            server.store.table("checks").add(check);
            JsonObject hazard = server.store.find("hiddenDangerReports", "hiddenDangerReportId", "h5").deepCopy();
            hazard.addProperty("checkId", "p" + i);
            server.store.table("hiddenDangerReports").add(hazard);
        }
        Activity recheck = openTile("隐患复查");
        RecyclerView list = recheck.findViewById(R.id.xlv_list);
        waitFor(() -> count(list) == 10);

        scrollToEnd(list);
        waitFor(() -> count(list) == 12);
    }
}
