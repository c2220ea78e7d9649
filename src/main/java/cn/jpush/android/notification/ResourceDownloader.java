/*
 * Downloads each listed resource for a message and writes it under a per-message directory,
 * returning whether every item was stored. Relative entries are joined to the base URL and fetched
 * through HttpFetcher. A canonical-path check keeps every write inside the chosen directory. A
 * failed fetch is reported with code 1020 and marks the batch failed, but the loop keeps going so
 * later resources are still tried.
 */
package cn.jpush.android.notification;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.NotifyStatsReporter;
import cn.jpush.android.net.HttpFetcher;
import cn.jpush.android.util.AppUtils;
import cn.jpush.android.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.telemetry.StringDecryptor;

public class ResourceDownloader {

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the prefix
     * test; adding the separator stops a sibling such as "/data/msg12" from matching the base
     * "/data/msg1".
     */
    private static boolean isInsideDirectory(String directory, String filePath) throws IOException {
        String base = new File(directory).getCanonicalPath();
        String target = new File(filePath).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    public static boolean downloadResources(ArrayList<String> resourceList, Context context, String baseUrl, String messageId, boolean preferExternal) {
        Logger.v(StringDecryptor.decode(""), StringDecryptor.decode("") + baseUrl);
        // An unmatched base URL, missing context, empty list or empty message id means there is
        // nothing to do, and the method returns true rather than failure.
        if (!AppUtils.matchesPattern(baseUrl) || context == null || resourceList.size() <= 0 || TextUtils.isEmpty(messageId)) {
            return true;
        }
        Iterator<String> it = resourceList.iterator();
        boolean success = true;
        while (it.hasNext()) {
            String next = it.next();
            // Non-null entries that lack the decoded prefix are appended to baseUrl; entries with
            // the prefix are fetched as given.
            String url = next != null && !next.startsWith(StringDecryptor.decode("")) ? baseUrl + next : next;
            byte[] data = HttpFetcher.fetchBytesWithBackoff(url, 5, 5000L);
            // A null result means the fetch gave up after its retries.
            if (data != null) {
                try {
                    String fileName = next;
                    // Prefixed entries are saved under just their file name, while relative
                    // entries keep their relative path as the file name.
                    if (next.startsWith(StringDecryptor.decode(""))) {
                        fileName = FileUtils.getFileName(next);
                    }
                    StringBuilder pathBuilder = new StringBuilder();
                    if (!preferExternal) {
                        pathBuilder.append(FileUtils.getDirectoryPath(context, messageId));
                    } else {
                        pathBuilder.append(FileUtils.getExternalOrInternalDir(context, messageId));
                    }
                    String directory = pathBuilder.toString();
                    pathBuilder.append(fileName);
                    // A name such as "../x" resolves outside the message directory, so that entry
                    // is skipped and the batch is marked failed instead of being written.
                    if (!isInsideDirectory(directory, pathBuilder.toString())) {
                        success = false;
                        continue;
                    }
                    FileUtils.writeBytesToFile(pathBuilder.toString(), data);
                    Logger.v(StringDecryptor.decode(""), StringDecryptor.decode("") + pathBuilder.toString());
                } catch (Exception e) {
                    Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
                    success = false;
                }
            } else {
                NotifyStatsReporter.reportFailure(messageId, 1020, null, context);
                success = false;
            }
        }
        return success;
    }
}
