/*
 * Stores page records (page id, key, hash, URL, code and version) in a table reached through
 * MultiProcessDbClient, with an in-memory LruCache in front of it that weighs each record by the
 * byte length of its text. queryPage reads memory first and falls back to the table. listPages
 * reads every row and warms memory, and savePage inserts or updates a row and then memory. Every
 * key loaded or saved goes into cachedKeys, and removePagesExcept deletes table rows for cached
 * keys outside a given set, at most once per seven days as gated by isCleanupDue. One shared
 * instance is reached through getInstance.
 */
package com.bytedance.sdk.openadsdk.core.widget.webview.cache;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.d.JsMethod;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessCheck;
import com.bytedance.sdk.openadsdk.multipro.cache.MultiProcessSpClient;
import com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDbClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.telemetry.StringDecryptor;

class PageCache {
  /**
   * Volatile so the double-checked lock in getInstance never hands another thread a partly built
   * instance.
   */
  private static volatile PageCache INSTANCE;

  /**
   * Keys this instance has read from or written to the table; removePagesExcept chooses its
   * deletion candidates only from this set.
   */
  private Set<String> cachedKeys;

  /**
   * Capacity is counted in entrySize units, so about 512 KB of record text; least recently used
   * entries are evicted from memory only, and queryPage can reload them from the table.
   */
  private LruCache<String, JsMethod> pages = new LruCache<String, JsMethod>(512 * 1024) {
    @Override
    protected int sizeOf(String key, JsMethod page) {
      return entrySize(key, page);
    }

    // Size is the byte length of all text fields; falls back to the default size when empty.
    protected int entrySize(String key, JsMethod page) {
      int pageSize = 0;
      if (page != null) {
        // Each non-empty field adds its encoded byte count; for example a 3-character key, a
        // 32-character hash and a 20-character URL, all plain ASCII, weigh 55.
        if (!TextUtils.isEmpty(page.getKey())) {
          try {
            pageSize += page.getKey().getBytes().length;
          } catch (Throwable th) {
          }
        }
        if (!TextUtils.isEmpty(page.getHash())) {
          try {
            pageSize += page.getHash().getBytes().length;
          } catch (Throwable th) {
          }
        }
        if (!TextUtils.isEmpty(page.getPageId())) {
          try {
            pageSize += page.getPageId().getBytes().length;
          } catch (Throwable th) {
          }
        }
        if (!TextUtils.isEmpty(page.getUrl())) {
          try {
            pageSize += page.getUrl().getBytes().length;
          } catch (Throwable th) {
          }
        }
        if (!TextUtils.isEmpty(page.getVersion())) {
          try {
            pageSize += page.getVersion().getBytes().length;
          } catch (Throwable th) {
          }
        }
        if (!TextUtils.isEmpty(page.getCode())) {
          try {
            pageSize += page.getCode().getBytes().length;
          } catch (Throwable th) {
          }
        }
      }
      // A record with every field empty would weigh 0, so it takes LruCache's default size of 1
      // instead.
      if (pageSize <= 0) {
        pageSize = super.sizeOf(key, page);
      }
      return pageSize;
    }
  };


  private PageCache() {
    // Wrapped so concurrent add calls from the query, list and save paths on different threads do
    // not corrupt the set.
    this.cachedKeys = Collections.synchronizedSet(new HashSet());
  }


  public static PageCache getInstance() {
    if (INSTANCE == null) {
      synchronized (PageCache.class) {
        if (INSTANCE == null) {
          INSTANCE = new PageCache();
        }
      }
    }
    return INSTANCE;
  }


  /**
   * Returns the record for key, or null when key is empty or no row matches; a table hit is also
   * put into memory and cachedKeys.
   */
  JsMethod queryPage(String key) {
    if (TextUtils.isEmpty(key)) {
      return null;
    }
    String key2 = String.valueOf(key);
    JsMethod page = pages.get(key2);
    if (page != null) {
      return page;
    }

    // The key is bound as the single selection argument; projection, grouping, having and ordering
    // are all left null.
    Cursor cursor = MultiProcessDbClient.query(AppContext.getContext(), StringDecryptor.decode(""), null, StringDecryptor.decode(""), new String[]{key}, null, null, null);
    try {
      if (cursor != null) {
        while (cursor.moveToNext()) {
          String pageId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
          String key3 = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
          String codeHash = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
          String codeUrl = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
          String codeVersion = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
          String localVersion = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
          JsMethod ret = new JsMethod().setPageId(pageId).setKey(key3).setHash(codeHash).setUrl(codeUrl).setCode(codeVersion).setVersion(localVersion);
          // Cached under the key read from the row, so later memory lookups for that key skip the
          // table.
          pages.put(key3, ret);
          cachedKeys.add(key3);
          // Only the first matching row is used; the finally block still closes the cursor on this
          // early return.
          return ret;
        }
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return null;
  }


  /**
   * Reads every row with no selection and returns a new list, which is empty rather than null when
   * the cursor is null or has no rows.
   */
  List<JsMethod> listPages() {
    List<JsMethod> pageConfigs = new ArrayList<>();

    Cursor cursor = MultiProcessDbClient.query(AppContext.getContext(), StringDecryptor.decode(""), null, null, null, null, null, null);
    try {
      if (cursor != null) {
        while (cursor.moveToNext()) {
          String pageId = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
          String key = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
          String codeHash = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
          String codeUrl = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
          String codeVersion = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
          String localVersion = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")));
          pageConfigs.add(new JsMethod().setPageId(pageId).setKey(key).setHash(codeHash).setUrl(codeUrl).setCode(codeVersion).setVersion(localVersion));
          // The same object goes into the list and into memory, so edits callers make to a
          // returned record are seen by later queryPage memory hits.
          pages.put(key, pageConfigs.get(pageConfigs.size() - 1));
          cachedKeys.add(key);
        }
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return pageConfigs;
  }


  /**
   * Upserts the record; page must be non-null, and an empty key makes the call a no-op.
   */
  void savePage(JsMethod page) {
    if (TextUtils.isEmpty(page.getKey())) {
      return;
    }
    final Cursor cursor = MultiProcessDbClient.query(AppContext.getContext(), StringDecryptor.decode(""), null, StringDecryptor.decode(""), new String[]{page.getKey()}, null, null, null);
    // Only whether a row exists matters, so the cursor is counted and closed before writing; a
    // null cursor leads to an insert.
    boolean exists = cursor != null && cursor.getCount() > 0;
    try {
      if (cursor != null) {
        cursor.close();
      }
    } catch (Throwable th) {
    }
    // All six columns are filled on both paths, so an update replaces every stored field with the
    // record's values.
    ContentValues values = new ContentValues();
    values.put(StringDecryptor.decode(""), page.getPageId());
    values.put(StringDecryptor.decode(""), page.getKey());
    values.put(StringDecryptor.decode(""), page.getHash());
    values.put(StringDecryptor.decode(""), page.getUrl());
    values.put(StringDecryptor.decode(""), page.getCode());
    values.put(StringDecryptor.decode(""), page.getVersion());
    if (exists) {
      MultiProcessDbClient.update(AppContext.getContext(), StringDecryptor.decode(""), values, StringDecryptor.decode(""), new String[]{page.getKey()});
    } else {
      MultiProcessDbClient.insert(AppContext.getContext(), StringDecryptor.decode(""), values);
    }
    // Memory and cachedKeys change only after the table call returns, so a throwing write leaves
    // them as they were.
    pages.put(page.getKey(), page);
    cachedKeys.add(page.getKey());
  }


  /**
   * A null or empty keep-set returns at once, so this never deletes every cached key in one call.
   */
  void removePagesExcept(Set<String> exceptKeys) {
    if (exceptKeys == null || exceptKeys.isEmpty()) {
      return;
    }
    // isCleanupDue records the current time as soon as it returns true, even when no key ends up
    // being deleted.
    if (!isCleanupDue()) {
      return;
    }
    List<String> deletedKeys = new ArrayList<>();
    // Example: cachedKeys {a, b, c} with exceptKeys {b} gives deletedKeys [a, c].
    for (String key : cachedKeys) {
      if (!exceptKeys.contains(key)) {
        deletedKeys.add(key);
      }
    }

    String[] deleteings = new String[0];
    if (deletedKeys.size() > 0) {

      // The deleted keys go in as selection arguments; toArray sizes a new array to the list
      // because the one passed in is empty.
      MultiProcessDbClient.delete(AppContext.getContext(), StringDecryptor.decode(""), StringDecryptor.decode(""), deletedKeys.toArray(deleteings));
    }
  }


  // Allows a cleanup at most once every seven days and records the time of the last one.
  private boolean isCleanupDue() {

    Long lastCleanupTime;
    // In multi-process mode the timestamp lives in the cross-process store so every process shares
    // one cleanup clock; otherwise it lives in this process's preferences.
    if (MultiProcessCheck.isEnabled()) {
      lastCleanupTime = MultiProcessSpClient.getLong(StringDecryptor.decode(""), StringDecryptor.decode(""), 0L);
    } else {
      lastCleanupTime = getPrefs().getLong(StringDecryptor.decode(""), 0L);
    }
    Long currentTime = System.currentTimeMillis();
    // The window is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms. With the default of 0 the first call
    // passes, and a call three days after a cleanup returns false while one eight days after
    // returns true.
    if (currentTime - lastCleanupTime < 7 * 24 * 60 * 60 * 1000) {
      return false;
    }
    if (MultiProcessCheck.isEnabled()) {
      MultiProcessSpClient.putLong(StringDecryptor.decode(""), StringDecryptor.decode(""), currentTime);
    } else {
      // apply writes to disk asynchronously, so the new time is visible in memory before it is
      // persisted.
      getPrefs().edit().putLong(StringDecryptor.decode(""), currentTime.longValue()).apply();
    }
    return true;
  }


  private SharedPreferences getPrefs() {
    Context appContext = AppContext.getContext();
    // Private mode keeps the preferences file readable by this app only.
    return appContext.getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE);
  }


  /**
   * Joins sixteen decoded pieces in order; it is static, so it needs no instance.
   */
  public static String getCacheName() {
    return StringDecryptor.decode("") + StringDecryptor.decode("")
        + StringDecryptor.decode("") + StringDecryptor.decode("")
        + StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("")
        + StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("")
        + StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("") + StringDecryptor.decode("");
  }
}
