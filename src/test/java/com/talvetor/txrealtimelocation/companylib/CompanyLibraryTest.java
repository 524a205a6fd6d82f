/*
 * Tests the company library list: paging and refresh, search by name and type, refresh failures
 * during a search, closing the screen with requests pending, and a list the server refuses. Each
 * test signs in, opens the library tile and waits for the first ten rows. The counts 10, 13, 5 and
 * 2 follow the companies held in the server store.
 */
package com.talvetor.txrealtimelocation.companylib;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.AppTestBase;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CompanyLibraryTest extends CompanyLibTestBase {

    /** Job 1: the library pages through all companies, loads more at the end, stops there, and refreshes. */
    @Test
    public void libraryPagesLoadsMoreAndRefreshes() throws Exception {
        Activity lib = openTile(signIn("zhangsan", "123456"), "企业信息");
        waitRows(lib, 10);
        View first = row(lib, "恒达机械厂");
        assertEquals("负责人:王强", text(first, R.id.tv_company_peo));
        assertEquals("地址:呼和浩特市新城区海拉尔路街道光明社区", text(first, R.id.tv_address));
        // Scrolling to the end loads the next page, bringing the list to 13 rows.
        scrollToEnd(list(lib));
        waitRows(lib, 13);
        assertEquals("安泰物流公司", names(lib).get(12));
        scrollToEnd(list(lib));
        // A second scroll at the end must load nothing more. The sleep gives any further load time
        // to arrive before the count is checked again.
        Thread.sleep(300);
        waitRows(lib, 13);
        row(lib, "恒达机械厂");
        // A pull-down refresh goes back to the first page of 10.
        pullDown(list(lib));
        waitRows(lib, 10);
    }

    /** Search by name, by type, by both; no filter, no match and clear. */
    @Test
    public void searchFiltersByNameTypeAndBoth() throws Exception {
        Activity lib = openTile(signIn("zhangsan", "123456"), "企业信息");
        waitRows(lib, 10);
        EditText name = lib.findViewById(R.id.et_company_name);
        // With neither a name nor a type, a search only shows a toast.
        lib.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入企业名称或选择企业类型", toast());

        // The spaces around the name are expected to be ignored, so two companies match.
        name.setText(" 机械 ");
        lib.findViewById(R.id.btn_search).performClick();
        waitFor(() -> names(lib).equals(Arrays.asList("恒达机械厂", "宏发机械配件店")));

        choose(lib, R.id.tv_com_type, "工业企业");
        lib.findViewById(R.id.btn_search).performClick();
        waitFor(() -> names(lib).equals(Arrays.asList("恒达机械厂")));

        // A type with an empty name lists every company of that type.
        name.setText("");
        lib.findViewById(R.id.btn_search).performClick();
        waitFor(() -> names(lib).equals(Arrays.asList("恒达机械厂", "鑫源食品公司", "北方化工厂", "红星纺织厂", "利民印刷厂")));

        name.setText("不存在的企业");
        lib.findViewById(R.id.btn_search).performClick();
        TextView hint = lib.findViewById(R.id.tv_error_hint);
        waitFor(() -> hint.getVisibility() == View.VISIBLE && hint.getText().toString().equals("暂无数据"));

        // Clear empties both filters and reloads the unfiltered first page.
        lib.findViewById(R.id.iv_clear).performClick();
        waitRows(lib, 10);
        assertEquals("", name.getText().toString());
        assertEquals("", text(lib, R.id.tv_com_type));
    }

    /** A failed refresh of a search by name, by type or by both ends, in the library and in my companies: the list pulls again. */
    @Test
    public void failedRefreshOfASearchPullsAgain() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        Activity lib = openTile(main, "企业信息");
        waitRows(lib, 10);
        // The arguments are the name, the type (kept when empty), the expected rows, the id to
        // rename and the new name. Each rename keeps the start of the name, so later name searches
        // still match it.
        searchThenRefreshAfterFailure(lib, "机械", "", 2, "c1", "恒达机械一厂");
        searchThenRefreshAfterFailure(lib, "", "工业企业", 5, "c1", "恒达机械二厂");
        searchThenRefreshAfterFailure(lib, "机械", "工业企业", 1, "c1", "恒达机械三厂");
        // This user's list holds two companies.
        Activity mine = tapAndOpen(main, R.id.ll_mine_issue);
        waitRows(mine, 2);
        searchThenRefreshAfterFailure(mine, "恒达", "", 1, "c1", "恒达机械四厂");
        searchThenRefreshAfterFailure(mine, "", "工业企业", 2, "c1", "恒达机械五厂");
        searchThenRefreshAfterFailure(mine, "鑫源", "工业企业", 1, "c2", "鑫源食品二厂");
    }

    /** A load-more overtaken by a refresh, both pending when the screen closes: neither answer reaches it. */
    @Test
    public void closedWhileLoadMoreAndRefreshPend() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        // A controller is used here in place of openTile so the test can drive the library's
        // lifecycle.
        tap(AppTestBase.row(main.findViewById(R.id.rlv_funcs), "企业信息"));
        ActivityController<Activity> lib = openController(main);
        waitRows(lib.get(), 10);
        // A load-more, then a refresh, then destroy, all while answers are held back. With no
        // assertion, the test passes unless a step throws.
        slowServer(() -> {
            scrollToEnd(list(lib.get()));
            pullDown(list(lib.get()));
            lib.pause().stop().destroy();
        });
    }

    /** A list the server refuses shows the failed state and a toast. */
    @Test
    public void failedLoadShowsErrorState() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        // Resetting the store after sign-in lets the sign-in succeed, while the list request that
        // follows fails.
        server.store.reset();
        Activity lib = openTile(main, "企业信息");
        TextView hint = lib.findViewById(R.id.tv_error_hint);
        // The hint and the toast carry different texts, and each is checked as it stands.
        waitFor(() -> hint.getText().toString().equals("数据加载失败,请稍后重试."));
        assertEquals(View.VISIBLE, lib.findViewById(R.id.iv_empty).getVisibility());
        assertEquals("数据加载失,请稍后重试", toast());
    }
}
