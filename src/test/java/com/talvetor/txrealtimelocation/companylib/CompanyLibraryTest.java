package com.talvetor.txrealtimelocation.companylib;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        scrollToEnd(list(lib));
        waitRows(lib, 13);
        assertEquals("安泰物流公司", names(lib).get(12));
        scrollToEnd(list(lib));
        Thread.sleep(300);
        waitRows(lib, 13);
        row(lib, "恒达机械厂");
        pullDown(list(lib));
        waitRows(lib, 10);
    }

    /** Search by name, by type, by both; no filter, no match and clear. */
    @Test
    public void searchFiltersByNameTypeAndBoth() throws Exception {
        Activity lib = openTile(signIn("zhangsan", "123456"), "企业信息");
        waitRows(lib, 10);
        EditText name = lib.findViewById(R.id.et_company_name);
        lib.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入企业名称或选择企业类型", toast());

        name.setText(" 机械 ");
        lib.findViewById(R.id.btn_search).performClick();
        waitFor(() -> names(lib).equals(Arrays.asList("恒达机械厂", "宏发机械配件店")));

        choose(lib, R.id.tv_com_type, "工业企业");
        lib.findViewById(R.id.btn_search).performClick();
        waitFor(() -> names(lib).equals(Arrays.asList("恒达机械厂")));

        name.setText("");
        lib.findViewById(R.id.btn_search).performClick();
        waitFor(() -> names(lib).equals(Arrays.asList("恒达机械厂", "鑫源食品公司", "北方化工厂", "红星纺织厂", "利民印刷厂")));

        name.setText("不存在的企业");
        lib.findViewById(R.id.btn_search).performClick();
        TextView hint = lib.findViewById(R.id.tv_error_hint);
        waitFor(() -> hint.getVisibility() == View.VISIBLE && hint.getText().toString().equals("暂无数据"));

        lib.findViewById(R.id.iv_clear).performClick();
        waitRows(lib, 10);
        assertEquals("", name.getText().toString());
        assertEquals("", text(lib, R.id.tv_com_type));
    }

    /** A list the server refuses shows the failed state and a toast. */
    @Test
    public void failedLoadShowsErrorState() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        server.store.reset();
        Activity lib = openTile(main, "企业信息");
        TextView hint = lib.findViewById(R.id.tv_error_hint);
        waitFor(() -> hint.getText().toString().equals("数据加载失败,请稍后重试."));
        assertEquals(View.VISIBLE, lib.findViewById(R.id.iv_empty).getVisibility());
        assertEquals("数据加载失,请稍后重试", toast());
    }
}
