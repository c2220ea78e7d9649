/*
 * Lazily creates one checker that fetches a system service through AppContext and looks up two of
 * its methods by reflection. CacheDirs calls hasMatchingVolume when the external storage state
 * cannot be read; it lists the service's items and tests each one until a match is found. Any
 * reflection step that fails leaves the answer false.
 */
package com.bytedance.sdk.openadsdk.cache3;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.AppContext;

import java.lang.reflect.Method;

import app.telemetry.StringDecryptor;

public class StorageVolumeChecker {

  private static  StorageVolumeChecker instance;

  private StorageVolumeChecker() {
    // Field initializers run before this body, so the null defaults below do not overwrite these
    // assignments; a null context leaves everything null.
    context = AppContext.getContext();
    if (context != null) {
      systemService = context.getSystemService(StringDecryptor.decode(""));
      try {
        listMethod = systemService.getClass().getMethod(StringDecryptor.decode(""));
        lookupMethod = systemService.getClass().getMethod(StringDecryptor.decode(""), String.class);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The instance is created on the first call, and later calls return the same object.
   */
  public static StorageVolumeChecker getInstance() {
    if (instance == null) {
      synchronized (StorageVolumeChecker.class) {
        if (instance == null) {
          instance = new StorageVolumeChecker();
        }
      }
    }
    return instance;
  }

  private Context context = null;
  private Object systemService = null;
  private Method listMethod = null;
  private Method lookupMethod = null;

  // Methods are resolved reflectively; an item matches when its flag is set and the
  // lookup for its id returns the expected value.
  public boolean hasMatchingVolume() {
    // All three reflective handles are required; if any is missing the result is false without
    // invoking anything.
    if (systemService != null && listMethod != null && lookupMethod != null) {
      try {
        Object[] items = (Object[]) listMethod.invoke(systemService);
        if (items != null && items.length != 0) {
          // Both getters are taken from the first item's class and reused for every item.
          Method idGetter = items[0].getClass().getMethod(StringDecryptor.decode(""));
          Method flagGetter = items[0].getClass().getMethod(StringDecryptor.decode(""));
          if (idGetter != null && flagGetter != null) {
            for (Object object : items) {
              // Items whose flag returns false are skipped without a lookup.
              if ((Boolean) flagGetter.invoke(object)) {
                String id = (String) idGetter.invoke(object);
                // A null lookup result throws, which the catch turns into false.
                if (lookupMethod.invoke(systemService, id).equals(StringDecryptor.decode(""))) {
                  return true;
                }
              }
            }
            return false;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return false;
  }

}
