/*
 * Gson helpers that build a fresh Gson on every call; toJson3 and fromJson2 enable null
 * serialization, while toJson2 lets the caller choose.
 */
package app.telemetry;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {
    public static String toJson3(Object src) {
        return toJson2(src, true);
    }

    public static String toJson2(Object src, boolean serializeNulls) {
        return createGson(serializeNulls).toJson(src);
    }

    public static <T> T fromJson2(String json, Class<T> clazz) {
        return createGson(true).fromJson(json, clazz);
    }

    private static Gson createGson(boolean serializeNulls) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // With the flag set, null fields are written as JSON null; without it they are omitted.
        if (serializeNulls) {
            gsonBuilder.serializeNulls();
        }
        return gsonBuilder.create();
    }
}
