/*
 * Validates a registration id and, unless a value is already stored, sends it with a permission
 * flag as a sequenced request whose reply is tied to the callback. Empty or wrong-length ids and
 * an already stored value are all answered through the callback at once, when a callback is given.
 */
package cn.jpush.android.registration;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.logging.Logger2;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public final class RegisterHelper {

    /**
     * 校验 RegistrationId 并发起注册请求；已有存储值时直接回调该值
     */
    public static void submitRegistrationId(Context context, String registrationId, cn.jpush.android.e.c callback) {
        if (TextUtils.isEmpty(registrationId)) {
            String tag = StringDecryptor.decode("");
            String msg = StringDecryptor.decode("");
            Logger2.errorMessage(tag, msg);
            if (callback != null) {
                callback.a(new cn.jpush.android.e.b(cn.jpush.android.f.e.b, "", StringDecryptor.decode("")));
            }
            return;
        }

        // Only ids of exactly 24 characters go on, so a 23-character id, for example, is logged
        // with its value and rejected with the same error code as an empty one.
        if (registrationId.length() != 24) {
            String tag = StringDecryptor.decode("");
            String msg = StringDecryptor.decode("") + registrationId + StringDecryptor.decode("");
            Logger2.errorMessage(tag, msg);
            if (callback != null) {
                callback.a(new cn.jpush.android.e.b(cn.jpush.android.f.e.b, "", StringDecryptor.decode("")));
            }
            return;
        }

        try {
            // An existing stored value short-circuits the call: the callback gets code 0 and that
            // value, and no request is sent.
            String storedReceiver = cn.jpush.android.a.b.b(context);
            if (!TextUtils.isEmpty(storedReceiver)) {
                String tag = StringDecryptor.decode("");
                String msg = StringDecryptor.decode("") + storedReceiver;
                Logger2.warn(tag, msg);
                if (callback != null) {
                    callback.a(new cn.jpush.android.e.b(0, storedReceiver, StringDecryptor.decode("")));
                }
                return;
            }

            cn.jpush.android.f.c.b_3 = registrationId;
            Logger2.debugMessage(StringDecryptor.decode(""), StringDecryptor.decode("") + registrationId);

            JSONObject payload = new JSONObject();
            payload.put(StringDecryptor.decode(""), registrationId);

            boolean permissionGranted = cn.jpush.android.a.b.c(context);
            payload.put(StringDecryptor.decode(""), permissionGranted);

            cn.jpush.android.a.b.d(context);

            // One sequence number goes both into the request registered with the callback and into
            // the send call, which links the two.
            long sequence = cn.jpush.android.f.c.a();
            cn.jpush.android.f.b request = new cn.jpush.android.f.b(StringDecryptor.decode(""), sequence);
            cn.jpush.android.f.a.a(request, callback);
            cn.jpush.android.f.c.a(context, StringDecryptor.decode(""), sequence, payload);

        } catch (Throwable e) {
            // Failures here are only printed, and the callback is not invoked on this path.
            e.printStackTrace();
        }
    }
}
