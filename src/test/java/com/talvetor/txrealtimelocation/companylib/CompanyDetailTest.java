/*
 * Checks the company detail screen, its two photo grids and the photo viewer. waitPhotos polls
 * until a grid's adapter count and laid-out child count both equal the expected number and every
 * child's image is a BitmapDrawable, which marks a photo fetched and decoded. The detail test
 * opens the screen from a library row, compares sixteen text fields in one list, then taps a place
 * photo and checks the viewer intent. The other tests close screens while the server is slow, and
 * swipe the viewer.
 */
package com.talvetor.txrealtimelocation.companylib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.common.PhotoActivity;
import com.talvetor.txrealtimelocation.activitys.companylib.CompanyDetailActivity;
import com.talvetor.txrealtimelocation.activitys.companylib.CompanyInfoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanyDetailTest extends CompanyLibTestBase {

    /**
     * Prefix that photo file ids are appended to in the URLs handed to the viewer.
     */
    static final String FILE_URL = "http://203.0.113.10:8082/inspection/route/file/downloadfile/true/";

    /** Waits until the grid shows this many photos, each loaded from the server. */
    static void waitPhotos(RecyclerView grid, int count) throws InterruptedException {
        waitFor(() -> {
            // The child count has to match as well, since the adapter can hold every item before
            // the children are laid out.
            if (grid.getAdapter() == null || grid.getAdapter().getItemCount() != count || grid.getChildCount() != count) {
                return false;
            }
            for (int i = 0; i < count; i++) {
                // A placeholder drawable, or none at all, means that image has not loaded yet.
                if (!(((ImageView) grid.getChildAt(i).findViewById(R.id.iv_photo)).getDrawable() instanceof BitmapDrawable)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Job 4: a library row opens the detail with every field and both photo grids; a photo opens the viewer. */
    @Test
    public void detailShowsFieldsAndPhotos() throws Exception {
        Activity lib = openTile(signIn("zhangsan", "123456"), "企业信息");
        waitRows(lib, 10);
        row(lib, "恒达机械厂").performClick();
        Activity detail = open(lib);
        waitFor(() -> text(detail, R.id.tv_name).equals("恒达机械厂"));
        // The ids are in the same order as the expected values below, so a single list comparison
        // checks every field and a failure shows them all.
        int[] ids = {R.id.tv_type, R.id.tv_area1, R.id.tv_area2, R.id.tv_area3, R.id.tv_area4, R.id.tv_area5, R.id.tv_det_address,
                R.id.tv_trade_1, R.id.tv_trade, R.id.tv_peo_count, R.id.tv_risk, R.id.tv_peo, R.id.tv_phone, R.id.tv_com_p,
                R.id.tv_scope, R.id.tv_code};
        String[] shown = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            shown[i] = text(detail, ids[i]);
        }
        assertEquals(Arrays.asList("工业企业", "内蒙古自治区", "呼和浩特市", "新城区", "海拉尔路街道", "光明社区", "海拉尔东路1号",
                "工贸行业", "机械制造", "120人", "一般风险", "王强", "13900000001", "王强", "机械零件加工", "911501000000000001"),
                Arrays.asList(shown));
        waitPhotos(detail.findViewById(R.id.rlv_door), 1);
        RecyclerView place = detail.findViewById(R.id.rlv_place);
        waitPhotos(place, 4);

        // Tapping the second photo still passes all four URLs in grid order, starting from the
        // first.
        place.getChildAt(1).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(FILE_URL + "p2", FILE_URL + "p3", FILE_URL + "p4", FILE_URL + "p5"), viewer.getSerializableExtra("imgUrls"));
    }

    /** The detail (restarted while its first fetch pends) and the edit form close before the server answers: no answer reaches them. */
    @Test
    public void closedBeforeTheDetailAnswers() throws Exception {
        signIn("zhangsan", "123456");
        Intent intent = new Intent().putExtra("id", "c1");
        slowServer(() -> {
            // The detail goes through a restart while its first fetch is pending and is then
            // destroyed, and the edit form is destroyed right after setup. With no assertion, the
            // test passes unless something throws.
            Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().pause().stop().restart().start().resume()
                    .pause().stop().destroy();
            Robolectric.buildActivity(CompanyInfoEditActivity.class, intent).setup().pause().stop().destroy();
        });
    }

    /** Job 7: the viewer shows the images one by one with a counter. */
    @Test
    public void photoViewerSwipesWithCounter() throws Exception {
        signIn("zhangsan", "123456");
        Intent intent = new Intent().putExtra("imgUrls", new java.util.ArrayList<>(Arrays.asList(FILE_URL + "p2", FILE_URL + "p3")));
        Activity viewer = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.vp_images);
        // The counter is one-based, so page 0 of 2 reads 1/2.
        assertEquals("1/2", text(viewer, R.id.tv_count));
        // Waits for the first page's image before swiping.
        waitFor(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0).findViewById(R.id.pv_pic)).getDrawable() instanceof BitmapDrawable);
        // Dragging from 90% to 10% of the width along the middle line is a right-to-left swipe.
        drag(pager, pager.getWidth() * 0.9f, pager.getHeight() / 2f, pager.getWidth() * 0.1f, pager.getHeight() / 2f); // to the next page
        waitFor(() -> text(viewer, R.id.tv_count).equals("2/2"));
    }
}
