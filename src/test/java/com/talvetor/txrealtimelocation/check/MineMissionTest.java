package com.talvetor.txrealtimelocation.check;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MineMissionTest extends CheckTestBase {

    @Test
    public void aRowOpensTheCheckAndARefreshShowsIt() throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        Activity tasks = openTile(main, "我的任务");
        RecyclerView list = tasks.findViewById(R.id.xlv_com_lib);
        row(list, "鑫源食品公司");
        assertEquals(3, count(list));
        type(tasks, R.id.et_company_name, "恒达");
        tap(tasks.findViewById(R.id.btn_search));
        waitFor(() -> count(list) == 1);

        tap(row(list, "恒达机械厂"));
        Activity check = open(tasks);
        RecyclerView items = check.findViewById(R.id.rlv_options);
        waitFor(() -> count(items) == 3);
        for (int i = 0; i < 3; i++) {
            tap(rowAt(items, i).findViewById(R.id.rb_state_check));
        }
        tap(check.findViewById(R.id.base_tv_publish));
        waitFor(check::isFinishing);

        pullDown(list);
        waitFor(() -> count(list) == 2);
    }
}
