/*
 * Holds, in one shared instance, an ordered list of download URLs, each mapped to a shared key
 * table, plus a pending URL and file. URLs come in through addUrlForPort or are reloaded by
 * loadFromPrefs. saveToPrefs writes the list and the pending values to SharedPreferences. getUrls
 * reloads from preferences when the list is empty, which requires NetworkManager.init to have run.
 */
package com.huawei.updatesdk.sdk.service.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.telemetry.StringDecryptor;
import com.huawei.updatesdk.sdk.base.util.log.core.Logger;
import com.huawei.updatesdk.sdk.service.network.NetworkManager;

/**
 * URL缓存
 *
 */
public class DownloadUrlCache
{

  /**
   * Key 1 maps to 3000 and key 2 to 6000. addUrl stores this same object for every URL, so a
   * change through one entry shows in all.
   */
  private static SparseIntArray timeouts = new SparseIntArray();

  public List<String> urls = new ArrayList<>();

  private String pendingFile = null;
  private String pendingUrl = null;
  private String backupFile = null;
  private String backupUrl = null;
  public Map<String, SparseIntArray> urlTimeouts = new HashMap<>();
  private static DownloadUrlCache instance = new DownloadUrlCache();

  public static DownloadUrlCache getInstance()
  {
    return instance;
  }

  static
  {
    timeouts.put(1, 3000);
    timeouts.put(2, 6000);
  }

  /**
   * Replaces the scheme, host and port with the given prefix and keeps the URL's file part. For
   * example, a URL whose file is "/d/a.apk?v=2" with prefix P gives P + "/d/a.apk?v=2". A
   * malformed URL is logged and returned unchanged, and null gives null.
   */
  public static String resolveUrlPath(String url, String path)
  {
    if (url == null)
    {
      return null;
    }
    try
    {
      url = new URL(url).getFile();
      url = path + url;
    }
    catch (MalformedURLException e)
    {
      Logger.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
    }

    return url;
  }

  private void addUrl(String url)
  {
    this.urls.add(url);
    this.urlTimeouts.put(url, timeouts);
  }

  public synchronized void addUrlForPort(int port, String url)
  {
    // Other keys are ignored. One trailing character is dropped when the URL ends with either
    // suffix, and duplicates are not filtered out.
    if ((port == 1) || (port == 2))
    {
      if ((url.endsWith(StringDecryptor.decode(""))) || (url.endsWith(StringDecryptor.decode("")))) {

        url = url.substring(0, url.length() - 1);
      }
      addUrl(url);
    }
  }

  public void saveToPrefs(Context context)
  {
    SharedPreferences sharedPref = context.getSharedPreferences(StringDecryptor.decode(""), 0);
    synchronized (this)
    {
      SharedPreferences.Editor edit = sharedPref.edit();
      // Null pending values are written as empty strings, and commit writes synchronously.
      edit.putString(StringDecryptor.decode(""), TextUtils.join(StringDecryptor.decode(""), this.urls))
          .putString(StringDecryptor.decode(""), this.pendingUrl == null ? "" : this.pendingUrl)
          .putString(StringDecryptor.decode(""), this.pendingFile == null ? "" : this.pendingFile).commit();
    }
  }

  public synchronized void clearUrls()
  {
    this.urls.clear();
    this.urlTimeouts.clear();
  }

  public void loadFromPrefs(Context context)
  {
    SharedPreferences sharedPref = context.getSharedPreferences(StringDecryptor.decode(""), 0);
    String urlStr = sharedPref.getString(StringDecryptor.decode(""), null);
    if (urlStr != null)
    {
      String[] urls = TextUtils.split(urlStr, StringDecryptor.decode(""));
      // An empty stored list splits into zero entries, so the current list is kept rather than
      // cleared.
      if (urls.length > 0)
      {
        clearUrls();
        for (String url : urls)
        {
          if ((url.endsWith(StringDecryptor.decode(""))) || (url.endsWith(StringDecryptor.decode(""))))
          {
            url = url.substring(0, url.length() - 1);
          }
          addUrl(url);
        }
      }
    }

    this.pendingUrl = sharedPref.getString(StringDecryptor.decode(""), null);
    this.pendingFile = sharedPref.getString(StringDecryptor.decode(""), null);
  }

  public synchronized String findStartingUrl()
  {
    for (String url : this.urls) {
      if (url.startsWith(StringDecryptor.decode(""))) {

        return url;
      }
    }
    return null;
  }

  public synchronized List<String> getUrls()
  {
    // Returns the live list rather than a copy.
    if (this.urls.size() <= 0) {

      loadFromPrefs(NetworkManager.getInstance().getContext());
    }
    return this.urls;
  }
}
