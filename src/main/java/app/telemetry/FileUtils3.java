/*
 * Static file helpers: copy through channels, create directories, check existence, and recreate an
 * empty file. Errors in the directory and file creators are printed and reported as false.
 */
package app.telemetry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Static utility methods for common file operations.
 */
public class FileUtils3 {

    /**
     * Copy the file from source to destination.
     */
    public static void copyFile(String src, String dst) throws IOException {
        // The comparison ignores case, so "A.txt" and "a.txt" are treated as one file and no copy
        // happens. Without this check, opening the output would truncate the source.
        if (src.equalsIgnoreCase(dst)) {
            return;
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(new File(src)).getChannel();
            // Opening FileOutputStream truncates an existing destination.
            outChannel = new FileOutputStream(new File(dst)).getChannel();
            inChannel.transferTo(0L, inChannel.size(), outChannel);
            // Closing and nulling inChannel early stops finally from closing it again. If the
            // output stream fails to open, finally still closes the input.
            inChannel.close();
            inChannel = null;
        } finally {
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    /**
     * Create directory if not exist.
     */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        if (dir.exists()) {
            return true;
        }

        try {
            // Returns true whenever mkdirs does not throw, whatever boolean it returns.
            dir.mkdirs();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Create file, delete existing one.
     */
    public static boolean createFile(File file) {
        if (file == null)
            return false;

        try {
            // The results of delete and createNewFile are not checked. The method returns true
            // unless an exception occurs.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
