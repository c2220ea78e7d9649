/*
 * Keeps a map from key to file for a single cache directory, iterated from least to most recently
 * accessed, and shrinks the directory when it grows past a size limit. The constructor checks the
 * directory and then fills the map on a pool thread from the files already there, oldest
 * modification time first. Each new key from obtainFile, and each limit change, pushes back a
 * single trim by 10 seconds on the main looper; the trim runs on a pool thread. A trim renames
 * unreferenced files under the write lock, drops their keys, tells listeners, and deletes the
 * renamed files later. acquire and release keep a key's file out of any trim while it is in use.
 */
package com.bytedance.sdk.openadsdk.proxy.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.executor.TaskExecutor;
import com.bytedance.sdk.openadsdk.proxy.MediaPreloader;
import com.bytedance.sdk.openadsdk.proxy.PreloadConfig;
import com.bytedance.sdk.openadsdk.proxy.store.CacheStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.telemetry.StringDecryptor;

/**
 * 文件缓存管理类
 * 负责管理预加载的媒体文件缓存，支持文件查找、创建、删除和大小控制
 * 采用LRU策略进行缓存清理，支持引用计数保护正在使用的文件
 */
public class FileCache extends BaseCache {

    //文件映射表，使用LinkedHashMap实现LRU访问顺序
    private final LinkedHashMap<String, File> fileMap = new LinkedHashMap<>(0, 0.75f, true);

    //读写锁，确保多线程环境下的数据一致性
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * The read lock guards lookups in fileMap and the write lock guards every change to it.
     */
    private final ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
    private final ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();

    /**
     * 缓存监听器接口，用于监听文件添加和删除事件
     */
    public interface CacheListener {
        /**
         * Called on the thread that called obtainFile, after a key with no entry has been put into
         * the map.
         */
        void onFileAdded(String key);

        /**
         * Receives, after a trim, the keys of entries whose files were missing and of files that
         * were renamed for deletion.
         */
        void onFilesRemoved(Set<String> keys);
    }

    //缓存监听器集合，使用并发安全的Set
    private final Set<CacheListener> listeners = Collections.newSetFromMap(
            new ConcurrentHashMap<CacheListener, Boolean>());

    //主缓存目录
    public final File cacheDir;

    //最大缓存大小，默认100MB
    private volatile long maxCacheSize = 100 * 1024 * 1024;

    //缓存清理比例，默认清理到50%
    private volatile float trimRatio = 0.5f;

    //引用计数器，防止正在使用的文件被删除
    private final RefCounter refCounter = new RefCounter();

    //延迟清理任务，避免频繁触发清理操作
    private final Runnable trimTask = new Runnable() {
        @Override
        public void run() {
            //切换到内部线程池执行实际的清理工作，避免阻塞主线程
            TaskExecutor.getInstance().executeOnLongPoolTask
                    (new Runnable() {
                        @Override
                        public void run() {
                            // maxCacheSize is read when the task runs, so a limit set during the
                            // 10 second delay is the one applied.
                            trimToSize(maxCacheSize);
                        }
                    }, 1);
        }
    };

    //主线程Handler，用于延迟任务调度
    private final Handler handler = new Handler(Looper.getMainLooper());




    /**
     * The directory must already exist, be a directory, and be readable and writable; otherwise an
     * IOException is thrown whose message includes the result of each of the four checks.
     */
    public FileCache(File cacheDir) throws IOException {
        //验证缓存目录的有效性
        if (cacheDir == null || !cacheDir.exists() || !cacheDir.isDirectory()
                || !cacheDir.canRead() || !cacheDir.canWrite()) {
            String message;
            if (cacheDir == null) {
                message = StringDecryptor.decode("");
            } else {
                message = StringDecryptor.decode("") + cacheDir.exists() + StringDecryptor.decode("") + cacheDir.isDirectory()
                        + StringDecryptor.decode("") +
                        cacheDir.canRead() + StringDecryptor.decode("") + cacheDir.canWrite();
            }
            throw new IOException(StringDecryptor.decode("") + message);
        }
        // Assigned before the background load starts, because loadExistingFiles lists this
        // directory.
        this.cacheDir = cacheDir;

        //异步加载已存在的缓存文件，避免阻塞构造函数
        TaskExecutor.getInstance().executeOnLongPoolTask(new Runnable() {
            @Override
            public void run() {
                // Runs off the calling thread, so the map can be empty right after construction; a
                // key put by obtainFile before the load finishes is overwritten with an equal File
                // when the load reaches it.
                loadExistingFiles();
            }
        }, 5);
    }

    /**
     * 添加缓存监听器
     * @param listener 监听器实例
     */
    public void addListener(CacheListener listener) {
        // Null is ignored; the set is backed by a ConcurrentHashMap, so adding a listener twice
        // keeps one copy, and listeners can be added while a notification loop runs.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * 加载已存在的缓存文件
     * 扫描缓存目录，按修改时间排序加载文件信息
     */
    private void loadExistingFiles() {
        writeLock.lock();
        try {
            //获取缓存目录下的所有文件
            File[] files = cacheDir.listFiles();
            // listFiles returns null when the directory cannot be listed, and the map then stays
            // empty.
            if (files != null && files.length > 0) {
                //按修改时间排序（最旧的先加载，最新的在LRU中排在最后）
                final Map<File, Long> modifiedTimes = new HashMap<File, Long>(files.length);
                ArrayList<File> list = new ArrayList<File>(files.length);
                for (File item : files) {
                    // Subdirectories are not cache entries and are skipped.
                    if (item.isFile()) {
                        list.add(item);
                        // Timestamps are read once before sorting so the comparator sees fixed
                        // values even if a file is touched while sorting.
                        modifiedTimes.put(item, item.lastModified());
                    }
                }
                Collections.sort(list, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // Comparing the sign of the long difference avoids casting it to int,
                        // which could truncate it and flip the order.
                        long result = modifiedTimes.get(o1) - modifiedTimes.get(o2);
                        if (result < 0) {
                            return -1;
                        } else if (result > 0) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });

                //将文件添加到映射表中
                for (File item : list) {
                    // Putting the oldest first leaves it at the head of the access-ordered map, so
                    // trims remove it first.
                    fileMap.put(keyOf(item), item);
                }
            }
        } finally {
            writeLock.unlock();
        }

        //启动初始清理任务
        scheduleTrim();
    }

    /**
     * 设置最大缓存大小
     * @param maxSize 最大缓存大小（字节）
     */
    public void setMaxCacheSize(long maxSize) {
        // The new limit takes effect at the next trim, not now; several calls within 10 seconds
        // lead to a single trim.
        this.maxCacheSize = maxSize;
        //重新安排清理任务
        scheduleTrim();
    }

    /**
     * 安排延迟清理任务
     * 避免频繁触发清理操作
     */
    private void scheduleTrim() {
        //取消之前的清理任务
        handler.removeCallbacks(trimTask);
        //延迟10秒执行清理
        handler.postDelayed(trimTask, 10000);
    }

    /**
     * Cancels preloads, clears the type 0 entries in CacheStore, then trims with a limit of 0, so
     * every existing file with no reference is renamed and deleted, while referenced files stay.
     */
    public void clearAll() {
        MediaPreloader.getInstance().cancelAll();
        Context context = PreloadConfig.getAppContext();
        if (context != null) {
            CacheStore.getInstance(context).clearType(0);
        }

        // 取消定时清理任务，避免清理又被触发
        handler.removeCallbacks(trimTask);

        // 在后台线程中执行清理
        TaskExecutor.getInstance().executeOnLongPoolTask(new Runnable() {
            @Override
            public void run() {
                trimToSize(0);
            }
        }, 1);
    }

    /**
     * 引用计数方法，防止正在使用的文件被删除
     * @param key 文件键
     */
    @Override
    public void acquire(String key) {
        // Null or empty keys are ignored; counts nest, so each acquire needs its own release
        // before the file can be trimmed.
        if (!TextUtils.isEmpty(key)) {
            refCounter.retain(key);
        }
    }

    /**
     * 释放引用计数
     * @param key 文件键
     */
    @Override
    public void release(String key) {
        if (!TextUtils.isEmpty(key)) {
            refCounter.releaseRef(key);
        }
    }

    /**
     * 获取或创建缓存文件
     * @param key 文件键
     * @return 对应的文件对象
     */
    @Override
    public File obtainFile(String key) {
        //先尝试从映射表中获取文件
        readLock.lock();
        // A hit returns the mapped File without checking that it exists on disk.
        File file = fileMap.get(key);
        readLock.unlock();
        if (file != null) {
            return file;
        }

        //文件不存在，创建新文件
        file = new File(cacheDir, key);
        writeLock.lock();
        fileMap.put(key, file);
        writeLock.unlock();

        //通知监听器有新文件添加
        for (CacheListener listener : listeners) {
            // Listeners run on the caller's thread, outside the lock.
            listener.onFileAdded(key);
        }

        //安排清理任务
        scheduleTrim();
        return file;
    }

    /**
     * 查看缓存文件（不创建新文件）
     * @param key 文件键
     * @return 对应的文件对象，如果不存在则返回null
     */
    @Override
    public File peekFile(String key) {
        //尝试获取读锁，避免阻塞
        if (readLock.tryLock()) {
            // When the lock is busy, for example during a trim or the initial load, null is
            // returned, just as for an unknown key.
            File f = fileMap.get(key);
            readLock.unlock();
            return f;
        }
        return null;
    }

    /**
     * 清理缓存到指定大小
     * 使用LRU策略删除最久未使用的文件
     * @param maxSize 目标最大大小
     */
    private void trimToSize(long maxSize) {
        // File.length returns 0 for a missing file, so such entries add nothing to the total.
        long directSize = 0;
        final HashSet<File> renamedFiles = new HashSet<File>();
        HashSet<String> removeSet = null;
        writeLock.lock();
        try {
            //计算当前缓存总大小
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                File f = entry.getValue();
                directSize += f.length();
            }

            //如果大小在限制内，直接返回
            if (directSize <= maxSize) {
                return;
            }

            //需要清理，计算目标大小
            long expectSize = (long) (maxSize * trimRatio);
            removeSet = new HashSet<String>();

            //按LRU顺序遍历文件进行清理
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                File file = entry.getValue();

                //不存在的文件直接从映射表移除
                if (file == null || !file.exists()) {
                    removeSet.add(entry.getKey());
                    continue;
                }

                //跳过正在使用的文件（有引用计数）
                if (refCounter.isReferenced(keyOf(file))) {
                    continue;
                }

                //重命名文件进行延迟删除
                final long fileSize = file.length();
                // Renaming under the lock takes the file off its key's path at once, while the
                // slower delete runs later outside the lock.
                File rename = new File(file.getAbsolutePath()+ StringDecryptor.decode(""));
                // If the rename fails, the file and its entry stay and its size is still counted.
                if (file.renameTo(rename)) {
                    renamedFiles.add(rename);
                    directSize -= fileSize;
                    removeSet.add(entry.getKey());
                }

                //达到目标大小，停止清理
                if (directSize <= expectSize) {
                    break;
                }
            }

            //从映射表中移除已处理的文件
            for (String expireKey : removeSet) {
                fileMap.remove(expireKey);
            }
        } catch (Throwable ignoreException) {
            ignoreException.printStackTrace();
        } finally {
            writeLock.unlock();
        }

        //通知监听器文件删除事件
        for (CacheListener listener : listeners) {
            // Called after the lock is released.
            listener.onFilesRemoved(removeSet);
        }

        //异步删除重命名的文件
        TaskExecutor.getInstance().executeOnLongPoolTask(new Runnable() {
            @Override
            public void run() {
                for (File rename : renamedFiles) {
                    try {
                        // Runs on a pool thread after the keys are already gone from the map.
                        rename.delete();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }, 1);
    }

    /**
     * 根据文件对象生成键
     * @param file 文件对象
     * @return 文件键（文件名）
     */
    private String keyOf(File file) {
        // A key is just the file name, so keys map to files directly inside cacheDir.
        return file.getName();
    }

    /**
     * 引用计数器类
     * 用于跟踪文件的使用情况，防止正在使用的文件被删除
     */
    final static class RefCounter {

        //引用计数映射表
        private final Map<String, Integer> refCounts = new HashMap<String, Integer>();

        /**
         * Every method synchronizes on this instance, and a key is stored only while its count is
         * at least 1.
         */
        private RefCounter() {
        }

        /**
         * 增加引用计数
         * @param key 文件键
         */
        synchronized void retain(String key) {
            if (!TextUtils.isEmpty(key)) {
                Integer count = refCounts.get(key);
                // The first retain of a key stores 1.
                if (count == null) {
                    //首次引用，计数设为1
                    refCounts.put(key, 1);
                } else {
                    //增加引用计数
                    refCounts.put(key, count + 1);
                }
            }
        }

        /**
         * 减少引用计数
         * @param key 文件键
         */
        synchronized void releaseRef(String key) {
            if (!TextUtils.isEmpty(key)) {
                Integer count = refCounts.get(key);
                // A release with no matching retain is ignored; at a count of 1 the key is
                // removed, so the count never goes to 0 or below.
                if (count != null) {
                    if (count == 1) {
                        //最后一个引用，删除记录
                        refCounts.remove(key);
                    } else {
                        //减少引用计数
                        refCounts.put(key, count - 1);
                    }
                }
            }
        }

        /**
         * 检查文件是否被引用
         * @param key 文件键
         * @return true表示有引用，false表示无引用
         */
        synchronized boolean isReferenced(String key) {
            if (!TextUtils.isEmpty(key)) {
                // Being present in the map means the count is at least 1.
                return refCounts.containsKey(key);
            }
            return false;
        }
    }
}
