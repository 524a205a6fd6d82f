package com.talvetor.txrealtimelocation.companylib;

import android.app.Activity;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.txrealtimelocation.AppTestBase;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.adapters.CompanyLibAdapter;
import com.talvetor.txrealtimelocation.beans.CompanyListDataBean;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** What the company-library tests share beyond the common steps: the title button and the company lists. */
public abstract class CompanyLibTestBase extends AppTestBase {

    /** Taps the title bar's right-hand button (录入, 修改, 保存). */
    static void tapTitleButton(Activity screen) {
        screen.findViewById(com.talvetor.cm_utils.R.id.base_tv_publish).performClick();
    }

    static XRecyclerView list(Activity screen) {
        return screen.findViewById(R.id.xlv_com_lib);
    }

    /** The company names the list holds, in order. */
    static List<String> names(Activity screen) {
        List<String> out = new ArrayList<>();
        for (CompanyListDataBean.RowsBean row : ((CompanyLibAdapter) list(screen).getAdapter()).getData()) {
            out.add(row.getNameJoinByEnterpriseId());
        }
        return out;
    }

    /** Waits until the list shows this many rows. */
    static void waitRows(Activity screen, int count) throws InterruptedException {
        waitFor(() -> list(screen).getVisibility() == View.VISIBLE && names(screen).size() == count);
    }

    /**
     * Searches the company list (library, mine or the hazard report's) by the name and the type (kept when empty) and
     * waits for the rows; then the network drops while the list refreshes. Once it is back, the next pull shows the
     * company renamed meanwhile: the failed refresh did not leave the list stuck.
     */
    public static void searchThenRefreshAfterFailure(Activity screen, String name, String type, int rows, String id,
            String newName) throws Exception {
        type(screen, R.id.et_company_name, name);
        if (!type.isEmpty()) {
            choose(screen, R.id.tv_com_type, type);
        }
        screen.findViewById(R.id.btn_search).performClick();
        waitFor(() -> count(list(screen)) == rows && list(screen).getVisibility() == View.VISIBLE);
        serverDown();
        ShadowToast.reset();
        pullDown(list(screen));
        waitForToast("数据加载失,请稍后重试");
        serverBack();
        server.store.find("companies", "enterpriseId", id).addProperty("name", newName);
        pullDown(list(screen));
        row(list(screen), newName);
    }

    /** The row of the named company, scrolled into view. */
    static View row(Activity screen, String name) throws InterruptedException {
        View row = rowAt(list(screen), names(screen).indexOf(name));
        assertEquals(name, text(row, R.id.tv_company_name));
        return row;
    }
}
