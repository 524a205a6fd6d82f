// Stand-in for the app's backend (user centre on port 8081, inspection on port 8082), which can't be had here:
// a small working server on 127.0.0.1 with an in-memory store seeded from stubs/server/data/*.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One route: a handler answers a request with an object that goes out as JSON, or with raw bytes. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A refusal: HTTP status plus the {code, msg} body that the app's ExceptionHandler reads. */
    public static class HttpError extends RuntimeException {
        final int status;
        final int code;

        public HttpError(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    /** Raw bytes to send as they are (downloads). */
    public static class Raw {
        final byte[] bytes;
        final String type;

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** What a handler sees of a request. */
    public class Req {
        public final String method;
        public final Map<String, String> vars = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final HttpExchange exchange;
        public final byte[] body;

        Req(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.body = body;
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
        }

        /** A query parameter, or null when absent or empty. */
        public String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        public JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        /** The signed-in user of the request's token; an unknown token is refused. */
        public JsonObject user() {
            String token = exchange.getRequestHeaders().getFirst("token");
            JsonObject user = token == null ? null : store.userOfToken(token);
            if (user == null) {
                throw new HttpError(401, 401, "登录已失效,请重新登录");
            }
            return user;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            pattern = Pattern.compile(regex.toString());
        }
    }

    public static final Gson GSON = new Gson();
    public final Store store;
    /** The newest app version the version check reports, the lowest one sign-in accepts, and the update file. */
    public int latestVersion;
    public int minVersion;
    public File apkFile;
    private final List<Route> routes = new ArrayList<>();
    private final List<HttpServer> servers = new ArrayList<>();

    public StubServer(File dataDir) throws IOException {
        store = new Store(dataDir);
        UserRoutes.register(this);
        CompanyRoutes.register(this);
        CheckRoutes.register(this);
        CaseRoutes.register(this);
        InfoRoutes.register(this);
    }

    public void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    /** Listens on a loopback address at the given ports (the user centre's and the inspection server's). */
    public StubServer start(String host, int... ports) throws IOException {
        for (int port : ports) {
            HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
            server.createContext("/", this::serve);
            server.start();
            servers.add(server);
        }
        return this;
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Object result = dispatch(exchange);
            if (result instanceof Raw) {
                out = ((Raw) result).bytes;
                type = ((Raw) result).type;
            } else {
                out = (result instanceof JsonElement ? result.toString() : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("msg", e.getMessage());
            out = error.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("code", 500);
            error.addProperty("msg", String.valueOf(e));
            out = error.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                Req req = new Req(exchange, readAll(exchange.getRequestBody()));
                for (int i = 0; i < route.names.size(); i++) {
                    req.vars.put(route.names.get(i), decode(m.group(i + 1)));
                }
                synchronized (store) {
                    return route.handler.handle(req);
                }
            }
        }
        throw new HttpError(404, 404, "no route " + exchange.getRequestMethod() + " " + path);
    }

    /** {"total": n, "rows": [the 1-based page of the given size]}. */
    public static JsonObject page(List<JsonObject> all, String page, String rows) {
        int size = rows == null ? 10 : Integer.parseInt(rows);
        int from = (Math.max(1, page == null ? 1 : Integer.parseInt(page)) - 1) * size;
        JsonObject result = new JsonObject();
        result.addProperty("total", all.size());
        result.add("rows", GSON.toJsonTree(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        return result;
    }

    /** The empty JSON object the app's SuccessBean reads. */
    public static JsonObject ok() {
        return new JsonObject();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /**
     * Starts the stand-in on 127.0.0.1:8081 and :8082. Options: --version N (the version the check reports),
     * --min-version N (sign-in below it is refused with 40502), --apk FILE (the update file), --data DIR.
     */
    public static void main(String[] args) throws IOException {
        Map<String, String> opts = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            opts.put(args[i], args[i + 1]);
        }
        StubServer server = new StubServer(new File(opts.getOrDefault("--data", "stubs/server/data")));
        server.latestVersion = Integer.parseInt(opts.getOrDefault("--version", "1"));
        server.minVersion = Integer.parseInt(opts.getOrDefault("--min-version", "0"));
        server.apkFile = opts.containsKey("--apk") ? new File(opts.get("--apk")) : null;
        server.start("127.0.0.1", 8081, 8082);
        System.out.println("stand-in server on 127.0.0.1:8081 and :8082");
    }
}
