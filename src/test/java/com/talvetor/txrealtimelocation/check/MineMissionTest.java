/*
 * Covers the my-tasks list: opening a check from a filtered row, submitting it and pulling to see
 * it listed, and recovering from failed pull refreshes after each kind of search.
 * failThenPullAgain holds the shared steps. It waits for the search, fails a pull with the network
 * down, restores the network, seeds a copy of check ck1, and pulls until one more row shows. The
 * last steps close a reopened screen while a request is slow, then check that the type tap left
 * only a progress dialog up.
 */
package com.talvetor.txrealtimelocation.check;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineMissionTest extends CheckTestBase {

    @Test
    public void aRowOpensTheCheckAndARefreshShowsIt() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        Activity tasks = openTile(main, "我的任务");
        RecyclerView list = tasks.findViewById(R.id.xlv_com_lib);
        row(list, "鑫源食品公司");
        // Three tasks load unfiltered, and the name search then leaves only 恒达机械厂.
        assertEquals(3, count(list));
        type(tasks, R.id.et_company_name, "恒达");
        tap(tasks.findViewById(R.id.btn_search));
        waitFor(() -> count(list) == 1);

        tap(row(list, "恒达机械厂"));
        Activity check = open(tasks);
        RecyclerView items = check.findViewById(R.id.rlv_options);
        waitFor(() -> count(items) == 3);
        for (int i = 0; i < 3; i++) {
            // Passing all three items lets the check submit with no rectification fields.
            tap(rowAt(items, i).findViewById(R.id.rb_state_check));
        }
        tap(check.findViewById(R.id.base_tv_publish));
        waitFor(check::isFinishing);

        pullDown(list);
        // The pull brings the 恒达 search from one row to two, and the only change since the search
        // is the check just submitted.
        waitFor(() -> count(list) == 2);
    }

    /** A search by name, by name and type, then by type, whose pull refresh fails for want of network, pulls again. */
    @Test
    public void aFailedSearchRefreshCanBePulledAgain() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        Activity tasks = openTile(main, "我的任务");
        RecyclerView list = tasks.findViewById(R.id.xlv_com_lib);
        row(list, "鑫源食品公司");
        type(tasks, R.id.et_company_name, "恒达");
        tap(tasks.findViewById(R.id.btn_search));
        failThenPullAgain(list);
        choose(tasks, R.id.tv_com_type, 0);
        tap(tasks.findViewById(R.id.btn_search));
        failThenPullAgain(list);
        type(tasks, R.id.et_company_name, "");
        tap(tasks.findViewById(R.id.btn_search));
        failThenPullAgain(list);

        // The types that come after the screen closed open no picker.
        tap(row(main.findViewById(R.id.rlv_funcs), "我的任务"));
        // openController gives a lifecycle handle on the screen the tap started, so the test can
        // pause, stop and destroy it.
        ActivityController<Activity> closed = openController(main);
        row(closed.get().findViewById(R.id.xlv_com_lib), "鑫源食品公司");
        // With the server slowed, the type tap and the destroy both happen while a request is
        // still in flight.
        slowServer(() -> {
            closed.get().findViewById(R.id.tv_com_type).performClick();
            closed.pause().stop().destroy();
        });
        // The latest dialog is still a ProgressDialog, which shows that no type picker opened.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    /** Once the search shows, a pull fails with the network down; back online, a pull shows a check saved meanwhile. */
    private static void failThenPullAgain(RecyclerView list) throws Exception {
        waitFor(() -> !latestDialog().isShowing());
        int rows = count(list);
        // Counting toasts, rather than matching a text, lets any failure message satisfy the wait.
        int toasts = ShadowToast.shownToastCount();
        serverDown();
        try {
            pullDown(list);
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            serverBack();
        }
        JsonObject again = server.store.find("checks", "checkId", "ck1").deepCopy();
        // Store.newId gives each copy its own id, so every call adds a distinct check and exactly
        // one more row.
        again.addProperty("checkId", Store.newId());
        server.store.table("checks").add(again);
        pullDown(list);
        waitFor(() -> count(list) == rows + 1);
    }
}
