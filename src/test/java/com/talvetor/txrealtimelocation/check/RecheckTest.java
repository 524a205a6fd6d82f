/*
 * Tests the re-check flow: the re-check list, the CounterCheckOptionsActivity form it starts for a
 * result, and how results move companies on and off the list. openForm taps a company, stores the
 * started intent in the caller's one-element array and builds the form from it, so a test can
 * later feed the form's result back to the list. Saved re-checks carry checkType 2, and the
 * reports use the same codes as a check: 1 passed, 2 failed, 3 failed with a deadline.
 */
package com.talvetor.txrealtimelocation.check;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;
import com.talvetor.txrealtimelocation.activitys.countercheck.CounterCheckOptionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecheckTest extends CheckTestBase {

    /** Taps the company on the re-check list and opens the form it starts for a result. */
    private static CounterCheckOptionsActivity openForm(Activity list, String company, ShadowActivity.IntentForResult[] started)
            throws Exception {
        tap(row(list.findViewById(R.id.xlv_list), company));
        // The intent goes into started[0] so the caller can read its extras and deliver the form's
        // result back to this list.
        started[0] = shadowOf(list).getNextStartedActivityForResult();
        // Robolectric does not launch started activities on its own, so the form is built and set
        // up from the captured intent.
        return Robolectric.buildActivity(CounterCheckOptionsActivity.class, started[0].intent).setup().get();
    }

    @Test
    public void recheckingEveryHazardTakesTheCompanyOffTheList() throws Exception {
        Activity list = openTile("隐患复查");
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        CounterCheckOptionsActivity form = openForm(list, "鑫源食品公司", started);
        // 鑫源食品公司's entry re-checks check ck2.
        assertEquals("ck2", started[0].intent.getStringExtra("checkId"));
        RecyclerView items = form.findViewById(R.id.rlv_options);
        // The form lists only ck2's two open hazards.
        waitFor(() -> count(items) == 2);
        tap(rowAt(items, 0).findViewById(R.id.rb_state_check));
        tap(rowAt(items, 1).findViewById(R.id.rb_state_check));
        tap(form.findViewById(R.id.base_tv_publish));
        waitFor(form::isFinishing);
        assertEquals("复查成功", toast());

        // Delivering the form's result code to the list lets it react as it would to a real
        // return. With no hazard left open, the list hides and the empty image shows.
        shadowOf(list).receiveResult(started[0].intent, shadowOf(form).getResultCode(), null);
        waitFor(() -> list.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.xlv_list).getVisibility());
        JsonObject recheck = checks().get(checks().size() - 1);
        assertEquals(2, recheck.get("checkType").getAsInt());
        assertEquals("k4:1 k5:1", reportsOf(recheck));
        // Passing every open hazard marks the original check ck2 complete.
        assertEquals(1, server.store.find("checks", "checkId", "ck2").get("isComplete").getAsInt());
    }

    @Test
    public void aFailedItemPutsTheCompanyOnTheListUntilARecheckPassesIt() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        Activity check = openCheck(main, "恒达机械厂");
        RecyclerView items = check.findViewById(R.id.rlv_options);
        waitFor(() -> count(items) == 3);
        // Failing items 0 and 2 of 恒达机械厂 puts the company on the re-check list with two open
        // hazards.
        tap(rowAt(items, 0).findViewById(R.id.rb_state_dis));
        tap(rowAt(items, 1).findViewById(R.id.rb_state_check));
        tap(rowAt(items, 2).findViewById(R.id.rb_state_dis));
        tap(check.findViewById(R.id.base_tv_publish));
        waitFor(check::isFinishing);

        Activity list = openTile(main, "隐患复查");
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        CounterCheckOptionsActivity form = openForm(list, "恒达机械厂", started);
        RecyclerView open = form.findViewById(R.id.rlv_options);
        waitFor(() -> count(open) == 2);
        // The first open row is 特种设备定期检验, and passing it alone leaves one hazard open.
        assertTrue(hasText(rowAt(open, 0), "特种设备定期检验"));
        tap(rowAt(open, 0).findViewById(R.id.rb_state_check));
        tap(form.findViewById(R.id.base_tv_publish));
        waitFor(form::isFinishing);

        // Reopening the same company reuses the array. The form now lists only the still-failed
        // 消防器材配置.
        form = openForm(list, "恒达机械厂", started);
        RecyclerView left = form.findViewById(R.id.rlv_options);
        waitFor(() -> count(left) == 1);
        assertTrue(hasText(rowAt(left, 0), "消防器材配置"));
    }

    @Test
    public void aPhotoOnTheRecheckFormDeletes() throws Exception {
        Activity list = openTile("隐患复查");
        CounterCheckOptionsActivity form = openForm(list, "鑫源食品公司", new ShadowActivity.IntentForResult[1]);
        RecyclerView items = form.findViewById(R.id.rlv_options);
        waitFor(() -> count(items) == 2);
        tap(rowAt(items, 0).findViewById(R.id.rb_state_check));
        addCameraPhoto(form, items, 0);
        RecyclerView photos = rowAt(items, 0).findViewById(R.id.rlv_photos);
        // One photo plus the add tile makes two cells, so deleting the photo leaves the add tile
        // alone.
        assertEquals(2, count(photos));

        tap(rowAt(photos, 0).findViewById(R.id.iv_delete));
        assertEquals(1, count(rowAt(items, 0).findViewById(R.id.rlv_photos)));
    }

    @Test
    public void aRowScrolledOffTheRecheckFormKeepsItsRectification() throws Exception {
        // ck2 holds four more open hazards: six rows, more than the screen shows
        for (String item : new String[]{"k1", "k2", "k3", "k6"}) {
            // Copies of hazard h6 under items k1, k2, k3 and k6 join k4 and k5, giving ck2 six
            // open rows.
            JsonObject hazard = server.store.find("hiddenDangerReports", "hiddenDangerReportId", "h6").deepCopy();
            hazard.addProperty("checkItemId", item);
            server.store.table("hiddenDangerReports").add(hazard);
        }
        CounterCheckOptionsActivity form = openForm(openTile("隐患复查"), "鑫源食品公司", new ShadowActivity.IntentForResult[1]);
        RecyclerView items = form.findViewById(R.id.rlv_options);
        waitFor(() -> count(items) == 6);
        // Failing every row from the bottom up, then giving row 0 a deadline, means k4 saves
        // result 3 and all the others save 2. The form must keep these after its rows scroll out
        // of view.
        for (int i = 5; i >= 0; i--) {
            tap(rowAt(items, i).findViewById(R.id.rb_state_dis));
        }
        tap(rowAt(items, 0).findViewById(R.id.rb_term));
        scrollToEnd(items);
        tap(form.findViewById(R.id.base_tv_publish));
        waitFor(form::isFinishing);

        // Reports come back in sending order, which follows the row order.
        assertEquals("k4:3 k5:2 k1:2 k2:2 k3:2 k6:2", reportsOf(checks().get(checks().size() - 1)));
    }

    @Test
    public void aFailedUploadOnTheRecheckFormKeepsTheAlbumPicture() throws Exception {
        // The re-check form for 鑫源食品公司 has two rows, and that count is passed to the shared
        // failed-upload helper.
        aFailedUploadKeepsTheAlbumPicture(openForm(openTile("隐患复查"), "鑫源食品公司", new ShadowActivity.IntentForResult[1]), 2);
    }

    @Test
    public void notCooperatingOnARecheckIsSavedAsSent() throws Exception {
        Activity list = openTile("隐患复查");
        CounterCheckOptionsActivity form = openForm(list, "鑫源食品公司", new ShadowActivity.IntentForResult[1]);
        waitFor(() -> count(form.findViewById(R.id.rlv_options)) == 2);
        // Not cooperating on a re-check saves a check with checkType 2 and isCoordination 0, and
        // shows 上报成功 rather than the check's toast.
        tap(form.findViewById(R.id.btn_unclaim));
        waitFor(form::isFinishing);

        assertEquals("上报成功", toast());
        JsonObject saved = checks().get(checks().size() - 1);
        assertEquals("c2", Store.str(saved, "enterpriseId"));
        assertEquals(2, saved.get("checkType").getAsInt());
        assertEquals(0, saved.get("isCoordination").getAsInt());
    }
}
