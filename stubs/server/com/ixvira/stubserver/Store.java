package com.ixvira.stubserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * The server's data, in memory: tables of rows (maps), seeded from data.json beside this
 * folder, plus the sessions (sid -> user id) and the SMS codes sent (phone -> code).
 */
public class Store {
    public static final String DATA_FILE = "stubs/server/data.json";

    private final Map<String, List<Map<String, Object>>> tables;
    public final Map<String, Integer> sessions = new HashMap<String, Integer>();
    public final Map<String, String> codes = new HashMap<String, String>();
    /** Uploaded files by their path under upload/files/. */
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** The last id given in each table. */
    private final Map<String, Integer> lastIds = new HashMap<String, Integer>();

    @SuppressWarnings("unchecked")
    public Store() {
        try {
            tables = new ObjectMapper().readValue(new File(DATA_FILE), Map.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<Map<String, Object>>();
            tables.put(name, t);
        }
        return t;
    }

    /** The first row whose key equals value (compared as text), or null. */
    public synchronized Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** A new id for the table's next row; an id is never given twice, even after its row is deleted. */
    public synchronized int nextId(String table) {
        Integer last = lastIds.get(table);
        int max = last == null ? 0 : last;
        for (Map<String, Object> row : table(table)) {
            Object id = row.get("id");
            if (id instanceof Number) {
                max = Math.max(max, ((Number) id).intValue());
            }
        }
        lastIds.put(table, max + 1);
        return max + 1;
    }
}
