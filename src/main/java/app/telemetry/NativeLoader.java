/*
 * Loads a native library at most once per name. It first tries System.loadLibrary; if that fails
 * to link, it copies the library out of the app's own APK into a directory under the files dir and
 * loads it by path. loadedLibs records each name that loaded, so repeat calls return true at once.
 * Extraction tries the full CPU ABI entry first, then the ABI cut at its first hyphen.
 */
package app.telemetry;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLoader {
    private static List<String> loadedLibs = new ArrayList<String>();

    private static File libFile(Context context, String name) {
        String libName = System.mapLibraryName(name);
        File dir = libDir(context);
        if (dir != null)
            return new File(dir, libName);
        return null;
    }

    /**
     * Returns null when there is no context or files dir, and creates the directory on first use.
     */
    private static File libDir(Context context) {
        if (context == null || context.getFilesDir() == null)
            return null;
        File dir = new File(context.getFilesDir(), StringDecryptor.decode(""));
        if (!dir.exists())
            IoUtils3.makeDirs(dir.getAbsolutePath());
        return dir;
    }

    /**
     * Returns null on success. Otherwise it returns a message: either a decoded prefix plus the
     * missing entry path, or the thrown exception's message.
     */
    private static String extractLib(Context context, String name, File outFile) {
        ZipFile zipFile = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            zipFile = new ZipFile(new File(info.sourceDir), 1);
            ZipEntry entry = zipFile.getEntry(StringDecryptor.decode("") + Build.CPU_ABI + StringDecryptor.decode("") + System.mapLibraryName(name));
            // Fallback trace: for armeabi-v7a the second lookup uses armeabi. An ABI with no
            // hyphen (-1) or one starting with a hyphen (0) is used whole.
            if (entry == null) {
                int start = 0;
                int end = Build.CPU_ABI.indexOf('-');
                if (end <= 0)
                    end = Build.CPU_ABI.length();
                String entryPath = StringDecryptor.decode("") + Build.CPU_ABI.substring(start, end) + StringDecryptor.decode("") + System.mapLibraryName(name);
                entry = zipFile.getEntry(entryPath);
                if (entry == null)
                    return StringDecryptor.decode("") + entryPath;
            }
            outFile.createNewFile();
            in = zipFile.getInputStream(entry);
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[16384];
            int count;
            while ((count = in.read(buffer)) > 0)
                out.write(buffer, 0, count);
            // 493 is octal 0755: the owner can read, write and execute, and others can read and
            // execute.
            IoUtils3.setPermissions(outFile.getAbsolutePath(), 493);
        } catch (Throwable th) {
            return th.getMessage();
        } finally {
            IoUtils3.closeQuietly(out);
            IoUtils3.closeQuietly(in);
            IoUtils3.closeZip(zipFile);
        }
        return null;
    }

    /**
     * Synchronized so two callers cannot extract into the same file at once; a name joins
     * loadedLibs only after its load succeeds.
     */
    public static synchronized boolean loadLibrary(Context context, String name) {
        if (loadedLibs.contains(name))
            return true;
        try {
            System.loadLibrary(name);
            loadedLibs.add(name);
        } catch (UnsatisfiedLinkError e) {
            File libFile = libFile(context, name);
            if (libFile == null)
                return false;
            // Any old copy is deleted first, so the file that gets loaded is always freshly
            // extracted from the current APK.
            if (libFile.exists())
                libFile.delete();
            String error = extractLib(context, name, libFile);
            if (error == null)
                try {
                    System.load(libFile.getAbsolutePath());
                    loadedLibs.add(name);
                    return true;
                } catch (Throwable th) {
                    return false;
                }
            // Reached when extraction returned an error message.
            return false;
        } catch (Throwable t) {
            return false;
        }
        return true;
    }
}
