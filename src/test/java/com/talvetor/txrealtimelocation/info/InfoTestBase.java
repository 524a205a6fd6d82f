package com.talvetor.txrealtimelocation.info;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.AppTestBase;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for reading and tapping the rows of a list as a user sees them. */
abstract class InfoTestBase extends AppTestBase {

    /** Lets a tenth of a second pass on the main looper, so that layouts and scrolls settle. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text of the given view in each row on screen. */
    static List<String> rows(RecyclerView list, int textId) {
        settle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    /** The row that shows the text, swiping up to it if need be. */
    static View row(RecyclerView list, int textId, String shown) {
        settle();
        for (int swipes = 0; swipes < 20; swipes++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(textId);
                if (text != null && text.getText().toString().equals(shown)) {
                    return list.getChildAt(i);
                }
            }
            if (!list.canScrollVertically(1)) {
                break;
            }
            drag(list, list.getHeight() * 0.8f, list.getHeight() * 0.3f);
        }
        throw new AssertionError("no row shows " + shown + " in " + rows(list, textId));
    }

    /** A finger drags slowly over the list from one height to another, in steps. */
    static void drag(View list, float fromY, float toY) {
        drag(list, list.getWidth() / 2f, fromY, list.getWidth() / 2f, toY);
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        // The finger rests before it lifts, so the list does not fling on.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 410, MotionEvent.ACTION_UP, toX, toY, 0));
        settle();
    }

    /** Swipes up until the list's last row is on screen. */
    static void swipeToEnd(RecyclerView list) {
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            drag(list, list.getHeight() * 0.9f, list.getHeight() * 0.1f);
        }
    }

    /** Goes back to the list's top, then pulls it down. */
    static void pullDown(RecyclerView list) {
        list.scrollToPosition(0);
        settle();
        drag(list, list.getHeight() * 0.1f, list.getHeight() * 0.9f);
    }

    /** Opens the screen that the given one has just started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
