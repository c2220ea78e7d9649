/*
 * Three static entry points hand work to the JCore service by packing arguments into a Bundle and
 * calling JCoreHelper.runActionWithService with two fixed strings. The bundle is empty, carries a
 * boxed id, or carries a whole JPushLocalNotification.
 */
package cn.jpush.android.m;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.helper.JCoreHelper;

import app.telemetry.StringDecryptor;

public class d {
    public static void a(Context context) {
        Bundle bundle = new Bundle();
        JCoreHelper.runActionWithService(context, StringDecryptor.decode(""), StringDecryptor.decode(""), bundle);
    }

    public static void a(Context context, long id) {
        Bundle bundle = new Bundle();
        // The id is boxed and stored as a Serializable, so the receiving side must read it with
        // getSerializable and cast it to Long.
        bundle.putSerializable(StringDecryptor.decode(""), Long.valueOf(id));
        JCoreHelper.runActionWithService(context, StringDecryptor.decode(""), StringDecryptor.decode(""), bundle);
    }

    public static void a(Context context, JPushLocalNotification notification) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecryptor.decode(""), notification);
        JCoreHelper.runActionWithService(context, StringDecryptor.decode(""), StringDecryptor.decode(""), bundle);
    }
}
