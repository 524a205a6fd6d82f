package com.talvetor.txrealtimelocation.check;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.AppTestBase;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.base.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Taps, rows and screen-to-screen steps shared by the hazard-check tests. */
abstract class CheckTestBase extends AppTestBase {

    /** Signs in as zhangsan, taps the home tile and returns the screen it opens. */
    static Activity openTile(String tile) throws Exception {
        MainActivity main = signIn("zhangsan", "123456");
        tap(row(main.findViewById(R.id.rlv_funcs), tile));
        return next(main);
    }

    /** Opens the screen the activity started last, with its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The row of the list that shows the text, once the list shows it. */
    static View row(RecyclerView list, String text) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(list, text)) != null);
        return found[0];
    }

    /** The row at the adapter position, once the list holds it. */
    static View rowAt(RecyclerView list, int position) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> {
            layout(list);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return (found[0] = holder == null ? null : holder.itemView) != null;
        });
        return found[0];
    }

    /** The number of rows the list's adapter holds. */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View find(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lays the list out as a frame would, so its rows exist. */
    static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
    }
}
