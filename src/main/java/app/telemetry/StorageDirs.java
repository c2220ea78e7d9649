/*
 * Resolves two files inside the app's private storage and builds two nanoTime-based identifiers.
 * getBaseDirectoryPath prefers the files directory, falls back to a private directory named around
 * the package, and returns a decoded default path when neither is available or an exception
 * occurs.
 */
package app.telemetry;

import android.content.Context;

import java.io.File;

public class StorageDirs {

    public static File getPrimaryStorageFile(Context context) {
        return new File(getBaseDirectoryPath(context), StringDecryptor.decode(""));
    }

    public static File getSecondaryStorageFile(Context context) {
        return new File(getBaseDirectoryPath(context), StringDecryptor.decode(""));
    }

    /**
     * Inserts System.nanoTime as text into a decoded pattern, so two results differ only as far as
     * their nanoTime readings differ.
     */
    public static String createUniqueId() {
        return String.format(StringDecryptor.decode(""), String.valueOf(System.nanoTime()));
    }

    public static String createUniqueToken() {
        return String.format(StringDecryptor.decode(""), String.valueOf(System.nanoTime()));
    }

    /**
     * getDir creates the fallback directory if it does not exist yet. Exceptions are printed and
     * the decoded default is returned, so callers always get a non-null path.
     */
    private static String getBaseDirectoryPath(Context context) {
        try {
            String filesDirPath = null;
            // its default dir
            if (context.getFilesDir() != null) {
                filesDirPath = context.getFilesDir().getPath();
            } else { // fall back to a private app directory
                final File filesDir =
                        context.getDir(
                                StringDecryptor.decode("") + context.getPackageName() + StringDecryptor.decode(""),
                                Context.MODE_PRIVATE);
                if (filesDir != null) {
                    filesDirPath = filesDir.getPath();
                }
            }
            if (filesDirPath != null) {
                return filesDirPath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringDecryptor.decode("");
    }
}
