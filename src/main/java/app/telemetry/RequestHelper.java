/*
 * Static HTTP helpers for the telemetry uploader, built on HttpURLConnection. httpRequest is the
 * single transport. It returns the response body with the status code added, a small JSON holding
 * only the code for non-200 replies, or null on failure. The public helpers build URLs and bodies,
 * call httpRequest, parse its string as JSON and check response fields. When the AppLog
 * encrypt-and-compress flag is set, encryptUrl folds the query into one encoded parameter.
 * fetchIdSets also updates the static sessionInfo and pushes header and query filter sets into a
 * ConfigStore.
 */
package app.telemetry;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.bytedance.embedapplog.AppLog;
import com.bytedance.embedapplog.util.UriConfig;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestHelper {
    /**
     * Replaced on every successful fetchIdSets reply that carries a positive id.
     */
    public static JSONObject sessionInfo;
    /**
     * Indexed by httpRequest's method argument, so only 0 and 1 are valid.
     */
    private static final String[] REQUEST_METHODS = new String[]{StringDecryptor.decode(""), StringDecryptor.decode("")};
    private static final String[] ENCRYPT_PARAMS = new String[]{StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode("")};
    static final String[] HEADER_KEYS = new String[]{StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode("")};
    public static final String[] QUERY_KEYS = new String[]{StringDecryptor.decode(""), StringDecryptor.decode("")};
    /**
     * Starts with index 0 until setUriConfig picks another.
     */
    private static UriConfig uriConfig = UriConfig.creatUriConfig(0);

    /**
     * The URL is returned unchanged when it is empty or the flag is off. Otherwise only the
     * ENCRYPT_PARAMS that have values stay in plain form. The whole original query, including
     * those kept names, is encrypted and added as URL-safe Base64 (flag 8).
     */
    private static String encryptUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        } else if (!AppLog.getEncryptAndCompress()) {
            return url;
        } else {
            Uri uri = Uri.parse(url);
            String query = uri.getQuery();
            List<Pair<String, String>> params = new ArrayList();
            // For example, query "a=1&b=2" with only "a" listed keeps a=1 in plain form and packs
            // both pairs into the encoded value.
            for (String param : ENCRYPT_PARAMS) {
                String value = uri.getQueryParameter(param);
                if (!TextUtils.isEmpty(value)) {
                    params.add(new Pair(param, value));
                }
            }
            Uri.Builder builder = uri.buildUpon();
            builder.clearQuery();
            for (Pair<String, String> pair : params) {
                builder.appendQueryParameter((String) pair.first, (String) pair.second);
            }
            builder.appendQueryParameter(StringDecryptor.decode(""), new String(Base64.encode(AppLog.toEncryptByte(query), 8)));
            return builder.build().toString();
        }
    }

    /**
     * Keeps only the listed names that have non-empty values. The HashMap can reorder them, and
     * duplicates in params collapse. params must not be null.
     */
    public static String filterQuery(String url, String[] params) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Map<String, String> paramMap = new HashMap(params.length);
        for (String param : params) {
            String value = uri.getQueryParameter(param);
            if (!TextUtils.isEmpty(value)) {
                paramMap.put(param, value);
            }
        }
        Uri.Builder builder = uri.buildUpon();
        builder.clearQuery();
        for (String key : paramMap.keySet()) {
            builder.appendQueryParameter(key, (String) paramMap.get(key));
        }
        return builder.build().toString();
    }

    /**
     * Request details are logged only in debug mode.
     */
    public static String httpRequest(int method, String url, HashMap<String, String> headers, byte[] data) {
        if (Logger2.debugEnabled) {
            Logger2.debug(StringDecryptor.decode("") + url, null);
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        Logger2.debug(StringDecryptor.decode("") + entry.getKey() + StringDecryptor.decode("") + entry.getValue(), null);
                    }
                }
            }
            if (data != null) {
                Logger2.debug(StringDecryptor.decode("") + data.length, null);
            }
        }
        String result = null;
        DataOutputStream out = null;
        BufferedReader reader = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Method 0 sends no body and method 1 allows one. Any other value is logged, and an
            // index outside REQUEST_METHODS then throws inside the try, so the call returns null.
            if (method == 0) {
                connection.setDoOutput(false);
            } else if (method == 1) {
                connection.setDoOutput(true);
            } else {
                Logger2.logError(null);
            }
            connection.setRequestMethod(REQUEST_METHODS[method]);
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // Pairs with an empty key or value are skipped and logged instead of sent.
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        connection.addRequestProperty(entry.getKey(), entry.getValue());
                    } else {
                        Logger2.logError(null);
                    }
                }
            }
            // This fixed property is set after the caller's headers, so it replaces any earlier
            // value for the same name.
            connection.setRequestProperty(StringDecryptor.decode(""), StringDecryptor.decode(""));
            // The body is written only when non-empty. The close in finally covers a write that
            // fails part way.
            if (data != null && data.length > 0) {
                out = new DataOutputStream(connection.getOutputStream());
                out.write(data);
                out.flush();
                out.close();
            }
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                // Bodies of 10240 bytes or more are not read
                if (connection.getContentLength() < 10240) {
                    // getContentLength gives -1 when the length is unknown, so such bodies pass
                    // the size check and are read.
                    InputStream inputStream = connection.getInputStream();
                    String contentEncoding = connection.getContentEncoding();
                    if (StringDecryptor.decode("").equalsIgnoreCase(contentEncoding)) {
                        reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(inputStream)));
                    } else {
                        reader = new BufferedReader(new InputStreamReader(inputStream));
                    }
                    // available() is only a capacity hint.
                    StringBuilder builder = new StringBuilder(inputStream.available());
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        builder.append(line);
                        // Line breaks are put back after each line, so the text always ends with a
                        // newline.
                        builder.append("\n");
                    }
                    result = builder.toString();
                    // If the body is not JSON the raw text is returned
                    JSONObject json = new JSONObject(result);
                    // The status code is added to the parsed object so callers see it alongside
                    // the body.
                    json.put(StringDecryptor.decode(""), 200);
                    result = json.toString();
                } else {
                    Logger2.logError(null);
                }
            } else {
                // A non-200 reply still returns a non-null string holding just the code. The
                // exception is only printed, never thrown.
                result = new JSONObject().put(StringDecryptor.decode(""), responseCode).toString();
                new RuntimeException(StringDecryptor.decode("") + responseCode).printStackTrace();
            }
        } catch (Throwable e) {
            // Any failure before result is set leaves it null.
            Logger2.logError(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        if (Logger2.debugEnabled) {
            Logger2.debug(StringDecryptor.decode("") + result, null);
        }
        return result;
    }

    public static void setUriConfig(int index) {
        uriConfig = UriConfig.creatUriConfig(index);
    }

    public static UriConfig getUriConfig() {
        return uriConfig;
    }

    /**
     * The header value depends on the encrypt flag. The body always passes through
     * AppLog.toEncryptByte and the URL through encryptUrl. The result is null when there is no
     * reply or it is not JSON.
     */
    public static JSONObject postJson(String urlStr, JSONObject json) {
        Map<String, String> headers = new HashMap(2);
        if (AppLog.getEncryptAndCompress()) {
            headers.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else {
            headers.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        String str = httpRequest(1, encryptUrl(urlStr), (HashMap) headers, AppLog.toEncryptByte(json.toString()));
        JSONObject jsonObject = null;
        if (str != null) {
            try {
                jsonObject = new JSONObject(str);
            } catch (JSONException ex) {
                ex.printStackTrace();
                jsonObject = null;
            }
        }
        return jsonObject;
    }

    public static boolean sendVerification(String url, JSONObject headerInfo) {
        float timezone;
        StringBuilder sb = new StringBuilder(url);
        // The raw offset is converted to hours and clamped to -12..12 without daylight saving. For
        // example, +5:30 gives 5.5 and +14:00 gives 12.
        timezone = (((float) TimeZone.getDefault().getRawOffset()) * 1.0f) / 3600000.0f;
        if (timezone < -12.0f) {
            timezone = -12.0f;
        }
        if (timezone > 12.0f) {
            timezone = 12.0f;
        }
        appendQueryParam(sb, StringDecryptor.decode(""), "" + timezone);
        JSONArray addressList = headerInfo.optJSONArray(StringDecryptor.decode(""));
        if (addressList != null) {
            try {
                // One field from each array entry is joined with a separator. An empty array
                // throws JSONException at get(0), so the parameter is left out.
                String addressStr = ((JSONObject) addressList.get(0)).optString(StringDecryptor.decode(""));
                for (int i = 1; i < addressList.length(); i++) {
                    addressStr = addressStr + StringDecryptor.decode("") + ((JSONObject) addressList.get(i)).optString(StringDecryptor.decode(""));
                }
                appendQueryParam(sb, StringDecryptor.decode(""), addressStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonObject = null;
        // Sent without headers or body, through encryptUrl.
        String str = httpRequest(0, encryptUrl(sb.toString()), null, null);
        if (str != null) {
            try {
                jsonObject = new JSONObject(str);
            } catch (JSONException ex) {
                ex.printStackTrace();
                jsonObject = null;
            }
        }
        // Returns true only when the reply parses and one field equals the expected text.
        if (!(jsonObject == null || !StringDecryptor.decode("").equals(jsonObject.optString(StringDecryptor.decode(""), "")))) {
            return true;
        }
        return false;
    }

    /**
     * The separator depends on whether the URL already has a '?'. The value is URI-encoded but the
     * key is not, and the pair is skipped when either is empty.
     */
    protected static void appendQueryParam(StringBuilder sb, String key, String value) {
        if (sb != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (sb.toString().indexOf(63) < 0) {
                sb.append(StringDecryptor.decode(""));
            } else {
                sb.append(StringDecryptor.decode(""));
            }
            sb.append(key).append(StringDecryptor.decode("")).append(Uri.encode(value));
        }
    }

    public static int fetchIdSets(String[] url, byte[] idsData, ConfigStore cfg) {
        Map<String, String> headers = new HashMap(2);
        if (AppLog.getEncryptAndCompress()) {
            headers.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else {
            headers.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        String str = null;
        // URLs are tried in order until one gives a non-empty reply. A non-200 reply is non-empty
        // too, so only null results move on to the next URL.
        for (String requestUrl : url) {
            str = httpRequest(1, requestUrl, (HashMap) headers, idsData);
            if (!TextUtils.isEmpty(str)) {
                break;
            }
        }
        JSONObject jsonObject = null;
        int statusCode = 0;
        try {
            // The status comes from a field of the reply. A parse failure resets it to 0, which
            // the caller sees as no result.
            if (!TextUtils.isEmpty(str)) {
                jsonObject = new JSONObject(str);
                statusCode = jsonObject.optInt(StringDecryptor.decode(""));
                // A 200 stays 200 only when both message fields match their expected texts;
                // otherwise it becomes one of two fixed codes.
                if (statusCode == 200) {
                    String message = jsonObject.optString(StringDecryptor.decode(""));
                    if (StringDecryptor.decode("").equals(message)) {
                        message = jsonObject.optString(StringDecryptor.decode(""));
                        if (StringDecryptor.decode("").equals(message)) {
                            statusCode = 200;
                        } else {
                            statusCode = Integer.valueOf(StringDecryptor.decode("")).intValue();
                        }
                    } else {
                        statusCode = Integer.valueOf(StringDecryptor.decode("")).intValue();
                    }
                }
            }
        } catch (JSONException e) {
            Logger2.logError(e);
            statusCode = 0;
        }
        if (statusCode == 200) {
            try {
                long sid = jsonObject.optLong(StringDecryptor.decode(""));
                // Only a positive id replaces sessionInfo, stamped with the current time in
                // seconds.
                if (sid > 0) {
                    JSONObject sessionInfo = new JSONObject();
                    sessionInfo.put(StringDecryptor.decode(""), sid);
                    sessionInfo.put(StringDecryptor.decode(""), System.currentTimeMillis() / 1000);
                    RequestHelper.sessionInfo = sessionInfo;
                }
            } catch (Exception e) {
                Logger2.logError(e);
            }

            // Empty strings are dropped from both lists. setFilters runs whenever the filter
            // object exists, even with two empty sets, so cfg must be non-null then.
            JSONObject filterJson = jsonObject.optJSONObject(StringDecryptor.decode(""));
            if (filterJson != null) {
                JSONArray headerArr = filterJson.optJSONArray(StringDecryptor.decode(""));
                int headerCount = headerArr != null ? headerArr.length() : 0;
                HashSet<String> filterHeaders = new HashSet<>(headerCount);
                for (int i = 0; i < headerCount; i++) {
                    String k = headerArr.optString(i, null);
                    if (!TextUtils.isEmpty(k)) {
                        filterHeaders.add(k);
                    }
                }

                JSONArray queryArr = filterJson.optJSONArray(StringDecryptor.decode(""));
                int queryCount = queryArr != null ? queryArr.length() : 0;
                HashSet<String> filterQueries = new HashSet<>(queryCount);
                for (int i = 0; i < queryCount; i++) {
                    String k = queryArr.optString(i, null);
                    if (!TextUtils.isEmpty(k)) {
                        filterQueries.add(k);
                    }
                }

                cfg.setFilters(filterHeaders, filterQueries);
            }
        }
        return statusCode;
    }

    /**
     * The JSON body is sent as bytes in the platform charset, without headers or URL encryption.
     * The nested object is returned only when the status field matches, and null otherwise.
     */
    public static JSONObject requestData(String url, JSONObject param) {
        JSONObject jsonObject = null;
        String res = httpRequest(1, url, null, param.toString().getBytes());
        if (res != null) {
            try {
                jsonObject = new JSONObject(res);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        if (!(jsonObject == null || !StringDecryptor.decode("").equals(jsonObject.optString(StringDecryptor.decode(""), "")))) {
            return jsonObject.optJSONObject(StringDecryptor.decode(""));
        }
        return null;
    }

    /**
     * Same request and checks as requestData, for a different payload.
     */
    public static JSONObject requestPayload(String url, JSONObject payload) {
        JSONObject jsonObject = null;
        String res = httpRequest(1, url, null, payload.toString().getBytes());
        if (res != null) {
            try {
                jsonObject = new JSONObject(res);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        if (!(jsonObject == null || !StringDecryptor.decode("").equals(jsonObject.optString(StringDecryptor.decode(""), "")))) {
            return jsonObject.optJSONObject(StringDecryptor.decode(""));
        }
        return null;
    }
}
