/*
 * Static string helpers: blank and empty checks, URL encoding with URLEncoder followed by three
 * decoded substitutions, a check that trimmed text starts and ends with decoded markers, and a
 * full match against a precompiled decoded pattern.
 */
package com.huawei.updatesdk.sdk.util;

import com.huawei.updatesdk.sdk.base.util.log.core.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import app.telemetry.StringDecryptor;

public abstract class StringUtils2 {

    private static final Pattern pattern = Pattern.compile(StringDecryptor.decode(""));

    public static boolean isBlank(String text) {
        // Unlike isEmpty below, this treats whitespace-only text such as "  " as blank.
        return text == null || text.trim().length() == 0;
    }

    public static boolean isEmpty(String text) {
        return (text == null) || (text.length() == 0);
    }

    public static String urlEncode(String text) {
        if(text == null) {
                return null;
        }
        
        // Text equal to the decoded constant is returned unencoded. A charset failure is logged
        // and returns null.
        if(StringDecryptor.decode("").equals(text)) {
                return text;
        }
        
        try
        {
            String encoded = URLEncoder.encode(text, StringDecryptor.decode("")).replace(StringDecryptor.decode(""), StringDecryptor.decode("")).replace(StringDecryptor.decode(""), StringDecryptor.decode(""));
            encoded = encoded.replace(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return encoded;
        }
        catch(UnsupportedEncodingException e)
        {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
        
        return null;
    }

    public static boolean isWrapped(String text) {
        if((text != null) && (text.trim().startsWith(StringDecryptor.decode("")))) {
                // Both checks use the trimmed text, so surrounding whitespace has no effect.
                return text.trim().endsWith(StringDecryptor.decode(""));
        }
        
        return false;
    }

    public static boolean matches2(String text) {
        // matches requires the whole string to fit the pattern, not just a part of it.
        return StringUtils2.pattern.matcher(text).matches();
    }
}
