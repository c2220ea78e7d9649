/*
 * Parses a request read from a stream into its first line, its header lines and a RouteSpec, and
 * builds encoded query strings kept within a length limit. parse reads up to the first blank line,
 * gives the first line to ConfigHeader.parseHeader and each later one to ConfigLine.parseLine,
 * then passes both to RouteSpec.fromHeader. fromHeader takes the hosts, paths and a flag from the
 * URL's query and an optional range from a matching header line. Any malformed part raises
 * ParseException2, so a caller gets either a complete object or none.
 */
package com.bytedance.sdk.openadsdk.proxy;

import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.telemetry.StringDecryptor;
import com.bytedance.sdk.openadsdk.cache3.HttpUtils2;

public class HttpConfigParser {
    public final ConfigHeader header;
    /**
     * Lines after the first, in stream order; empty when only the first line was sent.
     */
    public final List<ConfigLine> headers;

    public final RouteSpec spec;

    public HttpConfigParser(
            ConfigHeader header,
            List<ConfigLine> headers,
            RouteSpec spec) {
        this.header = header;
        this.headers = headers;
        this.spec = spec;
    }

    public static HttpConfigParser parse(InputStream in)
            throws IOException, ParseException2 {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, HttpUtils2.CHARSET));
        List<ConfigLine> headers = new ArrayList<>();
        ConfigHeader header = null;
        for (; ; ) {
            String line = reader.readLine();
            // readLine returns null at end of stream and TextUtils.isEmpty treats null and an
            // empty line alike, so the loop ends at the first blank line or at end of stream.
            if (TextUtils.isEmpty(line)) break;
            if (header == null) header = ConfigHeader.parseHeader(line.trim());
            else headers.add(ConfigLine.parseLine(line.trim()));
        }
        // An empty stream, or one that starts with a blank line, leaves header null.
        if (header == null) throw new ParseException2(StringDecryptor.decrypt(""));
        return new HttpConfigParser(header, headers, RouteSpec.fromHeader(header, headers));
    }

    // Drops trailing args until the query fits; returns null if even a single arg is too long.
    static String encodeWithinLimit(String host, String template, List<String> args) {
        // The builder is reused on every retry and buildQuery clears it first; trimming removes
        // elements from the caller's own args list, so the caller sees the shortened list
        // afterwards.
        StringBuilder sb = new StringBuilder(512);
        String query = null;
        do {
            if (query != null) {
                // Checked before removing, so the last remaining arg is not dropped and null is
                // returned instead.
                if (args.size() == 1) return null;
                args.remove(args.size() - 1);
            }
            query = buildQuery(sb, host, template, args);
        } while (query.length() > 3072);
        return query;
    }

    private static String buildQuery(
            StringBuilder sb, String host, String template, List<String> args) {
        // Clears the shared builder so a retry does not append to the previous attempt.
        sb.delete(0, sb.length());
        sb.append(StringDecryptor.decrypt(""));
        sb.append(StringDecryptor.decrypt(""));
        // Host, template and every arg pass through Uri.encode, while the fixed pieces from
        // StringDecryptor are appended as they are.
        sb.append(Uri.encode(host));
        sb.append(StringDecryptor.decrypt(""));
        sb.append(StringDecryptor.decrypt(""));
        sb.append(StringDecryptor.decrypt(""));
        sb.append(Uri.encode(template));
        // Each arg is written with its position i, so after trailing args are dropped the
        // numbering still runs from 0 with no gaps.
        for (int i = 0, size = args.size(); i < size; i++) {
            sb.append(StringDecryptor.decrypt(""));
            sb.append(StringDecryptor.decrypt(""));
            sb.append(i);
            sb.append(StringDecryptor.decrypt(""));
            sb.append(Uri.encode(args.get(i)));
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + header + StringDecryptor.decrypt("") + headers
                + StringDecryptor.decrypt("") + spec + '}';
    }

    static final class ConfigHeader {
        final String method;
        final String url;
        final String version;

        private ConfigHeader(
                String method,
                String url,
                String version) {
            this.method = method;
            this.url = url;
            this.version = version;
        }

        static ConfigHeader parseHeader(String line)
                throws ParseException2 {
            // The first space ends the method and the last space starts the version, so the URL
            // keeps any inner spaces: "GET /a b HTTP/1.1" gives URL "/a b".
            final int methodEnd = line.indexOf(' ');
            if (methodEnd == -1) throw new ParseException2(StringDecryptor.decrypt("") + line);
            final int urlEnd = line.lastIndexOf(' ');
            // With only one space, lastIndexOf returns the same index as indexOf and the line is
            // rejected.
            if (urlEnd <= methodEnd) throw new ParseException2(StringDecryptor.decrypt("") + line);
            String method = line.substring(0, methodEnd).trim();
            String url = line.substring(methodEnd + 1, urlEnd).trim();
            String version = line.substring(urlEnd + 1).trim();
            // Doubled spaces can leave a part empty after trimming; two spaces between method and
            // version give an empty URL, which is rejected.
            if (method.length() == 0 || url.length() == 0 || version.length() == 0)
                throw new ParseException2(StringDecryptor.decrypt("") + line);
            return new ConfigHeader(method, url, version);
        }

        @Override
        public String toString() {
            return StringDecryptor.decrypt("") + method + '\'' + StringDecryptor.decrypt("") + url + '\'' +
                    StringDecryptor.decrypt("") + version + '\'' + '}';
        }
    }

    static final class RouteSpec {
        /**
         * 0 unless a query parameter with the flag key parses to exactly 1.
         */
        final int enabled;
        final String primaryHost;
        final String backupHost;
        /**
         * start, end and pattern stay 0, 0 and null when no matching header line is present.
         */
        final int start;
        final int end;
        final String pattern;
        /**
         * Decoded values of every query parameter whose key starts with the path prefix, in URL
         * order; never empty once built.
         */
        final List<String> paths;

        private RouteSpec(int enabled, String primaryHost,
                          String backupHost, int start, int end,
                          String pattern, List<String> paths) {
            this.enabled = enabled;
            this.primaryHost = primaryHost;
            this.backupHost = backupHost;
            this.start = start;
            this.end = end;
            this.pattern = pattern;
            this.paths = paths;
        }

        static RouteSpec fromHeader(ConfigHeader header, List<ConfigLine> lines)
                throws ParseException2 {
            // Everything after the first occurrence of the marker is taken as the query; a URL
            // without it is rejected.
            final int query = header.url.indexOf(StringDecryptor.decrypt(""));
            if (query == -1)
                throw new ParseException2(StringDecryptor.decrypt("") + header.url);
            List<String> paths = new ArrayList<>();
            String[] params = header.url.substring(query + 1).split(StringDecryptor.decrypt(""));
            String primaryHost = null, backupHost = null;
            int enabled = 0;
            for (String param : params) {
                String[] kv = param.split(StringDecryptor.decrypt(""));
                // Parameters that do not split into exactly one key and one value are skipped; a
                // repeated host key keeps its last value.
                if (kv.length != 2) continue;
                if (StringDecryptor.decrypt("").equals(kv[0])) {
                    primaryHost = Uri.decode(kv[1]);
                } else if (StringDecryptor.decrypt("").equals(kv[0])) {
                    backupHost = Uri.decode(kv[1]);
                } else {
                    // Host keys are matched first, so a key equal to a host key never counts as a
                    // path even if it starts with the path prefix.
                    if (kv[0].startsWith(StringDecryptor.decrypt(""))) {
                        paths.add(Uri.decode(kv[1]));
                    } else if (StringDecryptor.decrypt("").equals(kv[0])
                            && HttpUtils2.parseInt(kv[1]) == 1) {
                        enabled = 1;
                    }
                }
            }
            // Both hosts are required here, while the path check comes after the header lines, so
            // a bad range line is reported before a missing path.
            if (TextUtils.isEmpty(primaryHost)
                    || TextUtils.isEmpty(backupHost))
                throw new ParseException2(StringDecryptor.decrypt("") + header.url);
            int start = 0, end = 0;
            String pattern = null;
            if (lines != null) {
                for (ConfigLine line : lines) {
                    // Only lines whose key matches ignoring case are read; when several match,
                    // each is validated and later ones overwrite pattern and any bound they give.
                    if (line != null && StringDecryptor.decrypt("").equalsIgnoreCase(line.key)) {
                        int colon = line.value.indexOf(StringDecryptor.decrypt(""));
                        if (colon == -1)
                            throw new ParseException2(StringDecryptor.decrypt("") + line.value);
                        String sub = line.value.substring(0, colon).trim();
                        if (!StringDecryptor.decrypt("").equalsIgnoreCase(sub))
                            throw new ParseException2(StringDecryptor.decrypt("") + line.value);
                        // The text after the unit separator must pass the two substring checks
                        // below before it is split into start and end at the first range
                        // separator.
                        String range = line.value.substring(colon + 1);
                        if (range.contains(StringDecryptor.decrypt("")))
                            throw new ParseException2(StringDecryptor.decrypt("") + line.value);
                        int pos = range.indexOf(StringDecryptor.decrypt(""));
                        if (pos == -1)
                            throw new ParseException2(StringDecryptor.decrypt("") + line.value);
                        String startVal = range.substring(0, pos).trim();
                        String endVal = range.substring(pos + 1).trim();
                        try {
                            if (startVal.length() > 0)
                                start = Integer.parseInt(startVal);
                            // An empty side keeps the earlier value (0 at first); start > end is
                            // only checked when an end is given, so start 100 with end 50 is
                            // rejected but start 100 with no end passes.
                            if (endVal.length() > 0) {
                                end = Integer.parseInt(endVal);
                                if (start > end)
                                    throw new ParseException2(StringDecryptor.decrypt("") + line.value);
                            }
                        } catch (NumberFormatException e) {
                            // Non-numeric text or a bound outside the int range surfaces as
                            // ParseException2, so callers handle a single exception type.
                            throw new ParseException2(StringDecryptor.decrypt("") + line.value);
                        }
                        // The whole header value is kept, not just the range part.
                        pattern = line.value;
                    }
                }
            }
            if (paths.isEmpty())
                throw new ParseException2(StringDecryptor.decrypt("") + header.url);
            return new RouteSpec(enabled, primaryHost,
                    backupHost, start, end, pattern, paths);
        }

        @Override
        public String toString() {
            return StringDecryptor.decrypt("") + enabled +
                    StringDecryptor.decrypt("") + primaryHost + '\'' +
                    StringDecryptor.decrypt("") + backupHost + '\'' +
                    StringDecryptor.decrypt("") + start +
                    StringDecryptor.decrypt("") + end +
                    StringDecryptor.decrypt("") + paths + '}';
        }
    }

    /**
     * Checked exception for every malformed input in this file; each message appends the offending
     * line, value or URL to a fixed prefix.
     */
    static final class ParseException2 extends Exception {
        ParseException2(String msg) {
            super(msg);
        }
    }

    public static final class ConfigLine {
        public final String key;
        public final String value;

        public ConfigLine(String key, String value) {
            this.key = key;
            this.value = value;
        }

        static ConfigLine parseLine(String line)
                throws ParseException2 {
            // Splits at the first separator only, so the value may itself contain that separator.
            int index = line.indexOf(StringDecryptor.decrypt(""));
            if (index == -1) throw new ParseException2(StringDecryptor.decrypt("") + line);
            String key = line.substring(0, index).trim();
            String value = line.substring(index + 1).trim();
            // Both sides are trimmed first, so a line whose key or value is only spaces is
            // rejected.
            if (key.length() == 0 || value.length() == 0)
                throw new ParseException2(StringDecryptor.decrypt("") + line);
            return new ConfigLine(key, value);
        }

        @Override
        public String toString() {
            return StringDecryptor.decrypt("") + key + '\'' + StringDecryptor.decrypt("") + value + '\'' + '}';
        }
    }

}
