/*
 * Adds a computed token to a URL's query. signUrl parses the query into a name-to-values map and
 * moves five decoded parameter names into a list, or copies them when keepParams is set. It joins
 * them without encoding, passes the bytes to TTEncryptUtils.caz and Base64-encodes the result.
 * Depending on SignConfig, the token is placed first in the rebuilt query, added to reportPins, or
 * both; the remaining parameters follow, encoded, and buildUri reassembles the URL. Missing input,
 * a missing config or any failure returns the URL unchanged.
 */
package app.telemetry;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.bytedance.embedapplog.util.TTEncryptUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UrlSigner {

    /**
     * When true, signUrl returns its input unchanged.
     */
    private static boolean disabled;

    /**
     * signUrl does nothing while this is null; appendParam relies on that check having passed.
     */
    private static SignConfig config;

    public UrlSigner() {

    }

    public static String signUrl(String url, List<Pair<String, String>> reportPins) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (config == null) {
            return url;
        }
        if (disabled) {
            return url;
        }

        Map<String, List<String>> params = new LinkedHashMap<>();
        Uri uri;
        try {
            uri = Uri.parse(url);
            parseQuery(uri, params);
            LinkedList<Pair<String, List<String>>> paramsToEncrypt = new LinkedList<>();
            // The order of these calls fixes the order of the joined text, so reordering them
            // changes the token. Names absent from the URL are skipped.
            appendParam(params, paramsToEncrypt, StringDecryptor.decode(""));
            appendParam(params, paramsToEncrypt, StringDecryptor.decode(""));
            appendParam(params, paramsToEncrypt, StringDecryptor.decode(""));
            appendParam(params, paramsToEncrypt, StringDecryptor.decode(""));
            appendParam(params, paramsToEncrypt, StringDecryptor.decode(""));
            // Values are joined raw, exactly as parseQuery decoded them. An empty result means
            // none of the names were present, and the URL is returned as is.
            String paramsToMD5 = joinParams(paramsToEncrypt, false, StringDecryptor.decode(""));
            if (TextUtils.isEmpty(paramsToMD5)) {
                return url;
            }
            // getBytes uses the platform default charset.
            byte[] bytes = paramsToMD5.getBytes();
            byte[] bytesEncrypted = TTEncryptUtils.caz(bytes, bytes.length);
            if (bytesEncrypted == null) {
                return url;
            }
            // Flag 2 is Base64.NO_WRAP, so the token contains no line breaks.
            String ret = Base64.encodeToString(bytesEncrypted, 2);
            List<Pair<String, List<String>>> resultValue = new LinkedList<>();
            // When keepParams is also set, the moved parameters stay in params and appear again
            // after the token.
            if (config.isEncryptEnabled()) {
                List<String> s = new LinkedList<>();
                s.add(ret);
                resultValue.add(new Pair<>(StringDecryptor.decode(""), s));
            }

            if (config.isReportEnabled() && reportPins != null) {
                // The caller's list is changed: it gets the token URL-encoded with a decoded
                // charset.
                reportPins.add(new Pair<>(StringDecryptor.decode(""), encode(ret, StringDecryptor.decode(""))));
            }
            if (!params.isEmpty()) {
                for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    resultValue.add(new Pair(entry.getKey(), entry.getValue()));
                }
            }
            // Every name and value is URL-encoded here, and null values become empty text.
            String resultStr = joinParams(resultValue, true, StringDecryptor.decode(""));
            uri = buildUri(uri.getScheme(), uri.getHost(), uri.getPort(), uri.getPath(), resultStr, uri.getFragment());
            url = uri.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Adds the whole value list for name to paramsToEncrypt and, unless keepParams is set, removes
     * name from params so it is not written twice. Returns whether name was present; an empty name
     * or a null target list gives false.
     */
    private static boolean appendParam(Map<String, List<String>> params, List<Pair<String, List<String>>> paramsToEncrypt, String name) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (paramsToEncrypt == null) {
            return false;
        }
        if (params.containsKey(name)) {
            paramsToEncrypt.add(new Pair<>(name, params.get(name)));
            if (!config.isKeepParams()) {
                params.remove(name);
            }
            return true;
        }
        return false;
    }

    /**
     * Splits the raw query on a decoded separator, then splits each piece at the first decoded
     * marker into a URL-decoded name and value. A piece without the marker adds an empty value,
     * and repeated names collect their values in order. A null uri throws IOException, a null map
     * does nothing, and any decoding failure is rethrown as IOException.
     */
    public static void parseQuery(Uri uri, Map<String, List<String>> parameters) throws IOException {
        if (uri == null) {
            throw new IOException(StringDecryptor.decode(""));
        }
        if (parameters == null) {
            return;
        }
        try {
            String characterEncoding = StringDecryptor.decode("");
            String query = uri.getQuery();
            if (query != null) {
                String[] parameterValuePairs = query.split(StringDecryptor.decode(""));

                for (String parameterValuePair : parameterValuePairs) {
                    int index = parameterValuePair.indexOf(StringDecryptor.decode(""));
                    String name;
                    String value;
                    List<String> values;
                    if (index >= 0) {
                        name = URLDecoder.decode(parameterValuePair.substring(0, index), characterEncoding);
                        values = parameters.get(name);
                        if (values == null) {
                            values = new LinkedList<>();
                        }
                        value = URLDecoder.decode(parameterValuePair.substring(index + 1), characterEncoding);
                        values.add(value);
                        parameters.put(name, values);
                    } else {
                        name = URLDecoder.decode(parameterValuePair, characterEncoding);
                        values = parameters.get(name);
                        if (values == null) {
                            values = new LinkedList<>();
                        }
                        values.add("");
                        parameters.put(name, values);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            throw new IOException(StringDecryptor.decode(""));
        }
    }

    /**
     * The scheme and its decoded separator are written only when a host exists. The port is added
     * only when positive, since Uri.getPort gives -1 for none. A '/' is inserted when the path is
     * null or does not start with the decoded prefix.
     */
    private static Uri buildUri(String scheme, String host, int port, String path, String query, String fragment) {
        StringBuilder builder = new StringBuilder();
        if (host != null) {
            if (scheme != null) {
                builder.append(scheme);
                builder.append(StringDecryptor.decode(""));
            }

            builder.append(host);
            if (port > 0) {
                builder.append(':').append(port);
            }
        }

        if (path == null || !path.startsWith(StringDecryptor.decode(""))) {
            builder.append('/');
        }
        if (path != null) {
            builder.append(path);
        }
        if (query != null) {
            builder.append('?').append(query);
        }
        if (fragment != null) {
            builder.append('#').append(fragment);
        }

        return Uri.parse(builder.toString());
    }

    /**
     * Writes each value as name, decoded marker, value, with a decoded delimiter between pairs.
     * Unlike UrlQueryBuilder, an empty value still gets the marker. With needEncode false the raw
     * text is joined. Names with null or empty lists produce nothing.
     */
    private static String joinParams(List<Pair<String, List<String>>> params, boolean needEncode, String charset) {
        StringBuilder result = new StringBuilder();
        for (Pair<String, List<String>> item : params) {
            String name = item.first;
            if (needEncode) {
                name = encode(item.first, charset);
            }
            List<String> values = item.second;

            if (values != null && values.size() > 0) {
                for (String value : values) {
                    if (needEncode) {
                        value = value != null ? encode(value, charset) : "";
                    }
                    if (result.length() > 0) {
                        result.append(StringDecryptor.decode(""));
                    }
                    result.append(name);
                    result.append(StringDecryptor.decode(""));
                    result.append(value);
                }
            }
        }
        return result.toString();
    }

    /**
     * A null charset falls back to a decoded default; an unknown charset name becomes
     * IllegalArgumentException.
     */
    private static String encode(String sourceStr, String charset) {
        try {
            return URLEncoder.encode(sourceStr, charset == null ? StringDecryptor.decode("") : charset);
        } catch (UnsupportedEncodingException usex) {
            throw new IllegalArgumentException(usex);
        }
    }

    /**
     * Three switches read by signUrl: keepParams leaves moved parameters in the URL,
     * encryptEnabled adds the token to the query, and reportEnabled adds it to reportPins.
     */
    public interface SignConfig {

        boolean isKeepParams();

        boolean isEncryptEnabled();

        boolean isReportEnabled();

    }


}
