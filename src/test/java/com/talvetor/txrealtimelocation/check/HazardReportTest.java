package com.talvetor.txrealtimelocation.check;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.issue.CheckOptionsActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals("i12", check.getStringExtra("id"));
        assertEquals("c2", check.getStringExtra("cId"));
    }
}
