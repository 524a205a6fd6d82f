/*
 * Exercises the search, paging and pull refresh of the history and re-check lists. Tests seed
 * extra checks with addCheck, which copies check ck2 and its open hazard h5 under a new id, so
 * each copy adds one row to both lists. The last test pulls with the network down and expects the
 * failure toast. It then seeds a check, pulls again and expects one more row, for each of three
 * search kinds on both screens.
 */
package com.talvetor.txrealtimelocation.check;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListSearchTest extends CheckTestBase {

    @Test
    public void myChecksFilterByTypeAndByNameWithType() throws Exception {
        Activity history = openTile("历史任务");
        RecyclerView list = history.findViewById(R.id.xlv_com_lib);
        // row waits for the list to show this company, so the count below reads the loaded list.
        row(list, "万家超市");
        assertEquals(3, count(list));

        // Type choice 1 narrows the three checks to 万家超市 alone.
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
            // Eleven copies join ck2 on the re-check list. The creation day cycles from 1 to 9, so
            // several copies share a creation time.
            addCheck("p" + i).addProperty("gmtCreate", "2024-04-0" + (i % 9 + 1) + " 08:00:00");
        }
        Activity recheck = openTile("隐患复查");
        RecyclerView list = recheck.findViewById(R.id.xlv_list);
        // The first page holds ten rows. Scrolling to the end loads the other two of the twelve.
        waitFor(() -> count(list) == 10);

        scrollToEnd(list);
        waitFor(() -> count(list) == 12);
    }

    /** A copy of 鑫源食品公司's check ck2 with its open hazard, under a new id. */
    private static JsonObject addCheck(String id) {
        JsonObject check = server.store.find("checks", "checkId", "ck2").deepCopy();
        check.addProperty("checkId", id);
        server.store.table("checks").add(check);
        JsonObject hazard = server.store.find("hiddenDangerReports", "hiddenDangerReportId", "h5").deepCopy();
        hazard.addProperty("checkId", id);
        server.store.table("hiddenDangerReports").add(hazard);
        return check;
    }

    @Test
    public void aPullThatFailsLeavesEachSearchFreeToPullAgain() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        for (String tile : new String[]{"隐患复查", "历史任务"}) {
            Activity screen = openTile(main, tile);
            // The two screens keep their list under different view ids.
            RecyclerView list = screen.findViewById(tile.equals("隐患复查") ? R.id.xlv_list : R.id.xlv_com_lib);
            // by name, by name and type, by type
            type(screen, R.id.et_company_name, "鑫源");
            for (int search = 0; search < 3; search++) {
                if (search == 1) {
                    choose(screen, R.id.tv_com_type, 0);
                } else if (search == 2) {
                    type(screen, R.id.et_company_name, "");
                }
                tap(screen.findViewById(R.id.btn_search));
                // Waits for the search's progress dialog to close, so the row count is final.
                waitFor(() -> !latestDialog().isShowing());
                int rows = count(list);
                ShadowToast.reset();
                serverDown();
                pullDown(list);
                waitForToast("数据加载失,请稍后重试");
                serverBack();
                // The id differs for each tile and each search, so every pass adds a new check.
                addCheck(tile + search);
                pullDown(list);
                waitFor(() -> count(list) == rows + 1);
            }
        }
    }
}
