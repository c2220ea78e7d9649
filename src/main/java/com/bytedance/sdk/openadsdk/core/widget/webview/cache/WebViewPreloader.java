/*
 * Keeps cached page records current against their remote sources. Creating the single instance
 * schedules a PreloadTask at once; it runs refreshPages and then reschedules itself after
 * timeoutMillis, so refreshes repeat. refreshPages and preloadPage both fetch JSON from a page URL
 * with the blocking fetchConfig. Both save a record through PageCache when the remote hash
 * differs, and ask OfflineCacheManager to update when ResourceConfigManager reports a newer
 * version. scheduleTrim runs trimCache a minute later, refreshScheduled lets only one trim be
 * pending, and the trim reaches the table through removeCachedPages.
 */
package com.bytedance.sdk.openadsdk.core.widget.webview.cache;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.applist.ScriptConfig;
import com.bytedance.sdk.openadsdk.core.d.AdRequest;
import com.bytedance.sdk.openadsdk.core.d.JsMethod;
import com.bytedance.sdk.openadsdk.executor.TaskExecutor;
import com.bytedance.sdk.openadsdk.image.ImageManager;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import app.telemetry.RequestFuture;
import app.telemetry.Response2;
import app.telemetry.StringDecryptor;
import download.StringRequest;

class WebViewPreloader {

  /**
   * Volatile so the double-checked lock in getInstance never hands another thread a partly built
   * instance.
   */
  private static volatile WebViewPreloader INSTANCE;

  /**
   * Refresh period in milliseconds, taken from the settings' seconds value; for example 300
   * seconds gives 300,000 ms.
   */
  private final AtomicLong timeoutMillis = new AtomicLong(AppContext.getSettings().getRefreshIntervalSeconds() * 1000);

  /**
   * Future of the most recent immediate refresh; the follow-up runs that each PreloadTask
   * schedules are not kept here.
   */
  private ScheduledFuture<?> refreshFuture;

  /**
   * True while a trim is pending; scheduleTrim sets it and trimCache clears it after removing
   * pages.
   */
  private AtomicBoolean refreshScheduled = new AtomicBoolean(false);


  public static WebViewPreloader getInstance() {
    if (INSTANCE == null) {
      synchronized (WebViewPreloader.class) {
        if (INSTANCE == null) {
          INSTANCE = new WebViewPreloader();
        }
      }
    }
    return INSTANCE;
  }


  private WebViewPreloader() {
    HandlerThread handlerThread = new HandlerThread(StringDecryptor.decode(""));
    handlerThread.start();
    // The first refresh runs with no delay.
    this.refreshFuture = TaskExecutor.getInstance().scheduleDelayed(new PreloadTask(1), 0L);
  }


  /**
   * Only type 1 does any work: one refresh, followed by scheduling the next one.
   */
  class PreloadTask implements Runnable {
    private int taskType = 0;


    public PreloadTask(int taskType) {
      this.taskType = taskType;
    }

    @Override
    public void run() {
      if (taskType == 1) {

        // Rescheduling after the refresh means the next delay counts from the end of this one, and
        // fetchConfig blocks, so slow fetches stretch the cycle.
        refreshPages();

        // Schedules the next refresh with the current interval.
        TaskExecutor.getInstance().scheduleDelayed(new PreloadTask(1), timeoutMillis.get());
      }
    }
  }


  /**
   * Returns null for an empty key; otherwise PageCache looks in memory first, then in the table.
   */
  public JsMethod getPage(String key) {
    if (TextUtils.isEmpty(key)) {
      return null;
    }

    JsMethod page = PageCache.getInstance().queryPage(key);
    return page;
  }


  public void onIntervalChanged() {
    long interval = AppContext.getSettings().getRefreshIntervalSeconds() * 1000;
    // Only a real change stores the new period and starts an immediate refresh; later runs then
    // use the new value.
    if (timeoutMillis.get() != interval) {
      if (refreshFuture != null && refreshFuture.isCancelled()) {
        refreshFuture.cancel(true);
      }


      timeoutMillis.set(interval);
      refreshFuture = TaskExecutor.getInstance().scheduleDelayed(new PreloadTask(1), 0L);
    }
  }


  /**
   * Pages with no URL, or whose fetch fails, are skipped; a page is saved only when all three
   * remote fields are non-empty and the hash differs.
   */
  private void refreshPages() {
    List<JsMethod> pages = PageCache.getInstance().listPages();
    if (pages.isEmpty()) {
      return;
    }
    for (final JsMethod page : pages) {
      if (TextUtils.isEmpty(page.getUrl())) {
        continue;
      }


      final JSONObject jsonObject = fetchConfig(page.getUrl());
      if (jsonObject == null) {
        continue;
      }


      final String codeHash = jsonObject.optString(StringDecryptor.decode(""));
      final String codeVersion = jsonObject.optString(StringDecryptor.decode(""));
      final String remoteCode = jsonObject.optString(StringDecryptor.decode(""));


      if (!TextUtils.isEmpty(codeHash) && !TextUtils.isEmpty(codeVersion) && !TextUtils.isEmpty(remoteCode)) {
        if (!codeHash.equals(page.getHash())) {
          // The record is changed in place, and because listPages shares it with memory, the cache
          // sees the new hash and code before the save.
          page.setHash(codeHash).setCode(remoteCode);


          // The stored version moves only when the remote version is newer than
          // ResourceConfigManager's; otherwise the page keeps its old version.
          if (ResourceConfigManager.isNewerVersion(codeVersion)) {
            page.setVersion(codeVersion);

            OfflineCacheManager.getInstance().performUpdate(true);
          }

          // Saved whenever the hash changed, so the next cycle compares against the new hash.
          PageCache.getInstance().savePage(page);
        }
      }
    }
  }


  private void trimCache() {
    LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode(""));
    if (AppContext.getSettings() == null) {
      return;
    }


    // The limit is three times the max template count; for 10 templates that is 30.
    int maxPageCount = AppContext.getSettings().getMaxTemplateCount() * 3;
    if (maxPageCount <= 0) {
      return;
    }

    List<JsMethod> pages = PageCache.getInstance().listPages();
    if (pages.isEmpty() || maxPageCount >= pages.size()) {

      LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode("") + maxPageCount + StringDecryptor.decode("") + pages.size());
      return;
    }


    // Example: a limit of 30 and 50 pages give (int)(50 − 22.5) = 27, truncated toward zero.
    int trimCount = (int) (pages.size() - maxPageCount * 0.75f);
    LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode("") + maxPageCount + StringDecryptor.decode("") + pages.size() + StringDecryptor.decode("") + trimCount);


    // Keys of the first entries are kept; every other cached page is removed.
    HashSet<String> exceptKeys = new HashSet<>();
    for (int i = 0; i < trimCount; i++) {
      exceptKeys.add(pages.get(i).getKey());
    }


    removeCachedPages(exceptKeys);

    LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode(""));


    // Clearing the flag here lets the next scheduleTrim queue another trim.
    refreshScheduled.set(false);
  }


  public void scheduleTrim() {
    // getAndSet lets only the caller that flips the flag from false schedule a trim, so calls
    // during the pending window add nothing; the delay is 60,000 ms.
    if (!refreshScheduled.getAndSet(true)) {
      TaskExecutor.getInstance().scheduleDelayed(new Runnable() {
        @Override
        public void run() {
          trimCache();
        }
      }, 60 * 1000);
    }

  }


  /**
   * Builds a request with method code 0 and caching off on the shared download queue, then waits
   * on the future; returns the parsed body on success, or null on failure, a null result or a body
   * that is not JSON.
   */
  private JSONObject fetchConfig(String url) {
    RequestFuture<String> future = RequestFuture.newFuture();
    StringRequest request = new StringRequest(0, url, future);
    request.setShouldCache(false).build(ImageManager.getInstance(AppContext.getContext()).getDownloadQueue());
    try {
      // get blocks the calling thread until the response arrives, so both callers run this on
      // background tasks.
      Response2 response = future.get();
      if (response != null && response.isSuccess()) {
        if (response.result != null) {
          return new JSONObject((String) response.result);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }


  public void preloadFromAd(AdRequest adRequest) {
    if (adRequest != null) {
      if (adRequest.getMaterial() != null) {
        String key = adRequest.getMaterial().getKey();
        String url = adRequest.getMaterial().getUrl();
        String hash = adRequest.getMaterial().getHash();
        // The request's unique key, parsed as an int and turned back into text, becomes the page
        // id.
        int unixtime = AdUtils.parseIntValue(adRequest.getUniqueKey());
        preloadPage(ScriptConfig.create().setKey(key).setHash(hash).setUrl(url), unixtime + "");
      }

    }
  }


  public synchronized void preloadPage(final ScriptConfig scriptConfig, String pageKey) {
    if (scriptConfig == null) {
      return;
    }
    final String key = scriptConfig.key;
    final String url = scriptConfig.url;
    final String hash = scriptConfig.hash;
    // With no pageKey, AdSdkManager's id is used as the page id.
    String pageId = TextUtils.isEmpty(pageKey) ? AdSdkManager.getInstance().getId() : pageKey;


    // Checked before queuing, so the background task only runs when all three values are present.
    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(hash) || TextUtils.isEmpty(key)) {
      return;
    }

    // synchronized covers only this queuing; the lookup, fetch and save run later on the long pool
    // and may overlap.
    TaskExecutor.getInstance().executeOnLongPoolTask(new Runnable() {

      @Override
      public void run() {

        JsMethod page = getPage(key);

        if (page != null) {

          // A matching local hash skips the fetch, and only starts an update when WebResourceCache
          // is not ready yet.
          if (hash.equals(page.getHash())) {

            if (!WebResourceCache.isCacheReady()) {

              OfflineCacheManager.getInstance().performUpdate(true);
            }
            return;
          }
        }


        final JSONObject jsonObject = fetchConfig(url);
        if (jsonObject == null) {

          return;
        }

        final String codeHash = jsonObject.optString(StringDecryptor.decode(""));
        final String codeVersion = jsonObject.optString(StringDecryptor.decode(""));
        final String remoteCode = jsonObject.optString(StringDecryptor.decode(""));

        // A response missing any of the three fields saves nothing.
        if (TextUtils.isEmpty(codeHash) || TextUtils.isEmpty(codeVersion) || TextUtils.isEmpty(remoteCode)) {

          return;
        }


        // Saved before the version check, so the record is stored even when no update is
        // triggered.
        JsMethod newPage = new JsMethod().setPageId(pageId).setKey(key).setHash(codeHash).setUrl(url).setCode(remoteCode).setVersion(codeVersion);
        PageCache.getInstance().savePage(newPage);


        if (ResourceConfigManager.isNewerVersion(codeVersion)) {
          newPage.setVersion(codeVersion);

          OfflineCacheManager.getInstance().performUpdate(true);
        }


      }
    }, 10);
  }


  /**
   * Swallows any throwable so trimCache still logs and clears refreshScheduled after a failed
   * removal.
   */
  public void removeCachedPages(Set<String> exceptKeys) {
    try {
      PageCache.getInstance().removePagesExcept(exceptKeys);
    } catch (Throwable th) {
    }
  }
}
