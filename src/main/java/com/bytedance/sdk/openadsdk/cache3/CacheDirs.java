/*
 * Picks and creates cache directories for the application. The Context stored by setContext feeds
 * getDefaultCacheDir, and getAppCacheDir and createDir build subdirectories under it only after
 * both storage-state checks pass. Those checks read the platform storage state, and
 * StorageVolumeChecker is used only when reading that state throws.
 */
package com.bytedance.sdk.openadsdk.cache3;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import app.telemetry.StringDecryptor;

public class CacheDirs {

  /**
   * Shared by every caller and left null until setContext runs, so getDefaultCacheDir and the
   * directory builders need setContext first.
   */
  static Context context;

  public static void setContext(Context ctx) {
    // A null Context is rejected here so that the NullPointerException surfaces at setup and not
    // on a later directory lookup.
    if (ctx == null) {
      throw new NullPointerException();
    }
    context = ctx;
  }

  @Deprecated
  public static File getDefaultCacheDir() {
    // Reads the static context, so this throws if setContext has not been called yet.
    File cacheDir = getCacheDirFor(context);
    return cacheDir;
  }

  public static File getCacheDirFor(Context context) {
    // The external cache directory is preferred, and the internal cache directory is used when the
    // external one is unavailable (null).
    File cacheDir = context.getExternalCacheDir();
    if (cacheDir == null) {
      cacheDir = context.getCacheDir();
    }
    return cacheDir;
  }

  /**
   * 当外部存储器不可用时返回NULL
   */
  public static File getAppCacheDir() {
    if (isExternalStorageUsable() && isExternalStorageReady()) {
      // The subdirectory name comes from StringDecryptor; ensureDir ignores the result of mkdirs,
      // so the returned File may still not exist.
      File dir = new File(getDefaultCacheDir(), StringDecryptor.decode(""));
      ensureDir(dir);
      return dir;
    }
    return null;
  }

  /**
   * 创建目录
   */
  public static File createDir(File parent, String dirName) {
    if (isExternalStorageUsable() && isExternalStorageReady() && !TextUtils.isEmpty(dirName)) {
      // A null parent falls back to the default cache directory, while an empty or null dirName
      // makes the method return null before anything is created.
      File dir = new File(parent == null ? getDefaultCacheDir() : parent, dirName);
      ensureDir(dir);
      return dir;
    }
    return null;
  }

  public static void ensureDir(File dir) {
    if (!dir.exists()) {
      dir.mkdirs();
    }
  }

  /**
   * Compares the external storage state with two accepted values; falls back to the
   * volume check when the state cannot be read.
   */
  public static boolean isExternalStorageUsable() {
    boolean usable = false;
    try {
      String state = Environment.getExternalStorageState();
      if (StringDecryptor.decode("").equals(state)
              || StringDecryptor.decode("").equals(state)) {
        usable = true;
      }
    } catch (Exception e) {
      // This volume check runs only when reading the state throws; a readable state that matches
      // neither value still returns false.
      usable = StorageVolumeChecker.getInstance().hasMatchingVolume();
    }
    return usable;
  }

  /**
   * Compares the external storage state with a single expected value.
   */
  public static boolean isExternalStorageReady() {
    try {
      String state = Environment.getExternalStorageState();
      return StringDecryptor.decode("").equals(state);
    } catch (Exception e) {
      // A failure to read the state counts as not ready rather than propagating.
      return false;
    }
  }

}
