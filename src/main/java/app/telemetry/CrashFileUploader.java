/*
 * Cleans up and uploads crash files kept on disk. upload first runs a once-a-day cleanup of a
 * secondary storage file. It then optionally walks the primary crash directory and sends up to
 * fifty matching files in descending path order. A file is deleted when its send reports success;
 * if that deletion fails, its path is recorded in LogStore so the next pass deletes it without
 * sending it again.
 */
package app.telemetry;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.tea.crash.c;
import com.bytedance.tea.crash.upload.b;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;

public final class CrashFileUploader {

    private Context context;

    public CrashFileUploader(Context context) {
        this.context = context;
    }

    public void upload(boolean uploadFiles) {
        uploadIfDue();
        if(uploadFiles) {
            uploadCrashFiles();
        }
    }

    /**
     * The first call only stores the current time. Later calls delete the secondary file and
     * restart the clock once more than 86,400,000 ms (24 hours) have passed; for example, a stamp
     * from 25 hours ago triggers deletion. Any error is printed and ignored.
     */
    private void uploadIfDue() {
        try {
            SharedPreferences prefs = context.getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE);
            long last = prefs.getLong(StringDecryptor.decode(""), -1);
            if (last < 0) {
                prefs.edit().putLong(StringDecryptor.decode(""), System.currentTimeMillis()).apply();
            } else {
                if (System.currentTimeMillis() - last > 1000 * 60 * 60 * 24) {
                    FileUtils.deleteFile(StorageDirs.getSecondaryStorageFile(context));
                    prefs.edit().putLong(StringDecryptor.decode(""), System.currentTimeMillis()).apply();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadCrashFiles() {
        File[] files = listCrashFiles(StorageDirs.getPrimaryStorageFile(context), StringDecryptor.decode(""));
        if (files == null) {
            return;
        }

        // The reverse natural order of File sorts by path, descending. With the cap of 50, only
        // the first fifty paths in that order are handled per call.
        Arrays.sort(files, Collections.<File>reverseOrder());
        final int MAX_UPLOAD_FILES = 50;
        for (int i = 0; i < files.length && i < MAX_UPLOAD_FILES; i++) {
            File file = files[i];

            try {
                String filePath = file.getAbsolutePath();
                LogStore storage = LogStore.getInstance();
                // A path already recorded in LogStore was sent earlier but could not be deleted.
                // Removing the record and deleting the file keeps it from being sent twice.
                if (storage.remove(filePath)) {
                    FileUtils.deleteFile(file);
                    continue;
                }

                UploadItem item = FileUtils.readConfigFile(file.getAbsolutePath());
                // Files that cannot be read, or that carry no JSON, stay on disk and are skipped.
                if (item == null || item.getJson() == null) {
                    continue;
                }

                JSONObject json = item.getJson();
                resolveCrashType(file.getName(), json);

                item.getJson().put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                // The file is deleted only when the send reports success; otherwise it stays for
                // the next call.
                if (b.caz(item.getName(), json.toString(), item.isUploaded()).caz()) {
                    if (!FileUtils.deleteFile(file)) {
                        storage.insert(LogRecord.create(filePath));
                    }
                }
            } catch (Exception e) {
                // Errors are logged per file, so one bad file does not stop the rest of the batch.
                AppLogger.logWarning(e);
            }
        }
    }

    /**
     * Picks a type constant from the file-name prefix. For the third prefix, the choice depends on
     * which of two integer JSON fields equals 1, checked in order. Returns null when nothing
     * matches, or when the JSON is null and the name is empty.
     */
    private static c resolveCrashType(final String fileName, JSONObject crashJson) {
        if (crashJson == null && TextUtils.isEmpty(fileName)) {
            return null;
        }

        if (fileName.startsWith(StringDecryptor.decode(""))) {
            return c.a;
        }

        if (fileName.startsWith(StringDecryptor.decode(""))) {
            return c.d;
        }

        if (fileName.startsWith(StringDecryptor.decode(""))) {
            if (crashJson.optInt(StringDecryptor.decode("")) == 1) {
                return c.g;
            } else if (crashJson.optInt(StringDecryptor.decode("")) == 1) {
                return c.b;
            }
        }

        return null;
    }

    /**
     * Returns null when the directory does not exist, which makes uploadCrashFiles return early.
     * An empty suffix lists every entry; otherwise only names ending with the filter's decoded
     * suffix are listed.
     */
    private File[] listCrashFiles(File directory, final String fileNameEnd) {
        if (!directory.exists()) {
            return null;
        }

        if (TextUtils.isEmpty(fileNameEnd)) {
            return directory.listFiles();
        } else {
            return directory.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name != null && name.endsWith(StringDecryptor.decode(""));
                }
            });
        }
    }
}
