/*
 * Two-level bitmap cache: the superclass's memory cache sits in front of files in a directory
 * under AdManager's cache directory. A read that misses memory decodes the file and then stores
 * the bitmap in memory. A write goes to memory first, then to disk as a quality-100 JPEG through a
 * temporary file that is renamed into place, and FileSizeCache is given each new file for
 * trimming. getImageUrl turns a source string into the hashed file name that get and put then use
 * as the key.
 */
package com.bytedance.sdk.openadsdk.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.cache.DiskCache;
import com.bytedance.sdk.openadsdk.cache.FileSizeCache;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.utils.HashUtils;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.WeakHashMap;

import app.telemetry.AdManager;
import app.telemetry.BitmapMemoryCache;
import app.telemetry.StringDecryptor;

class BitmapDiskCache extends BitmapMemoryCache {

    /**
     * Static, so every instance shares one directory path, computed on first use.
     */
    private static String cacheDir;
    private final DiskCache fileCache;
    /**
     * Entries can vanish once nothing else holds the source string, and the hash is then computed
     * again.
     */
    private WeakHashMap<String, String> pathCache;

    private BitmapDiskCache() {
        pathCache = new WeakHashMap<>();
        fileCache = new FileSizeCache();
    }

    public static BitmapDiskCache create() {
        return new BitmapDiskCache();
    }

    /**
     * Checks memory first, then the file. A decode failure is logged and null is returned.
     */
    @Override
    public Bitmap get(String key) {
        Bitmap bitmap = super.get(key);
        if (bitmap == null) {
            File imageFile = new File(getCacheDir(), key);
            if (imageFile.exists()) {
                FileInputStream is = null;
                try {
                    is = new FileInputStream(imageFile);
                    // No options are passed, so the image is decoded at its full stored size.
                    bitmap = BitmapFactory.decodeFileDescriptor(is.getFD(), null, null);
                    if (bitmap != null) {
                        super.put(key, bitmap);
                    }
                } catch (Throwable e) {
                    LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
        return bitmap;
    }

    @Override
    public void put(String key, Bitmap bitmap) {
        // A null bitmap is ignored and is not cached in memory.
        if (bitmap == null) {
            return;
        }
        super.put(key, bitmap);

        File targetFile = new File(getCacheDir(), key);
        // A non-empty file already on disk is left alone, even if the new bitmap differs.
        if (targetFile.exists() && targetFile.isFile() && targetFile.length() > 0) {
            return;
        }
        // The temporary name is the target path plus a decoded suffix. It is deleted first so
        // leftovers from an earlier failed write are not reused.
        File tmpFile = new File(targetFile + StringDecryptor.decode(""));
        tmpFile.delete();
        FileOutputStream os = null;
        try {
            tmpFile.createNewFile();
            os = new FileOutputStream(tmpFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            // The rename is attempted only when the compress wrote bytes, so an empty temporary
            // file never replaces the target.
            if (tmpFile.exists() && tmpFile.length() > 0) {
                tmpFile.renameTo(targetFile);
            }
            fileCache.trimCache(targetFile);
        } catch (Throwable e) {
            LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
            // Both files are removed on failure, so get never decodes a half-written image.
            tmpFile.delete();
            targetFile.delete();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }

        }
    }

    /**
     * The width, height and scale type are not used, so one source gives the same file name at
     * every size. An empty source returns null.
     */
    @Override
    public String getImageUrl(String src, int w, int h, ImageView.ScaleType scaleType) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        String fileName = pathCache.get(src);
        if (!TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        fileName = HashUtils.hash(src);
        pathCache.put(src, fileName);
        return fileName;
    }

    /**
     * The directory is created on first use and its absolute path is kept for later calls.
     */
    private static String getCacheDir() {
        if (TextUtils.isEmpty(cacheDir)) {
            File file = new File(AdManager.getCacheDirectory(AppContext.getContext()), StringDecryptor.decode(""));
            file.mkdirs();
            cacheDir = file.getAbsolutePath();
        }
        return cacheDir;
    }
}
