package stubserver;

import com.google.gson.JsonObject;

/** Routes of the user centre: sign-in and the signed-in user. */
class UserRoutes {

    static void register(StubServer server) {
        Store store = server.store;
        server.route("POST", "/usercenter/login", req -> {
            JsonObject login = req.json();
            if (login.get("appVersion").getAsInt() < server.minVersion) {
                throw new StubServer.HttpError(400, 40502, "版本过低,请升级");
            }
            JsonObject user = store.where("users", u -> u.get("username").getAsString().equals(Store.str(login, "username")))
                    .stream().findFirst().orElse(null);
            if (user == null || !Crypto.md5Times(user.get("password").getAsString(), 3).equals(Store.str(login, "password"))) {
                throw new StubServer.HttpError(400, 40101, "用户名或密码错误");
            }
            String token = Crypto.seal(Store.pick(user, "id", "username", "name", "avatar", "email", "phone", "roles", "departments").toString());
            store.putToken(token, user.get("id").getAsString());
            JsonObject reply = new JsonObject();
            reply.addProperty("data", token);
            return reply;
        });
    }
}
