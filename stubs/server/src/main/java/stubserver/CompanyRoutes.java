package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

/** Routes of the company library: dictionaries, companies and their bindings to users. */
class CompanyRoutes {

    static final String[] DICT_FIELDS = {"type", "area1", "area2", "area3", "area4", "area5", "industryType", "industry", "riskOperation"};
    static final String[] FORM_FIELDS = {"name", "type", "master", "address", "engagedCount", "phone", "riskOperation", "factoryGate",
            "workplace", "area1", "area2", "area3", "area4", "area5", "industryType", "industry", "bussinessRegNum", "legalPerson", "summary"};
    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        Store store = server.store;
        server.route("GET", "/inspection/dictionary/{parentId}/children", req -> {
            req.user();
            String parent = req.vars.get("parentId");
            return Store.array(store.where("dictionaries", d -> parent.equals(Store.str(d, "parentId"))).stream()
                    .map(d -> Store.pick(d, "dictionaryId", "dictionaryName")).collect(Collectors.toList()));
        });
        server.route("GET", "/inspection/enterprise/mine", req -> {
            String userId = req.user().get("id").getAsString();
            List<JsonObject> rows = filter(store, req).stream().map(c -> listRow(store, c))
                    .filter(row -> userId.equals(Store.str(row, "userId"))).collect(Collectors.toList());
            return StubServer.page(rows, req.q("page"), String.valueOf(PAGE_SIZE));
        });
        server.route("GET", "/inspection/enterprise/list", req -> {
            req.user();
            List<JsonObject> rows = filter(store, req).stream().map(c -> listRow(store, c)).collect(Collectors.toList());
            return StubServer.page(rows, req.q("page"), String.valueOf(PAGE_SIZE));
        });
        server.route("POST", "/inspection/enterprise/bind", req -> {
            req.user();
            JsonObject bind = req.json();
            String enterpriseId = Store.str(store.find("companies", "enterpriseId", Store.str(bind, "enterpriseId")), "enterpriseId");
            String userId = Store.str(store.find("users", "id", Store.str(bind, "userId")), "id");
            if (!store.where("bindings", b -> enterpriseId.equals(Store.str(b, "enterpriseId"))).isEmpty()) {
                throw new StubServer.HttpError(400, 400, "该企业已被认领");
            }
            JsonObject binding = new JsonObject();
            binding.addProperty("enterpriseOfGridOperatorId", Store.newId());
            binding.addProperty("enterpriseId", enterpriseId);
            binding.addProperty("userId", userId);
            store.table("bindings").add(binding);
            return StubServer.ok();
        });
        server.route("DELETE", "/inspection/enterprise/bind/{bindId}", req -> {
            req.user();
            store.table("bindings").remove(store.find("bindings", "enterpriseOfGridOperatorId", req.vars.get("bindId")));
            return StubServer.ok();
        });
        server.route("POST", "/inspection/enterprise", req -> {
            req.user();
            JsonObject company = form(req.json());
            company.addProperty("enterpriseId", Store.newId());
            store.table("companies").add(company);
            return StubServer.ok();
        });
        server.route("PUT", "/inspection/enterprise/{enterpriseId}", req -> {
            req.user();
            JsonObject company = store.find("companies", "enterpriseId", req.vars.get("enterpriseId"));
            JsonObject saved = form(req.json());
            // The form is sent whole: an optional field left out (industry, area4, area5) is cleared.
            for (String field : FORM_FIELDS) {
                company.remove(field);
            }
            saved.entrySet().forEach(e -> company.add(e.getKey(), e.getValue()));
            return StubServer.ok();
        });
        server.route("GET", "/inspection/enterprise/{enterpriseId}", req -> {
            req.user();
            return detail(store, store.find("companies", "enterpriseId", req.vars.get("enterpriseId")));
        });
    }

    /** The company fields of the entry/edit form as sent; the photo id strings are kept as they are ("a1,b2,"). */
    static JsonObject form(JsonObject body) {
        JsonObject company = Store.pick(body, FORM_FIELDS);
        for (String photos : new String[]{"factoryGate", "workplace"}) {
            if (Store.str(company, photos) == null) {
                company.addProperty(photos, "");
            }
        }
        return company;
    }

    /** The companies whose name holds the `name` query and whose type is the `type` query, where given. */
    static List<JsonObject> filter(Store store, StubServer.Req req) {
        String name = req.q("name");
        String type = req.q("type");
        return store.where("companies", c -> (name == null || Store.str(c, "name").contains(name))
                && (type == null || type.equals(Store.str(c, "type"))));
    }

    static String dictName(Store store, String id) {
        return id == null ? "" : store.where("dictionaries", d -> id.equals(Store.str(d, "dictionaryId"))).stream()
                .map(d -> Store.str(d, "dictionaryName")).findFirst().orElse("");
    }

    /** The company as the detail screen reads it: each dictionary id with its name beside it. */
    static JsonObject detail(Store store, JsonObject company) {
        JsonObject out = company.deepCopy();
        for (String field : DICT_FIELDS) {
            out.addProperty(field + "DictionaryName", dictName(store, Store.str(company, field)));
        }
        return out;
    }

    /** The company as list rows read it (fields "xJoinByEnterpriseId"), with its binding's user and id, if any. */
    static JsonObject listRow(Store store, JsonObject company) {
        JsonObject detail = detail(store, company);
        JsonObject row = new JsonObject();
        for (String field : company.keySet()) {
            if (!field.equals("enterpriseId")) {
                row.add(field + "JoinByEnterpriseId", company.get(field));
            }
        }
        for (String field : DICT_FIELDS) {
            row.add(field + "DictionaryName", detail.get(field + "DictionaryName"));
        }
        String id = Store.str(company, "enterpriseId");
        row.addProperty("enterpriseId", id);
        JsonObject binding = store.where("bindings", b -> id.equals(Store.str(b, "enterpriseId"))).stream().findFirst().orElse(null);
        row.addProperty("userId", binding == null ? "" : Store.str(binding, "userId"));
        row.addProperty("enterpriseOfGridOperatorId", binding == null ? "" : Store.str(binding, "enterpriseOfGridOperatorId"));
        return row;
    }
}
