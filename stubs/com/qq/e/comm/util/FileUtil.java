// Stand-in for GDT's file helper (com.qq.e.comm.util.FileUtil, no registry serves the SDK): copies a stream to a file, renames, closes quietly.
package com.qq.e.comm.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {

    private FileUtil() {
    }

    public static boolean copyTo(InputStream in, File file) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            tryClose(in);
            tryClose(out);
        }
    }

    public static boolean renameTo(File from, File to) {
        if (from == null || to == null || !from.exists()) {
            return false;
        }
        if (to.exists() && !to.delete()) {
            return false;
        }
        return from.renameTo(to);
    }

    public static void tryClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
