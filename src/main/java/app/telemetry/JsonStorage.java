/*
 * Keyed store of JSON objects: append adds one to a key, readArray reads that key back as an
 * array, and remove deletes the key.
 */
package app.telemetry;

import org.json.JSONArray;
import org.json.JSONObject;

public interface JsonStorage {

    void remove(String key);

    void append(String key, JSONObject value);

    JSONArray readArray(String key);
}
