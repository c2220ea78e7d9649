/*
 * Computes a message digest, with an algorithm named by a decoded string, either of a byte array
 * or of a file's contents read in 4096-byte chunks. Both methods return a zero-length array
 * instead of throwing when the algorithm is unavailable or reading fails. The file variant closes
 * its stream on every path.
 */
package com.huawei.hms.util;

import com.huawei.hms.support.log.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.telemetry.StringDecryptor;

public abstract class DigestUtils {

    /**
     * Hashes the whole array in one call. A missing algorithm gives a zero-length array, so
     * callers should check the length rather than test for null.
     */
    public static byte[] computeDigest(byte[] in) {
        try {
            return MessageDigest.getInstance(StringDecryptor.decode("")).digest(in);
        } catch (NoSuchAlgorithmException e) {
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
            return new byte[0];
        }
    }

    public static byte[] computeFileDigest(File file) {
        InputStream stream = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecryptor.decode(""));
            stream = new BufferedInputStream(new FileInputStream(file));
            byte[] digest;
            byte[] buffer = new byte[4096];
            int totalBytes = 0;
            int read;
            while ((read = stream.read(buffer)) != -1) {
                totalBytes += read;
                messageDigest.update(buffer, 0, read);
            }
            // An empty file yields an empty result instead of a digest
            if (totalBytes > 0) {
                digest = messageDigest.digest();
            } else {
                return new byte[0];
            }
            return digest;
        } catch (NoSuchAlgorithmException | IOException e) {
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } finally {
            IoUtils.closeQuietly(stream);
        }
        // Reached only after a caught exception, so a failed read and an empty file give the same
        // empty result.
        return new byte[0];
    }

}
