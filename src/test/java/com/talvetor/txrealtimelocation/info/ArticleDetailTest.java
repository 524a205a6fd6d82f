/*
 * Checks the notice detail screen after a sign-in. `open` builds the activity with an "id" extra,
 * and `text` reads a TextView by id. The first test checks the title, date and author lines. It
 * then checks that the content WebView loads the bundled news_detail page and exposes an "android"
 * bridge whose annotated `getData` returns the article HTML, and that the page script really calls
 * that method. The second test covers the author line, the hidden line, the error state for an
 * unknown id and the toast and close for an empty id.
 */
package com.talvetor.txrealtimelocation.info;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.txrealtimelocation.AppTestBase;
import com.talvetor.txrealtimelocation.R;
import com.talvetor.txrealtimelocation.activitys.notice.NoticeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest extends AppTestBase {

    /**
     * `setup()` runs create, start and resume before returning, so the article request is already
     * under way and callers must `waitFor` what it fills in.
     */
    private static NoticeDetailActivity open(String id) {
        return Robolectric.buildActivity(NoticeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class).putExtra("id", id)).setup().get();
    }

    /**
     * The cast assumes the id names a TextView; any other view type throws ClassCastException
     * here.
     */
    private static String text(NoticeDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void articleShowsHeadAndHandsItsContentToTheAssetPage() throws Exception {
        signIn("zhangsan", "123456");
        NoticeDetailActivity detail = open("n02");
        LinearLayout content = detail.findViewById(R.id.ll_content);
        // The WebView is added to `ll_content` only once the article has arrived, so
        // `getChildAt(0)` below would return null if read before this wait.
        waitFor(() -> content.getChildCount() > 0);
        assertEquals("道路结冰黄色预警", text(detail, R.id.tv_notice_title));
        assertEquals("2026-12-11", text(detail, R.id.tv_notice_time));
        assertEquals("市应急管理局", text(detail, R.id.tv_notice_gator));

        WebView web = (WebView) content.getChildAt(0);
        assertEquals("file:///android_asset/news_detail/index.html", shadowOf(web).getLastLoadedUrl());
        // The page calls android.getData() as the WebView's script engine would: an annotated method of the bridge.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // `getMethod` finds only public methods, so the bridge must declare `getData` as public
        // and with no parameters.
        Method getData = bridge.getClass().getMethod("getData");
        assertTrue(getData.isAnnotationPresent(JavascriptInterface.class));
        // The bridge object's class need not be public, and reflection refuses to invoke even a
        // public method through a non-public class unless access is forced.
        getData.setAccessible(true);
        assertEquals("<p>早晚路面结冰,注意出行安全。</p>", getData.invoke(bridge));
        try (InputStream page = detail.getAssets().open("news_detail/index.html")) {
            // The `\A` delimiter matches only at the start of input, so `next()` returns the whole
            // page as one string.
            assertTrue(new Scanner(page, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("window.android.getData()"));
        }
    }

    /** The author shows when there is no source; neither hides the line; an unknown article shows the error state; no id closes. */
    @Test
    public void authorOrSourceAndFailures() throws Exception {
        signIn("zhangsan", "123456");
        NoticeDetailActivity byAuthor = open("n01");
        // Waiting for the expected title, rather than for any text, keeps the author check from
        // running against the screen's empty initial state.
        waitFor(() -> text(byAuthor, R.id.tv_notice_title).equals("大风蓝色预警"));
        assertEquals("气象台", text(byAuthor, R.id.tv_notice_gator));

        NoticeDetailActivity anonymous = open("n03");
        waitFor(() -> text(anonymous, R.id.tv_notice_title).equals("寒潮预警"));
        assertEquals(View.GONE, anonymous.findViewById(R.id.tv_notice_gator).getVisibility());

        NoticeDetailActivity unknown = open("nope");
        // The error view comes from the cm_utils layout, hence that library's R class.
        waitFor(() -> unknown.findViewById(com.talvetor.cm_utils.R.id.base_tv_error).getVisibility() == View.VISIBLE);

        // There is no wait here: the toast and `finish()` must already have happened during
        // `setup()`, before any network answer could arrive.
        NoticeDetailActivity noId = open("");
        assertEquals("数据有误", toast());
        assertTrue(noId.isFinishing());
    }
}
