/*
 * Drives the hazard report screen under Robolectric, which does not carry a result from one
 * activity back to another by itself. The first test captures the picker's start-for-result intent
 * and builds the picker from it. It then hands the picker's result code and intent back to the
 * report with receiveResult, and checks the company card and the intents that both check buttons
 * start. The second test closes the report while the picked company still loads.
 */
package com.talvetor.txrealtimelocation.check;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.issue.CheckOptionsActivity;
import com.talvetor.txrealtimelocation.activitys.trouble.SelCompanyActivity;
import com.talvetor.txrealtimelocation.activitys.trouble.TroubleReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TroubleReportTest extends CheckTestBase {

    @Test
    public void pickedCompanyIsShownAndOpensItsCheck() throws Exception {
        signIn("zhangsan", "123456");
        TroubleReportActivity report = Robolectric.buildActivity(TroubleReportActivity.class).setup().get();
        // Before any company is picked, the hint is showing.
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_hint).getVisibility());

        // 选择企业 opens the company list for a result; the tapped company comes back to the report
        tap(report.findViewById(R.id.tv_sel_company));
        ShadowActivity.IntentForResult pick = shadowOf(report).getNextStartedActivityForResult();
        SelCompanyActivity sel = Robolectric.buildActivity(SelCompanyActivity.class, pick.intent).setup().get();
        // The picker is built on its own, so the report is set as its caller, as a real start for
        // a result would do.
        shadowOf(sel).setCallingActivity(new ComponentName(report, TroubleReportActivity.class));
        tap(row(sel.findViewById(R.id.xlv_com_lib), "恒达机械厂"));
        // Tapping a row finishes the picker, so by now its result code and intent are fixed and
        // can be read.
        assertTrue(sel.isFinishing());
        shadowOf(report).receiveResult(pick.intent, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
        // The card fills in only after a load, so the test polls instead of asserting at once.
        waitFor(() -> report.findViewById(R.id.ll_company_info).getVisibility() == View.VISIBLE);
        assertEquals("恒达机械厂", text(report, R.id.tv_name));
        assertEquals("机械制造", text(report, R.id.tv_place));
        assertEquals("一般风险", text(report, R.id.tv_risk));

        // Both buttons must start the check options screen with the same three extras taken from
        // the picked company.
        for (int button : new int[]{R.id.btn_check, R.id.btn_uncheck}) {
            tap(report.findViewById(button));
            Intent check = shadowOf(report).getNextStartedActivity();
            assertEquals(CheckOptionsActivity.class.getName(), check.getComponent().getClassName());
            assertEquals("i11", check.getStringExtra("id"));
            assertEquals("c1", check.getStringExtra("cId"));
            assertEquals("王强", check.getStringExtra("peo"));
        }
    }

    /** The report closes (the screen turns, say) while the picked company loads: the late answer reaches nothing. */
    @Test
    public void closedWhileTheCompanyLoads() throws Exception {
        signIn("zhangsan", "123456");
        ActivityController<TroubleReportActivity> report = Robolectric.buildActivity(TroubleReportActivity.class).setup();
        tap(report.get().findViewById(R.id.tv_sel_company));
        ShadowActivity.IntentForResult pick = shadowOf(report.get()).getNextStartedActivityForResult();
        slowServer(() -> {
            // The result carries only the company id, and the report is destroyed at once while
            // the server holds its answer back. No assertion follows, so JUnit passes the test
            // unless a step throws.
            shadowOf(report.get()).receiveResult(pick.intent, 123, new Intent().putExtra("id", "c1"));
            report.pause().stop().destroy();
        });
    }
}
