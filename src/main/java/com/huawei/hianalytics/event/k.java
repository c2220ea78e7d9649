/*
 * A lazily created singleton implementation of i that talks to remote endpoints through h.d.a.
 * a(String) sends an app id as JSON to a derived address and returns a value parsed from the
 * reply. a(byte[], String, String) picks an upload address by service id, sends the body with a
 * header map, and reports success only when the result code is 200. The headers combine the device
 * id, a stored or looked-up version, fixed values, the device model, the passed argument and the
 * stored event text from g.
 */
package com.huawei.hianalytics.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

final class k implements i {

    /**
     * Created on the first b(Context) call; later calls ignore their context and return this first
     * instance.
     */
    private static k a;

    private Context b_3;

    private k(Context context) {
        this.b_3 = context;
    }

    public static i a(Context context) {
        return b(context);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    private static synchronized i b(Context context) {
        if (a == null) {
            a = new k(context);
        }
        return a;
    }

    /**
     * The version comes from stored preferences, falling back to c.c.b(context) when empty. The
     * argument is stored as is; the upload caller passes its authToken here.
     */
    private Map<String, String> b(String serviceId) {
        Map<String, String> headers = new HashMap<String, String>();
        String deviceId = com.huawei.hianalytics.a.b.e();
        headers.put(StringDecryptor.decode(""), deviceId);
        SharedPreferences prefs = com.huawei.hianalytics.cipher.SpHelper.
                getPrefs(b_3, StringDecryptor.decode(""));
        String versionName = (String) com.huawei.hianalytics.cipher.SpHelper.getValue(prefs, StringDecryptor.decode(""), "");
        if (TextUtils.isEmpty(versionName)) {
            versionName = com.huawei.hianalytics.c.c.b(b_3);
        }
        headers.put(StringDecryptor.decode(""), versionName);
        headers.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        headers.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        String model = Build.MODEL;
        headers.put(StringDecryptor.decode(""), model);
        headers.put(StringDecryptor.decode(""), serviceId);
        String storedEvents = g.a().b().d();
        com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                StringDecryptor.decode(""), storedEvents);
        headers.put(StringDecryptor.decode(""), storedEvents);
        return headers;
    }

    @Override
    public String a(String appId) {
        String token = "";
        if (TextUtils.isEmpty(appId)) {
            return token;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decode(""), appId);
            String device = StringDecryptor.decode("").replace(StringDecryptor.decode(""), StringDecryptor.decode(""));
            com.huawei.hianalytics.h.e result = com.huawei.hianalytics.h.d.a(device, jsonObject.toString());
            com.huawei.hianalytics.f.b.k appInfo = new com.huawei.hianalytics.f.b.k();
            appInfo.a(result.b());
            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                    StringDecryptor.decode(""), appInfo.a());
            return appInfo.b();
        } catch (JSONException e) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        }
        return token;
    }

    @Override
    public boolean a(byte[] body, String serviceId, String authToken) {
        // One service id takes its address part from a.b.i() and fails if that is empty. Every
        // other id needs a non-empty value from a.c.c(authToken, serviceId), and the next three
        // ids each fill a template with it. An unmatched id with a non-empty value still sends,
        // with an empty url.
        String app = com.huawei.hianalytics.a.c.c(authToken, serviceId);
        String url;
        if (StringDecryptor.decode("").equals(serviceId)) {
            if (TextUtils.isEmpty(com.huawei.hianalytics.a.b.i())) {
                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                        StringDecryptor.decode(""), authToken, serviceId);
                return false;
            }
            url = StringDecryptor.decode("").replace(StringDecryptor.decode(""), com.huawei.hianalytics.a.b.i());
        } else {
            if (TextUtils.isEmpty(app)) {
                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                        StringDecryptor.decode(""), authToken, serviceId);
                return false;
            }
            if (StringDecryptor.decode("").equals(serviceId)) {
                url = StringDecryptor.decode("").replace(StringDecryptor.decode(""), app);
            } else if (StringDecryptor.decode("").equals(serviceId)) {
                url = StringDecryptor.decode("").replace(StringDecryptor.decode(""), app);
            } else if (StringDecryptor.decode("").equals(serviceId)) {
                url = StringDecryptor.decode("").replace(StringDecryptor.decode(""), app);
            } else {
                url = "";
            }
        }
        com.huawei.hianalytics.h.e result = com.huawei.hianalytics.h.d.a(url, body, b(authToken));
        com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                StringDecryptor.decode(""), serviceId, authToken, Integer.valueOf(result.a()));
        // Only an exact 200 counts as success; any other code, such as 204, returns false.
        return result.a() == 200;
    }

}
