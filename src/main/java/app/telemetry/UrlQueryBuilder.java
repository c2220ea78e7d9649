/*
 * Builds a query string from named parameters, each name holding a list of values, and can prefix
 * it with a base URL. addParam appends a value under a name, and buildUrl encodes every pair
 * through encodeParams and URLEncoder. toString returns the same result as buildUrl.
 */
package app.telemetry;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UrlQueryBuilder {

    /**
     * LinkedHashMap keeps names in the order they were first added. A repeated name adds to its
     * one list, so a single name can produce several pairs.
     */
    private final Map<String, List<String>> params = new LinkedHashMap<>();

    private String baseUrl = null;

    public UrlQueryBuilder() {
    }

    public UrlQueryBuilder(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void addParam(String key, int value) {
        List<String> values = params.get(key);
        if (values == null) {
            values = new LinkedList<>();
        }
        values.add(String.valueOf(value));
        params.put(key, values);
    }

    public void addParam(String key, double value) {
        List<String> values = params.get(key);
        if (values == null) {
            values = new LinkedList<>();
        }
        values.add(String.valueOf(value));
        params.put(key, values);
    }

    public void addParam(String key, String value) {
        List<String> values = params.get(key);
        if (values == null) {
            values = new LinkedList<>();
        }
        // String.valueOf turns null into the text "null", so a null value is encoded as that text.
        values.add(String.valueOf(value));
        params.put(key, values);
    }

    /**
     * With no parameters the base URL comes back unchanged, even when it is null. Otherwise a
     * non-empty base is joined to the query with a decoded separator chosen by whether it already
     * contains '?'. A null or empty base yields the query alone.
     */
    public String buildUrl() {
        if (params.isEmpty()) {
            return baseUrl;
        }
        String paramStr = encodeParams(params, StringDecryptor.decode(""));

        if (baseUrl != null && baseUrl.length() != 0) {
            if (baseUrl.indexOf('?') >= 0) {
                paramStr = baseUrl + StringDecryptor.decode("") + paramStr;
            } else {
                paramStr = baseUrl + StringDecryptor.decode("") + paramStr;
            }
        }
        return paramStr;
    }

    /**
     * Pairs are separated by a decoded delimiter, and a pair whose encoded value is empty is
     * written as the bare name. Names with null or empty value lists produce nothing. A null
     * charset falls back to a decoded default.
     */
    public String encodeParams(Map<String, List<String>> params, String charset) {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            String encodedName = encode(entry.getKey(), charset);
            List<String> values = entry.getValue();
            if (values != null && values.size() > 0) {
                for (String value : values) {
                    String valueString = value != null ? encode(value, charset) : "";
                    if (result.length() > 0) {
                        result.append(StringDecryptor.decode(""));
                    }
                    result.append(encodedName);
                    if (!valueString.isEmpty()) {
                        result.append(StringDecryptor.decode(""));
                        result.append(valueString);
                    }
                }
            }
        }
        return result.toString();
    }

    /**
     * An unsupported charset name is rethrown as IllegalArgumentException.
     */
    private String encode(String sourceStr, String charset) {
        try {
            return URLEncoder.encode(sourceStr, charset == null ? StringDecryptor.decode("") : charset);
        } catch (UnsupportedEncodingException usex) {
            throw new IllegalArgumentException(usex);
        }
    }

    @Override
    public String toString() {
        return buildUrl();
    }
}
