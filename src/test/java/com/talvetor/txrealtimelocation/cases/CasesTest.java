/*
 * Drives the case screens under Robolectric against the seeded server data: the to-handle list
 * with refresh and paging, the empty state, own and subordinates' lists with unread marks, a
 * case's flow with its photos, the status and ownership tabs, and screens closed while loads are
 * running. Each test signs in through the base class, opens screens with open or by tapping, then
 * polls with waitFor until the rows or views it reads appear before asserting.
 */
package com.talvetor.txrealtimelocation.cases;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talvetor.cm_utils.core.widget.xtablayout.XTabLayout;
import com.talvetor.txrealtimelocation.AppTestBase;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.common.PhotoActivity;
import com.talvetor.txrealtimelocation.activitys.issue.IssueCheckActivity;
import com.talvetor.txrealtimelocation.activitys.issue.IssueMineActivity;
import com.talvetor.txrealtimelocation.activitys.issue.IssueMineDisActivity;
import com.talvetor.txrealtimelocation.activitys.issue.IssueRecordActivity;
import com.talvetor.txrealtimelocation.activitys.issue.IssueStepActivity;
import com.talvetor.txrealtimelocation.activitys.issue.MineIssueNewActivity;
import com.talvetor.txrealtimelocation.activitys.issue.TakePointActivity;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The case screens against the stand-in server's seed (stubs/server/data/cases.json). */
@RunWith(RobolectricTestRunner.class)
public class CasesTest extends AppTestBase {

    /**
     * Starts cls from the given screen with extras read as key and value pairs, so a trailing key
     * without a value is skipped, and returns the activity after setup has taken it to the resumed
     * state.
     */
    private static <T extends Activity> T open(Activity from, Class<T> cls, String... extras) {
        Intent intent = new Intent(from, cls);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row not laid out, so callers first wait
     * for that holder.
     */
    private static String text(RecyclerView list, int position, int id) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    @Test
    public void casesToHandleRefreshAndLoadMore() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        IssueCheckActivity screen = open(main, IssueCheckActivity.class);
        RecyclerView list = screen.findViewById(R.id.xlv_items);
        // zhangsan handles 21 open cases: the first page holds 20, newest first
        waitFor(() -> count(list) == 20 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("案件处理", text(screen, R.id.base_tv_title));
        assertEquals("河滨社区", text(list, 0, R.id.tv_issue_title));
        assertEquals("待处理", text(list, 0, R.id.tv_issue_state));

        // Adds c99 as an open case handled by u1 and reported by u2, with a creation time that
        // puts it first in zhangsan's list once reloaded.
        JsonObject added = new JsonObject();
        for (String[] field : new String[][]{{"id", "c99"}, {"communityName", "新建社区"}, {"caseContent", "井盖缺失"},
                {"caseStatus", "3"}, {"handleUserId", "u1"}, {"reportUserId", "u2"}, {"gmtCreate", "2024-07-01 08:00:00"}}) {
            added.addProperty(field[0], field[1]);
        }
        // The row goes straight into the server's table after the first page was shown, so only
        // the pull-down refresh below can bring it in.
        server.store.table("cases").add(added);
        pullDown(list);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && "新建社区".equals(text(list, 0, R.id.tv_issue_title)));
        // The refresh replaces page one instead of adding to it: 22 cases exist now, yet the list
        // still holds 20.
        assertEquals(20, count(list));

        // Loading more fetches page two with the other 2 of the 22 cases.
        scrollToEnd(list);
        waitFor(() -> count(list) == 22);
    }

    @Test
    public void noCaseToHandleShowsTheEmptyState() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        // Emptied after sign-in and before the screen opens, so its first load finds no rows.
        server.store.table("cases").clear();
        IssueCheckActivity screen = open(main, IssueCheckActivity.class);
        waitFor(() -> screen.findViewById(R.id.base_tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.base_ll_loading).getVisibility());
    }

    @Test
    public void myCasesMarkUnreadAndSubordinatesCasesList() throws Exception {
        MainActivity main = signIn("lisi", "654321");
        IssueMineActivity mine = open(main, IssueMineActivity.class);
        RecyclerView mineList = mine.findViewById(R.id.xlv_items);
        waitFor(() -> count(mineList) == 20 && mineList.findViewHolderForAdapterPosition(2) != null);
        // c01 was read by its handler, c03 not yet
        assertEquals(View.GONE, mineList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_state).getVisibility());
        assertEquals(View.VISIBLE, mineList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_state).getVisibility());

        IssueMineDisActivity dis = open(main, IssueMineDisActivity.class);
        RecyclerView disList = dis.findViewById(R.id.xlv_issue_mine);
        // the four cases zhangsan, lisi's subordinate, reported
        waitFor(() -> count(disList) == 4 && disList.findViewHolderForAdapterPosition(0) != null);
        // Row 0 is c23, the first of the four subordinate cases the server lists for lisi.
        assertEquals("待受理", text(disList, 0, R.id.tv_issue_state));
        assertEquals("电动车在楼道内充电", text(disList, 0, R.id.tv_issue_desc));
    }

    /**
     * Native graphics mode gives decoded bitmaps real pixels, which the colour check below needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTappedCaseOpensItsFlowWithTheSeedPhotos() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        IssueCheckActivity cases = tapAndOpen(main, R.id.ll_issue_dis);
        tap(rowAt(cases.findViewById(R.id.xlv_items), 0));
        // Row 0 is c01, the newest case zhangsan handles, and the tap starts the flow screen with
        // its caseId; that screen is then built from the intent by hand.
        Intent flow = next(cases);
        assertEquals("c01", flow.getStringExtra("caseId"));
        IssueStepActivity screen = Robolectric.buildActivity(IssueStepActivity.class, flow).setup().get();
        RecyclerView steps = screen.findViewById(R.id.rlv_step);
        waitFor(() -> count(steps) == 2 && steps.findViewHolderForAdapterPosition(1) != null);
        assertEquals("上报", text(steps, 0, R.id.tv_type));
        assertEquals("处理人 : 李四", text(steps, 0, R.id.tv_user_name));
        assertEquals("受理人 : 张三", text(steps, 1, R.id.tv_handle_user));
        assertEquals("处理时限:3天", text(steps, 1, R.id.tv_handle_time));

        // the first photo is the seed's p1, loaded from the stand-in: its colour, not the default image's
        RecyclerView photos = steps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlv_photos);
        byte[] seed = server.store.file("p1");
        // One pixel of the seed image decoded from the server's stored bytes; the wait compares it
        // with the centre pixel of the first shown photo, so a placeholder or an image not yet
        // loaded keeps it waiting.
        int seedColour = BitmapFactory.decodeByteArray(seed, 0, seed.length).getPixel(60, 45);
        waitFor(() -> {
            RecyclerView.ViewHolder first = photos.findViewHolderForAdapterPosition(0);
            Drawable shown = first == null ? null : ((ImageView) first.itemView.findViewById(R.id.iv_photo)).getDrawable();
            // Until a bitmap is shown, the drawable is null or of another kind.
            if (!(shown instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == seedColour;
        });
        // Tapping the second photo opens PhotoActivity with the URLs of both photos of that step,
        // the first being p1's download address.
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), viewer.getComponent().getClassName());
        List<?> urls = (List<?>) viewer.getSerializableExtra("imgUrls");
        assertEquals(2, urls.size());
        assertTrue(urls.get(0).toString().endsWith("/inspection/route/file/downloadfile/true/p1"));
    }

    @Test
    public void bothLoadsAtTheStartLeaveLoadMoreOnPageTwo() throws Exception {
        // 20 more cases reported by zhangsan, lisi's subordinate: 24 in all
        for (int i = 0; i < 20; i++) {
            // Each copy of c23 is a deep copy given a fresh id, so c23 keeps its own; lisi's
            // subordinates' list grows from 4 to 24 while lisi's own list stays at 23.
            JsonObject copy = server.store.find("cases", "id", "c23").deepCopy();
            copy.addProperty("id", "d" + i);
            server.store.table("cases").add(copy);
        }
        MainActivity main = signIn("lisi", "654321");
        Activity[] screens = new Activity[2];
        // Both screens are opened inside one slowServer call, before either list is checked.
        slowServer(() -> {
            screens[0] = open(main, IssueMineDisActivity.class);
            screens[1] = open(main, IssueMineActivity.class);
        });
        loadsTheRest(screens[0].findViewById(R.id.xlv_issue_mine), 24);
        loadsTheRest(screens[1].findViewById(R.id.xlv_items), 23);
    }

    /** Once the list shows its first page, a swipe to its end loads the rest. */
    private static void loadsTheRest(RecyclerView list, int all) throws Exception {
        // The full first page of 20 must show before scrolling, so the scroll asks for page two;
        // 24 ends as 20 plus 4, 23 as 20 plus 3.
        waitFor(() -> count(list) == 20);
        scrollToEnd(list);
        waitFor(() -> count(list) == all);
    }

    @Test
    public void aClosedListDropsTheAnswersOfEveryLoadInFlight() throws Exception {
        MainActivity main = signIn("lisi", "654321");
        // Built through a controller so the tab screen can be destroyed later while its list is
        // still loading.
        ActivityController<MineIssueNewActivity> tabs = Robolectric.buildActivity(MineIssueNewActivity.class,
                new Intent(main, MineIssueNewActivity.class)).setup();
        RecyclerView list = tabList(tabs.get(), 0, 20);
        // Each step starts a load and its screen is then destroyed; nothing is asserted, so the
        // test fails only if something throws along the way.
        slowServer(() -> {
            Robolectric.buildActivity(IssueMineActivity.class).setup().pause().stop().destroy();
            Robolectric.buildActivity(IssueMineDisActivity.class).setup().pause().stop().destroy();
            Robolectric.buildActivity(IssueCheckActivity.class).setup().pause().resume().pause().stop().destroy();
            scrollToEnd(list);
            pullDown(list);
            tabs.pause().stop().destroy();
        });
    }

    @Test
    public void flowWithoutCaseIdToastsAndCloses() {
        // Opened without a caseId extra, the screen shows the 数据有误 toast and finishes during
        // setup.
        IssueStepActivity screen = Robolectric.buildActivity(IssueStepActivity.class).setup().get();
        assertEquals("数据有误", toast());
        assertTrue(screen.isFinishing());
    }

    /** Taps the tab and returns its page's list once it shows the given number of rows. */
    private static RecyclerView tabList(Activity screen, int tab, int rows) throws Exception {
        ((XTabLayout) screen.findViewById(R.id.xtl_tabs)).getTabAt(tab).select();
        // The pager's adapter supplies the tab's fragment, whose view holds the list once it
        // exists.
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) screen.findViewById(R.id.vp_content)).getAdapter();
        // A one-element array lets the lambda hand the found list back out.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            View page = pages.getItem(tab).getView();
            list[0] = page == null ? null : page.findViewById(R.id.rlv_items);
            // Waits for both the row count and a laid-out first row, since callers read row 0
            // straight away.
            return list[0] != null && count(list[0]) == rows && list[0].findViewHolderForAdapterPosition(0) != null;
        });
        return list[0];
    }

    @Test
    public void recordTabsEachListTheirStatus() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        IssueRecordActivity screen = open(main, IssueRecordActivity.class);
        XTabLayout tabs = screen.findViewById(R.id.xtl_tabs);
        List<String> titles = Arrays.asList("待下派", "待处理", "待检查", "待结案", "已归档");
        // zhangsan's cases by status; lisi's own c27 (待处理) is not among them
        int[] counts = {1, 10, 10, 1, 2};
        assertEquals(5, tabs.getTabCount());
        // Five tabs, one per status; each tab's first row shows that tab's title as its state.
        for (int i = 0; i < titles.size(); i++) {
            assertEquals(titles.get(i), tabs.getTabAt(i).getText().toString());
            assertEquals(titles.get(i), text(tabList(screen, i, counts[i]), 0, R.id.tv_issue_state));
        }
        // The archived tab's first row is c05, the same first id the server gives u1 for status 6
        // in CaseServerTest.
        tap(rowAt(tabList(screen, 4, 2), 0));
        assertEquals("c05", next(screen).getStringExtra("caseId"));
    }

    @Test
    public void mineTabsListOwnAndSubordinatesCases() throws Exception {
        MainActivity main = signIn("lisi", "654321");
        MineIssueNewActivity screen = open(main, MineIssueNewActivity.class);
        XTabLayout tabs = screen.findViewById(R.id.xtl_tabs);
        assertEquals("我的案件", tabs.getTabAt(0).getText().toString());
        assertEquals("下属案件", tabs.getTabAt(1).getText().toString());
        // lisi reported 23 cases (the first page holds 20); zhangsan, the subordinate, 4
        assertEquals("河滨社区", text(tabList(screen, 0, 20), 0, R.id.tv_issue_title));
        RecyclerView subordinates = tabList(screen, 1, 4);
        assertEquals("待受理", text(subordinates, 0, R.id.tv_issue_state));
        // c23 heads the subordinates' tab, as it heads the server's mine/dispose list for lisi.
        tap(rowAt(subordinates, 0));
        assertEquals("c23", next(screen).getStringExtra("caseId"));
    }

    @Test
    public void takePointOpensWithItsViews() {
        // Built without any intent extras; its title, confirm action and the address, coordinate,
        // map-type and reload views must show.
        TakePointActivity screen = Robolectric.buildActivity(TakePointActivity.class).setup().get();
        assertEquals("地图选点", text(screen, R.id.base_tv_title));
        TextView action = screen.findViewById(R.id.base_tv_publish);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals("确定", action.getText().toString());
        for (int id : new int[]{R.id.et_address, R.id.tv_latitude, R.id.tv_longitude, R.id.rg_map_type, R.id.btn_reload}) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }
    }
}
