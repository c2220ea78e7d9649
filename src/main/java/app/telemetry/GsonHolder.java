/*
 * Lazily creates one shared Gson on the first getGson call and returns it afterwards.
 */
package app.telemetry;

import com.google.gson.Gson;

public class GsonHolder {
    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
