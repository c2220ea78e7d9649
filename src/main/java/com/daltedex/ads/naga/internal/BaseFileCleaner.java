/*
 * Keeps a cache directory under a size limit by deleting files in FileAgeComparator order until
 * the total fits. Each clean call queues a task on a single-thread executor, so cleanups run one
 * at a time in submission order. A task first sets the given file's modification time to now, then
 * sums the sizes in its parent directory and deletes files in turn. The limit is read by casting
 * to TotalSizeFileCleaner, so a subclass of any other type makes the task fail.
 */
package com.daltedex.ads.naga.internal;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.telemetry.StringDecryptor;

/**
 * 根据文件的最近更新时间，管理文件缓存
 */
public abstract class BaseFileCleaner implements FileCleaner {

    public final ExecutorService executor;

    public BaseFileCleaner() {
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void clean(File file) {
        executor.submit(new CleanTask(file));
    }

    public class CleanTask implements Callable<Object> {

        public final File file;

        public CleanTask(File file) {
            this.file = file;
        }

        @Override
        public Object call() throws Exception {
            // The file is touched before the directory is listed and sorted, so its age reflects
            // this use.
            updateLast(file);
            File dir = file.getParentFile();
            long totalSize = 0;
            final List<File> files = new LinkedList<>();
            // listFiles returns null when the directory is missing or cannot be read; the list
            // then stays empty and nothing is deleted.
            File[] fileArr = dir.listFiles();
            if (fileArr != null) {
                files.addAll(Arrays.asList(fileArr));
                Collections.sort(files, new FileAgeComparator());
            }

            for (File f : files) {
                totalSize += f.length();
            }

            // Example: files of 30, 50 and 40 bytes with a limit of 100 give a total of 120;
            // deleting the first file drops the total to 90, and the loop stops.
            for (File f : files) {
                // stop once the directory fits into the size limit
                if (totalSize <= ((TotalSizeFileCleaner) BaseFileCleaner.this).maxSize) {
                    break;
                }

                long size = f.length();
                // A file that cannot be deleted keeps its size in the total, and the loop moves on
                // to the next file.
                if (f.delete()) {
                    totalSize -= size;
                    String msg = StringDecryptor.decode("") + f + StringDecryptor.decode("");
                } else {
                    String msg = StringDecryptor.decode("") + f + StringDecryptor.decode("");
                }
            }
            return null;
        }

    }

    /**
     * Sets the modification time to now and does nothing for a missing file. If setLastModified is
     * refused, an empty file is deleted and recreated, and a non-empty file has its last byte read
     * and written back; either change updates the time as a side effect. Failing to recreate the
     * file throws IOException.
     */
    private void updateLast(File file) throws IOException {
        if (!file.exists()) {
            return;
        }

        long now = System.currentTimeMillis();
        if (file.setLastModified(now)) {
            return;
        }

        long len = file.length();
        if (len == 0L) {
            if (!file.delete() || !file.createNewFile()) {
                throw new IOException(StringDecryptor.decode("") + file);
            }
        } else {
            // rewrite the last byte so that the modification time gets updated
            RandomAccessFile raf = new RandomAccessFile(file, StringDecryptor.decode(""));
            raf.seek(len - 1L);
            byte b = raf.readByte();
            raf.seek(len - 1L);
            raf.write(b);
            raf.close();
        }

        if (file.lastModified() < now) {
            String msg = StringDecryptor.decode("") + new Date(file.lastModified()) + file.getAbsolutePath();
        }

    }

}
