/*
 * Computes a hexadecimal digest of a file by streaming it through MessageDigest in 1024-byte
 * chunks and passing the final digest to ByteBuilder.toHex. An unknown algorithm, a missing file,
 * a read error or bad arguments are logged and give a null result. Once the stream is opened, it
 * is closed on every path. closeQuietly gives the same close-and-log behaviour for any Closeable.
 */
package com.huawei.updatesdk.sdk.util;

import com.huawei.updatesdk.sdk.base.util.log.core.Logger;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.telemetry.StringDecryptor;

public abstract class FileUtils {

    public static String fileDigest(String path, String algorithm) {
        if(path == null) {
                return null;
        }
        
        String digest = null;
        byte[] readBuffer = new byte[1024];
        long total = 0;
        FileInputStream stream = null;
        try
        {
            // The algorithm is looked up before the file is opened, so an unknown name fails
            // without touching the file.
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            stream = new FileInputStream(path);
            do
            {
                int read = stream.read(readBuffer);
                if(read == -1)
                {
                    break;
                }

                messageDigest.update(readBuffer, 0, read);
                // The running byte count is used only for the empty-file check below.
                total = read + total;
            }
            while(true);

            // an empty file yields no digest
            if(total > 0)
            {
                digest = ByteBuilder.toHex(messageDigest.digest());
            }
        }
        catch(NoSuchAlgorithmException e)
        {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
        catch(FileNotFoundException e)
        {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
        catch(IOException e)
        {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
        catch(IllegalArgumentException e)
        {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
        catch(IndexOutOfBoundsException e)
        {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
        finally
        {
            // A null stream means the lookup or the open failed, so there is nothing to close. A
            // close failure is only logged at debug level and leaves the result unchanged.
            if(stream != null)
            {
                try
                {
                    stream.close();
                }
                catch(IOException e)
                {
                    Logger.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }
        }

        return digest;
    }

    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored, and an IOException from close is logged instead of thrown.
        if(closeable == null) {
                return;
        }
        
        try
        {
            closeable.close();
        }
        catch(IOException e)
        {
            Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
    }
}
