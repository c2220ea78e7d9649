package app.telemetry;

import org.json.JSONArray;
import org.json.JSONObject;

public interface JsonStorage {

    void remove(String key);

    void put3(String key, JSONObject value);

    JSONArray readArray(String key);
}
