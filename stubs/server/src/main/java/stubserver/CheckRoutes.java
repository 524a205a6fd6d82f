package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Routes of hazard checks: check items per industry, checks with one hidden-danger report per item, re-checks
 * against a check, my checks and a check's reports. A report with result 2, 3 or 4 (fix now, fix within days, not
 * cooperating) is an open hazard until a re-check reports the item as passed (1); a first check with open hazards
 * is on its user's re-check list and stays "not complete" until none is left.
 */
class CheckRoutes {

    static void register(StubServer server) {
        Store store = server.store;
        server.route("GET", "/inspection/checkitem/industry/{industryId}", req -> {
            req.user();
            String industry = req.vars.get("industryId");
            return Store.array(store.where("industryCheckItems", r -> industry.equals(Store.str(r, "industryId"))).stream()
                    .map(r -> {
                        JsonObject item = store.find("checkItems", "checkItemId", Store.str(r, "checkItemId"));
                        JsonObject out = r.deepCopy();
                        out.addProperty("industryIdDictionaryName", CompanyRoutes.dictName(store, industry));
                        out.addProperty("nameJoinByCheckItemId", Store.str(item, "name"));
                        out.addProperty("summaryJoinByCheckItemId", Store.str(item, "summary"));
                        out.addProperty("typeJoinByCheckItemId", Store.str(item, "type"));
                        return out;
                    }).collect(Collectors.toList()));
        });
        server.route("POST", "/inspection/check", req -> {
            JsonObject check = req.json();
            String enterpriseId = Store.str(check, "enterpriseId");
            if (enterpriseId == null || store.where("companies", c -> enterpriseId.equals(Store.str(c, "enterpriseId"))).isEmpty()) {
                throw new StubServer.HttpError(400, 400, "企业不存在");
            }
            saveCheck(store, check, req.user().get("id").getAsString(), null);
            return StubServer.ok();
        });
        server.route("POST", "/inspection/check/{checkId}/recheck", req -> {
            JsonObject first = store.find("checks", "checkId", req.vars.get("checkId"));
            JsonObject recheck = req.json();
            recheck.addProperty("enterpriseId", Store.str(first, "enterpriseId"));
            JsonObject saved = saveCheck(store, recheck, req.user().get("id").getAsString(), Store.str(first, "checkId"));
            // A passed item closes the first check's hazard for it; the first check is complete once none is open.
            for (JsonObject report : reports(store, Store.str(saved, "checkId"))) {
                if (report.get("checkResult").getAsInt() == 1) {
                    openHazards(store, first).stream().filter(h -> Store.str(h, "checkItemId").equals(Store.str(report, "checkItemId")))
                            .forEach(h -> h.addProperty("rectified", 1));
                }
            }
            first.addProperty("isComplete", openHazards(store, first).isEmpty() ? 1 : 0);
            saved.addProperty("isComplete", first.get("isComplete").getAsInt());
            return StubServer.ok();
        });
        server.route("GET", "/inspection/check/{checkId}/recheckitems", req -> {
            req.user();
            JsonObject check = store.find("checks", "checkId", req.vars.get("checkId"));
            return Store.array(openHazards(store, check).stream().map(h -> {
                JsonObject out = new JsonObject();
                out.addProperty("checkItemId", Store.str(h, "checkItemId"));
                out.addProperty("name", Store.str(store.find("checkItems", "checkItemId", Store.str(h, "checkItemId")), "name"));
                return out;
            }).collect(Collectors.toList()));
        });
        server.route("GET", "/inspection/check/{checkId}/reports", req -> {
            req.user();
            String checkId = Store.str(store.find("checks", "checkId", req.vars.get("checkId")), "checkId");
            return Store.array(reports(store, checkId).stream().map(r -> {
                JsonObject item = store.find("checkItems", "checkItemId", Store.str(r, "checkItemId"));
                JsonObject out = r.deepCopy();
                out.addProperty("nameJoinByCheckItemId", Store.str(item, "name"));
                out.addProperty("summaryJoinByCheckItemId", Store.str(item, "summary"));
                out.addProperty("typeJoinByCheckItemId", Store.str(item, "type"));
                return out;
            }).collect(Collectors.toList()));
        });
        server.route("GET", "/inspection/check/mine", req -> {
            String userId = req.user().get("id").getAsString();
            return checkPage(store, req, c -> userId.equals(Store.str(c, "userId")));
        });
        server.route("GET", "/inspection/check/recheck", req -> {
            String userId = req.user().get("id").getAsString();
            return checkPage(store, req, c -> userId.equals(Store.str(c, "userId")) && c.get("checkType").getAsInt() == 1
                    && !openHazards(store, c).isEmpty());
        });
    }

    /** Stores the check as sent (isComplete worked out for a cooperating check) with its reports; returns the check. */
    private static JsonObject saveCheck(Store store, JsonObject sent, String userId, String recheckOf) {
        JsonObject check = new JsonObject();
        check.addProperty("checkId", Store.newId());
        check.addProperty("enterpriseId", Store.str(sent, "enterpriseId"));
        check.addProperty("userId", userId);
        check.addProperty("checkType", sent.has("checkType") ? sent.get("checkType").getAsInt() : 0);
        check.addProperty("isCoordination", sent.has("isCoordination") ? sent.get("isCoordination").getAsInt() : 0);
        check.addProperty("isComplete", sent.has("isComplete") ? sent.get("isComplete").getAsInt() : 0);
        check.addProperty("gmtCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (recheckOf != null) {
            check.addProperty("recheckOf", recheckOf);
        }
        store.table("checks").add(check);
        if (sent.has("hiddenDangerReports")) {
            for (JsonElement element : sent.getAsJsonArray("hiddenDangerReports")) {
                JsonObject report = element.getAsJsonObject().deepCopy();
                report.addProperty("hiddenDangerReportId", Store.newId());
                report.addProperty("checkId", Store.str(check, "checkId"));
                store.table("hiddenDangerReports").add(report);
            }
        }
        if (check.get("isCoordination").getAsInt() == 1 && recheckOf == null) {
            check.addProperty("isComplete", openHazards(store, check).isEmpty() ? 1 : 0);
        }
        return check;
    }

    static List<JsonObject> reports(Store store, String checkId) {
        return store.where("hiddenDangerReports", r -> checkId.equals(Store.str(r, "checkId")));
    }

    /** The check's reports of failed items (2 fix now, 3 fix within days, 4 not cooperating) that no re-check has passed. */
    static List<JsonObject> openHazards(Store store, JsonObject check) {
        return reports(store, Store.str(check, "checkId")).stream().filter(r -> {
            int result = r.has("checkResult") ? r.get("checkResult").getAsInt() : 0;
            return result >= 2 && result <= 4 && !r.has("rectified");
        }).collect(Collectors.toList());
    }

    /** The checks that pass the test, of companies matching the name/type query, newest first, as list rows. */
    private static JsonObject checkPage(Store store, StubServer.Req req, Predicate<JsonObject> test) {
        Set<String> companies = CompanyRoutes.filter(store, req).stream().map(c -> Store.str(c, "enterpriseId")).collect(Collectors.toSet());
        List<JsonObject> checks = new ArrayList<>(store.where("checks", c -> companies.contains(Store.str(c, "enterpriseId")) && test.test(c)));
        // Newest first; of two saved in the same second, the later one first.
        Collections.reverse(checks);
        checks.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "gmtCreate")).reversed());
        List<JsonObject> rows = checks.stream().map(c -> {
            JsonObject row = CompanyRoutes.listRow(store, store.find("companies", "enterpriseId", Store.str(c, "enterpriseId")));
            for (String field : new String[]{"checkId", "checkType", "isCoordination", "isComplete", "gmtCreate"}) {
                row.add(field, c.get(field));
            }
            return row;
        }).collect(Collectors.toList());
        JsonObject page = StubServer.page(rows, req.q("page"), String.valueOf(CompanyRoutes.PAGE_SIZE));
        page.addProperty("page", req.q("page") == null ? 1 : Integer.parseInt(req.q("page")));
        return page;
    }
}
