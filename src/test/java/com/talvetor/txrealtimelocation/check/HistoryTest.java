/*
 * Checks a row on the history screen and the detail screen it opens. The row shows the check's
 * state and type. The detail lists each item with its result text and deadline days, and a photo
 * there opens full screen from its server download url.
 */
package com.talvetor.txrealtimelocation.check;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.common.PhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends CheckTestBase {

    @Test
    public void aRowOpensEachItemsResultDaysAndPhotos() throws Exception {
        // The server stores the bytes and returns an id. Setting that id with a trailing comma on
        // report h5 matches the comma-joined scenePhotos form the app saves.
        String photo = server.store.putFile(new byte[]{(byte) 0xff, (byte) 0xd8, 1});
        server.store.find("hiddenDangerReports", "hiddenDangerReportId", "h5").addProperty("scenePhotos", photo + ",");
        Activity history = openTile("历史任务");
        View row = row(history.findViewById(R.id.xlv_com_lib), "鑫源食品公司");
        assertEquals("未完成", text(row, R.id.tv_state));
        assertEquals("检查", text(row, R.id.tv_type));

        tap(row);
        Activity detail = open(history);
        RecyclerView items = detail.findViewById(R.id.rlv_detail);
        waitFor(() -> count(items) == 3);
        assertEquals("检查合格", text(rowAt(items, 0), R.id.tv_options_check));
        // Row 1 is the deadline item, and its photo grid carries the picture placed on h5.
        assertEquals("限期整改", text(rowAt(items, 1), R.id.tv_options_check));
        assertEquals("15天", text(rowAt(items, 1), R.id.tv_day));
        assertEquals("立即整改", text(rowAt(items, 2), R.id.tv_options_check));

        tap(rowAt(rowAt(items, 1).findViewById(R.id.rlv_photos), 0));
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), view.getComponent().getClassName());
        // The url ends with /downloadfile/true/ and the stored id, so the detail screen loads
        // pictures from the server and not from the device.
        assertTrue(((ArrayList<?>) view.getSerializableExtra("imgUrls")).get(0).toString().endsWith("/downloadfile/true/" + photo));
    }
}
