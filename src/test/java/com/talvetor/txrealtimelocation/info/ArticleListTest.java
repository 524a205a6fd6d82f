/*
 * Tests the paged article lists for notices and the law library against the test server, using the
 * base class helpers to tap, scroll, drag and pull. `addArticles` inserts nine rows straight into
 * the server's "articles" table, so requests made after it see more data than the seed holds. The
 * first test traces paging: the 12 seeded notices arrive as pages of 10 and 2. After nine more are
 * added, the list stays at 12 until a pull-down refresh restarts paging and reaches 21. The last
 * test closes screens while page, refresh and detail requests are still pending.
 */
package com.talvetor.txrealtimelocation.info;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.talvetor.txrealtimelocation.AppTestBase;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;
import com.talvetor.txrealtimelocation.activitys.lawlib.LawLibActivity;
import com.talvetor.txrealtimelocation.activitys.notice.NoticeActivity;
import com.talvetor.txrealtimelocation.activitys.notice.NoticeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleListTest extends AppTestBase {

    /** Pages of 10: a swipe to the end loads the next page until all are held; then only a pull-down refresh fetches anew. */
    @Test
    public void noticesPageLoadMoreEndRefreshAndOpen() throws Exception {
        // The seed holds 12 notices, so the first page shows 10 and one scroll to the end brings
        // the remaining 2.
        MainActivity main = signIn("zhangsan", "123456");
        NoticeActivity notices = tapAndOpen(main, R.id.ll_day_aviso);
        XRecyclerView list = notices.findViewById(R.id.xlv_notice);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("大风蓝色预警", rows(list, R.id.tv_notice_title).get(0));
        assertEquals("2026-12-12", rows(list, R.id.tv_notice_time).get(0));
        assertEquals("今夜至明天阵风7级,请加固户外设施", rows(list, R.id.tv_notice_gator).get(0));

        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // A second scroll brings the last row on screen, so it can be read as the final child
        // view.
        scrollToEnd(list);
        assertEquals("网格员培训通知", rows(list, R.id.tv_notice_title).get(list.getChildCount() - 1));

        // Notices published meanwhile (enough for a third page) are not fetched by swiping at the end, only after a refresh.
        addArticles("x", "94d1691f-65e6-4c82-8537-98c4a318b09e", "新通知", "2026-12-2");
        // Dragging up at the end would normally ask for another page. Thirty checks about 50 ms
        // apart (roughly 1.5 s) confirm the list, having seen a short last page, asks for nothing
        // more.
        drag(list, list.getHeight() * 0.9f, list.getHeight() * 0.1f);
        for (int i = 0; i < 30; i++) {
            settle();
            assertEquals(12, list.getAdapter().getItemCount());
            Thread.sleep(50);
        }

        pullDown(list);
        // A refresh restarts at page one, so the count drops back to 10 before the newest notice,
        // "新通知8", leads.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("新通知8", rows(list, R.id.tv_notice_title).get(0));
        // Each scroll to the end loads at most one page, so the scroll repeats inside the wait: 21
        // = 12 seeded + 9 added, loaded as 10, 10 and 1.
        waitFor(() -> {
            scrollToEnd(list);
            return list.getAdapter().getItemCount() == 21;
        });

        // The tapped row's detail intent carries the article id as the "id" extra, which the
        // detail screen reads.
        row(list, "网格员培训通知").performClick();
        Intent detail = shadowOf(notices).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("n12", detail.getStringExtra("id"));
    }

    @Test
    public void lawLibraryFromHomeGridListsLawsAndOpensOne() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        // The law library is reached through the home grid tile found by its title, not through a
        // fixed view id.
        LawLibActivity laws = openTile(main, "法律法规");
        XRecyclerView list = laws.findViewById(R.id.xlv_com_lib);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("中华人民共和国安全生产法", "中华人民共和国消防法", "生产安全事故应急条例"), rows(list, R.id.tv_notice_title));

        row(list, "中华人民共和国消防法").performClick();
        Intent detail = shadowOf(laws).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("l02", detail.getStringExtra("id"));
    }

    /**
     * Notices, then laws (a second page's worth added): a pull refresh while the next page loads, then the screen closes;
     * an article closed before it comes. No late answer fails in a callback.
     */
    @Test
    public void listsClosedWhileLoadingAndRefreshing() throws Exception {
        // Nine laws are added to the seeded three, giving 12, so the law list also fills a first
        // page of 10 and has a second page left to load.
        addArticles("lx", "fcc6ebf0-5d0b-43f9-a89e-e3283941f25a", "法规", "2020-01-0");
        MainActivity main = signIn("zhangsan", "123456");
        // The notice screen is opened by a plain click; `openController` then takes over the
        // activity that click started so its lifecycle can be driven by hand.
        main.findViewById(R.id.ll_day_aviso).performClick();
        refreshWhileLoadingThenClose(openController(main), R.id.xlv_notice);
        tap(row(main.findViewById(R.id.rlv_funcs), "法律法规"));
        refreshWhileLoadingThenClose(openController(main), R.id.xlv_com_lib);
        // The detail screen goes through pause, stop and destroy while the server is slow, so the
        // article's answer arrives after the activity is gone.
        slowServer(() -> Robolectric.buildActivity(NoticeDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NoticeDetailActivity.class).putExtra("id", "n01")).setup().pause().stop().destroy());
    }

    /**
     * Within one slow-server window, this starts a next-page load, then a pull refresh, then
     * destroys the screen. Both answers therefore reach a list whose activity has been torn down.
     */
    private static void refreshWhileLoadingThenClose(ActivityController<?> screen, int listId) throws Exception {
        XRecyclerView list = screen.get().findViewById(listId);
        waitFor(() -> count(list) == 10);
        slowServer(() -> {
            scrollToEnd(list);
            pullDown(list);
            screen.pause().stop().destroy();
        });
    }

    /** Nine articles of the category published on the server: ids, titles and dates end in 0 to 8. */
    private static void addArticles(String idPrefix, String category, String titlePrefix, String datePrefix) {
        // Each loop index supplies the last character of the id, title and date, so the nine rows
        // stay distinct.
        for (int i = 0; i < 9; i++) {
            JsonObject added = new JsonObject();
            added.addProperty("articleContentId", idPrefix + i);
            added.addProperty("articleCategoryId", category);
            added.addProperty("title", titlePrefix + i);
            added.addProperty("publishDate", datePrefix + i);
            // Writing to the server's store rather than through the app means the client learns of
            // the rows only on its next request.
            server.store.table("articles").add(added);
        }
    }
}
