package com.talvetor.txrealtimelocation.companylib;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CompanyLibraryTest extends CompanyLibTestBase {

    /** Job 1: the library pages through all companies, loads more at the end, stops there, and refreshes. */
    @Test
    public void libraryPagesLoadsMoreAndRefreshes() throws Exception {
        Activity lib = openTile(signIn("zhangsan", "123456"), "企业信息");
        waitRows(lib, 10);
        View first = row(lib, "恒达机械厂");
        assertEquals("负责人:王强", ((TextView) first.findViewById(R.id.tv_company_peo)).getText().toString());
        assertEquals("地址:呼和浩特市新城区海拉尔路街道光明社区", ((TextView) first.findViewById(R.id.tv_address)).getText().toString());
        scrollToEnd(lib);
        waitRows(lib, 13);
        assertEquals("安泰物流公司", names(lib).get(12));
        scrollToEnd(lib);
        Thread.sleep(300);
        waitRows(lib, 13);
        row(lib, "恒达机械厂");
        pullDown(list(lib));
        waitRows(lib, 10);
    }
}
