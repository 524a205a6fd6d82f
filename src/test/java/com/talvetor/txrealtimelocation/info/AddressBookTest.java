/*
 * Tests the address book's two drill-down paths and their dial actions. The department path goes
 * from the top list to a department, a sub-department and a group, each opened from the screen
 * before. The emergency manager path goes from areas through three levels of person lists.
 * assertDials checks that the next started intent dials tel: plus the phone. assertNoPhoneToast
 * checks that tapping a person with no phone shows a toast and starts nothing. persons builds a
 * person list straight from an area id and a boss id, without the screens above it.
 */
package com.talvetor.txrealtimelocation.info;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.talvetor.txrealtimelocation.AppTestBase;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.addresslist.AddressListActivity;
import com.talvetor.txrealtimelocation.activitys.addresslist.AddressListDetailActivity;
import com.talvetor.txrealtimelocation.activitys.addresslist.AddressListMainActivity;
import com.talvetor.txrealtimelocation.activitys.addresslist.PersonListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressBookTest extends AppTestBase {

    private static String title(android.app.Activity screen) {
        return text(screen, com.talvetor.cm_utils.R.id.base_tv_title);
    }

    private static void assertDials(android.app.Activity screen, String phone) {
        // getNextStartedActivity consumes the intent, so each dial is checked only once.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    /** Tapping the view shows the toast and starts nothing. */
    private static void assertNoPhoneToast(android.app.Activity screen, View tapped) {
        // peekNextStartedActivity does not consume the intent. The same intent, or null, before
        // and after the tap means nothing was started.
        Intent before = shadowOf(screen).peekNextStartedActivity();
        tapped.performClick();
        assertEquals("该人员暂未录入联系电话", toast());
        assertSame(before, shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void departmentsDownThreeLevelsThenDial() throws Exception {
        signIn("zhangsan", "123456");
        AddressListMainActivity book = Robolectric.buildActivity(AddressListMainActivity.class).setup().get();
        AddressListActivity tops = tapAndOpen(book, R.id.rl_n_next);
        RecyclerView list = tops.findViewById(R.id.rlv_content);
        waitFor(() -> rows(list, R.id.tv_depart_name).size() == 2);
        // There are two top-level departments.
        assertEquals(asList("安监站", "应急办"), rows(list, R.id.tv_depart_name));

        row(list, "安监站").performClick();
        AddressListDetailActivity station = open(tops);
        assertEquals("安监站", title(station));
        waitFor(() -> rows(station.findViewById(R.id.rlv_users), R.id.tv_user_name).size() == 2);
        // The station screen lists its two sub-departments and its two users together.
        assertEquals(asList("城东片区", "城西片区"), rows(station.findViewById(R.id.rlv_department), R.id.tv_depart_name));
        assertEquals(asList("李四", "王站长"), rows(station.findViewById(R.id.rlv_users), R.id.tv_user_name));

        row(station.findViewById(R.id.rlv_department), "城东片区").performClick();
        AddressListDetailActivity east = open(station);
        waitFor(() -> rows(east.findViewById(R.id.rlv_users), R.id.tv_user_name).equals(singletonList("张三")));
        row(east.findViewById(R.id.rlv_department), "城东一组").performClick();
        AddressListDetailActivity group = open(east);
        RecyclerView users = group.findViewById(R.id.rlv_users);
        waitFor(() -> rows(users, R.id.tv_user_name).equals(asList("孙七", "周八")));
        // The group has no sub-departments left, so its department list is empty.
        assertEquals(0, group.<RecyclerView>findViewById(R.id.rlv_department).getAdapter().getItemCount());

        row(users, "孙七").performClick();
        assertDials(group, "13800000012");
        // The second user has no phone, so tapping shows a toast and dials nothing.
        assertNoPhoneToast(group, row(users, "周八"));
    }

    @Test
    public void emergencyManagersByAreaLevelByLevelThenDial() throws Exception {
        signIn("zhangsan", "123456");
        AddressListMainActivity book = Robolectric.buildActivity(AddressListMainActivity.class).setup().get();
        // The areas open from rl_next, while the departments open from rl_n_next.
        AddressListActivity areas = tapAndOpen(book, R.id.rl_next);
        RecyclerView list = areas.findViewById(R.id.rlv_content);
        waitFor(() -> rows(list, R.id.tv_depart_name).equals(asList("城东街道", "城西街道")));

        row(list, "城东街道").performClick();
        PersonListActivity street = open(areas);
        RecyclerView bosses = street.findViewById(R.id.rlv_persons);
        waitFor(() -> rows(bosses, R.id.tv_user_name).equals(singletonList("陈主任(应急管理)")));
        // The phone is shown after a label prefix.
        assertEquals("联系电话 : 13900000001", rows(bosses, R.id.tv_user_phone).get(0));

        row(bosses, "陈主任(应急管理)").findViewById(R.id.ll_next).performClick();
        PersonListActivity community = open(street);
        RecyclerView level2 = community.findViewById(R.id.rlv_persons);
        waitFor(() -> rows(level2, R.id.tv_user_name).equals(singletonList("林书记(应急管理)")));
        // The area text joins the community and its sub-areas with a dash, and separates the
        // sub-areas with commas.
        assertEquals("东风社区-东风小区,东风新村", rows(level2, R.id.tv_area).get(0));

        row(level2, "林书记(应急管理)").findViewById(R.id.ll_next).performClick();
        PersonListActivity grid = open(community);
        // The third level takes the community name as its title.
        assertEquals("东风社区", title(grid));
        RecyclerView level3 = grid.findViewById(R.id.rlv_persons);
        waitFor(() -> rows(level3, R.id.tv_user_name).equals(asList("黄网格长(应急管理)", "郑网格长(应急管理)")));
        // The last level goes no further down.
        View last = row(level3, "黄网格长(应急管理)");
        assertEquals(View.GONE, last.findViewById(R.id.ll_next).getVisibility());

        // At this level, calls go through the call icon rather than a tap on the row.
        last.findViewById(R.id.iv_call_user).performClick();
        assertDials(grid, "13900000003");
        assertNoPhoneToast(grid, row(level3, "郑网格长(应急管理)").findViewById(R.id.iv_call_user));
    }

    /**
     * A department screen without an id closes; an area's top level holds only its own managers; none shows the empty
     * state; a manager of level 0 shows neither the name nor the way down of the manager its row showed before.
     */
    @Test
    public void drillDownEdges() throws Exception {
        signIn("zhangsan", "123456");
        // Built without extras, the screen has no id, so it shows a toast and finishes.
        AddressListDetailActivity noId = Robolectric.buildActivity(AddressListDetailActivity.class).setup().get();
        assertEquals("数据有误", toast());
        assertTrue(noId.isFinishing());

        // A boss id of 0 lists an area's top managers. The same area under b1 has none, so the
        // empty view shows.
        PersonListActivity west = persons("a2", "0");
        waitFor(() -> rows(west.findViewById(R.id.rlv_persons), R.id.tv_user_name).equals(singletonList("何主任(应急管理)")));
        PersonListActivity none = persons("a2", "b1");
        waitFor(() -> none.findViewById(com.talvetor.cm_utils.R.id.base_tv_empty).getVisibility() == View.VISIBLE);

        List<JsonObject> bosses = server.store.table("communityBosses");
        // Adds fifteen copies under the new area a9, each with its own boss id. The last one has
        // level 0 and the others have level 1.
        for (int i = 0; i < 15; i++) {
            JsonObject boss = bosses.get(0).deepCopy();
            boss.addProperty("communityBossId", "bx" + i);
            boss.addProperty("underAreaId", "a9");
            boss.addProperty("communityBossLevel", i == 14 ? 0 : 1);
            bosses.add(boss);
        }
        RecyclerView many = persons("a9", "0").findViewById(R.id.rlv_persons);
        waitFor(() -> count(many) == 15);
        // Fifteen rows are more than one screen, so the level-0 row at the end is bound into a
        // view that showed another manager before. Its name must be blank and its way down hidden.
        scrollToEnd(many);
        View last = rowAt(many, 14);
        assertEquals("", text(last, R.id.tv_user_name));
        assertEquals(View.GONE, last.findViewById(R.id.ll_next).getVisibility());
    }

    /**
     * The area id goes in as id, the boss id as bId, and the title is fixed.
     */
    private static PersonListActivity persons(String areaId, String bossId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonListActivity.class)
                .putExtra("id", areaId).putExtra("bId", bossId).putExtra("title", "区域");
        return Robolectric.buildActivity(PersonListActivity.class, intent).setup().get();
    }
}
