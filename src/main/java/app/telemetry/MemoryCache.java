/*
 * Keeps event batches in memory, one JSON array per type; append creates the array on first use,
 * and nothing persists past the process.
 */
package app.telemetry;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemoryCache implements JsonStorage {

    private HashMap<String, JSONArray> store = new HashMap<>();

    @Override
    public void append(String type, JSONObject stats) {
        if (!store.containsKey(type)) {
            store.put(type, new JSONArray());
        }

        store.get(type).put(stats);
    }

    @Override
    public void remove(String type) {
        store.remove(type);
    }

    @Override
    public JSONArray readArray(String type) {
        // Returns null for a type with no events or one removed after upload.
        return store.get(type);
    }
}
