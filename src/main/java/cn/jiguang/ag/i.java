/*
 * Fetches remote configuration. A background task builds a JSON body of network, app and location
 * fields, then tries candidate domains in order until one returns a config that a.a() accepts.
 * Candidates are the stored domains from d(Context) followed by the built-in set from a(). A
 * single FutureTask, created under lock c, keeps at most one fetch queued at a time, and a sync
 * caller waits up to 10 seconds for it.
 */
package cn.jiguang.ag;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.internal.JConstants;

import java.util.LinkedHashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public final class i {

    /**
     * Lock for the double-checked creation of b_3.
     */
    private static final Object c = new Object();
    /**
     * Built-in domain set, filled once when the class loads.
     */
    private static final LinkedHashSet<String> d_3 = new LinkedHashSet<>();
    /**
     * Used by a() instead of d_3 only in the test environment and only when it is non-empty.
     */
    private static final LinkedHashSet<String> f = new LinkedHashSet<>();
    private static final String e_3;

    static {
        e_3 = cn.jiguang.o.a.a(new byte[]{});
        d_3.add(e_3);
    }

    /**
     * Created on the first call and captures that call's context. Later calls reuse it and their
     * context is ignored.
     */
    private static Runnable a_10;
    /**
     * Volatile so the unsynchronized first check sees a task published by another thread.
     */
    private static volatile FutureTask<?> b_3;

    public static LinkedHashSet<String> a() {
        LinkedHashSet<String> set = d_3;
        // The live shared set is returned, not a copy.
        if (JConstants.isTestEnv() && !f.isEmpty()) {
            set = f;
        }

        return set;
    }

    public static void a(final Context context, boolean sync) {
        if (a_10 == null) {
            a_10 = new Runnable() {
                @Override
                public void run() {
                    try {
                        String extras = c(context);
                        // Stored domains come first, then built-ins. LinkedHashSet keeps that
                        // order and drops duplicates.
                        LinkedHashSet<String> set = d(context);
                        set.addAll(a());
                        cn.jiguang.af.d.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + set.toString() + StringDecryptor.decrypt("") + extras);
                        if (!cn.jiguang.f.a.d(context)) {
                            cn.jiguang.af.d.f(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                            return;
                        }
                        for (String sdk : set) {
                            if (TextUtils.isEmpty(sdk)) {
                                continue;
                            }
                            // On API 28 and above, only domains starting with cn.jiguang.l.g.c are
                            // tried.
                            if (Build.VERSION.SDK_INT >= 28 && !sdk.startsWith(cn.jiguang.l.g.c)) {
                                cn.jiguang.af.d.f(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                                continue;
                            }
                            // The first domain that yields an applied config ends the loop.
                            boolean isOver = b(context, sdk, extras);
                            if (isOver) { // 成功则退出
                                break;
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
            };
        }
        // A new task is created only when none exists or the last one is cancelled or done, so
        // repeated calls share one running fetch.
        if (b_3 == null || b_3.isCancelled() || b_3.isDone()) {
            synchronized (c) {
                if (b_3 == null || b_3.isCancelled() || b_3.isDone()) {
                    try {
                        b_3 = new FutureTask<>(a_10, null);
                        cn.jiguang.as.a.a(StringDecryptor.decrypt(""), b_3);
                    } catch (Throwable th) {
                        cn.jiguang.af.d.f(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + th);
                    }
                }
            }
        }
        if (sync) {
            try {
                // A timeout leaves the task running in the background. Every failure while waiting
                // is only logged.
                b_3.get(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                cn.jiguang.af.d.f(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e);
            } catch (ExecutionException e) {
                cn.jiguang.af.d.f(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e);
            } catch (TimeoutException e) {
                cn.jiguang.af.d.f(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e);
            } catch (Throwable e) {
                cn.jiguang.af.d.f(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e);
            }
        }
    }

    /**
     * 发送请求，上传数据
     */
    static boolean b(Context context, String sdkDomain, String extras) {
        // 发送数据
        int maxTry = 3;
        int times = 2;
        boolean sent = false;

        // Passes maxTry 3 and times 2 on to b.a.
        n result = b.a(sdkDomain, extras, context, true, maxTry, times);
        cn.jiguang.af.d.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + result.a() + StringDecryptor.decrypt("") + sdkDomain + StringDecryptor.decrypt("") + result.b());
        // Success needs code 0, a body that parses, the nested object present, and a.a().a
        // returning without an exception. Any other outcome returns false, and the caller moves on
        // to the next domain.
        if (result.a() == 0) {
            String config = result.b();
            if (!TextUtils.isEmpty(config)) {
                try {
                    JSONObject data = new JSONObject(config);
                    JSONObject jsonConfig = data.getJSONObject(StringDecryptor.decrypt(""));
                    a.a().a(context, jsonConfig);
                    sent = true;
                } catch (Throwable e) {
                    cn.jiguang.af.d.f(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + e);
                }
            }
        }
        return sent;
    }

    /**
     * 构建请求参数
     *
     * @param context Context
     * @return extras
     */
    static String c(Context context) {
        // An exception stops further fields from being added, but the fields already put are still
        // returned.
        JSONObject tech = new JSONObject();
        try {
            String appKey = cn.jiguang.ae.a.a(context);
            long aid = cn.jiguang.g.b.a(context, cn.jiguang.g.a.c()).longValue();
            int netType = cn.jiguang.f.j.a(context);
            String ssid = cn.jiguang.f.j.b(context);

            tech.put(StringDecryptor.decrypt(""), netType);  // net type
            tech.put(StringDecryptor.decrypt(""), appKey);         // app key
            tech.put(StringDecryptor.decrypt(""), cn.jiguang.a.a.b_3); // sdk version
            tech.put(StringDecryptor.decrypt(""), 0);
            // The value is added only when non-zero, and ssid only when non-null.
            if (aid != 0) {
                tech.put(StringDecryptor.decrypt(""), aid);
            }
            if (ssid != null) {
                tech.put(StringDecryptor.decrypt(""), ssid); // ssid
            }

            Object loc = cn.jiguang.al.e.a(context, StringDecryptor.decrypt(""), null);
            // 200 lies outside both valid ranges, so without a Bundle the location is left out.
            double lat = 200.0, lng = 200.0;
            long timestamp = 0;
            if (loc instanceof Bundle) {
                Bundle bundle = (Bundle) loc;
                try {
                    lat = bundle.getDouble(StringDecryptor.decrypt(""));
                    lng = bundle.getDouble(StringDecryptor.decrypt(""));
                    timestamp = bundle.getLong(StringDecryptor.decrypt(""));
                } catch (Throwable ignored) {
                }
            }
            // The bounds are exclusive. Example: 31.2 and 121.5 are sent, while 200 and 200 are
            // not. Missing Bundle keys read as 0.0 and pass the check.
            if (lat > -90 && lat < 90) {
                if (lng > -180 && lng < 180) {
                    tech.put(StringDecryptor.decrypt(""), lat);
                    tech.put(StringDecryptor.decrypt(""), lng);
                    tech.put(StringDecryptor.decrypt(""), timestamp);
                }
            }

        } catch (Throwable ignored) {

        }

        return tech.toString();
    }

    /**
     * Reads the stored JSON array of domains. Invalid JSON leaves the entries parsed so far. Empty
     * entries are skipped later by the fetch loop.
     */
    static LinkedHashSet<String> d(Context context) {
        LinkedHashSet<String> set = new LinkedHashSet<>();
        String sdks = cn.jiguang.g.b.a(context, cn.jiguang.g.a.t());
        if (TextUtils.isEmpty(sdks)) {
            return set;
        }
        try {
            JSONArray array = new JSONArray(sdks);
            for (int i = 0; i < array.length(); i++) {
                set.add(array.optString(i));

            }
        } catch (JSONException ignored) {
        }
        return set;
    }

}
