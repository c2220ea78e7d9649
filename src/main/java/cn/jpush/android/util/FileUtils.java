/*
 * File helpers for the app's internal files directory and its external pictures directory. Every
 * public write call ends in writeBytes, which first creates the file and its parent directories
 * through createFile and then overwrites the file. getExternalOrInternalDir uses the external
 * pictures directory when AppUtils.checkExternalStorageState passes. Otherwise it trims a cache
 * directory and falls back to a subdirectory of the files directory. Most failures are logged and
 * returned as false, null or "" rather than thrown.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.Comparator;

import app.telemetry.StringDecryptor;

public class FileUtils {

    /**
     * Returns null when either the context or its files directory is null; the file itself is
     * neither checked nor created.
     */
    public static File getFileInFilesDir(Context context, String fileName) {
        if (context != null) {
            File filesDir = context.getFilesDir();
            if (filesDir != null) {
                return new File(filesDir, fileName);
            }
        }
        Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + fileName);
        return null;
    }

    /**
     * Returns null for a null, missing or directory path; errors from opening or deserializing
     * propagate, and the stream is still closed in the finally block.
     */
    public static Object readSerializable(File file) throws IOException, ClassNotFoundException {
        ObjectInputStream oi = null;
        Object obj = null;

        try {
            if (file != null && file.exists() && !file.isDirectory()) {
                oi = new ObjectInputStream(new FileInputStream(file));
                obj = oi.readObject();
            }
        } finally {
            CommonUtils.closeQuietly(oi);
        }

        return obj;
    }

    private static void trimCache(Context context) {
        File cacheFile = getFileInFilesDir(context, StringDecryptor.decode(""));
        if (cacheFile == null) {
            return;
        }
        if (cacheFile.exists() && cacheFile.isDirectory()) {
            File[] files = cacheFile.listFiles();

            // With more than ten entries, delete the oldest one
            if (files != null && files.length > 10) {
                // Sorts newest first: a larger lastModified returns -1. So times 300, 100, 200
                // become [300, 200, 100] and the entry at 100 is deleted. Each call removes one
                // entry, so 12 entries drop to 11.
                Arrays.sort(files, new Comparator() {
                    @Override
                    public int compare(Object o,Object k) {
                        File f1 = ((File) o);
                        File f2 = ((File) k);
                        if (f1.lastModified() > f2.lastModified()) return -1;
                        if (f1.lastModified() < f2.lastModified()) return 1;

                        return 0;
                    }
                });

                deleteRecursively(files[files.length - 1]);
            }
        }
    }

    /**
     * An empty or null path is false; any error while checking is logged and also gives false.
     */
    public static boolean isFileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            File file = new File(path);

            return file.exists();
        } catch (Throwable e) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
        }
        return false;
    }

    public static boolean writeStringToFile(String filePath, String data) {
        try {
            // Null data becomes a null array, which writeBytes turns into an empty file; an
            // encoding failure is caught and gives false.
            return writeBytes(filePath, data == null ? null : data.getBytes(StringDecryptor.decode("")));
        } catch (Exception e) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
        }
        return false;
    }

    public static boolean writeBytesToFile(String filePath, byte[] bytes) {
        // Unlike writeStringToFile, null or empty input writes nothing and returns false.
        if (bytes != null && bytes.length > 0) {
            return writeBytes(filePath, bytes);
        }

        return false;
    }

    public static String getDirectoryPath(Context context, String dirName) {
        try {
            File dir = getFileInFilesDir(context, dirName);
            if (dir == null) {
                Logger.w(StringDecryptor.decode(""), (dirName + StringDecryptor.decode("")));
                return "";
            }

            // A regular file with the directory's name is deleted first so the directory can be
            // created at that path.
            if (dir.isFile()) {
                dir.delete();
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The returned path ends with a separator, so callers can append a file name directly;
            // any failure gives "".
            return dir.getAbsolutePath() + File.separator;
        } catch (Throwable e) {
        }
        return "";
    }

    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        // Keeps the text after the last occurrence of the decoded separator; when it is absent,
        // lastIndexOf gives -1 and the whole string is returned.
        return filePath.substring(filePath.lastIndexOf(StringDecryptor.decode("")) + 1);
    }

    /**
     * Does nothing for null or existing files; a failure in createNewFile is swallowed, and
     * writeBytes then fails when it opens the stream.
     */
    public static void createFile(File file) {
        if (file != null && !file.exists()) {
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }

            try {
                file.createNewFile();
            } catch (Throwable e) {
            }
        }
    }

    public static boolean saveStringToFile(String path, String body) {
        Logger.v(StringDecryptor.decode(""), (StringDecryptor.decode("") + path + StringDecryptor.decode("") + body));

        // An empty or null body is rejected before writing, so no empty file is produced through
        // this path.
        if (!TextUtils.isEmpty(body)) {

            return writeStringToFile(path, body);
        }
        return false;
    }

    /**
     * An empty name gives false; null bytes produce an empty file.
     */
    private static boolean writeBytes(String fileName, byte[] bytes) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        if (bytes == null) {
            bytes = new byte[0];
        }
        FileOutputStream fos = null;
try {
            File file = new File(fileName);
            createFile(file);

            // Opening without append truncates any existing content; true is returned only after
            // the write completes.
            fos = new FileOutputStream(file);
            fos.write(bytes);

        } catch (Exception e) {
            Logger.w(StringDecryptor.decode(""), (StringDecryptor.decode("") + e + StringDecryptor.decode("") + fileName));

            return false;
        } finally {
            CommonUtils.closeQuietly(fos);
        }
        return true;
    }

    public static String getExternalOrInternalDir(Context context, String folder) {
        try {
            if (AppUtils.checkExternalStorageState()) {
                // getExternalFilesDir can return null; the resulting exception is caught below and
                // "" is returned.
                String dirPath = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)
                        .getAbsolutePath()
                        + File.separator
                        + folder + File.separator;

                File file = new File(dirPath);
                if (!file.exists()) {
                    file.mkdirs();
                }

                return dirPath;
            }
            // Trimming runs only on the internal fallback path, before the folder is resolved
            // under the files directory.
            trimCache(context);
            return FileUtils.getDirectoryPath(context, StringDecryptor.decode("")
                    + File.separator + folder);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Directories are emptied depth-first: files are deleted and subdirectories recursed. Results
     * for the children are ignored, and the return value reports only whether the top-level delete
     * succeeded. A null argument is caught as an exception and gives false.
     */
    public static boolean deleteRecursively(File file) {
        try {
            if (!file.exists()) {
                return false;
            }

            if (file.isFile()) {
                return file.delete();
            }
            String[] childFileNames = file.list();
            if (childFileNames != null) {
                for (String childFileName : childFileNames) {
                    File childFile = new File(file, childFileName);
                    if (childFile.isDirectory()) {
                        deleteRecursively(childFile);
                    } else {
                        childFile.delete();
                    }
                }
            }
            return file.delete();
        } catch (Exception e) {
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        return false;
    }

    /**
     * Returns the path only when external storage is usable and the file already exists in the
     * pictures directory; otherwise returns "".
     */
    public static String getExistingPicturePath(Context context, String fileName) {
        try {
            if (!AppUtils.checkExternalStorageState()) {
                return "";
            }

            String filePath = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath()
                    + File.separator
                    + fileName;
            File file = new File(filePath);
            if (file.exists()) {
                return filePath;
            }

            Logger.ww(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return "";
        } catch (Throwable e) {
            Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""));
            e.printStackTrace();
        }
        return "";
    }
}
