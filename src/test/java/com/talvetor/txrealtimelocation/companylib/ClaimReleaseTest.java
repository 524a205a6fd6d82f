/*
 * Tests claiming and releasing companies from the library list and from the my-companies list.
 * Each step is checked against the toasts, the claim and release buttons, and the "bindings" table
 * in the server store. bound looks for a binding that joins a company to a user. bindingId reads
 * the binding id the list adapter holds for a named row, which is empty while the company is
 * unclaimed. Each test signs in, waits for the rows, then taps buttons on rows found by company
 * name.
 */
package com.talvetor.txrealtimelocation.companylib;

import android.app.Activity;
import android.view.View;

import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;
import com.talvetor.txrealtimelocation.adapters.CompanyLibAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClaimReleaseTest extends CompanyLibTestBase {

    /**
     * True when any binding row has both the enterprise id and the user id.
     */
    static boolean bound(String enterpriseId, String userId) {
        return !server.store.where("bindings", b -> enterpriseId.equals(b.get("enterpriseId").getAsString())
                && userId.equals(b.get("userId").getAsString())).isEmpty();
    }

    /** The binding id the row holds (what a release sends). */
    static String bindingId(Activity screen, String name) {
        // Takes the adapter entry at the name's position in names(), so it relies on names()
        // following the adapter data in the same order.
        return ((CompanyLibAdapter) list(screen).getAdapter()).getData().get(names(screen).indexOf(name)).getEnterpriseOfGridOperatorId();
    }

    /** Job 2: claim a company in the library, then release it at once: the release sends the claim's binding. */
    @Test
    public void claimThenReleaseInLibrary() throws Exception {
        Activity lib = openTile(signIn("zhangsan", "123456"), "企业信息");
        waitRows(lib, 10);
        assertEquals(View.GONE, row(lib, "万家超市").findViewById(R.id.btn_unclaim).getVisibility());
        row(lib, "万家超市").findViewById(R.id.btn_claim).performClick();
        // The test waits for the toast, the stored binding and the row's new binding id together,
        // since the release that follows sends that id.
        waitFor(() -> "绑定成功".equals(toast()) && bound("c3", "u1")
                && !bindingId(lib, "万家超市").isEmpty());
        // The row is looked up again after the claim because the list may have rebound its views.
        View row = row(lib, "万家超市");
        assertEquals(View.GONE, row.findViewById(R.id.btn_claim).getVisibility());

        row.findViewById(R.id.btn_unclaim).performClick();
        waitForToast("解绑成功");
        assertTrue(!bound("c3", "u1"));
        assertEquals(View.VISIBLE, row(lib, "万家超市").findViewById(R.id.btn_claim).getVisibility());
    }

    /** Job 2 and 3: a claim in the library shows in my companies; a release there shows in the library. */
    @Test
    public void claimSeenByBothLists() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        Activity lib = openTile(main, "企业信息");
        waitRows(lib, 10);
        row(lib, "万家超市").findViewById(R.id.btn_claim).performClick();
        waitForToast("绑定成功");

        // The user's own list already held two companies, and the one just claimed is appended
        // last.
        Activity mine = tapAndOpen(main, R.id.ll_mine_issue);
        waitFor(() -> names(mine).equals(Arrays.asList("恒达机械厂", "鑫源食品公司", "万家超市")));
        row(mine, "万家超市").findViewById(R.id.btn_unclaim).performClick();
        waitFor(() -> names(mine).equals(Arrays.asList("恒达机械厂", "鑫源食品公司")));
        assertTrue(!bound("c3", "u1"));

        // The library keeps its old rows until it is pulled down. After the refresh, the released
        // company's binding id is empty again.
        pullDown(list(lib));
        waitFor(() -> bindingId(lib, "万家超市").isEmpty());
        assertEquals(View.VISIBLE, row(lib, "万家超市").findViewById(R.id.btn_claim).getVisibility());
    }

    /** Job 3: my companies lists and searches only the signed-in user's companies. */
    @Test
    public void myCompaniesListAndSearch() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        Activity mine = tapAndOpen(main, R.id.ll_mine_issue);
        waitFor(() -> names(mine).equals(Arrays.asList("恒达机械厂", "鑫源食品公司")));
        // A name fragment narrows the list to one company. Adding a type that no company of this
        // user has shows the empty hint.
        type(mine, R.id.et_company_name, "鑫源");
        mine.findViewById(R.id.btn_search).performClick();
        waitFor(() -> names(mine).equals(Arrays.asList("鑫源食品公司")));
        choose(mine, R.id.tv_com_type, "商贸企业");
        mine.findViewById(R.id.btn_search).performClick();
        waitFor(() -> text(mine, R.id.tv_error_hint).equals("暂无数据"));
    }
}
