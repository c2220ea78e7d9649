/*
 * Base for directory caches that are trimmed in the background and searched by file name.
 * trimCache wraps a CleanTask in a PriorityFutureTask and submits it to the executor's long pool.
 * The task calls clearFile, which refreshes the given file's modification time, lists its parent
 * directory and passes that list to trimFiles. Subclasses decide what to delete in trimFiles,
 * using isWithinLimit to decide whether trimming is needed, isFileWithinLimit to decide when to
 * stop, and totalSize for byte counts.
 */
package com.bytedance.sdk.openadsdk.cache;

import com.bytedance.sdk.openadsdk.executor.ExecutorTask;
import com.bytedance.sdk.openadsdk.executor.PriorityFutureTask;
import com.bytedance.sdk.openadsdk.executor.TaskExecutor;
import com.bytedance.sdk.openadsdk.utils.FileUtils;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import app.telemetry.StringDecryptor;

public abstract class FileCache implements DiskCache {
    @Override
    public void trimCache(File cacheDir) throws IOException {
        // Returns as soon as the task is queued. The argument is treated as a file inside the
        // cache directory, because clearFile trims that file's parent rather than the file itself.
        final PriorityFutureTask<Void> task = new PriorityFutureTask<Void>(new CleanTask(cacheDir), 1, 2);
        TaskExecutor.getInstance().executeOnLongPool(new ExecutorTask(task.getPriority()) {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    public File findFile(String url, File dataFile) throws IOException {
        return findFileByName(url, dataFile);
    }

    /**
     * Linear scan of the directory listing that returns the first entry whose name equals
     * currentName exactly, or null when nothing matches or the listing is null or empty.
     */
    private File findFileByName(String currentName, File cacheDir) {
        List<File> lastModifiedFiles = FileUtils.listFiles(cacheDir);
        if (lastModifiedFiles != null && lastModifiedFiles.size() > 0) {
            for (File lastModifiedFile : lastModifiedFiles) {
                if (lastModifiedFile != null && currentName.equals(lastModifiedFile.getName())) {
                    LogUtils2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return lastModifiedFile;
                }
            }
        }
        return null;
    }

    private void clearFile(File dataFile) throws IOException {
        // A failure to touch the file is only logged, so trimming still runs afterwards.
        try {
            FileUtils.updateLastModified(dataFile);
        } catch (Throwable throwable) {
            LogUtils2.error(StringDecryptor.decode(""), StringDecryptor.decode(""), throwable);

        }
        //对缓存进行大小,总数的控制
        List<File> files = FileUtils.listFiles(dataFile.getParentFile());

        LogUtils2.debug(StringDecryptor.decode(""),
                StringDecryptor.decode("") + files.size());
        trimFiles(files);
    }

    /**
     * Sums file lengths in bytes, and an empty list gives 0. It is package-private so both
     * subclasses can share it.
     */
    long totalSize(List<File> files) {
        long result = 0;
        for (File file : files) {
            result += file.length();
        }
        return result;
    }


    protected abstract void trimFiles(List<File> files);

    /**
     * 缓存总的大小或者文件数是否大于最大值
     *
     * @return true, 总的大小和文件数没有超过最大限制
     */
    protected abstract boolean isWithinLimit(long totalSize, int totalCount);


    /**
     * 删除文件后是否已满足保留条件
     */
    protected abstract boolean isFileWithinLimit(File f, long totalSize, int totalCount);

    /**
     * A Callable so it can be wrapped in a PriorityFutureTask; it holds the file whose parent
     * directory gets trimmed.
     */
    class CleanTask implements Callable<Void> {
        private final File file;

        private CleanTask(File file) {
            this.file = file;
        }

        @Override
        public Void call() throws Exception {
            clearFile(file);
            return null;
        }
    }
}
