/*
 * Queries the case endpoints over HTTP and checks the answers against the seeded cases: which ids
 * each list returns for two users, how paging splits them, and the steps of a case's flow. Each
 * test first stores tokens t1 and t2 for users u1 and u2. get sends one of them as a header, ids
 * walks every page of a list, range builds the expected ids, and readTime reads a case's read mark
 * back.
 */
package com.talvetor.txrealtimelocation.cases;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvetor.txrealtimelocation.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The stand-in server's case rules: which cases each list holds, paging, and the flow of one case. */
@RunWith(RobolectricTestRunner.class)
public class CaseServerTest extends AppTestBase {

    /**
     * Returns the parsed body, read whole as one token through the \A delimiter; for a status of
     * 400 or more it reads the error stream and adds that status as a status property, so an error
     * body must be a JSON object.
     */
    private static JsonElement get(String path, String token) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://" + System.getProperty("server.host") + ":8082/inspection/case/" + path).openConnection();
        // A null token sends no header, which the 401 check below relies on.
        if (token != null) {
            http.setRequestProperty("token", token);
        }
        InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
        try (Scanner body = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            JsonElement json = JsonParser.parseString(body.next());
            if (http.getResponseCode() >= 400) {
                json.getAsJsonObject().addProperty("status", http.getResponseCode());
            }
            return json;
        }
    }

    /** The ids of every row of the list, all pages. */
    private static List<String> ids(String path, String token) throws Exception {
        List<String> ids = new ArrayList<>();
        // Asks for pages of 20 from page 1 and stops on an empty page or once the collected ids
        // reach total; with a total of 21, page 1 gives 20 and page 2 gives 1, ending at 21.
        for (int page = 1; ; page++) {
            JsonObject result = get(path + (path.contains("?") ? "&" : "?") + "rows=20&page=" + page, token).getAsJsonObject();
            JsonArray rows = result.getAsJsonArray("rows");
            rows.forEach(r -> ids.add(r.getAsJsonObject().get("id").getAsString()));
            if (rows.size() == 0 || ids.size() >= result.get("total").getAsInt()) {
                return ids;
            }
        }
    }

    /**
     * Builds zero-padded ids from from to to, both included, then drops each exception; range(1,
     * 22, 5) yields 21 ids, c01 to c22 without c05.
     */
    private static List<String> range(int from, int to, int... except) {
        List<String> ids = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            ids.add(String.format("c%02d", i));
        }
        for (int e : except) {
            // An exception outside the range matches nothing and is ignored.
            ids.remove(String.format("c%02d", e));
        }
        return ids;
    }

    @Test
    public void eachListHoldsItsCasesNewestFirst() throws Exception {
        server.store.putToken("t1", "u1");
        server.store.putToken("t2", "u2");
        // to handle: assigned and not archived
        assertEquals(range(1, 22, 5), ids("transact", "t1"));
        assertEquals(List.of("c25", "c27"), ids("transact", "t2"));
        // own: reported by the user, under both paths
        assertEquals(range(23, 26), ids("mine", "t1"));
        List<String> lisi = range(1, 22);
        lisi.add("c27");
        assertEquals(lisi, ids("submit", "t2"));
        // subordinates': zhangsan has none, lisi leads zhangsan
        assertEquals(List.of(), ids("dispose", "t1"));
        assertEquals(range(23, 26), ids("mine/dispose", "t2"));
        // by status, among the cases the user reports, handles or leads
        assertEquals(range(1, 21, 2, 4, 5, 6, 8, 10, 12, 14, 16, 18, 20), ids("record?status=3", "t1"));
        assertTrue(ids("record?status=3", "t2").contains("c27"));
        assertEquals(List.of("c05", "c26"), ids("record?status=6", "t1"));

        // Page 2 of u1's to-handle list holds the one row left of 21.
        JsonObject page2 = get("transact?rows=20&page=2", "t1").getAsJsonObject();
        assertEquals(21, page2.get("total").getAsInt());
        assertEquals(1, page2.getAsJsonArray("rows").size());
        // Without a token the endpoint answers 401, which get copies into status.
        assertEquals(401, get("transact?rows=20&page=1", null).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void flowListsStepsInOrderAndTheHandlersLookMarksTheCaseRead() throws Exception {
        server.store.putToken("t1", "u1");
        server.store.putToken("t2", "u2");
        // The flow of c02 is a JSON array of steps in the order the kinds below assert.
        JsonArray steps = get("c02/flow", "t1").getAsJsonArray();
        List<String> kinds = new ArrayList<>();
        steps.forEach(s -> kinds.add(s.getAsJsonObject().get("optionType").getAsString()));
        assertEquals(List.of("上报", "下派", "退回", "处理"), kinds);
        // Index 2 is the 退回 step; its handleStatus comes back as the string 0.
        JsonObject refused = steps.get(2).getAsJsonObject();
        assertEquals("张三", refused.get("userName").getAsString());
        assertEquals("13800000001", refused.get("userPhone").getAsString());
        assertEquals("李四", refused.get("handleUserName").getAsString());
        assertEquals("0", refused.get("handleStatus").getAsString());

        // c25 is zhangsan's, handled by lisi and not read yet: the reporter's look leaves it unread
        get("c25/flow", "t1");
        assertTrue(readTime("c25").isJsonNull());
        get("c25/flow", "t2");
        assertFalse(readTime("c25").isJsonNull());

        // An unknown case id answers 404.
        assertEquals(404, get("nope/flow", "t1").getAsJsonObject().get("status").getAsInt());
    }

    /**
     * Finds the case in the first page of u1's own list and returns its readTime, or JSON null
     * when the property is absent; a case outside that page fails the test, which holds for c25
     * since u1 owns only c23 to c26.
     */
    private static JsonElement readTime(String caseId) throws Exception {
        for (JsonElement row : get("mine?rows=20&page=1", "t1").getAsJsonObject().getAsJsonArray("rows")) {
            if (row.getAsJsonObject().get("id").getAsString().equals(caseId)) {
                JsonElement read = row.getAsJsonObject().get("readTime");
                return read == null ? JsonNull.INSTANCE : read;
            }
        }
        throw new AssertionError("no case " + caseId);
    }
}
