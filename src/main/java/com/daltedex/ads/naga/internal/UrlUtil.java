/*
 * String helpers for joining and splitting lists, flattening a Bundle to text, and converting a
 * string map to JSON.
 */
package com.daltedex.ads.naga.internal;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class UrlUtil
{
    static
    {
        System.getProperty(StringDecryptor.decode(""));
    }

    /**
     * Skips null and empty entries and removes the trailing separator. For example, ["a", "", "b"]
     * with "," builds "a,b," and returns "a,b". A null or empty list, or one whose entries are all
     * skipped, gives "".
     */
    public static String join(final List<String> strings, final String sep)
    {
        if (strings == null || strings.size() <= 0)
            return "";
        final StringBuilder sb = new StringBuilder();
        for (final String s : strings)
        {
            if (s != null && s.length() > 0)
            {
                sb.append(s).append(sep);
            }
        }
        if (sb.length() > sep.length())
        {
            sb.delete(sb.length() - sep.length(), sb.length());
        }
        return sb.toString();
    }

    /**
     * sep is a regular expression for String.split, trailing empty pieces are dropped, and the
     * list is fixed-size. A null or empty source returns null, not an empty list.
     */
    public static List<String> split(final String source, final String sep)
    {
        if (source == null || source.length() <= 0)
        {
            return null;
        }
        return Arrays.asList(source.split(sep));
    }

    public static String bundleToString(Bundle bundle)
    {
        if (bundle == null) return null;
        final StringBuilder sb = new StringBuilder();
        Set<String> keys = bundle.keySet();
        for (final String key : keys)
        {
            // Each key is followed by a fixed separator and its value, with a fixed terminator
            // after the value, so the last pair also ends with it. A null bundle returns null.
            sb.append(key).append(StringDecryptor.decode("")).append(bundle.get(key)).append(StringDecryptor.decode(""));
        }
        return sb.toString();
    }

    /**
     * data must be non-null; entries with an empty key or value, and any that JSONObject rejects,
     * are skipped rather than failing the whole conversion.
     */
    public static JSONObject mapToJson(final Map<String, String> data)
    {
        final JSONObject json = new JSONObject();
        final Set<Map.Entry<String, String>> entrySet = data.entrySet();
        for (final Map.Entry<String, String> item : entrySet)
        {
            final String key = item.getKey();
            final String value = item.getValue();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) continue;
            try
            {
                json.put(key, value);
            }
            catch (final JSONException e)
            {
                continue;
            }
        }
        return json;
    }
}
