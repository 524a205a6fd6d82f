/*
 * Tests the subordinates location screen for two signed-in roles. The screen has a TabLayout whose
 * titles carry counts and a ViewPager of LocusMapFragments, one per "isOnline" argument, each
 * listing subordinates in a ListView. `tab` reads a tab title and `page` gathers the list text of
 * the fragment for one state. The tests wait on both until the server data has arrived, then check
 * entry text, tab switching and the title used for an empty list.
 */
package com.talvetor.txrealtimelocation.info;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvetor.txrealtimelocation.AppTestBase;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.locus.LocusManagerActivity;
import com.talvetor.txrealtimelocation.fragments.locus.LocusMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubordinatesMapTest extends AppTestBase {

    /**
     * `getTabAt` returns null for an index past the last tab, so this expects both tabs to exist.
     */
    private static String tab(LocusManagerActivity screen, int index) {
        TabLayout tabs = screen.findViewById(R.id.xtl_locus_tabs);
        return String.valueOf(tabs.getTabAt(index).getText());
    }

    /** What the online or offline page lists, one entry per subordinate. */
    private static List<String> page(LocusManagerActivity screen, boolean online) {
        List<String> out = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not yet created are skipped, so an unbuilt page reads as
            // empty rather than throwing.
            if (f instanceof LocusMapFragment && f.getArguments().getBoolean("isOnline") == online && f.getView() != null) {
                ListView list = f.getView().findViewById(R.id.lv_subs);
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    // Each item's `toString` is the displayed text, so entries are compared as
                    // multi-line strings.
                    out.add(String.valueOf(list.getAdapter().getItem(i)));
                }
            }
        }
        return out;
    }

    @Test
    public void leaderSeesOnlineAndOfflineSubordinatesWithPositions() throws Exception {
        signIn("lisi", "654321");
        LocusManagerActivity screen = Robolectric.buildActivity(LocusManagerActivity.class).setup().get();
        // Tab titles carry the count in brackets, here 2 online and 1 offline subordinates.
        waitFor(() -> tab(screen, 0).equals("在线(2)") && tab(screen, 1).equals("离线(1)"));
        waitFor(() -> page(screen, true).size() == 2 && page(screen, false).size() == 1);
        // Each entry has four lines: the name, then position, latitude and longitude, and time.
        assertEquals("张三\n位置: 城东路12号\n经纬度: 30.2741, 120.1551\n时间: 2026-12-17 09:30:00", page(screen, true).get(0));
        assertTrue(page(screen, true).get(1).startsWith("赵六\n位置: 城西大道88号"));
        assertTrue(page(screen, false).get(0).startsWith("孙七\n位置: 东风小区3幢"));

        // Tapping the offline tab shows its page.
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.xtl_locus_tabs)).getChildAt(0);
        strip.getChildAt(1).performClick();
        assertEquals(1, screen.<ViewPager>findViewById(R.id.vp_locus_content).getCurrentItem());
    }

    /** A community head's path lists only the subordinates under that role; an empty list keeps the bare title. */
    @Test
    public void communityHeadPathAndNoCountWhenEmpty() throws Exception {
        signIn("chenzhuren", "123456");
        LocusManagerActivity screen = Robolectric.buildActivity(LocusManagerActivity.class).setup().get();
        waitFor(() -> tab(screen, 0).equals("在线(1)") && page(screen, true).size() == 1);
        assertTrue(page(screen, true).get(0).startsWith("林书记\n位置: 东风社区居委会"));
        // The pause gives the offline request time to answer, so the empty page that follows is
        // the loaded result and not a page still waiting.
        Thread.sleep(300);
        waitFor(() -> page(screen, false).isEmpty());
        // With no offline subordinates the title stays bare rather than showing "(0)".
        assertEquals("离线", tab(screen, 1));
    }
}
