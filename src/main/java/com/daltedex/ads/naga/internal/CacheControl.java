package com.daltedex.ads.naga.internal;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.telemetry.StringDecryptor;

public class CacheControl {
    public static final Pattern DURATION_PATTERN = Pattern.compile(StringDecryptor.decode(""));
    public static final Pattern NAME_PATTERN = Pattern.compile(StringDecryptor.decode(""));

    public final String name;

    public final boolean partial;
    public final long rangeOffset;

    public CacheControl(String cacheTag) {
        AdUtils.requireNonNull((Object) cacheTag);

        long maxAge = parseMaxAge(cacheTag);
        this.rangeOffset = Math.max(0L, maxAge);
        this.partial = maxAge >= 0;
        this.name = parseName(cacheTag);
    }

    public static CacheControl readFrom(InputStream source) {
        try {
            BufferedReader reader = null;
            StringBuilder builder = new StringBuilder();
            String line = null;

            reader = new BufferedReader(new InputStreamReader(source, StringDecryptor.decode("")));
            // Read header lines up to the first empty line.
            while (true) {
                line = reader.readLine();
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                builder.append(line);
                builder.append('\n');
            }

            return new CacheControl(builder.toString());

        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public final String parseName(String header) {
        Matcher matcher = NAME_PATTERN.matcher(header);
        if (matcher.find()) {
            return matcher.group(1);
        }

        throw new IllegalArgumentException(StringDecryptor.decode("") + header + StringDecryptor.decode(""));
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + rangeOffset + StringDecryptor.decode("") + partial + StringDecryptor.decode("") + name + '\'' + '}';
    }

    public final long parseMaxAge(String cacheTag) {
        Matcher matcher = DURATION_PATTERN.matcher(cacheTag);
        if (matcher.find()) {
            String group = matcher.group(1);
            return Long.parseLong(group);
        }

        return -1;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
