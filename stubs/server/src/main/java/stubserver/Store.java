package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The stand-in server's in-memory store: tables of JSON rows seeded from data/*.json, tokens and uploaded files. */
public class Store {

    private final File dataDir;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public Store(File dataDir) throws IOException {
        this.dataDir = dataDir;
        reset();
    }

    /** Back to the seed: every data file is an object of tables, each a list of rows. */
    public synchronized void reset() throws IOException {
        tables.clear();
        tokens.clear();
        files.clear();
        File[] seeds = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (seeds == null) {
            throw new IOException("no seed data in " + dataDir.getAbsolutePath());
        }
        Arrays.sort(seeds);
        for (File seed : seeds) {
            JsonObject content = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : content.entrySet()) {
                List<JsonObject> rows = table(table.getKey());
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    /** The row whose field equals the value, or a 404 refusal. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        throw new StubServer.HttpError(404, 404, "未找到数据");
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }

    public static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }

    /** A copy of the row with only the named fields. */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            if (row.has(field)) {
                out.add(field, row.get(field).deepCopy());
            }
        }
        return out;
    }

    public synchronized void putToken(String token, String userId) {
        tokens.put(token, userId);
    }

    public synchronized JsonObject userOfToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    public synchronized String putFile(byte[] bytes) {
        String id = newId();
        files.put(id, bytes);
        return id;
    }

    /** An uploaded file, or one seeded as a row {fileId, base64} of the "files" table. */
    public synchronized byte[] file(String id) {
        byte[] bytes = files.get(id);
        if (bytes == null) {
            JsonObject seeded = where("files", f -> id.equals(str(f, "fileId"))).stream().findFirst().orElse(null);
            bytes = seeded == null ? null : Base64.getDecoder().decode(str(seeded, "base64"));
        }
        return bytes;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }
}
