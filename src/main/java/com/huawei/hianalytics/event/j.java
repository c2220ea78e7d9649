package com.huawei.hianalytics.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.daltedex.business.utils.SPApplyPointCut;

import java.io.File;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.StringDecryptor;

public class j implements com.huawei.hianalytics.i.a {

    private static JoinPoint2.JoinPointStaticPart ajc$tjp_0 = null;
    private static JoinPoint2.JoinPointStaticPart ajc$tjp_1 = null;

    private Context a_10;

    static {
        ajc$preClinit();
    }

    public j(Context context) {
        this.a_10 = context;
    }

    private void a() {
        String deviceId = com.huawei.hianalytics.c.c.b(a_10);
        SharedPreferences prefs = com.huawei.hianalytics.cipher.SpHelper.getPrefs(a_10,
                StringDecryptor.decode(""));
        String localDeviceId = (String) com.huawei.hianalytics.cipher.SpHelper.getValue(prefs, StringDecryptor.decode(""), "");
        if (TextUtils.isEmpty(localDeviceId)) {
            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            com.huawei.hianalytics.a.b.e(deviceId);
            com.huawei.hianalytics.cipher.SpHelper.put(prefs, StringDecryptor.decode(""), deviceId);
            return;
        }
        if (!deviceId.equals(localDeviceId)) {
            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            g.a().a("", context(), "");
        }
    }

    private Context context() {
        return a_10;
    }

    private static void a(Context context) {
        try {
            SharedPreferences prefs = com.huawei.hianalytics.util.d.
                    a(context, StringDecryptor.decode(""));
            String uuid = (String) com.huawei.hianalytics.util.d.b(prefs, StringDecryptor.decode(""), "");
            if (TextUtils.isEmpty(uuid)) {
                String uuidValue = UUID.randomUUID().toString().replace(StringDecryptor.decode(""), "");
                com.huawei.hianalytics.e.a.a().f().j(uuidValue);
                SharedPreferences.Editor editor = prefs.edit().putString(StringDecryptor.decode(""), uuidValue);
                // apply() is routed through the SPApplyPointCut advice
                JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_1, null, editor);
                SPApplyPointCut cut = SPApplyPointCut.aspectOf();
                Object[] state = {editor, joinPoint};
                cut.noWaitAnr(new j$AjcClosure3(state).linkClosureAndJoinPoint(16));
            } else {
                com.huawei.hianalytics.e.a.a().f().j(uuid);
            }
            String localUuid = (String) com.huawei.hianalytics.util.d.b(prefs, StringDecryptor.decode(""), "");
            long uploadTime = (Long) com.huawei.hianalytics.util.d.b(prefs, StringDecryptor.decode(""), 0L);
            long timeNow = System.currentTimeMillis();
            if (TextUtils.isEmpty(localUuid) || timeNow - uploadTime > 86400000L) {
                com.huawei.hianalytics.e.a.a().f().a(true);
            } else {
                com.huawei.hianalytics.e.a.a().f().m(localUuid);
                com.huawei.hianalytics.e.a.a().f().a(false);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void a(Context context, String prefsName) {
        try {
            SharedPreferences prefs = com.huawei.hianalytics.cipher.SpHelper.getPrefs(context, prefsName);
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            // apply() is routed through the SPApplyPointCut advice
            JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, editor);
            SPApplyPointCut cut = SPApplyPointCut.aspectOf();
            Object[] state = {this, editor, joinPoint};
            cut.noWaitAnr(new j$AjcClosure1(state).linkClosureAndJoinPoint(4112));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void a(String prefString) {
        if (!TextUtils.isEmpty(prefString)) {
            try {
                JSONObject jsonObject = new JSONObject(prefString);
                JSONArray jsonArray = jsonObject.getJSONArray(StringDecryptor.decode(""));
                if (jsonArray == null || jsonArray.length() == 0) {
                    com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                    return;
                }
                a(jsonArray);
                return;
            } catch (JSONException e) {
                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
                return;
            }
        }
    }

    private void a(String prefString, String data) {
        b(prefString);
        a(data);
    }

    private void a(JSONArray jsonArray) {
        for (int index = 0; index < jsonArray.length(); index++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                if (jsonObject != null) {
                    String subtype = jsonObject.getString(StringDecryptor.decode(""));
                    String subtypeName = subtype == null ? "" : jsonObject.getString(StringDecryptor.decode(""));
                    String serviceData = jsonObject.getString(StringDecryptor.decode("")) == null ? "" :
                            com.huawei.hianalytics.f.g.c.a(jsonObject.getString(StringDecryptor.decode("")), a_10);
                    String creationTime = jsonObject.getString(StringDecryptor.decode(""))
                            == null ? "" : jsonObject.getString(StringDecryptor.decode(""));
                    String compressed = jsonObject.getString(StringDecryptor.decode(""))
                            == null ? "" : jsonObject.getString(StringDecryptor.decode(""));
                    if (TextUtils.isEmpty(subtypeName)
                            || TextUtils.isEmpty(serviceData)
                            || TextUtils.isEmpty(creationTime)
                            || TextUtils.isEmpty(compressed)) {
                        com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                                StringDecryptor.decode(""));
                        return;
                    }
                    int compressMode = com.huawei.hianalytics.f.g.h.a(compressed);
                    com.huawei.hianalytics.f.g.j.a(new c(a_10, StringDecryptor.decode(""),
                            compressMode, subtypeName, serviceData, Long.parseLong(creationTime)));
                }
            } catch (JSONException e) {
                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                        StringDecryptor.decode(""));
            }
        }
    }

    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("<Unknown>", j.class);
        ajc$tjp_0 = factory.makeStaticPart("method-call",
                factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
        ajc$tjp_1 = factory.makeStaticPart("method-call",
                factory.makeMethodSignature("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
    }

    static final void apply_aroundBody0(j task, SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    static final void apply_aroundBody2(SharedPreferences.Editor editor, JoinPoint2 joinPoint) {
        editor.apply();
    }

    private void b() {
        File file = com.huawei.hianalytics.cipher.SpHelper.getFile(a_10, StringDecryptor.decode(""));
        if (!file.exists()) {
            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return;
        }
        SharedPreferences prefs = com.huawei.hianalytics.cipher.SpHelper.getPrefs(a_10,
                StringDecryptor.decode(""));
        if (prefs == null) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        String encryptedPref = (String) com.huawei.hianalytics.cipher.SpHelper.getValue(prefs, StringDecryptor.decode(""), "");
        String encryptedJsonString = com.huawei.hianalytics.f.g.d.a(a_10, StringDecryptor.decode(""));
        String json = com.huawei.hianalytics.f.g.c.a(encryptedJsonString, a_10);
        c();

        if (TextUtils.isEmpty(encryptedPref) && TextUtils.isEmpty(json)) {
            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } else {
            a(encryptedPref, json);
        }
    }

    private void b(String prefString) {
        JSONArray jsonArray = null;
        try {
            if (!TextUtils.isEmpty(prefString)) {
                jsonArray = new JSONArray(prefString);
            }
        } catch (JSONException e) {
            com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        }
        if (jsonArray == null || jsonArray.length() == 0) {
            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        a(jsonArray);
    }

    private void c() {
        a(a_10, StringDecryptor.decode(""));
        com.huawei.hianalytics.f.g.d.b(a_10, StringDecryptor.decode(""));
    }

    private void d() {
        com.huawei.hianalytics.e.a.a().f().c(com.huawei.hianalytics.c.c.b());
        a(a_10);
    }

    @Override
    public void run() {
        d();
        SharedPreferences prefs =
                com.huawei.hianalytics.cipher.SpHelper.getPrefs(a_10, StringDecryptor.decode(""));
        boolean isDataTransferred = (Boolean) com.huawei.hianalytics.cipher.SpHelper.getValue(prefs,
                StringDecryptor.decode(""), false);
        if (isDataTransferred) {
            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        } else {
            com.huawei.hianalytics.cipher.SpHelper.put(prefs, StringDecryptor.decode(""), true);
            b();
        }
        a();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
