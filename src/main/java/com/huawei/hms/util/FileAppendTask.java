/*
 * Appends one line of text to a file on whatever thread runs the task, creating missing parent
 * directories first. When the file is already longer than the limit, it is deleted and the line
 * starts a new file. A null file, a directory that cannot be created and I/O errors are logged and
 * swallowed, and the random-access handle is closed on every path.
 */
package com.huawei.hms.util;

import com.huawei.hms.support.log.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.telemetry.StringDecryptor;

final class FileAppendTask implements Runnable {
    final File file;

    /**
     * Compared against the file's current length in bytes before writing. With zero or less, any
     * non-empty file is reset on each write.
     */
    final long maxLength;

    final String content;

    
    FileAppendTask(File file, long maxLength, String content) {
        this.file = file;
        this.maxLength = maxLength;
        this.content = content;
    }

    @Override
    public void run() {
        long length;
        RandomAccessFile randomAccessFile = null;
        if (file == null) {
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        File parentDir = file.getParentFile();
        // mkdirs returns false when the directory already exists, so isDirectory covers that case.
        // A file with no parent is logged as a failure.
        if (parentDir != null && (parentDir.mkdirs() || parentDir.isDirectory())) {
            try {
                length = file.length();
                // Past the size limit the file is deleted and written anew; otherwise the line is appended
                if (length > maxLength) {
                    // The path is resolved before deletion so that the new file is opened at the
                    // same resolved location.
                    String canonicalPath = file.getCanonicalPath();
                    if (!file.delete()) {
                        Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    }
                    randomAccessFile = new RandomAccessFile(new File(canonicalPath), StringDecryptor.decode(""));
                } else {
                    randomAccessFile = new RandomAccessFile(file, StringDecryptor.decode(""));
                    randomAccessFile.seek(length);
                }
                // Each write adds the value of a decoded system property key after the content.
                randomAccessFile.writeBytes(content + System.getProperty(StringDecryptor.decode("")));
            } catch (IOException e) {
                Logger.logException(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
            } finally {
                IoUtils.closeQuietly(randomAccessFile);
            }
        } else {
            Logger.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }
}
