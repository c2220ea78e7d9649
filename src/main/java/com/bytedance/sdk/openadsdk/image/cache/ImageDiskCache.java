/*
 * Stores and reads image bytes by key, using an in-memory LruCache limited by byte count plus two
 * directories on disk. save chooses a write path from ImageTaskLoader.useDiskCacheDir: saveToFile
 * writes under getDefaultCacheDir, also fills the memory cache and lets primaryCache trim, while
 * saveToCacheDir writes under getDiskCacheDir and lets the 20 MiB secondaryCache trim. loadEntry
 * and loadEntryAndRepair mirror those two paths when reading, checking memory first. Both
 * directory methods keep their result in the one static cacheDirPath, so whichever runs first
 * fixes the directory both return. buildKey hashes the URL and memoizes the result.
 */
package com.bytedance.sdk.openadsdk.image.cache;

import android.os.Environment;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.cache.FileCache;
import com.bytedance.sdk.openadsdk.cache.FileSizeCache;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.utils.FileUtils;
import com.bytedance.sdk.openadsdk.utils.HashUtils;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.WeakHashMap;

import app.telemetry.AdManager;
import app.telemetry.StringDecryptor;

public class ImageDiskCache {
    private static volatile ImageDiskCache instance;
    private final FileCache primaryCache;
    private final FileCache secondaryCache;
    /**
     * Capacity is counted in sizeOf units, here bytes of data, so entries total at most 5 * 1024 *
     * 1024 = 5,242,880 bytes.
     */
    private final LruCache<String, CacheEntry> memoryCache = new LruCache<String, CacheEntry>(
            5 * 1024 * 1024) {
        @Override
        protected void entryRemoved(boolean evicted, String key, CacheEntry oldValue, CacheEntry newValue) {
            clearEntryData(evicted, key, oldValue, newValue);
        }

        @Override
        protected int sizeOf(String key, CacheEntry value) {
            return entrySize(key, value);
        }

        // An entry whose data is null or empty falls back to the LruCache default size of 1, so it
        // still takes a slot of capacity.
        protected int entrySize(String key, CacheEntry value) {
            int size = 0;
            if (value.data != null) {
                size += value.data.length;
            }
            return size == 0 ? super.sizeOf(key, value) : size;
        }

        // The old entry's array is released only on eviction; on explicit removal or replacement
        // by put, the old entry keeps its data.
        protected void clearEntryData(boolean evicted, String key, CacheEntry oldValue, CacheEntry newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
            if (!evicted) {
                return;
            }

            if (oldValue != null) {
                oldValue.data = null;
            }
        }
    };
    private static String cacheDirPath;
    /**
     * Memoizes URL-to-hash results; the WeakHashMap drops an entry once its URL string is no
     * longer strongly reachable elsewhere.
     */
    private WeakHashMap<String, String> keyCache = new WeakHashMap<>();

    private ImageDiskCache() {

        // Trims the directory written by saveToFile; its limits come from the no-argument
        // constructor.
        primaryCache = new FileSizeCache();

        // Trims the directory written by saveToCacheDir, with a limit argument of 20 * 1024 * 1024
        // = 20,971,520.
        secondaryCache = new FileSizeCache(20 * 1024 * 1024L, true);

    }

    public static ImageDiskCache getInstance() {
        if (instance == null) {
            synchronized (ImageDiskCache.class) {
                if (instance == null) {
                    instance = new ImageDiskCache();
                }
            }
        }
        return instance;
    }

    /**
     * The flag is read on every call, so flipping it sends later writes to the other directory and
     * leaves earlier files where they were.
     */
    public synchronized void save(String key, byte[] data) {
        LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode("") + ImageTaskLoader.useDiskCacheDir);
        if (ImageTaskLoader.useDiskCacheDir) {
            saveToCacheDir(key, data);
        } else {
            saveToFile(key, data);
        }
    }

    public synchronized void saveToFile(String key, byte[] data) {
        LogUtils2.log(StringDecryptor.decode(""),
                StringDecryptor.decode("") + key);
        // An empty key or null data is ignored without writing anything.
        if (TextUtils.isEmpty(key) || data == null) {
            return;
        }

        // GIF data is kept on disk only
        if (!isGifData(data)) {
            try {
                // put may evict older entries, which clears their data through entryRemoved; any
                // Throwable is logged and the disk write still goes ahead.
                this.memoryCache.put(key, new CacheEntry(data));
            } catch (Throwable e) {
                LogUtils2.logError(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
            }
        }

        final File target = new File(getDefaultCacheDir(), key);
        // An existing non-empty file wins: the new bytes are not written, so different data under
        // the same key does not replace it on disk.
        final boolean exist = target.exists() && target.isFile() && target.length() > 0;

        if (exist) {
            return;
        }

        // write to a temporary file first, then move it into place
        File temp = new File(target + StringDecryptor.decode(""));
        // A leftover temp file from an earlier failed write is removed before writing.
        if (temp.exists()) {
            temp.delete();
        }
        FileOutputStream stream = null;
        try {
            temp.createNewFile();
            stream = new FileOutputStream(temp);
            stream.write(data);
            stream.flush();

            // The target name appears only after bytes were written and flushed to the temp file
            // and it is non-empty.
            if (temp.exists() && temp.length() > 0) {
                if (target.exists()) {
                    target.delete();
                }
                temp.renameTo(target);
            }

            // Hands the renamed target file to primaryCache for trimming.
            primaryCache.trimCache(target);
        } catch (Throwable e) {
            temp.delete();
            target.delete();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Unlike saveToFile it never puts the bytes in the memory cache.
     */
    public synchronized void saveToCacheDir(String key, byte[] data) {
        LogUtils2.log(StringDecryptor.decode(""),
                StringDecryptor.decode("") + key);
        if (TextUtils.isEmpty(key) || data == null) {
            return;
        }
        LogUtils2.log(StringDecryptor.decode(""),
                StringDecryptor.decode("")
                        + getDiskCacheDir());
        final File target = new File(getDiskCacheDir(), key);
        final boolean exist = target.exists() && target.isFile() && target.length() > 0;

        if (exist) {
            LogUtils2.log(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + key);
            return;
        }

        // write to a temporary file first, then move it into place
        File temp = new File(target + StringDecryptor.decode(""));
        if (temp.exists()) {
            temp.delete();
        }
        FileOutputStream stream = null;
        try {
            temp.createNewFile();
            stream = new FileOutputStream(temp);
            stream.write(data);
            stream.flush();
            LogUtils2.log(StringDecryptor.decode(""),
                    StringDecryptor.decode("") + key);
            if (temp.exists() && temp.length() > 0) {
                if (target.exists()) {
                    target.delete();
                }
                temp.renameTo(target);
            }

            if (secondaryCache != null) {
                secondaryCache.trimCache(target);
            }
        } catch (Throwable e) {
            temp.delete();
            target.delete();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns false for null or arrays under three bytes; otherwise only the first three bytes are
     * compared.
     */
    private boolean isGifData(byte[] data) {
        return data != null && data.length >= 3 && data[0] == 0x47 && data[1] == 0x49 && data[2] == 0x46;
    }

    /**
     * Looks only in getDefaultCacheDir, not in memory, and treats an empty file as missing.
     */
    public synchronized File getCachedFile(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        File f = new File(getDefaultCacheDir(), key);
        if (f.exists() && f.length() > 0) {
            return f;
        }
        return null;
    }

    /**
     * A memory hit returns the same CacheEntry object; a disk hit builds a new one from the file's
     * bytes.
     */
    public synchronized CacheEntry loadEntry(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        { // memory cache
            CacheEntry fromMem = this.memoryCache.get(key);
            if (fromMem != null) {
                return fromMem;
            }
        }
        File f = new File(getDefaultCacheDir(), key);
        if (!f.exists()) {
            return null;
        }

        { // disk
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(f);
                // Sizes the buffer to the file length and reads it through the file channel.
                ByteBuffer bf = ByteBuffer.allocate(Long.valueOf(f.length()).intValue());
                stream.getChannel().read(bf);
                byte[] data = bf.array();
                // The CacheEntry constructor only stores the array, so the catch branch that
                // caches the entry in memory runs only if construction throws; a normal disk hit
                // is not put in memoryCache.
                try {
                    return new CacheEntry(data);
                } catch (Throwable e) {
                    if (data != null) {
                        CacheEntry fromDisk = new CacheEntry(data);
                        this.memoryCache.put(key, fromDisk);
                        return fromDisk;
                    }
                }
            } catch (Throwable e) {
                LogUtils2.logError(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
                return null;
            } finally {
                try {
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * Same memory-then-disk lookup as loadEntry, but the file comes from getDiskCacheDir, the
     * directory saveToCacheDir writes.
     */
    public synchronized CacheEntry loadEntryAndRepair(String key) {
        LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode("") + key);
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        { // memory cache
            CacheEntry fromMem = this.memoryCache.get(key);
            if (fromMem != null) {
                return fromMem;
            }
        }
        LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode("") + getDiskCacheDir() + StringDecryptor.decode("") + key);

        final File f = new File(getDiskCacheDir(), key);
        try {
            // FileUtils.clearFile is called on the file before the read, and any Throwable from it
            // is ignored so the lookup goes on.
            FileUtils.clearFile(f);
        } catch (Throwable e) {
        }
        if (f.exists()) { // disk
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(f);
                ByteBuffer bf = ByteBuffer.allocate(Long.valueOf(f.length()).intValue());
                stream.getChannel().read(bf);
                byte[] data = bf.array();
                try {
                    return new CacheEntry(data);
                } catch (Throwable e) {
                    if (data != null) {
                        CacheEntry fromDisk = new CacheEntry(data);
                        this.memoryCache.put(key, fromDisk);
                        LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode("") + key);
                        return fromDisk;
                    }
                }
            } catch (Throwable e) {
                LogUtils2.logError(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
            } finally {
                try {
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException e) {

                }
            }
        }
        LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode("") + key);
        // Null covers an empty key, a missing file and a failed read; read errors are logged,
        // never thrown.
        return null;
    }

    /**
     * reqWidth, reqHeight and scaleType take no part, so every size of one URL maps to the same
     * key.
     */
    public synchronized String buildKey(String url, int reqWidth, int reqHeight, ImageView.ScaleType scaleType) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // A URL with the decoded prefix has the first match of the decoded pattern replaced
        // (replaceFirst takes a regular expression) before lookup and hashing.
        if (url.startsWith(StringDecryptor.decode(""))) {
            url = url.replaceFirst(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        // An empty cached value counts as a miss and is recomputed.
        final String key = keyCache.get(url);
        if (!TextUtils.isEmpty(key)) {
            return key;
        }
        // The key is stored under the rewritten URL, so a rewritten and an unrewritten form of one
        // URL share an entry.
        String cacheKey = HashUtils.hash(url);
        keyCache.put(url, cacheKey);
        return cacheKey;

    }

    /**
     * Computed once into the static cacheDirPath under AdManager.getCacheDirectory, creating the
     * directory; later calls return the stored path without checking that it still exists.
     */
    private static String getDefaultCacheDir() {

        if (TextUtils.isEmpty(cacheDirPath)) {
            final File cache = new File(AdManager.getCacheDirectory(AppContext.getContext()), StringDecryptor.decode(""));
            cache.mkdirs();
            cacheDirPath = cache.getAbsolutePath();
        }
        return cacheDirPath;

    }

    /**
     * With storage type 1 it takes the same internal path as getDefaultCacheDir; otherwise it
     * prefers a folder under getExternalCacheDir when the external state equals the decoded value
     * or external storage is not removable.
     */
    public static String getDiskCacheDir() {
        if (DeviceUtils.getStorageType() == 1) {
            if (TextUtils.isEmpty(cacheDirPath)) {
                final File cache = new File(AdManager.getCacheDirectory(AppContext.getContext()), StringDecryptor.decode(""));
                cache.mkdirs();
                cacheDirPath = cache.getAbsolutePath();
            }
            return cacheDirPath;
        }
        if (TextUtils.isEmpty(cacheDirPath)) {
            boolean externalStorageAvailable = false;
            final String state = Environment.getExternalStorageState();
            if (StringDecryptor.decode("").equals(state) || !Environment.isExternalStorageRemovable()) {
                externalStorageAvailable = true;
            }
            File fileCache = null;
            try {
                if (TextUtils.isEmpty(cacheDirPath) && externalStorageAvailable) {
                    LogUtils2.log(StringDecryptor.decode(""),
                            StringDecryptor.decode(""));
                    fileCache = new File(AppContext.getContext().getExternalCacheDir(), StringDecryptor.decode(""));

                    fileCache.mkdirs();
                    cacheDirPath = fileCache.getAbsolutePath();
                }

                // Falls back to internal cache storage when the external branch did not run; a
                // Throwable from either branch is swallowed and leaves cacheDirPath as it was,
                // possibly empty.
                if (fileCache == null) {
                    fileCache = new File(AdManager.getCacheDirectory(AppContext.getContext()), StringDecryptor.decode(""));

                    fileCache.mkdirs();
                    cacheDirPath = fileCache.getAbsolutePath();
                }

            } catch (Throwable t) {
            }
        }

        return cacheDirPath;
    }

    /**
     * Mutable holder: eviction sets data to null, so a caller holding an entry may later find its
     * data gone.
     */
    public static class CacheEntry {
        byte[] data;

        public CacheEntry(byte[] data) {
            this.data = data;
        }
    }

}
