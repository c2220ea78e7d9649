/*
 * Uploads log files for a list of upload tasks: for each task it reads the first file in the
 * task's directory fully into memory and posts the bytes with the task's content type and headers
 * through HttpPoster. Tasks run in order, but the method returns as soon as one task yields an
 * HTTP response code or fails with -1. An I/O error while opening or reading a file moves on to
 * the next task instead. If every task ends that way, the result is -1.
 */
package com.huawei.hianalytics.log.file;

import android.text.TextUtils;

import com.huawei.hianalytics.http.HttpPoster;
import com.huawei.hianalytics.log.file.model.UploadTask;
import com.huawei.hianalytics.log.util.NetworkUtils2;
import com.huawei.hianalytics.log.HiLog;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import app.telemetry.StringDecryptor;

/**
 * upload files.
 *
 */
class LogFileUploader {
    /**
     * upload files.
     *
     * @param list tasks.
     * @return result code of the upload, -1 : fail.
     * @throws MalformedURLException error.
     */
    static int uploadFiles(List<UploadTask> list) throws MalformedURLException {
        // A null or empty task list returns -1 without any network call.
        if (list == null || list.size() == 0) {
            HiLog.error(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return -1;
        }
        for (UploadTask uploadTask : list) {
            String url = uploadTask.getUrl();
            // An empty URL returns -1 at once, and later tasks are not tried.
            if (TextUtils.isEmpty(url)) {
                return -1;
            }
            // A malformed URL is not caught here and reaches the caller as MalformedURLException.
            URL requestUrl = new URL(url);
            String contentType = uploadTask.getContentType();
            Map<String, String> headers = uploadTask.getHeaders();
            DataInputStream dataInputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                // A directory with no files ends the whole call with -1 rather than skipping to
                // the next task.
                File uploadFile = findFirstFile(uploadTask.getFilePath());
                if (uploadFile == null) {
                    HiLog.error(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                    NetworkUtils2.closeQuietly(7, dataInputStream);
                    NetworkUtils2.closeQuietly(8, byteArrayOutputStream);
                    return -1;
                }
                DataInputStream openedStream = new DataInputStream(new FileInputStream(uploadFile));
                try {
                    // The whole file is buffered in memory; 1024 is only the starting capacity and
                    // the read chunk size.
                    byteArrayOutputStream = new ByteArrayOutputStream(1024);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        // read returns -1 at end of file; otherwise exactly the bytes read are
                        // copied, so a short final chunk is not padded.
                        int read = openedStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        byteArrayOutputStream.write(buffer, 0, read);
                    }
                    // The response code of the first task that gets this far is returned, and
                    // later tasks are not sent.
                    int result = HttpPoster.postBytes(requestUrl.toString(), byteArrayOutputStream.toByteArray(), contentType, headers).getResponseCode();
                    NetworkUtils2.closeQuietly(7, openedStream);
                    NetworkUtils2.closeQuietly(8, byteArrayOutputStream);
                    return result;
                } catch (IOException e) {
                    // A read failure is logged and the streams are closed; execution then falls
                    // through to the next task in the loop.
                    dataInputStream = openedStream;
                    try {
                        HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        NetworkUtils2.closeQuietly(7, dataInputStream);
                        NetworkUtils2.closeQuietly(8, byteArrayOutputStream);
                    } catch (Throwable th) {
                        NetworkUtils2.closeQuietly(7, dataInputStream);
                        NetworkUtils2.closeQuietly(8, byteArrayOutputStream);
                        throw th;
                    }
                } catch (Throwable th) {
                    dataInputStream = openedStream;
                    NetworkUtils2.closeQuietly(7, dataInputStream);
                    NetworkUtils2.closeQuietly(8, byteArrayOutputStream);
                    throw th;
                }
            } catch (IOException e) {
                HiLog.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
                NetworkUtils2.closeQuietly(7, dataInputStream);
                NetworkUtils2.closeQuietly(8, byteArrayOutputStream);
            } catch (Throwable th) {
                NetworkUtils2.closeQuietly(7, dataInputStream);
                NetworkUtils2.closeQuietly(8, byteArrayOutputStream);
                throw th;
            }
        }
        // Reached only when every task failed with an I/O error while opening or reading its file.
        return -1;
    }

    /**
     * Returns null for a missing, unreadable or empty directory, and otherwise the first listed
     * entry, whose order is not guaranteed.
     */
    private static File findFirstFile(String str) {
        File[] files = new File(str).listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        return files[0];
    }
}
