/*
 * Wraps one shared Gson instance: toJson rejects a null object with an IOException, and fromJson
 * returns null for null or empty text instead of parsing it.
 */
package app.telemetry;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

/**
 * Json utilities which use Gson
 */
public class JsonUtils {
    /**
     * Public and static, created in the static block below only if it is still null.
     */
    public static Gson gson;

    static {
        if (gson == null) {
            gson = new GsonBuilder().create();
        }
    }

    public static String toJson(Object object) throws IOException {

        if (object != null) {
            return gson.toJson(object);
        } else {
            throw new IOException(StringDecryptor.decode(""));
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        T object = null;
        if (json != null && !"".equals(json)) {
            object = gson.fromJson(json, clazz);
        }
        return object;
    }
}
