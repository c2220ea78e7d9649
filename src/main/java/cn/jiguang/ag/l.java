/*
 * Task that passes its data object through k's accessors: it turns the data into a JSON array,
 * derives SDK keys from that array, then hands the context, array and keys on. A null array is
 * only logged, and every exception is dropped.
 */
package cn.jiguang.ag;

import android.content.Context;

import java.util.Set;

import org.json.JSONArray;

import app.telemetry.StringDecryptor;

final class l implements Runnable {

    final Object a;
    final Context b;

    l(Object data, Context context) {
        this.a = data;
        this.b = context;
    }

    @Override
    public void run() {
        try {
            JSONArray reportArray = k.access$15200(a);
            if (reportArray != null) {
                Set<String> sdkKeys = k.access$13500(reportArray);
                k.access$15700(b, reportArray, sdkKeys);
            } else {
                cn.jiguang.af.d.b(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + a + StringDecryptor.decrypt(""));
            }
        } catch (Throwable ignored) {
        }
    }
}
