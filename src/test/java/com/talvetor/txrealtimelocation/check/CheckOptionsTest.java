/*
 * Drives the on-site check form for a company through Robolectric: each test signs in, picks the
 * company on the hazard-report screen through openCheck, waits for the item rows, taps result
 * buttons and photo tiles, then submits. Results are read back from the stub server's checks and
 * hiddenDangerReports tables, with reportsOf giving checkItemId:checkResult pairs in the order
 * sent. The expected values show that a passed item saves result 1, a failed item alone saves 2,
 * and a failed item with a deadline saves 3.
 */
package com.talvetor.txrealtimelocation.check;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.talvetor.cm_utils.constant.PathConfig;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.common.PhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckOptionsTest extends CheckTestBase {

    @Test
    public void checkSavesOneReportPerItemAndReturns() throws Exception {
        Activity check = openCheck(signIn("zhangsan", "123456"), "恒达机械厂");
        RecyclerView items = check.findViewById(R.id.rlv_options);
        // The form fills its rows only after the server answers, so each test waits for all three
        // items before touching any of them.
        waitFor(() -> count(items) == 3);
        tap(rowAt(items, 0).findViewById(R.id.rb_state_check));
        addCameraPhoto(check, items, 0);
        tap(rowAt(items, 1).findViewById(R.id.rb_state_dis));
        // Row 1 fails with a deadline. Spinner position 3 is what saves rectificationDays 15
        // below, and the item reports result 3.
        tap(rowAt(items, 1).findViewById(R.id.rb_term));
        ((Spinner) rowAt(items, 1).findViewById(R.id.sp_term)).setSelection(3);
        // Row 2 fails with no deadline, so it saves result 2 and immediatelyChangeType 1.
        tap(rowAt(items, 2).findViewById(R.id.rb_state_dis));
        // Laying out the list and draining the main looper lets the rows redrawn by the upload,
        // and any work they posted, settle before publish reads them.
        layout(items);
        ShadowLooper.idleMainLooper();
        tap(check.findViewById(R.id.base_tv_publish));
        waitFor(check::isFinishing);

        assertEquals("检查成功", toast());
        // The form closes with result code 223 once the save succeeds.
        assertEquals(223, shadowOf(check).getResultCode());
        JsonObject saved = checks().get(checks().size() - 1);
        assertEquals("c1", Store.str(saved, "enterpriseId"));
        assertEquals("k1:1 k2:3 k3:2", reportsOf(saved));
        JsonObject pass = reports(saved).get(0);
        // scenePhotos holds upload ids joined by commas. With one photo, stripping the comma
        // leaves the id, which must name a file the server stored.
        assertTrue(server.store.file(Store.str(pass, "scenePhotos").replace(",", "")) != null);
        assertEquals(15, reports(saved).get(1).get("rectificationDays").getAsInt());
        assertEquals(1, reports(saved).get(2).get("immediatelyChangeType").getAsInt());
    }

    @Test
    public void aMustItemLeftUncheckedBlocksTheSubmit() throws Exception {
        Activity check = openCheck(signIn("zhangsan", "123456"), "恒达机械厂");
        RecyclerView items = check.findViewById(R.id.rlv_options);
        waitFor(() -> count(items) == 3);
        tap(rowAt(items, 0).findViewById(R.id.rb_state_check));
        tap(rowAt(items, 2).findViewById(R.id.rb_state_check));
        // Counting the saved checks before publish shows that the blocked submit sends nothing.
        int before = checks().size();
        tap(check.findViewById(R.id.base_tv_publish));

        assertEquals("检查项中存在未检查的必查项目", toast());
        assertFalse(check.isFinishing());
        assertEquals(before, checks().size());
        // Only the unchecked row 1 shows its iv_must marker, and the checked row 2 keeps it
        // hidden.
        assertEquals(View.VISIBLE, rowAt(items, 1).findViewById(R.id.iv_must).getVisibility());
        assertEquals(View.GONE, rowAt(items, 2).findViewById(R.id.iv_must).getVisibility());
    }

    @Test
    public void notCooperatingIsSavedAsSentAndReturns() throws Exception {
        Activity check = openCheck(signIn("zhangsan", "123456"), "鑫源食品公司");
        waitFor(() -> count(check.findViewById(R.id.rlv_options)) == 3);
        // Tapping btn_unclaim skips the items: the check is saved with isCoordination 0, checkType
        // 1 and no reports.
        tap(check.findViewById(R.id.btn_unclaim));
        waitFor(check::isFinishing);

        assertEquals(223, shadowOf(check).getResultCode());
        JsonObject saved = checks().get(checks().size() - 1);
        assertEquals("c2", Store.str(saved, "enterpriseId"));
        assertEquals(0, saved.get("isCoordination").getAsInt());
        assertEquals(1, saved.get("checkType").getAsInt());
        assertTrue(reports(saved).isEmpty());
    }

    @Test
    public void aRowRedrawnInAnotherRowsPlaceKeepsItsRectification() throws Exception {
        // 恒达机械厂's trade checks three more items: six rows
        for (String item : new String[]{"k4", "k5", "k6"}) {
            // Each copy of the trade row ik3 under a new checkItemId adds one more row to 恒达机械厂's
            // form.
            JsonObject row = server.store.find("industryCheckItems", "industryCheckItemId", "ik3").deepCopy();
            row.addProperty("checkItemId", item);
            server.store.table("industryCheckItems").add(row);
        }
        Activity check = openCheck(signIn("zhangsan", "123456"), "恒达机械厂");
        RecyclerView items = check.findViewById(R.id.rlv_options);
        waitFor(() -> count(items) == 6);
        for (int i = 0; i < 6; i++) {
            // Rows 0 and 1 fail and rows 2 to 5 pass. Row 1 then gets a deadline, so the expected
            // results are k1:2, k2:3 and 1 for all the rest.
            tap(rowAt(items, i).findViewById(i < 2 ? R.id.rb_state_dis : R.id.rb_state_check));
        }
        tap(rowAt(items, 1).findViewById(R.id.rb_term));
        // the upload redraws every row, some in another row's place
        addCameraPhoto(check, items, 2);
        layout(items);
        ShadowLooper.idleMainLooper();
        tap(check.findViewById(R.id.base_tv_publish));
        waitFor(check::isFinishing);

        assertEquals("k1:2 k2:3 k3:1 k4:1 k5:1 k6:1", reportsOf(checks().get(checks().size() - 1)));
    }

    @Test
    public void aFailedUploadKeepsTheAlbumPicture() throws Exception {
        // Three rows is the item count of 恒达机械厂's form. The shared helper checks that a failed GIF
        // upload leaves the album file on the device.
        aFailedUploadKeepsTheAlbumPicture(openCheck(signIn("zhangsan", "123456"), "恒达机械厂"), 3);
    }

    @Test
    public void anItemHoldsFourPhotosThatOpenFullScreenAndDelete() throws Exception {
        Activity check = openCheck(signIn("zhangsan", "123456"), "恒达机械厂");
        RecyclerView items = check.findViewById(R.id.rlv_options);
        waitFor(() -> count(items) == 3);
        tap(rowAt(items, 0).findViewById(R.id.rb_state_dis));
        // One album photo and three camera photos fill the grid to four pictures. At that point
        // the fourth cell is a photo with a delete button rather than an add tile.
        addAlbumPhoto(check, items, 0);
        for (int i = 0; i < 3; i++) {
            addCameraPhoto(check, items, 0);
        }
        RecyclerView photos = rowAt(items, 0).findViewById(R.id.rlv_photos);
        assertEquals(4, count(photos));
        assertEquals(View.VISIBLE, rowAt(photos, 3).findViewById(R.id.iv_delete).getVisibility());

        tap(rowAt(photos, 0));
        Intent view = shadowOf(check).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), view.getComponent().getClassName());
        // The full-screen view gets local paths, so the first url lies under
        // PathConfig.CATCH_PATH.
        assertTrue(((ArrayList<?>) view.getSerializableExtra("imgUrls")).get(0).toString().startsWith(PathConfig.CATCH_PATH));

        tap(rowAt(photos, 0).findViewById(R.id.iv_delete));
        RecyclerView after = rowAt(items, 0).findViewById(R.id.rlv_photos);
        // Deleting one of the four photos leaves three photos plus the add tile, still four cells.
        // The last cell is then the add tile, which has no delete button.
        assertEquals(4, count(after));
        assertEquals(View.GONE, rowAt(after, 3).findViewById(R.id.iv_delete).getVisibility());
    }
}
