/*
 * Turns HTTP response headers into a cache entry with an expiry time. It formats and parses header
 * dates with one shared format fixed to a single time zone. parseCacheHeaders reads the directive
 * header, server date, expiry date, last-modified time and etag, then derives ttl as an absolute
 * time in milliseconds. An entry is returned when ttl is nonzero or an etag is present, and it
 * keeps the original header map.
 */
package app.telemetry;

import anet.channel.util.HttpHelper;

import anetwork.channel.cache.Cache;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Utility class for parsing cache headers from HTTP response header fields
 *
 */
public class HttpCacheParser {

    private static final TimeZone TIME_ZONE = TimeZone.getTimeZone(StringDecryptor.decode(""));
    private static final DateFormat headerDateFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.US);

    static {
        headerDateFormat.setTimeZone(TIME_ZONE);
    }

    public static String formatDate(long time) {
        return headerDateFormat.format(new Date(time));
    }

    /**
     * Returns 0 for an empty string, a parse failure or text left after the date. Callers treat 0
     * as an unknown date.
     */
    private static long parseDate(String dateStr) {
        if (dateStr.length() == 0) {
            return 0L;
        }
        try {
            ParsePosition parsePosition = new ParsePosition(0);
            Date date = headerDateFormat.parse(dateStr, parsePosition);
            if (parsePosition.getIndex() == dateStr.length()) {
                return date.getTime();
            }
        } catch (Exception e) {
            // ignore
        }
        return 0;
    }

    /**
     * Builds a cache entry from the response headers.
     *
     * @return a {@link Cache.Entry} object with cache information, or null if the response must not be cached
     * or has neither an expiry time nor an etag.
     */
    public static Cache.Entry parseCacheHeaders(Map<String, List<String>> headers) {
        long now = System.currentTimeMillis();

        long serverDate = 0;
        long lastModified = 0;
        long expiryDate = 0;
        long lifetimeSeconds = 0;
        String directiveHeader = null;
        String etag = null;
        boolean hasDirectives = false;

        // get basic cache headers
        directiveHeader = HttpHelper.getSingleHeaderFieldByKey(headers, StringDecryptor.decode(""));
        // Once the directive header is present it alone decides ttl, even if no token matches; in
        // that case the lifetime stays 0.
        if (directiveHeader != null) {
            hasDirectives = true;
            String[] sArray = directiveHeader.split(StringDecryptor.decode(""));
            for (int i = 0; i < sArray.length; i++) {
                String token = sArray[i].trim();
                // One directive forbids caching outright. Another forces a zero lifetime and stops
                // scanning. A prefixed one supplies the lifetime in seconds from character 8 on,
                // and a number that fails to parse keeps the previous value.
                if (token.equals(StringDecryptor.decode(""))) {
                    return null;
                } else if (token.equals(StringDecryptor.decode(""))) {
                    lifetimeSeconds = 0;
                    break;
                } else if (token.startsWith(StringDecryptor.decode(""))) {
                    try {
                        lifetimeSeconds = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }
        String serverDateStr = HttpHelper.getSingleHeaderFieldByKey(headers, StringDecryptor.decode(""));
        if (serverDateStr != null) {
            serverDate = parseDate(serverDateStr);
        }
        String expiryDateStr = HttpHelper.getSingleHeaderFieldByKey(headers, StringDecryptor.decode(""));
        if (expiryDateStr != null) {
            expiryDate = parseDate(expiryDateStr);
        }
        String lastModifiedStr = HttpHelper.getSingleHeaderFieldByKey(headers, StringDecryptor.decode(""));
        if (lastModifiedStr != null) {
            lastModified = parseDate(lastModifiedStr);
        }
        etag = HttpHelper.getSingleHeaderFieldByKey(headers, StringDecryptor.decode(""));

        // With now at 1,000,000, a lifetime of 60 gives 1,060,000. Without directives, a server
        // date of 5,000 and an expiry of 65,000 also give 1,060,000. A zero lifetime still gives
        // now, not 0.
        long ttl = now;
        if (hasDirectives) {
            ttl = now + lifetimeSeconds * 1000;
        } else if (serverDate > 0 && expiryDate >= serverDate) {
            // fall back to the expiry date
            ttl = now + (expiryDate - serverDate);
        } else if (lastModified <= 0) {
            // With no usable dates and no last-modified time there is no lifetime. A last-modified
            // time alone leaves ttl at now.
            ttl = 0;
        }
        // Only a zero ttl without an etag drops the response, as with a response that carries no
        // caching headers at all.
        if (ttl == 0 && etag == null) {
            return null;
        }
        Cache.Entry entry = new Cache.Entry();
        entry.etag = etag;
        entry.ttl = ttl;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        return entry;
    }
}
