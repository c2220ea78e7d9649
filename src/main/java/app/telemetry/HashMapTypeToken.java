/*
 * Gson type token that carries HashMap<String, Object> so JSON objects can be parsed into it.
 */
package app.telemetry;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
    HashMapTypeToken() {
    }
}
