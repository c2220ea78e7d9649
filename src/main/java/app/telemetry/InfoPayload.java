/*
 * Holds the state of a single info upload in static fields and builds its payload. start launches
 * an InfoUploader thread, first setting state to 102. It returns early when state is already 102,
 * 202 or 200. buildInfoJson writes two fixed entries, the device id only after sent is true (else
 * an empty string) and state, then returns the JSON as Base64.
 */
package app.telemetry;

import android.content.Context;
import android.util.Base64;

import org.json.JSONObject;

public class InfoPayload {
    private static long startTime;

    static String appId = "";

    static int state = 504;

    static boolean sent;

    static String deviceId = "";

    public static String buildInfoJson() {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            json.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            if (sent) {
                json.put(StringDecryptor.decode(""), deviceId);
            } else {
                json.put(StringDecryptor.decode(""), "");
            }
            json.put(StringDecryptor.decode(""), state);
            // Flag 2 is Base64.NO_WRAP, so the encoded result has no line breaks.
            return Base64.encodeToString(json.toString().getBytes(), 2);
        } catch (Throwable t) {
            DebugLog4.logDebug(StringDecryptor.decode(""));
            return "";
        }
    }

    public static void start(Context context, String appId, MessageListener listener) {
        if (state == 102)
            return;
        if (state == 202)
            return;
        if (state == 200)
            return;
        startTime = System.currentTimeMillis();
        sent = false;
        InfoPayload.appId = appId;
        state = 102;
        Thread t = new Thread(new InfoUploader(context, listener));
        t.setName(StringDecryptor.decode(""));
        t.start();
    }
}
