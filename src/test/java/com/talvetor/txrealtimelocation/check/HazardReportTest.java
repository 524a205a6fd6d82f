/*
 * Covers the company picker behind the hazard-report tile. A name search narrows the list, and
 * picking a company starts CheckOptionsActivity with that row's ids. Searches by name, by type or
 * by both recover from a failed pull refresh through the shared searchThenRefreshAfterFailure
 * helper.
 */
package com.talvetor.txrealtimelocation.check;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.issue.CheckOptionsActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talvetor.txrealtimelocation.companylib.CompanyLibTestBase.searchThenRefreshAfterFailure;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HazardReportTest extends CheckTestBase {

    @Test
    public void pickingACompanyOpensItsCheck() throws Exception {
        Activity sel = openTile("隐患上报");
        XRecyclerView list = sel.findViewById(R.id.xlv_com_lib);
        type(sel, R.id.et_company_name, "鑫源");
        tap(sel.findViewById(R.id.btn_search));
        waitFor(() -> count(list) == 1);
        tap(row(list, "鑫源食品公司"));
        Intent check = shadowOf(sel).getNextStartedActivity();
        assertEquals(CheckOptionsActivity.class.getName(), check.getComponent().getClassName());
        // Picking 鑫源食品公司 passes id i12 and company id c2 from the stub data.
        assertEquals("i12", check.getStringExtra("id"));
        assertEquals("c2", check.getStringExtra("cId"));
    }

    /** A failed refresh of the companies searched by name, by type or by both ends, so that the list pulls again. */
    @Test
    public void failedRefreshOfASearchPullsAgain() throws Exception {
        Activity sel = openTile("隐患上报");
        // The unfiltered list shows both stub companies before any search runs.
        waitFor(() -> count(sel.findViewById(R.id.xlv_com_lib)) == 2);
        searchThenRefreshAfterFailure(sel, "恒达", "", 1, "c1", "恒达机械一厂");
        searchThenRefreshAfterFailure(sel, "", "工业企业", 2, "c1", "恒达机械二厂");
        searchThenRefreshAfterFailure(sel, "鑫源", "工业企业", 1, "c2", "鑫源食品二厂");
    }
}
