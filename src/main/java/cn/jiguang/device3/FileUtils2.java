/*
 * File helpers for the app's private files directory. They locate a file there, write or read a
 * whole file as a string, pick the newest of a set of files, list files through a chain of
 * per-level filters, and delete files or whole trees. Failures are logged or swallowed and come
 * back as null or false instead of exceptions, so callers must check results. readString and
 * writeString go through private byte-level helpers that open, fully process and close a stream on
 * each call.
 */
package cn.jiguang.device3;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.telemetry.StringDecryptor;
import cn.jiguang.log.Logger2;

public final class FileUtils2 {

    /**
     * Returns null, after a warning, when the context is null or has no files directory. The file
     * itself is not created here.
     */
    public static File getFile(Context ctx, String name) {
        if (ctx != null) {
            File f = ctx.getFilesDir();
            if (f != null) {
                return new File(f, name);
            }
        }
        Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + name);
        return null;
    }

    /**
     * A file replaces the current pick only when its modification time is strictly later, so ties
     * keep the earlier element. Files whose lastModified is 0 are never picked, so the result can
     * be null even for a non-empty array.
     */
    public static File newestFile(File[] fileArray) {
        File newestFile = null;
        if (fileArray == null || fileArray.length == 0) {
            return newestFile;
        }

        for (File f : fileArray) {
            long modified = 0;
            if (newestFile != null) {
                modified = newestFile.lastModified();
            }
            if (f.lastModified() > modified) {
                newestFile = f;
            }
        }
        return newestFile;
    }

    /**
     * The debug line is logged whether or not delete succeeded, and any error is swallowed.
     */
    public static void deleteFileQuietly(File file) {
        try {
            if (file != null && file.exists()) {
                file.delete();
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + file.getPath());
            }
        } catch (Throwable t) {
        }
    }

    public static boolean writeString(File file, String s) {
        try {
            // A null string goes through as null bytes, which writeBytes turns into an empty file.
            // An encoding error is logged and gives false.
            return writeBytes(file, s != null ? s.getBytes(StringDecryptor.decode("")) : null);
        } catch (Throwable t) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
            return false;
        }
    }

    /**
     * Overwrites any existing content. Missing parent directories and the file are created first.
     * The result is true once the write has completed without throwing.
     */
    private static boolean writeBytes(File file, byte[] data) {
        if (file == null || file.isDirectory()) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        FileOutputStream fos = null;
        try {
            if (data == null) {
                data = new byte[0];
            }
            // The results of mkdirs and createNewFile are ignored. If they fail, opening the
            // stream throws, and the catch returns false.
            if (file != null && !file.exists()) {
                File p = file.getParentFile();//确保目录存在
                if (p != null && !p.exists()) {
                    p.mkdirs();
                }
                try {//确保文件存在
                    file.createNewFile();
                } catch (Throwable ignored) {
                }
            }
            fos = new FileOutputStream(file);
            fos.write(data);
        } catch (Throwable t) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + t + StringDecryptor.decode("") + file.getAbsolutePath());
            return false;
        } finally {
            // Closing in finally releases the stream on both the success path and the failure
            // path.
            IoUtils.closeQuietly(fos);
        }
        return true;
    }

    // each filter is applied one directory level deeper than the previous one
    public static File[] listFilesFiltered(File root, FileFilter... filters) {
        // A missing root, or a root that is not a directory, gives null rather than an empty
        // array.
        if (root == null || !root.exists() || !root.isDirectory()) {
            return null;
        }
        // With no filters, or a single null filter, all direct children of the root are returned.
        if (filters == null || filters.length == 0 || (filters.length == 1 && filters[0] == null)) {
            return root.listFiles();
        }
        if (filters.length == 1) {
            return root.listFiles(filters[0]);
        }
        // Example with two filters: level one keeps the root's children that pass the first
        // filter. Level two lists the children of those entries that pass the second filter. Only
        // that last level is returned. A null filter in the chain accepts every entry at its
        // level. Plain files at an earlier level list nothing and add nothing.
        List<File> current = new LinkedList<File>();
        current.add(root);
        for (FileFilter filter : filters) {
            List<File> next = new LinkedList<File>();
            for (File dir : current) {
                File[] files;
                if (filter != null) {
                    files = dir.listFiles(filter);
                } else {
                    files = dir.listFiles();
                }
                if (files != null && files.length > 0) {
                    Collections.addAll(next, files);
                }
            }
            // Any level with no matches ends the walk with null, not an empty array.
            if (next.isEmpty()) {
                return null;
            }
            current = next;
        }
        return current.toArray(new File[current.size()]);
    }

    public static File[] listFilesFiltered(String path, FileFilter... filters) {
        try {
            // Any exception, such as the File constructor rejecting a null path, becomes null.
            return listFilesFiltered(new File(path), filters);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Decodes the whole file with a fixed charset. A missing file, a directory or a read error
     * gives null.
     */
    public static String readString(File file) {
        byte[] content = readBytes(file);

        if (content == null) {
            return null;
        }
        try {
            return new String(content, StringDecryptor.decode(""));
        } catch (UnsupportedEncodingException e) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
            return null;
        }
    }

    /**
     * Children are deleted depth first, before their parent, because a directory must be empty to
     * be removed. Delete results are not checked, so a tree that is only partly removed gives no
     * signal.
     */
    public static void deleteRecursively(File f) {
        if (f == null || !f.exists()) {
            return;
        }
        if (f.isDirectory()) {
            File[] fileArray = f.listFiles();
            if (fileArray != null) {
                for (File fileInDir : fileArray) {
                    deleteRecursively(fileInDir);
                    fileInDir.delete();
                }
            }
        }
        f.delete();
    }

    /**
     * The buffer is sized by available() and filled by a single read call. Any error is logged and
     * gives null, and the stream is closed in every case.
     */
    private static byte[] readBytes(File file) {
        if (file == null || !file.exists() || file.isDirectory()) {
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            byte[] buf = new byte[is.available()];
            is.read(buf);
            return buf;
        } catch (Throwable t) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
            return null;
        } finally {
            IoUtils.closeQuietly((Closeable) is);
        }
    }

}
