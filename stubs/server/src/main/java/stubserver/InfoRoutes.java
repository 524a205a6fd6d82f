package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/** Routes for articles, the address book (departments, area dictionary, emergency managers) and subordinates' positions. */
class InfoRoutes {

    static void register(StubServer server) {
        Store store = server.store;

        // One 1-based page of a category's articles, newest first.
        server.route("GET", "/inspection/article/category/{categoryId}", req -> {
            req.user();
            List<JsonObject> rows = store.where("articles", a -> req.vars.get("categoryId").equals(Store.str(a, "articleCategoryId")));
            rows.sort(Comparator.comparing((JsonObject a) -> Store.str(a, "publishDate")).reversed());
            rows.replaceAll(a -> Store.pick(a, "articleContentId", "title", "publishDate", "summaryJoinByArticleCategoryId"));
            return StubServer.page(rows, req.q("page"), req.q("rows"));
        });
        server.route("GET", "/inspection/article/{articleId}", req -> {
            req.user();
            return Store.pick(store.find("articles", "articleContentId", req.vars.get("articleId")),
                    "articleContentId", "title", "author", "source", "publishDate", "content");
        });

        // Departments under a parent ("" or absent: the top level).
        server.route("GET", "/usercenter/department/list", req -> {
            req.user();
            String parentId = req.q("parentId") == null ? "" : req.q("parentId");
            return Store.array(departments(store, parentId));
        });
        // A department's direct sub-departments and its members: signed-up users and address-book-only contacts.
        server.route("GET", "/usercenter/department/{departmentId}/members", req -> {
            req.user();
            String id = store.find("departments", "id", req.vars.get("departmentId")).get("id").getAsString();
            JsonArray users = new JsonArray();
            for (JsonObject u : store.where("users", u -> inDepartment(u, id))) {
                JsonObject member = new JsonObject();
                member.addProperty("userName", Store.str(u, "name"));
                member.addProperty("userPhone", Store.str(u, "phone"));
                users.add(member);
            }
            store.where("contacts", c -> id.equals(Store.str(c, "departmentId"))).forEach(c -> users.add(Store.pick(c, "userName", "userPhone")));
            JsonObject result = new JsonObject();
            result.add("departments", Store.array(departments(store, id)));
            result.add("users", users);
            return result;
        });

        // Children of a user-centre dictionary node (the areas of the address book).
        server.route("GET", "/usercenter/dict/{dictId}/children", req -> {
            req.user();
            String id = store.find("areaDicts", "dictId", req.vars.get("dictId")).get("dictId").getAsString();
            return Store.array(store.where("areaDicts", d -> id.equals(Store.str(d, "dictParentId"))));
        });

        // Emergency managers of an area under a boss ("0": the top level of that area).
        server.route("GET", "/usercenter/communityboss/list", req -> {
            req.user();
            String areaId = req.q("areaId");
            String bossId = req.q("bossId") == null ? "0" : req.q("bossId");
            List<JsonObject> rows = store.where("communityBosses",
                    b -> Objects.equals(areaId, Store.str(b, "underAreaId")) && bossId.equals(Store.str(b, "bossId")));
            rows.replaceAll(b -> Store.pick(b, "communityBossId", "communityBossName", "communityBossPhone", "communityBossLevel",
                    "areaId", "areaName", "communityNames"));
            return Store.array(rows);
        });

        // The signed-in user's subordinates under a role ("leader" or "communityboss"), online or offline, with their last position.
        server.route("GET", "/inspection/location/{rolePath}/underlings", req -> {
            String userId = req.user().get("id").getAsString();
            String rolePath = req.vars.get("rolePath");
            if (!"leader".equals(rolePath) && !"communityboss".equals(rolePath)) {
                throw new StubServer.HttpError(404, 404, "未知角色");
            }
            boolean online = Boolean.parseBoolean(req.q("online"));
            List<JsonObject> rows = store.where("locations", l -> userId.equals(Store.str(l, "leaderId"))
                    && rolePath.equals(Store.str(l, "rolePath")) && l.get("online").getAsBoolean() == online);
            rows.replaceAll(l -> Store.pick(l, "userLocationId", "userName", "creator", "userLatitude", "userLongitude",
                    "userLocation", "gmtCreate", "isOverstep"));
            return Store.array(rows);
        });
    }

    private static boolean inDepartment(JsonObject user, String departmentId) {
        if (!user.has("departments")) {
            return false;
        }
        for (JsonElement d : user.getAsJsonArray("departments")) {
            if (departmentId.equals(Store.str(d.getAsJsonObject(), "departmentId"))) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> departments(Store store, String parentId) {
        List<JsonObject> rows = store.where("departments", d -> parentId.equals(Store.str(d, "parentId")));
        rows.replaceAll(d -> Store.pick(d, "id", "name"));
        return rows;
    }
}
