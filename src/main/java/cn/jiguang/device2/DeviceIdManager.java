/*
 * Resolves a device identifier by preferring the value in multi-process shared preferences, then
 * the first line of a file on external storage, and finally a newly generated hash. Whatever is
 * chosen is written back to preferences; a newly generated id is also written to the external file
 * through persistId. The file is used only when the isAndroidQ check is false and the permission
 * check passes. The static idSource records which path produced the last result.
 */
package cn.jiguang.device2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.device3.FileUtils2;
import cn.jiguang.device3.DeviceUtils;
import cn.jiguang.device3.StringUtils2;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;

import java.io.File;
import java.util.UUID;

import app.telemetry.StringDecryptor;

public final class DeviceIdManager {
    /**
     * Set by getOrCreateId: 3 when read from preferences, 2 when read from the external file, 0
     * when freshly generated; starts at 1.
     */
    public static int idSource = 1;

    public static String getOrCreateId(Context context) {
        String deviceId = SpHelper.getValue(context, PrefEntry.stringMultiProcess());
        if (!StringUtils2.isBlank(deviceId)) {
            idSource = 3;
            return deviceId;
        } else if (!StringUtils2.isBlank(deviceId)) {
            idSource = 1;
            persistId(context, deviceId);
            SpHelper.putValues(context,
                PrefEntry.stringMultiProcess().withValue(deviceId));
            return deviceId;
        } else {
            String extId = null;
            // When either check fails, extId stays null and control falls through to generating a
            // new id.
            if (!JConstants.isAndroidQ(context, true, StringDecryptor.decode("")) && DeviceUtils.hasPermission(context, StringDecryptor.decode(""))) {
                String storagePath = DeviceUtils.getExternalStoragePath();
                if (!TextUtils.isEmpty(storagePath)) {
                    File file = new File(storagePath + StringDecryptor.decode(""));
                    String data = FileUtils2.readString(file);
                    if (data != null) {
                        // Only the text before the first newline is kept, trimmed: "abc\nxyz"
                        // yields "abc", while content without a newline is trimmed whole.
                        int nextLineIdx = data.indexOf("\n");
                        if (nextLineIdx >= 0) {
                            extId = data.substring(0, nextLineIdx).trim();
                        } else {
                            extId = data.trim();
                        }
                    }
                } else {
                    Logger2.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }

            // A file-sourced id is cached in preferences but not rewritten to the file.
            if (!StringUtils2.isBlank(extId)) {
                idSource = 2;
                SpHelper.putValues(context,
                    PrefEntry.stringMultiProcess().withValue(extId));
                return extId;
            }

            String androidId = "";
            // Below API 23 this value joins the hashed input; otherwise it stays empty.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                androidId = DeviceUtils.getValueOrNull(extId);
            }
            String devInfo = DeviceUtils.getDefaultValue();
            String pthr_devId = DeviceUtils.passThrough("");
            String randomId = UUID.randomUUID().toString();

            String digestId = StringUtils2.digestCharsToHex(androidId + devInfo + pthr_devId + randomId);
            // TextUtils.isEmpty also covers a null digest, and a UUID string is never empty, so
            // newId is never empty.
            String newId = TextUtils.isEmpty(digestId) ? randomId : digestId;
            SpHelper.putValues(context,
                PrefEntry.stringMultiProcess().withValue(newId));
            idSource = 0;
            persistId(context, newId);
            return newId;
        }
    }

    /**
     * Null or empty ids are ignored; otherwise the id goes to the external file on a best-effort
     * basis and then to preferences.
     */
    public static void saveId(Context context, String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            persistId(context, deviceId);
            SpHelper.putValues(context,
                PrefEntry.stringMultiProcess().withValue(deviceId));
        }
    }

    /**
     * Returns the id when the isAndroidQ check holds or the write succeeds, and null otherwise.
     * Any Throwable from storage access is swallowed, and the callers here ignore the result.
     */
    private static String persistId(Context context, String deviceId) {
        if (JConstants.isAndroidQ(context, true, StringDecryptor.decode("")) ) return deviceId;
        String storagePath;
        if (DeviceUtils.hasPermission(context, StringDecryptor.decode(""))) {
            try {
                storagePath = DeviceUtils.getExternalStoragePath();
                if (!TextUtils.isEmpty(storagePath)) {
                    File file = new File(storagePath + StringDecryptor.decode(""));
                    FileUtils2.writeString(file, deviceId);
                    return deviceId;
                } else {
                    Logger2.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            } catch (Throwable ignored) {
            }
        }

        return null;
    }
}
