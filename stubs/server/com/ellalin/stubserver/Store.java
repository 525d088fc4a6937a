// Part of the data-service stand-in (stubs/server, test class path): stands in for the company's server.
package com.ellalin.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stands in for the company's database behind the data service: tables of JsonObject rows kept in
 * memory, first filled from seed.json (next to this class, or the file named by -Dstub.seed).
 */
public class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    public Store() {
        JsonObject seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            List<JsonObject> rows = table(table.getKey());
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
    }

    private static String readSeed() {
        try {
            String path = System.getProperty("stub.seed");
            if (path == null) {
                InputStream in = Store.class.getResourceAsStream("seed.json");
                if (in != null) {
                    try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                        StringBuilder sb = new StringBuilder();
                        char[] buf = new char[4096];
                        for (int n; (n = reader.read(buf)) > 0; ) sb.append(buf, 0, n);
                        return sb.toString();
                    }
                }
                path = "stubs/server/com/ellalin/stubserver/seed.json";
            }
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("stub server: seed.json not readable", e);
        }
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> filter(String table, Predicate<JsonObject> test) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (test.test(row)) result.add(row);
        }
        return result;
    }

    /** Rows whose fields equal the given name/value pairs. */
    public List<JsonObject> where(String table, String... nameValues) {
        return filter(table, row -> {
            for (int i = 0; i < nameValues.length; i += 2) {
                if (!nameValues[i + 1].equals(str(row, nameValues[i]))) return false;
            }
            return true;
        });
    }

    public JsonObject first(String table, String... nameValues) {
        List<JsonObject> rows = where(table, nameValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized void insert(String table, JsonObject row) {
        table(table).add(row);
    }

    public synchronized boolean delete(String table, Predicate<JsonObject> test) {
        return table(table).removeIf(test);
    }

    /** A new id such as "PO20240101" + "0003": the prefix, today's date and a running number. */
    public synchronized String newId(String prefix) {
        int n = counters.merge(prefix, 1, Integer::sum);
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", n);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String str(JsonObject row, String name) {
        JsonElement e = row == null ? null : row.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A copy of the row with the fields of the others laid over it (later ones win). */
    public static JsonObject merge(JsonObject... rows) {
        JsonObject out = new JsonObject();
        for (JsonObject row : rows) {
            if (row == null) continue;
            for (Map.Entry<String, JsonElement> e : row.entrySet()) out.add(e.getKey(), e.getValue().deepCopy());
        }
        return out;
    }

    /** The page (1-based) of the list; a size below 1 means the whole list. */
    public static List<JsonObject> page(List<JsonObject> rows, int pageIndex, int pageSize) {
        if (pageSize < 1) return rows;
        int from = Math.max(0, (Math.max(pageIndex, 1) - 1) * pageSize);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + pageSize));
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) array.add(row);
        return array;
    }
}
