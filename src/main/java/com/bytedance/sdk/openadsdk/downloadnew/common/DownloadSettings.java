/*
 * Supplies download settings as a JSON object for the ClickConfig interface. The static fields are
 * copied from the SDK config when the class loads, whenever an instance is built, and on every
 * getSettings call, so the JSON follows the latest config. When the config is null or a getter
 * throws, fields keep their defaults or last loaded values.
 */
package com.bytedance.sdk.openadsdk.downloadnew.common;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.applist.AdSdkConfig;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.telemetry.ClickConfig;
import app.telemetry.RomDetector3;
import app.telemetry.StringDecryptor;

public class DownloadSettings implements ClickConfig {

  private static boolean enabled = true;
  private static boolean landingEnabled  = false;
  private static boolean fullscreenEnabled = true;
  private static String userAgent = StringDecryptor.decode("");
  private static int timeoutMillis = 0;
  private static String fallbackUrl = StringDecryptor.decode("");
  private static int pollingInterval = 1;
  private static int timeoutSeconds = 30;
  private static int intervalSeconds = 10;
  private static int clickInterval = 0;
  private static int reportCount = 0;

  static {
    loadSettings();
  }

  /**
   * Volatile so that the double-checked locking in getInstance hands other threads a fully built
   * instance.
   */
  private static volatile DownloadSettings instance = null;
  private WeakReference<Context> contextRef;

  /**
   * Only the call that creates the instance uses its context; later calls ignore the argument.
   */
  public static DownloadSettings getInstance(Context context) {
    if (instance == null) {
      synchronized (DownloadSettings.class) {
        if (instance == null) {
          instance = new DownloadSettings(context);
        }
      }
    }
    return instance;
  }

  public DownloadSettings(Context context) {
    contextRef = new WeakReference<>(context);
    loadSettings();
  }

  @Override
  public JSONObject getSettings() {
    loadSettings();
    return buildSettingsJson();
  }

  /**
   * Assignments run in order, so if a getter throws partway, earlier fields hold new values and
   * later ones keep old ones.
   */
  private static void loadSettings() {
    try {
      AdSdkConfig sdkConfig = AppContext.getSdkConfig();
      if (sdkConfig != null) {
        enabled = sdkConfig.isVideoPreloadEnabled();
        landingEnabled = sdkConfig.isLandingEnabled();
        fullscreenEnabled = sdkConfig.isFullscreenEnabled();
        userAgent = sdkConfig.getUserAgent();
        timeoutMillis = sdkConfig.getTimeoutMillis();
        fallbackUrl = sdkConfig.getFallbackUrl();
        pollingInterval = sdkConfig.getPollingInterval();
        timeoutSeconds = sdkConfig.getCacheExpirySec();
        intervalSeconds = sdkConfig.getMaxCacheCount();
        clickInterval = sdkConfig.getClickInterval();
        reportCount = sdkConfig.getReportCount();
      }
    } catch (Throwable e) {
      // Use defaults
    }
  }

  /**
   * Starts empty, or, when clickInterval is 1 on a matching ROM, from JSON parsed from a decoded
   * string, which the puts below extend or overwrite. If parsing or a put fails, the object built
   * so far is returned.
   */
  private JSONObject buildSettingsJson() {
    JSONObject json = new JSONObject();
    try {
      json = new JSONObject();

      // ROM-specific base settings
      if (clickInterval == 1) {
        if (RomDetector3.isVivoRom()) {
          StringDecryptor.decode("");
          String vivoSettings = StringDecryptor.decode("");
          json = new JSONObject(vivoSettings);
        } else if (RomDetector3.isOppoRom()) {
          StringDecryptor.decode("");
          String oppoSettings = StringDecryptor.decode("");
          json = new JSONObject(oppoSettings);
        }
      }

      json.put(StringDecryptor.decode(""), landingEnabled ? 1 : 0);
      json.put(StringDecryptor.decode(""),
          StringDecryptor.decode(""));

      json.put(StringDecryptor.decode(""), pollingInterval);
      // Seconds become milliseconds, e.g. the default 30 gives 30000 and 10 gives 10000.
      json.put(StringDecryptor.decode(""), timeoutSeconds * 1000);
      json.put(StringDecryptor.decode(""), intervalSeconds * 1000);

      json.put(StringDecryptor.decode(""), fullscreenEnabled ? 1 : 0);
      // In org.json, putting null removes the key, so a null user agent or fallback URL leaves
      // that key out.
      json.put(StringDecryptor.decode(""), userAgent);
      json.put(StringDecryptor.decode(""), timeoutMillis);
      json.put(StringDecryptor.decode(""), fallbackUrl);

      json.put(StringDecryptor.decode(""), 1);
      json.put(StringDecryptor.decode(""),
          mapFlag(reportCount));
      json.put(StringDecryptor.decode(""), 1);
      json.put(StringDecryptor.decode(""), 1);

    } catch (Throwable e) {
      // Ignore
    }
    return json;
  }

  /**
   * 1 maps to 0; every other value, including 0 and negatives, maps to 1.
   */
  private int mapFlag(int value) {
    return value == 1 ? 0 : 1;
  }
}
