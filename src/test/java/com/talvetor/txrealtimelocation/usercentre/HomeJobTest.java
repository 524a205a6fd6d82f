/*
 * Signs in, then clicks each of the six home tiles and four shortcut views in turn, checking after
 * each click which activity it started. Robolectric's shadow of the home activity queues every
 * started intent and each check pops the next one, so every click must start exactly one screen,
 * in the listed order.
 */
package com.talvetor.txrealtimelocation.usercentre;

import android.support.v7.widget.RecyclerView;

import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;
import com.talvetor.txrealtimelocation.activitys.companylib.CompanyLibActivity;
import com.talvetor.txrealtimelocation.activitys.companylib.MineCompanyLibActivity;
import com.talvetor.txrealtimelocation.activitys.countercheck.CounterCheckMainActivity;
import com.talvetor.txrealtimelocation.activitys.issue.HistoryListActivity;
import com.talvetor.txrealtimelocation.activitys.issue.IssueCheckActivity;
import com.talvetor.txrealtimelocation.activitys.lawlib.LawLibActivity;
import com.talvetor.txrealtimelocation.activitys.mine.MineMissionActivity;
import com.talvetor.txrealtimelocation.activitys.mine.UserActivity;
import com.talvetor.txrealtimelocation.activitys.notice.NoticeActivity;
import com.talvetor.txrealtimelocation.activitys.trouble.SelCompanyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: home opens the screens of its six tiles and four shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest extends UserCentreTestBase {

    @Test
    public void tilesAndShortcutsOpenTheirScreens() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        // Drops any intents queued during sign-in so that the first one popped below belongs to
        // the first tile.
        shadowOf(main).clearNextStartedActivities();
        RecyclerView tiles = main.findViewById(R.id.rlv_funcs);
        // Screens in the tiles' adapter order: entry i is expected from the row at position i.
        Class<?>[] tileScreens = {CompanyLibActivity.class, SelCompanyActivity.class, CounterCheckMainActivity.class,
                MineMissionActivity.class, HistoryListActivity.class, LawLibActivity.class};
        for (int i = 0; i < tileScreens.length; i++) {
            rowAt(tiles, i).performClick();
            // getNextStartedActivity removes the intent it returns; a click that starts nothing
            // gives null and fails here rather than matching an earlier screen.
            assertEquals(tileScreens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The shortcut ids and shortcutScreens are paired by index, so both arrays must change
        // together.
        int[] shortcuts = {R.id.ll_mine_issue, R.id.ll_day_aviso, R.id.ll_user_center, R.id.ll_issue_dis};
        Class<?>[] shortcutScreens = {MineCompanyLibActivity.class, NoticeActivity.class, UserActivity.class, IssueCheckActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            main.findViewById(shortcuts[i]).performClick();
            ShadowLooper.idleMainLooper(); // ButterKnife's click debounce is lifted on the main looper
            assertEquals(shortcutScreens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
