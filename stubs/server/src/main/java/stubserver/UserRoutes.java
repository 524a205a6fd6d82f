package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Routes of the user centre: sign-in, version check and update file, the signed-in user's profile and password,
 * leave; and the inspection server's image upload and file download, which other areas use too.
 * Leave approval: a user holding the leader role (PathConfig.USER_TYPE_LEADER) approves the leaves of the users
 * holding the N role (PathConfig.USER_TYPE_N); nobody approves his own leave.
 */
class UserRoutes {

    static final String ROLE_N = "bc405346-8714-4ded-89ac-9cc4d755f66a";
    static final String ROLE_LEADER = "b01dac8e-c516-4974-b513-f1352ca40202";
    private static final String[] LEAVE_ROW = {"leaveId", "leaveTimeLong", "leaveUserName", "leaveType", "leaveTime", "leaveState"};
    private static final String[] LEAVE_DETAIL = {"leaveId", "leaveState", "leaveSummary", "leaveTime", "leaveTimeApm", "leaveTimeLong",
            "leaveUserName", "leaveType", "leaveRefuseSummary", "approverId", "approverName"};

    static void register(StubServer server) {
        Store store = server.store;
        server.route("POST", "/usercenter/login", req -> {
            JsonObject login = req.json();
            if (login.get("appVersion").getAsInt() < server.minVersion) {
                throw new StubServer.HttpError(400, 40502, "版本过低,请升级");
            }
            JsonObject user = store.where("users", u -> u.get("username").getAsString().equals(Store.str(login, "username")))
                    .stream().findFirst().orElse(null);
            if (user == null || !sentPassword(user).equals(Store.str(login, "password"))) {
                throw new StubServer.HttpError(400, 40101, "用户名或密码错误");
            }
            String token = Crypto.seal(Store.pick(user, "id", "username", "name", "avatar", "email", "phone", "roles", "departments").toString());
            store.putToken(token, user.get("id").getAsString());
            JsonObject reply = new JsonObject();
            reply.addProperty("data", token);
            return reply;
        });

        server.route("GET", "/usercenter/app/appversion/latest/{appId}", req -> {
            req.user();
            JsonObject reply = new JsonObject();
            reply.addProperty("data", server.latestVersion);
            return reply;
        });
        server.route("GET", "/usercenter/app/appversion/downloadapp/{appId}", req -> {
            if (server.apkFile == null || !server.apkFile.isFile()) {
                throw new StubServer.HttpError(404, 404, "没有更新文件");
            }
            return new StubServer.Raw(Files.readAllBytes(server.apkFile.toPath()), "application/vnd.android.package-archive");
        });

        server.route("POST", "/inspection/route/file/upload", req -> {
            req.user();
            byte[] file = firstFilePart(req);
            if (file == null || file.length == 0) {
                throw new StubServer.HttpError(400, 400, "未收到文件");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("data", store.putFile(file));
            return reply;
        });
        server.route("GET", "/inspection/route/file/downloadfile/true/{id}", req -> {
            byte[] file = store.file(req.vars.get("id"));
            if (file == null) {
                throw new StubServer.HttpError(404, 404, "文件不存在");
            }
            return new StubServer.Raw(file, "application/octet-stream");
        });

        server.route("PUT", "/usercenter/user/info", req -> {
            JsonObject user = req.user();
            JsonObject info = req.json();
            for (String field : new String[]{"avatar", "email", "phone", "name"}) {
                if (Store.str(info, field) != null) {
                    user.addProperty(field, Store.str(info, field));
                }
            }
            return StubServer.ok();
        });
        server.route("PUT", "/usercenter/user/password", req -> {
            JsonObject user = req.user();
            JsonObject change = req.json();
            String newPassword = Store.str(change, "newPassword");
            if (!sentPassword(user).equals(Store.str(change, "oldPassword"))) {
                throw new StubServer.HttpError(400, 40102, "原密码错误");
            }
            if (newPassword == null || newPassword.isEmpty()) {
                throw new StubServer.HttpError(400, 400, "新密码不能为空");
            }
            user.remove("password");
            user.addProperty("passwordMd5", newPassword);
            return StubServer.ok();
        });

        server.route("POST", "/usercenter/leave", req -> {
            JsonObject user = req.user();
            JsonObject leave = req.json();
            String type = Store.str(leave, "leaveType");
            String apm = Store.str(leave, "leaveTimeApm");
            float days;
            try {
                days = Float.parseFloat(Store.str(leave, "leaveTimeLong"));
            } catch (RuntimeException e) {
                days = 0;
            }
            if (!"ill".equals(type) && !"busy".equals(type) || !"am".equals(apm) && !"pm".equals(apm)
                    || Store.str(leave, "leaveTime") == null || isBlank(Store.str(leave, "leaveSummary"))) {
                throw new StubServer.HttpError(400, 400, "请假信息不完整");
            }
            if (days <= 0 || days > 3) {
                throw new StubServer.HttpError(400, 400, "请假时长应在0.5到3天之间");
            }
            JsonObject row = Store.pick(leave, "leaveType", "leaveTime", "leaveTimeApm", "leaveTimeLong", "leaveSummary");
            row.addProperty("leaveId", Store.newId());
            row.addProperty("userId", Store.str(user, "id"));
            row.addProperty("leaveUserName", Store.str(user, "name"));
            row.addProperty("leaveState", 0);
            row.addProperty("created", System.currentTimeMillis());
            store.table("leaves").add(row);
            return StubServer.ok();
        });
        server.route("GET", "/usercenter/leave/mine", req -> {
            String me = Store.str(req.user(), "id");
            return StubServer.page(rows(newestFirst(store.where("leaves", l -> me.equals(Store.str(l, "userId")))), LEAVE_ROW),
                    req.q("page"), req.q("rows"));
        });
        server.route("GET", "/usercenter/leave/approval", req -> {
            JsonObject me = req.user();
            List<JsonObject> leaves = newestFirst(store.where("leaves", l -> approves(store, me, l)));
            leaves.sort(Comparator.comparing(l -> l.get("leaveState").getAsInt() != 0));
            return StubServer.page(rows(leaves, LEAVE_ROW), req.q("page"), req.q("rows"));
        });
        server.route("GET", "/usercenter/leave/{leaveId}", req -> {
            JsonObject me = req.user();
            JsonObject leave = store.find("leaves", "leaveId", req.vars.get("leaveId"));
            if (!Store.str(me, "id").equals(Store.str(leave, "userId")) && !approves(store, me, leave)) {
                throw new StubServer.HttpError(403, 403, "无权查看该请假");
            }
            return Store.pick(leave, LEAVE_DETAIL);
        });
        server.route("PUT", "/usercenter/leave/{leaveId}/check", req -> {
            JsonObject me = req.user();
            JsonObject leave = store.find("leaves", "leaveId", req.vars.get("leaveId"));
            if (!approves(store, me, leave)) {
                throw new StubServer.HttpError(403, 403, "无权审批该请假");
            }
            if (leave.get("leaveState").getAsInt() != 0) {
                throw new StubServer.HttpError(400, 400, "该请假已审批");
            }
            JsonObject check = req.json();
            JsonElement state = check.get("leaveState");
            if (state == null || state.getAsInt() != 1 && state.getAsInt() != 2) {
                throw new StubServer.HttpError(400, 400, "审批结果有误");
            }
            leave.addProperty("leaveState", state.getAsInt());
            leave.addProperty("leaveRefuseSummary", Store.str(check, "leaveRefuseSummary"));
            leave.addProperty("approverId", Store.str(me, "id"));
            leave.addProperty("approverName", Store.str(me, "name"));
            return StubServer.ok();
        });
    }

    /** The password as the app sends it: MD5 three times of the seed's plain one, or the one set by a change. */
    private static String sentPassword(JsonObject user) throws Exception {
        String changed = Store.str(user, "passwordMd5");
        return changed != null ? changed : Crypto.md5Times(user.get("password").getAsString(), 3);
    }

    static boolean hasRole(JsonObject user, String roleId) {
        if (user == null || !user.has("roles")) {
            return false;
        }
        for (JsonElement role : user.getAsJsonArray("roles")) {
            if (roleId.equals(Store.str(role.getAsJsonObject(), "roleId"))) {
                return true;
            }
        }
        return false;
    }

    /** A leader approves the leave of a user holding the N role, never his own. */
    private static boolean approves(Store store, JsonObject approver, JsonObject leave) {
        String applicantId = Store.str(leave, "userId");
        if (!hasRole(approver, ROLE_LEADER) || Store.str(approver, "id").equals(applicantId)) {
            return false;
        }
        List<JsonObject> applicant = store.where("users", u -> Store.str(u, "id").equals(applicantId));
        return !applicant.isEmpty() && hasRole(applicant.get(0), ROLE_N);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> leaves) {
        leaves.sort(Comparator.comparing((JsonObject l) -> l.has("created") ? l.get("created").getAsLong() : 0).reversed());
        return leaves;
    }

    private static List<JsonObject> rows(List<JsonObject> leaves, String[] fields) {
        List<JsonObject> out = new ArrayList<>();
        leaves.forEach(l -> out.add(Store.pick(l, fields)));
        return out;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The bytes of the first part of a multipart/form-data body that carries a file name, or null. */
    private static byte[] firstFilePart(StubServer.Req req) {
        String type = req.exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the body.
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (int start = body.indexOf(boundary); start >= 0; ) {
            int next = body.indexOf(boundary, start + boundary.length());
            int headersEnd = body.indexOf("\r\n\r\n", start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                return null;
            }
            if (body.substring(start, headersEnd).contains("filename=")) {
                return body.substring(headersEnd + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
            start = next;
        }
        return null;
    }
}
