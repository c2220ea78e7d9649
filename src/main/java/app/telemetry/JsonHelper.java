/*
 * Wraps one shared default Gson instance for serializing and parsing. fromJson returns null for
 * empty text, a null type or malformed JSON instead of throwing.
 */
package app.telemetry;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Wrapper around Gson for JSON serialization and deserialization.
 */
public final class JsonHelper {

    public static final JsonHelper instance = new JsonHelper();

    private static Gson gson = new GsonBuilder().create();

    private JsonHelper() {}

    public final String toJson(Object obj) {
        Preconditions2.checkNotNullParameter(obj, StringDecryptor.decode(""));
        String json = gson.toJson(obj);
        Preconditions2.checkNotNullExpressionValue(json, StringDecryptor.decode(""));
        return json;
    }

    public final <T> T fromJson(String jsonString, Type type) {
        Preconditions2.checkNotNullParameter(jsonString, StringDecryptor.decode(""));
        T result = null;
        // Example: fromJson("", type) returns null without calling Gson.
        if (type != null && (!TextUtils.isEmpty((CharSequence) jsonString))) {
            try {
                result = gson.fromJson(jsonString, type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
