/*
 * Drives the leave flow against the stub server: zhangsan applies through the form and reads the
 * history and detail, and lisi approves or rejects from the approval list. Each test signs in
 * afresh through userCentre. Several tests edit rows in server.store before opening a screen, so
 * that the screen's request sees the change.
 */
package com.talvetor.txrealtimelocation.usercentre;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.talvetor.txrealtimelocation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 7: apply for leave, the history and detail, the approval list, approve or reject. */
@RunWith(RobolectricTestRunner.class)
public class LeaveJobTest extends UserCentreTestBase {

    /** The row of the leave list at the position, once the list holds it. */
    private static View row(Activity list, int position) throws InterruptedException {
        return rowAt(list.findViewById(R.id.xlv_leave_record), position);
    }

    private static Activity history(Activity user) throws Exception {
        // The leave form's publish action opens the signed-in user's leave history.
        return tapAndOpen(tapAndOpen(user, R.id.rl_leave), R.id.base_tv_publish);
    }

    @Test
    public void applyThenLeaderApprovesAndApplicantSeesIt() throws Exception {
        Activity user = userCentre("zhangsan", "123456");
        Activity leave = tapAndOpen(user, R.id.rl_leave);
        choose(leave, R.id.rl_le_type, 1);
        // Read from the asserted counts, the last argument picks the half-day. Day 0 first half to
        // day 1 second half spans four halves, so 2.0 days.
        choose(leave, R.id.rl_le_start, 0, 0);
        choose(leave, R.id.rl_le_end, 1, 1);
        assertEquals("2.0天", text(leave, R.id.tv_le_count_content));
        type(leave, R.id.et_le_cause, "回老家");
        leave.findViewById(R.id.btn_submit).performClick();
        waitForToast("请假成功");
        assertTrue(leave.isFinishing());

        Activity mine = history(user);
        View newest = row(mine, 0);
        // The new leave is at position 0 because the history lists newest first; the already
        // approved row follows it.
        assertEquals("待审批", text(newest, R.id.tv_state));
        assertEquals("有事", text(newest, R.id.tv_type));
        assertEquals("2.0天", text(newest, R.id.tv_count));
        assertEquals("通过", text(row(mine, 1), R.id.tv_state));
        newest.performClick();
        Activity detail = open(mine);
        waitFor(() -> "待审批".equals(text(detail, R.id.tv_le_state)));
        // The applicant's own pending leave shows no approve or reject buttons.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_btns).getVisibility());
        assertEquals("回老家", text(detail, R.id.et_le_cause));

        // zhangsan's leave appears on lisi's approval list, marked by its state icon.
        Activity approvals = tapAndOpen(userCentre("lisi", "654321"), R.id.rl_leave_check);
        View pending = row(approvals, 0);
        assertEquals("张三", text(pending, R.id.tv_person));
        assertEquals(View.VISIBLE, pending.findViewById(R.id.iv_state).getVisibility());
        pending.performClick();
        Activity check = open(approvals);
        waitFor(() -> check.findViewById(R.id.ll_btns).getVisibility() == View.VISIBLE);
        type(check, R.id.et_cause, "同意,注意安全");
        check.findViewById(R.id.submit).performClick();
        waitForToast("审批成功");

        // Signing zhangsan in again re-reads the history, where the approval now shows on the top
        // row.
        View approved = row(history(userCentre("zhangsan", "123456")), 0);
        assertEquals("通过", text(approved, R.id.tv_state));
    }

    @Test
    public void formChecksAndTheThreeDayLimit() throws Exception {
        Activity leave = tapAndOpen(userCentre("zhangsan", "123456"), R.id.rl_leave);
        // Each form check below answers at once with a toast and makes no request, so toast()
        // reads it without waiting; only the last submit waits for the server.
        leave.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择请假类型", toast());
        choose(leave, R.id.rl_le_type, 0);
        leave.findViewById(R.id.rl_le_end).performClick();
        assertEquals("请选择开始时间", toast());
        choose(leave, R.id.rl_le_start, 0, 0);
        // Day 0 first half to day 3 first half is seven halves, 3.5 days, over the limit.
        choose(leave, R.id.rl_le_end, 3, 0);
        assertEquals("请假时长不能超过3天", toast());
        choose(leave, R.id.rl_le_start, 0, 1);
        // Day 0 first half ends before the chosen start in the second half of day 0.
        choose(leave, R.id.rl_le_end, 0, 0);
        assertEquals("结束时间不能小于开始时间", toast());
        // From day 0 second half, day 3 second half gives 3.5 days and day 4 first half 4.0; both
        // are refused.
        choose(leave, R.id.rl_le_end, 3, 1);
        assertEquals("请假时长不能超过3天", toast());
        choose(leave, R.id.rl_le_end, 4, 0);
        assertEquals("请假时长不能超过3天", toast());
        // A refused end is not kept, so the form still has no end time.
        leave.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择结束时间", toast());
        // Day 0 second half to day 3 first half is six halves, exactly 3.0 days, which the limit
        // allows.
        choose(leave, R.id.rl_le_end, 3, 0);
        assertEquals("3.0天", text(leave, R.id.tv_le_count_content));
        leave.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入请假事由", toast());
        type(leave, R.id.et_le_cause, "看病");
        leave.findViewById(R.id.btn_submit).performClick();
        waitForToast("请假成功");
        // The saved row holds the length as a string, the start's half as leaveTimeApm, and type
        // choice 0 as ill.
        JsonObject saved = server.store.where("leaves", l -> "看病".equals(l.get("leaveSummary").getAsString())).get(0);
        assertEquals("3.0", saved.get("leaveTimeLong").getAsString());
        assertEquals("pm", saved.get("leaveTimeApm").getAsString());
        assertEquals("ill", saved.get("leaveType").getAsString());
    }

    @Test
    public void historyPagesAndRefreshes() throws Exception {
        List<JsonObject> leaves = server.store.table("leaves");
        // Adds 24 copies of the first row, each with its own id and a created value from 0 to 23
        // that orders them; copy 0 has an empty type.
        for (int i = 0; i < 24; i++) {
            JsonObject row = leaves.get(0).deepCopy();
            row.addProperty("leaveId", "p" + i);
            row.addProperty("created", i);
            row.addProperty("leaveType", i == 0 ? "" : "busy");
            leaves.add(row);
        }
        Activity mine = history(userCentre("zhangsan", "123456"));
        RecyclerView rows = mine.findViewById(R.id.xlv_leave_record);
        // The first page holds 20 rows; scrolling to the end loads the rest.
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        scrollToEnd(rows);
        // the oldest has no type: its row, bound in a recycled holder, shows none
        assertEquals("", text(row(mine, 24), R.id.tv_type));

        // A row created at Long.MAX_VALUE sorts above every copy, so after the pull-down it must
        // be row 0, and the list is back to one page of 20.
        JsonObject newest = leaves.get(0).deepCopy();
        newest.addProperty("leaveTimeLong", "0.5");
        newest.addProperty("created", Long.MAX_VALUE);
        leaves.add(newest);
        pullDown(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        assertEquals("0.5天", text(row(mine, 0), R.id.tv_count));
    }

    /** The approvals, a leave's detail and the history (refreshed again on resume) closed before their answers come. */
    @Test
    public void screensClosedBeforeTheirAnswers() throws Exception {
        // State 0 makes lv1 pending, which gives lisi's approval list a row.
        server.store.find("leaves", "leaveId", "lv1").addProperty("leaveState", 0);
        Activity lisi = userCentre("lisi", "654321");
        lisi.findViewById(R.id.rl_leave_check).performClick();
        // The opened screen is destroyed inside slowServer, so its request is still unanswered
        // when it closes; the late answer must not throw.
        slowServer(() -> openController(lisi).pause().stop().destroy());

        Activity leave = tapAndOpen(userCentre("zhangsan", "123456"), R.id.rl_leave);
        leave.findViewById(R.id.base_tv_publish).performClick();
        // The pause and resume make the history ask a second time before it is destroyed.
        slowServer(() -> openController(leave).pause().resume().pause().stop().destroy());
        Activity mine = tapAndOpen(leave, R.id.base_tv_publish);
        row(mine, 0).performClick();
        slowServer(() -> openController(mine).pause().stop().destroy());
    }

    @Test
    public void approvalRulesAndRefusals() throws Exception {
        Activity own = tapAndOpen(userCentre("zhangsan", "123456"), R.id.rl_leave_check);
        // zhangsan has nothing to approve, so the base empty view shows.
        waitFor(() -> own.findViewById(com.talvetor.cm_utils.R.id.base_tv_empty).getVisibility() == View.VISIBLE);

        server.store.find("leaves", "leaveId", "lv1").addProperty("leaveState", 0);
        Activity approvals = tapAndOpen(userCentre("lisi", "654321"), R.id.rl_leave_check);
        row(approvals, 0).performClick();
        Activity check = open(approvals);
        waitFor(() -> check.findViewById(R.id.ll_btns).getVisibility() == View.VISIBLE);
        // Rejecting with no cause is refused on the form.
        check.findViewById(R.id.turm).performClick();
        assertEquals("请输入审批内容", toast());
        // Marking lv1 decided after the screen has loaded makes the server refuse the rejection
        // that follows.
        server.store.find("leaves", "leaveId", "lv1").addProperty("leaveState", 1);
        type(check, R.id.et_cause, "不同意");
        check.findViewById(R.id.turm).performClick();
        waitForToast("该请假已审批");
    }
}
