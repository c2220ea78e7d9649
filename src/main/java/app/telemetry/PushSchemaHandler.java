/*
 * Filters incoming pushes for PushManager: accept logs the payload's fields, rejects any push
 * whose custom value differs from a fixed StringDecryptor string, and otherwise extracts a value
 * from the payload's JSON extension and returns isCustomValid's verdict on it.
 */
package app.telemetry;

import android.text.TextUtils;

import com.daltedex.lamech.push.PushAnalyzeInfo;
import com.daltedex.lamech.push.schema.ATData;

import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * 解析服务器下发运营数据，根据不同运营类型，做出校验是否显示操作
 */
public final class PushSchemaHandler implements PushManager.ShowFilter {

    private static final String TAG;

    public static final Companion COMPANION = new Companion();


    /**
     * 获取推送的扩展数据
     */
    private final String parseExtension(Object obj) {
        // Empty string is the result on every failure path: payload not
        // RecommendAndroidPushSchemaV1, no data, empty extension, missing field, or malformed
        // JSON.
        String str = "";
        if (obj instanceof ATData.RecommendAndroidPushSchemaV1) {
            ATData.RecommendAndroidPushSchemaV1 recommendAndroidPushSchemaV1 = (ATData.RecommendAndroidPushSchemaV1) obj;
            if (recommendAndroidPushSchemaV1.getData() == null) {
                return str;
            }
            ATData.AndroidCustomData data = recommendAndroidPushSchemaV1.getData();
            String extension = data.getExtension();
            if (!TextUtils.isEmpty(extension)) {
                try {
                    // optString yields an empty string for a missing key, which the next check
                    // turns into the fallback; an extension such as abc throws JSONException and
                    // returns it too.
                    String optString = new JSONObject(extension).optString(StringDecryptor.decode(""));
                    if (TextUtils.isEmpty(optString)) {
                        return str;
                    }
                    DebugLogger.INSTANCE.log(TAG, StringDecryptor.decode("") + optString);
                    return optString;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return str;
                }
            }
        }
        return str;
    }

    private final boolean isCustomValid(String value) {
        return false;
    }

    public static final class Companion {

        private Companion() {
        }
    }


    static {
        TAG = PushSchemaHandler.class.getSimpleName();
    }

    @Override
    public boolean accept(PushAnalyzeInfo pushAnalyzeInfo, Object obj) {
        String custom = pushAnalyzeInfo.getCustom();
        DebugLogger debugLogger = DebugLogger.INSTANCE;
        String str = TAG;
        debugLogger.log(str, StringDecryptor.decode("") + obj + StringDecryptor.decode("") + custom);
        DebugLogger debugLogger2 = DebugLogger.INSTANCE;
        String str2 = TAG;
        // Locale.CHINA fixes the formatting of the log line regardless of the device locale.
        Locale locale = Locale.CHINA;
        Object[] objArr = {pushAnalyzeInfo.getDataType(), pushAnalyzeInfo.getPushId(), Boolean.valueOf(pushAnalyzeInfo.isValid()), pushAnalyzeInfo.getPushSource(), pushAnalyzeInfo.getBatchId()};
        String format = String.format(locale, StringDecryptor.decode(""), Arrays.copyOf(objArr, objArr.length));
        debugLogger2.log(str2, format);
        // Comparing from the constant side means a null custom value lands in the rejection branch
        // without a NullPointerException.
        if (!StringDecryptor.decode("").equals(custom)) {
            return false;
        }
        return isCustomValid(parseExtension(obj));
    }
}
