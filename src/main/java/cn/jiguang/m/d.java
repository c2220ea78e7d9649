package cn.jiguang.m;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.jiguang.device4.DeviceInfo;
import cn.jiguang.prefs2.BaseReporter;
import cn.jiguang.prefs2.ReportHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class d extends BaseReporter {
    private static volatile d c;
    private Context a_10;
    private JSONObject b;

    public static d a() {
        if (c == null) {
            synchronized (d.class) {
                if (c == null) {
                    c = new d();
                }
            }
        }

        return c;
    }

    @Override
    public final String getTag(Context context) {
        this.a_10 = context;
        return StringDecryptor.decode("");
    }

    @Override
    public final void saveToCache(Context context, String str) {
        try {
            Intent intent = context.registerReceiver(null,
                    new IntentFilter(StringDecryptor.decode("")),
                    context.getPackageName() + cn.jiguang.bootstrap.Launcher.permissionSuffix, null);
            if (intent == null) {
                return;
            }

            int intExtra = intent.getIntExtra(StringDecryptor.decode(""), -1);
            int intExtra2 = intent.getIntExtra(StringDecryptor.decode(""), -1);
            int intExtra3 = intent.getIntExtra(StringDecryptor.decode(""), -1);

            // Map the raw status code to the reported value; other codes pass through unchanged.
            switch (intExtra3) {
                case 1:
                    intExtra3 = 0;
                    break;
                case 2:
                    intExtra3 = 2;
                    break;
                case 3:
                case 4:
                    intExtra3 = 1;
                    break;
                case 5:
                    intExtra3 = 3;
                    break;
            }

            int intExtra4 = intent.getIntExtra(StringDecryptor.decode(""), -1);
            int intExtra5 = intent.getIntExtra(StringDecryptor.decode(""), -1);

            if (b == null) {
                b = new JSONObject();
            }

            b.put(StringDecryptor.decode(""), intExtra);
            b.put(StringDecryptor.decode(""), intExtra2);
            b.put(StringDecryptor.decode(""), intExtra3);
            b.put(StringDecryptor.decode(""), intExtra4);
            b.put(StringDecryptor.decode(""), intExtra5);

            cn.jiguang.y.a.a(StringDecryptor.decode(""), StringDecryptor.decode("") + b);
        } catch (JSONException e) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(e.getMessage()).toString());
        }
    }

    @Override
    public final void clearCache(Context context, String str) {
        if (b == null) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        DeviceInfo.addDeviceFields(context, b, StringDecryptor.decode(""));
        ReportHelper.reportEvent(context, (Object) b);
        super.clearCache(context, str);
        b = null;
    }
}
