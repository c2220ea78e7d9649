/*
 * Keeps one encrypted string per named preferences file. saveSecureValue encrypts with PushCrypto
 * and writes the result under a fixed key, getSecureValue reads and decrypts that key, and
 * removeSecureValue deletes it. An empty name makes each method do nothing, returning an empty
 * string or false where a result is expected.
 */
package com.huawei.hms.support.api.push.utils.common;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.support.api.push.utils.common.base.PushPrefs;
import com.huawei.hms.support.api.push.utils.crypto.PushCrypto;
import com.huawei.hms.support.log.Logger;

import app.telemetry.StringDecryptor;

/**
 * Secure store.
 */
public abstract class SecurePushStore {
    public static String getSecureValue(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String value = "";
        try {
            // Any exception from opening, reading or decrypting is logged, leaving the empty
            // default as the result.
            value = PushCrypto.decrypt(context, new PushPrefs(context, name).getString(StringDecryptor.decode("")));
        } catch (Exception e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
        if (TextUtils.isEmpty(value)) {
            Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        return value;
    }

    public static void removeSecureValue(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        try {
            new PushPrefs(context, name).remove(StringDecryptor.decode(""));
        } catch (Exception e) {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
        }
    }

    public static boolean saveSecureValue(Context context, String name, String value) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Returns the commit result, so false means the encrypted value was not written.
        String encrypted = PushCrypto.encrypt(context, value);
        return new PushPrefs(context, name).putString(StringDecryptor.decode(""), encrypted);
    }
}
