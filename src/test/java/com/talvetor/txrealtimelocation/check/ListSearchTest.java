package com.talvetor.txrealtimelocation.check;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvetor.txrealtimelocation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListSearchTest extends CheckTestBase {

    @Test
    public void myChecksFilterByTypeAndByNameWithType() throws Exception {
        Activity history = openTile("历史任务");
        RecyclerView list = history.findViewById(R.id.xlv_com_lib);
        row(list, "万家超市");
        assertEquals(3, count(list));

        choose(history, R.id.tv_com_type, 1);
        tap(history.findViewById(R.id.btn_search));
        waitFor(() -> count(list) == 1);
        row(list, "万家超市");

        ShadowAlertDialog.reset();
        choose(history, R.id.tv_com_type, 0);
        type(history, R.id.et_company_name, "鑫源");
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
