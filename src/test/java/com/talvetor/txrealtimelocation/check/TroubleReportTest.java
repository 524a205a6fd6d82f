package com.talvetor.txrealtimelocation.check;

import android.content.Intent;
import android.view.View;

import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.issue.CheckOptionsActivity;
import com.talvetor.txrealtimelocation.activitys.trouble.TroubleReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TroubleReportTest extends CheckTestBase {

    @Test
    public void showsTheCompanyAndOpensItsCheck() throws Exception {
        signIn("zhangsan", "123456");
        TroubleReportActivity report = Robolectric.buildActivity(TroubleReportActivity.class,
                new Intent().putExtra("id", "c1")).setup().get();
        waitFor(() -> report.findViewById(R.id.ll_company_info).getVisibility() == View.VISIBLE);
        assertEquals("恒达机械厂", text(report, R.id.tv_name));
        assertEquals("机械制造", text(report, R.id.tv_place));
        assertEquals("一般风险", text(report, R.id.tv_risk));

        for (int button : new int[]{R.id.btn_check, R.id.btn_uncheck}) {
            tap(report.findViewById(button));
            Intent check = shadowOf(report).getNextStartedActivity();
            assertEquals(CheckOptionsActivity.class.getName(), check.getComponent().getClassName());
            assertEquals("i11", check.getStringExtra("id"));
            assertEquals("c1", check.getStringExtra("cId"));
            assertEquals("王强", check.getStringExtra("peo"));
        }
    }
}
