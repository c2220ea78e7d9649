/*
 * Builds the registration request body for the push channel. buildRegisterBytes gathers app and
 * device details from the context and global client info. It refuses to build when the app key,
 * utdid or version name is missing, and otherwise serializes the filled request through
 * toJsonBytes. Both methods log errors and return null instead of throwing.
 */
package com.taobao.agoo.bind.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.taobao.accs.client.GlobalClientInfo;
import com.taobao.accs.utl.ALog;
import com.taobao.accs.utl.FileUtil2;
import com.taobao.accs.utl.JsonUtility;
import com.taobao.accs.utl.TokenHelper;
import com.taobao.accs.utl.UtilityImpl;

import app.telemetry.StringDecryptor;

public class RegisterRequest extends BaseRequest {
    public static final String JSON_CMD_REGISTER = StringDecryptor.decode("");

    public String appKey;
    public String utdid;//设备utdid.
    public String appVersion;//App版本号.
    /**
     * This is sent as the string "221" unless a caller changes it; the build method leaves it as
     * is.
     */
    public String commandId = String.valueOf(221);//命令id,默认为221.
    public String ttid;
    public String packageName;//App的包名.
    public String brand;//设备的厂商.
    public String model;//设备的型号.
    public String deviceId;
    public String utdidToken;
    public String imei;//IMEI
    public String imsi;//IMSI
    /**
     * buildRegisterBytes never sets platform, language or timezone, so they keep whatever the
     * caller assigns, which is null by default.
     */
    public String platform;
    public String language;
    public String timezone;

    public byte[] toJsonBytes() {
        byte[] bytes = null;
        try {
            // Every field is passed to the builder in this fixed order, whether or not it was
            // filled.
            String json = new JsonUtility.JsonBuilder()
                    .put(StringDecryptor.decode(""), cmd)
                    .put(StringDecryptor.decode(""), appKey)
                    .put(StringDecryptor.decode(""), utdid)
                    .put(StringDecryptor.decode(""), appVersion)
                    .put(StringDecryptor.decode(""), commandId)
                    .put(StringDecryptor.decode(""), ttid)
                    .put(StringDecryptor.decode(""), packageName)
                    .put(StringDecryptor.decode(""), deviceId)
                    .put(StringDecryptor.decode(""), utdidToken)
                    .put(StringDecryptor.decode(""), brand)
                    .put(StringDecryptor.decode(""), model)
                    .put(StringDecryptor.decode(""), imei)
                    .put(StringDecryptor.decode(""), imsi)
                    .put(StringDecryptor.decode(""), platform)
                    .put(StringDecryptor.decode(""), language)
                    .put(StringDecryptor.decode(""), timezone)
                    .build()
                    .toString();
            ALog.i(StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), json);
            bytes = json.getBytes(StringDecryptor.decode(""));

        } catch (Throwable e) {
            ALog.e(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
        // Null when building or encoding threw.
        return bytes;
    }

    public static byte[] buildRegisterBytes(Context context, String appKey, String ttid) {
        RegisterRequest request = null;
        byte[] bytes = null;
        try {
            String utdid = UtilityImpl.getUtdid(context);
            String packageName = context.getPackageName();
            // A null PackageInfo throws on the next line; the catch then leaves request null and
            // the method returns null.
            PackageInfo pkgInfo = GlobalClientInfo.getInstance(context).getPackageInfo();
            String appVersion = pkgInfo.versionName;

            // For example, an empty utdid returns null here with the three values logged, before
            // any request object exists.
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(utdid) || TextUtils.isEmpty(appVersion)) {
                ALog.e(StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), appKey, StringDecryptor.decode(""), utdid, StringDecryptor.decode(""), appVersion);
                return null;
            }

            request = new RegisterRequest();

            request.cmd = JSON_CMD_REGISTER;
            request.appKey = appKey;
            request.utdid = utdid;
            request.appVersion = appVersion;
            request.ttid = ttid;
            request.packageName = packageName;
            request.brand = Build.BRAND;
            request.model = Build.MODEL;
            // The device id and token are fetched before the telephony calls, so they are kept
            // even if those calls throw.
            request.deviceId = FileUtil2.getDeviceId(context);
            request.utdidToken = new TokenHelper().getToken();

            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecryptor.decode(""));//用于获取手机IMEI和IMSI号
            // A missing TelephonyManager leaves IMEI and IMSI null, and a throw from either call
            // is caught below.
            request.imei = (tm != null? tm.getDeviceId() : null);
            request.imsi = (tm != null? tm.getSubscriberId() : null);
        } catch (Throwable e) {
            // Errors after the request exists are only logged, and the partly filled request is
            // still serialized below.
            ALog.w(StringDecryptor.decode(""), StringDecryptor.decode(""), e.getMessage());
        }

        if(request != null){
            bytes = request.toJsonBytes();
        }

        return bytes;
    }
}
