/* Stand-in for the backend's database: tables of rows in memory, seeded from stubs/server/data.json. */
package com.zenlabex.b2c.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The server's data: a table name to its rows. The server runs each call while holding the
 * Store's lock, so handlers read and write without further care. Values compare as text, so a
 * row's 5 matches the parameter "5".
 */
public final class Store {

    /** The seed file (-Dstub.data overrides, relative to the project directory). */
    static final String DATA_FILE = System.getProperty("stub.data", "stubs/server/data.json");

    private static Map<String, List<JSONObject>> tables;

    private Store() {
    }

    /** Throws away all changes and loads the seed file again. */
    public static synchronized void reset() {
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JSONObject seed = JSON.parseObject(text, Feature.OrderedField);
        tables = new LinkedHashMap<>();
        for (String table : seed.keySet()) {
            List<JSONObject> rows = new ArrayList<>();
            JSONArray array = seed.getJSONArray(table);
            for (int i = 0; i < array.size(); i++) {
                rows.add(array.getJSONObject(i));
            }
            tables.put(table, rows);
        }
    }

    /** The live rows of a table (an empty table is made on first use). */
    public static synchronized List<JSONObject> rows(String table) {
        if (tables == null) {
            reset();
        }
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** The first row whose column equals the value (as text), or null. */
    public static synchronized JSONObject find(String table, String column, Object value) {
        for (JSONObject row : rows(table)) {
            if (same(row.get(column), value)) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose column equals the value (as text), in table order. */
    public static synchronized List<JSONObject> where(String table, String column, Object value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows(table)) {
            if (same(row.get(column), value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** One more than the largest id in the table. */
    public static synchronized int nextId(String table) {
        int max = 0;
        for (JSONObject row : rows(table)) {
            max = Math.max(max, row.getIntValue("id"));
        }
        return max + 1;
    }

    /** Adds the row, giving it the next id when it has none; returns it. */
    public static synchronized JSONObject insert(String table, JSONObject row) {
        if (!row.containsKey("id")) {
            row.put("id", nextId(table));
        }
        rows(table).add(row);
        return row;
    }

    /** Puts the values into the row; returns it. */
    public static synchronized JSONObject update(JSONObject row, Map<String, ?> values) {
        row.putAll(values);
        return row;
    }

    public static synchronized boolean delete(String table, JSONObject row) {
        return rows(table).remove(row);
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && Objects.equals(String.valueOf(a), String.valueOf(b));
    }
}
