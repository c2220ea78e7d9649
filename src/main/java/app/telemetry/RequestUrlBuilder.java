/*
 * Builds request URLs by turning header JSON fields and several global parameter sources into one
 * query string. buildUrl gathers everything into a single map in a fixed order, so later puts
 * overwrite earlier ones on the same name. The order is mapped header fields, app SSIDs, AppLog
 * extra params, custom net params, then network, header and time values. buildSendUrls and
 * buildSuccRateUrl pick a path suffix from AppLog.getEncryptAndCompress() and call buildUrl for
 * each configured endpoint.
 */
package app.telemetry;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.embedapplog.AppLog;
import com.bytedance.embedapplog.IAppParam;

import java.util.HashMap;

import org.json.JSONObject;

public class RequestUrlBuilder {
    /**
     * Parallel to paramKeys: the header field named jsonKeys[i] is sent under the query name
     * paramKeys[i], so both 24-entry arrays must keep the same length and order.
     */
    private static final String[] jsonKeys = new String[]{StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode("")};
    private static final String[] paramKeys = new String[]{StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""),
            StringDecryptor.decode(""), StringDecryptor.decode("")};

    /**
     * Returns str unchanged when it is null or empty. Otherwise it appends the query; z adds one
     * fixed flag parameter.
     */
    public static String buildUrl(Context context, JSONObject jSONObject, String str, boolean z, IAppParam iAppParam) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // Sized for the mapped fields plus headroom for the parameters added below; the map still
        // grows if more arrive.
        HashMap hashMap = new HashMap(jsonKeys.length + 10);
        for (int i = 0; i < jsonKeys.length; i++) {
            // The null fallback combined with isEmpty skips both missing and empty fields, so they
            // produce no parameter.
            String optString = jSONObject.optString(jsonKeys[i], null);
            if (!TextUtils.isEmpty(optString)) {
                hashMap.put(paramKeys[i], optString);
            }
        }
        // Each outside source sits in its own try, so a failure is only logged and the remaining
        // parameters are still added.
        try {
            HashMap<String, String> appSSIDs;
            if (iAppParam != null) {
                appSSIDs = iAppParam.getAppSSIDs(context);
            } else {
                appSSIDs = null;
            }
            // SSIDs are added only in the main process, and putAll lets them replace same-named
            // header parameters.
            if (MiscUtils.isMainProcess(context) && appSSIDs != null) {
                hashMap.putAll(appSSIDs);
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
        try {
            HashMap<String, String> extraParams = AppLog.getExtraParams() == null ? null : AppLog.getExtraParams().getExtraParams();
            if (extraParams != null) {
                hashMap.putAll(extraParams);
            }
        } catch (Exception e2) {
            Logger2.logError(e2);
        }
        // Added after the extra params, so custom values win on a name clash.
        if (AppLog.sCustomNetParams.size() > 0) {
            hashMap.putAll(AppLog.sCustomNetParams);
        }
        if (z) {
            hashMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        String networkType2 = NetworkUtils2.getNetworkType2(context);
        if (!TextUtils.isEmpty(networkType2)) {
            hashMap.put(StringDecryptor.decode(""), networkType2);
        }
        // Falls back to a second header key when the first yields an empty value.
        String headerValue = AppLog.getHeaderValue(StringDecryptor.decode(""), "");
        if (TextUtils.isEmpty(headerValue)) {
            headerValue = AppLog.getHeaderValue(StringDecryptor.decode(""), "");
        }
        if (!TextUtils.isEmpty(headerValue)) {
            hashMap.put(StringDecryptor.decode(""), headerValue);
        }
        // The value is cut to its first 10 characters, so a 14-character value keeps characters 0
        // to 9. It is put even when the field is absent, leaving a null value in the map.
        networkType2 = jSONObject.optString(StringDecryptor.decode(""), null);
        if (networkType2 != null && networkType2.length() > 10) {
            networkType2 = networkType2.substring(0, 10);
        }
        hashMap.put(StringDecryptor.decode(""), networkType2);
        hashMap.put(StringDecryptor.decode(""), String.valueOf(System.currentTimeMillis()));
        hashMap.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        // -1 is the "unset" default, so each of these three integers is sent only when the header
        // holds a value other than -1.
        int intValue = AppLog.getHeaderValue(StringDecryptor.decode(""), -1).intValue();
        if (intValue != -1) {
            hashMap.put(StringDecryptor.decode(""), String.valueOf(intValue));
        }
        intValue = AppLog.getHeaderValue(StringDecryptor.decode(""), -1).intValue();
        if (intValue != -1) {
            hashMap.put(StringDecryptor.decode(""), String.valueOf(intValue));
        }
        intValue = AppLog.getHeaderValue(StringDecryptor.decode(""), -1).intValue();
        if (intValue != -1) {
            hashMap.put(StringDecryptor.decode(""), String.valueOf(intValue));
        }
        networkType2 = OaidFacade.parseOaid(jSONObject.optJSONObject(StringDecryptor.decode("")));
        if (!TextUtils.isEmpty(networkType2)) {
            hashMap.put(StringDecryptor.decode(""), networkType2);
        }
        // Without a fallback, optString returns an empty string for a missing field, which isEmpty
        // then skips.
        networkType2 = jSONObject.optString(StringDecryptor.decode(""));
        if (!TextUtils.isEmpty(networkType2)) {
            hashMap.put(StringDecryptor.decode(""), networkType2);
        }
        if (!str.endsWith(StringDecryptor.decode(""))) {
            str = str + StringDecryptor.decode("");
        }
        // indexOf(63) looks for '?': a URL ending "/p" gets "?" to start the query, while "/p?a=1"
        // gets "&" to extend it.
        return MiscUtils.buildQuery(str + (str.indexOf(63) >= 0 ? '&' : '?'), hashMap, StringDecryptor.decode(""));
    }

    /**
     * Builds one URL per configured send-headers URI, keeping their order. Each URL gets the
     * suffix chosen by the encrypt-and-compress flag and z set to true, then is passed through
     * RequestHelper.filterQuery with HEADER_KEYS.
     */
    public static String[] buildSendUrls(Context context, JSONObject jSONObject) {
        String[] strArr = new String[RequestHelper.getUriConfig().getSendHeadersUris().length];
        String decode = AppLog.getEncryptAndCompress() ? StringDecryptor.decode("") : StringDecryptor.decode("");
        for (int i = 0; i < RequestHelper.getUriConfig().getSendHeadersUris().length; i++) {
            strArr[i] = RequestHelper.filterQuery(buildUrl(context, jSONObject, RequestHelper.getUriConfig().getSendHeadersUris()[i] + decode, true, AppLog.getIAppParam()), RequestHelper.HEADER_KEYS);
        }
        return strArr;
    }

    /**
     * Uses the same suffix choice as buildSendUrls for the single success-rate URI, but skips
     * filterQuery.
     */
    public static String buildSuccRateUrl(Context context, JSONObject jSONObject) {
        String decode = AppLog.getEncryptAndCompress() ? StringDecryptor.decode("") : StringDecryptor.decode("");
        return buildUrl(context, jSONObject, RequestHelper.getUriConfig().getSuccRateUri() + decode, true, AppLog.getIAppParam());
    }
}
