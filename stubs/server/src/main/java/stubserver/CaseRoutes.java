package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Routes of the cases: the lists (to handle, own, subordinates', by status), 20 rows a page unless
 * the app asks otherwise, newest first, and the flow steps of one case.
 */
class CaseRoutes {

    private static final String[] CASE_FIELDS = {"id", "communityName", "caseContent", "casePosition", "readTime",
            "caseStatus", "casePhotos"};

    static void register(StubServer server) {
        Store store = server.store;
        // cases the user must handle: assigned to the user and not archived
        server.route("GET", "/inspection/case/transact", req -> {
            String me = req.user().get("id").getAsString();
            return list(store, req, c -> me.equals(Store.str(c, "handleUserId")) && !"6".equals(Store.str(c, "caseStatus")));
        });
        // the user's own cases (reported by the user); the app asks under two names
        StubServer.Handler mine = req -> {
            String me = req.user().get("id").getAsString();
            return list(store, req, c -> me.equals(Store.str(c, "reportUserId")));
        };
        server.route("GET", "/inspection/case/mine", mine);
        server.route("GET", "/inspection/case/submit", mine);
        // the subordinates' cases (reported by a user whose leader is the signed-in user); also under two names
        StubServer.Handler underlings = req -> {
            Set<String> subs = subordinates(store, req.user().get("id").getAsString());
            return list(store, req, c -> subs.contains(Store.str(c, "reportUserId")));
        };
        server.route("GET", "/inspection/case/mine/dispose", underlings);
        server.route("GET", "/inspection/case/dispose", underlings);
        // case records: the cases of one status among those the user takes part in or leads
        server.route("GET", "/inspection/case/record", req -> {
            String me = req.user().get("id").getAsString();
            Set<String> subs = subordinates(store, me);
            String status = req.q("status");
            return list(store, req, c -> (status == null || status.equals(Store.str(c, "caseStatus")))
                    && (me.equals(Store.str(c, "reportUserId")) || me.equals(Store.str(c, "handleUserId"))
                    || subs.contains(Store.str(c, "reportUserId"))));
        });
        // the steps of one case, oldest first, with the names and phone of the users; the handling user's look marks it read
        server.route("GET", "/inspection/case/{caseId}/flow", req -> {
            String me = req.user().get("id").getAsString();
            JsonObject found = store.find("cases", "id", req.vars.get("caseId"));
            if (me.equals(Store.str(found, "handleUserId")) && Store.str(found, "readTime") == null) {
                found.addProperty("readTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            }
            JsonArray out = new JsonArray();
            store.where("caseFlows", f -> found.get("id").getAsString().equals(Store.str(f, "caseId"))).stream()
                    .sorted(Comparator.comparing(f -> Store.str(f, "gmtCreate")))
                    .forEach(f -> {
                        JsonObject step = Store.pick(f, "gmtCreate", "userOpinion", "handleTime", "optionType",
                                "handleStatus", "userPhotos");
                        JsonObject user = store.find("users", "id", Store.str(f, "userId"));
                        step.addProperty("userName", Store.str(user, "name"));
                        step.addProperty("userPhone", Store.str(user, "phone"));
                        if (Store.str(f, "handleUserId") != null) {
                            step.addProperty("handleUserName", Store.str(store.find("users", "id", Store.str(f, "handleUserId")), "name"));
                        }
                        out.add(step);
                    });
            return out;
        });
    }

    /** The ids of the users whose leader is the given user. */
    private static Set<String> subordinates(Store store, String leaderId) {
        return store.where("subordinates", s -> leaderId.equals(Store.str(s, "leaderId"))).stream()
                .map(s -> Store.str(s, "userId")).collect(Collectors.toSet());
    }

    /** One page of the matching cases, newest first. */
    private static JsonObject list(Store store, StubServer.Req req, Predicate<JsonObject> test) {
        List<JsonObject> rows = store.where("cases", test).stream()
                .sorted(Comparator.comparing((JsonObject c) -> Store.str(c, "gmtCreate")).reversed())
                .map(c -> Store.pick(c, CASE_FIELDS))
                .collect(Collectors.toList());
        return StubServer.page(rows, req.q("page"), req.q("rows") == null ? "20" : req.q("rows"));
    }
}
