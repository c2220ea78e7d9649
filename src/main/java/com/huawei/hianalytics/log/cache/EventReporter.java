/*
 * Bridges crash reports into the event pipeline: upload registers this instance as the
 * CrashHandler callback, and each onReport stamps the report JSON and hands it to
 * CacheManager.onEvent as a bundle string. flush turns crash reporting off again.
 */
package com.huawei.hianalytics.log.cache;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hianalytics.crash.CrashHandler;
import com.huawei.hianalytics.crash.ReportCallback;
import com.huawei.hianalytics.log.HiLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class EventReporter implements ReportCallback {

    private static EventReporter instance;

    private Context context;

    public EventReporter(Context context) {
        this.context = context;
    }

    public static EventReporter getInstance(Context context) {
        // The lock is CrashHandler's class object; the context from the first call is kept and
        // later contexts are ignored.
        synchronized (CrashHandler.class) {
            if (null == instance) {
                instance = new EventReporter(context);
            }
            return instance;
        }
    }

    public void flush() {
        CrashHandler.getInstance().disableReport();
    }

    @Override
    public void onReport(JSONObject params) {
        Date date = new Date();
        String time =
                new SimpleDateFormat(StringDecryptor.decode(""),
                        Locale.getDefault()).format(date);
        try {
            // On JSONException only a warning is logged and the report is still forwarded,
            // possibly without these fields.
            params.putOpt(StringDecryptor.decode(""), time);
            params.putOpt(StringDecryptor.decode(""), 907121999);
        } catch (JSONException e) {
            HiLog.warn(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decode(""), params.toString());
        // The process name is the constant as text, nine characters, well within onEvent's
        // 256-character check.
        CacheManager.onEvent(StringDecryptor.decode(""), StringDecryptor.decode(""), String.valueOf(907121999), bundle);
    }

    public void upload(String[] urls) {
        CrashHandler.getInstance().enableReport(context, urls, this);
    }
}
