/*
 * Turns a non-blank string into a text form of its message digest. The string is encoded with a
 * decoded charset and hashed with a decoded algorithm, then each digest byte is formatted with a
 * decoded pattern and appended. Any failure is logged under the class tag and returned as null.
 * hashLowerCase lowercases that result in the default locale.
 */
package com.huawei.updatesdk.sdk.base.util.digest;

import com.huawei.updatesdk.sdk.base.util.log.core.Logger;
import com.huawei.updatesdk.sdk.util.StringUtils2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.IllegalFormatException;
import java.util.Locale;

import app.telemetry.StringDecryptor;

public abstract class HashUtils {

    private static String TAG = StringDecryptor.decode("");

    public static String hash(String text) {
        // Null, empty or whitespace-only input returns null before any digest work starts.
        if(StringUtils2.isBlank(text)) {
                return null;
        }
        
        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecryptor.decode(""));
            messageDigest.update(text.getBytes(StringDecryptor.decode("")));
            StringBuffer builder = new StringBuffer();
            byte[] digestBytes = messageDigest.digest();
            int index = 0;
            // The loop runs once per digest byte and returns the built text once the index passes
            // the last byte; a 16-byte digest appends 16 formatted pieces.
            do
            {
                if(index >= digestBytes.length)
                {
                    return builder.toString();
                }

                Object[] formatArgs = new Object[1];
                formatArgs[0] = Byte.valueOf(digestBytes[index]);
                builder.append(String.format(StringDecryptor.decode(""), formatArgs));
                index = index + 1;
            }
            while(true);
        }
        catch(NoSuchAlgorithmException e)
        {
            Logger.debug(HashUtils.TAG, StringDecryptor.decode(""));
            return null;
        }
        catch(UnsupportedEncodingException e)
        {
            Logger.debug(HashUtils.TAG, StringDecryptor.decode(""));
            return null;
        }
        catch(IllegalFormatException e)
        {
            Logger.debug(HashUtils.TAG, StringDecryptor.decode(""));
            return null;
        }
        catch(Exception e)
        {
            Logger.debug(HashUtils.TAG, StringDecryptor.decode(""));
            return null;
        }
    }

    public static String hashLowerCase(String text) {
        String hashed = HashUtils.hash(text);
        // A null from hash, caused by blank input or any caught failure, passes through instead of
        // being lowercased.
        if(hashed == null) {
                return null;
        }
        
        return hashed.toLowerCase(Locale.getDefault());
    }
}
