/*
 * Reads and deletes small files in the app's private files directory. d builds each file name from
 * a decoded prefix, the given name, a decoded separator and the package name. a(Context, String)
 * first checks through c that the file exists and is at most 5 MiB, then reads it fully in
 * 2048-byte chunks and decodes the bytes with a decoded charset name. Reading and deleting by name
 * both lock the private object a, so in this class a delete cannot run in the middle of a read;
 * a(File) deletes through LogFileUtils without that lock.
 */
package com.huawei.hianalytics.f.g;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.telemetry.StringDecryptor;

public class d {

    /**
     * Logs and returns false when the file is missing or longer than 5 * 1024 * 1024 = 5242880
     * bytes; an existing empty file passes.
     */
    private static boolean c(Context context, String fileName) {
        String name = d(context, fileName);
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                StringDecryptor.decode(""));
            return false;
        }
        long len = file.length();
        if (len > 5L * 1024 * 1024) {
            com.huawei.hianalytics.g.b.b(StringDecryptor.decode(""),
                StringDecryptor.decode(""), len, 5L * 1024
                    * 1024);
            return false;
        }
        return true;
    }

    private static String d(Context context, String name) {
        String packageName = context.getPackageName();
        String prefix = StringDecryptor.decode("");
        // With name cfg the result is the prefix, cfg, the separator and the package name joined
        // with nothing between them.
        return prefix + name + StringDecryptor.decode("") + packageName;
    }

    /**
     * 读取文件
     * 
     * @param context 上下文
     * @param fileName 文件名称
     * @return 文件内容
     */
    public static String a(Context context, String fileName) {
        // The check runs outside the lock, so a file removed before opening is reported by the
        // FileNotFoundException branch below.
        if (!c(context, fileName)) {
            return null;
        }
        synchronized (a) {
            com.huawei.hianalytics.util.ByteBuilder asm = null;
            FileInputStream fis = null;

            try {
                asm = new com.huawei.hianalytics.util.ByteBuilder(2048);
                String name = d(context, fileName);
                fis = context.openFileInput(name);
                byte[] buf = new byte[2048];

                int num;
                // Only the num bytes actually read are appended, so a short final chunk adds no
                // stale buffer content.
                while ((num = fis.read(buf)) != -1) {
                    asm.write(buf, num);
                }

                // An empty file falls through to the final return and yields null, not an empty
                // string.
                if (asm.size() != 0) {
                    String content = new String(asm.toByteArray(), StringDecryptor.decode(""));
                    return content;
                }
            } catch (FileNotFoundException e) {
                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
                return null;
            } catch (IOException e) {
                com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
                return null;
            } finally {
                // The finally block closes the stream on every path, including the returns inside
                // the try.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        com.huawei.hianalytics.g.b.c(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                    }
                }

            }

            return null;
        }
    }

    /**
     * Deletes the given file directly, without taking the lock used for name-based access.
     */
    public static void a(File fCacheID) {
        com.huawei.hianalytics.log.util.LogFileUtils.deleteFile(fCacheID);

    }

    /**
     * A static lock initialized with the class, so it exists before any method can use it.
     */
    private static final Object a = new Object();

    public static void b(Context context, String name) {
        synchronized (a) {
            // Takes the same lock as the read; the boolean result of Context.deleteFile is
            // ignored.
            context.deleteFile(d(context, name));
        }

    }
}
