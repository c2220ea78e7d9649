/*
 * Copies one of the app's database files to external storage, and only while
 * EzalterClient.debugMode is set. Source and target paths are formatted from the package name and
 * the given database name. Nothing is copied when external storage is not writable or the source
 * file is missing, and any exception is rethrown wrapped in an Error.
 */
package app.telemetry;

import android.content.Context;
import android.os.Environment;

import com.daltedex.ezalter.EzalterClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class DbBackupHelper {

    public static void backupDatabase(Context context, String backupDBName) {
        // Outside debug mode the method touches no files.
        if (!EzalterClient.debugMode) {
            return;
        }
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            String packageName = context.getApplicationInfo().packageName;

            if (sd.canWrite()) {
                String currentDBPath = String.format(StringDecryptor.decode(""), packageName, backupDBName);
                String backupDBPath = String.format(StringDecryptor.decode(""), backupDBName);
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);

                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    // Copies the whole source, starting at position 0 for src.size() bytes, into
                    // the target, which FileOutputStream has created or truncated.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
            }
        } catch (Exception e) {
            // Error is not an Exception, so callers that catch only Exception do not stop it.
            throw new Error(e);
        }
    }
}
