/*
 * File helpers: closing streams and zip files while ignoring IOException, creating directory
 * trees, and setting a file's mode through a reflective static call on a decoded class name.
 */
package app.telemetry;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class IoUtils3 {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    /**
     * The path, mode and -1 twice form the four arguments; invokeStaticByName swallows any
     * failure.
     */
    public static void setPermissions(String file, int mode) {
        String className = StringDecryptor.decode("");
        ReflectUtils.invokeStaticByName(className, file, mode, -1, -1);
    }

    public static void closeZip(ZipFile zipFile) {
        if (zipFile == null)
            return;
        try {
            zipFile.close();
        } catch (IOException e) {
        }
    }

    public static boolean makeDirs(String path) {
        return new File(path).mkdirs();
    }
}
