package cn.jiguang.prefs2;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.device4.DeviceInfo;
import cn.jiguang.action2.CoreEvents;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public abstract class BaseReporter {
  private boolean canReport(Context context, String tag) {
    boolean enabled = isEnabled();
    boolean cacheable = shouldCache();
    boolean dataExists = isDataPresent(context);
    boolean canReport = enabled && cacheable && dataExists;
    cn.jiguang.log2.Logger2.debug(
        StringDecryptor.decode(""),
        tag
            + StringDecryptor.decode("")
            + canReport
            + StringDecryptor.decode("")
            + enabled
            + StringDecryptor.decode("")
            + cacheable
            + StringDecryptor.decode("")
            + dataExists);
    return canReport;
  }

  protected abstract String getTag(Context context);

  public final void reportWithBundle(Context context, Bundle data) {
    String tag = getTag(context);
    cn.jiguang.log2.Logger2.debug(
        StringDecryptor.decode(""),
        new StringBuilder(StringDecryptor.decode("")).append(tag)
            .append(StringDecryptor.decode(""))
            .toString());
    boolean enabled = isEnabled();
    cn.jiguang.log2.Logger2.debug(StringDecryptor.decode(""), tag + StringDecryptor.decode("") + enabled);
    if (!enabled) {
      return;
    }
    CoreEvents.postNamedRunnable(
        StringDecryptor.decode(""),
        new ReportExecutor(this, context, tag, data));
  }

  public final void reportWithJson(Context context, JSONObject json) {
    String tag = getTag(context);
    cn.jiguang.log2.Logger2.debug(
        StringDecryptor.decode(""),
        new StringBuilder(StringDecryptor.decode("")).append(tag)
            .append(StringDecryptor.decode(""))
            .toString());
    boolean enabled = isEnabled();
    cn.jiguang.log2.Logger2.debug(StringDecryptor.decode(""), tag + StringDecryptor.decode("") + enabled);
    if (!enabled) {
      return;
    }
    CoreEvents.postNamedRunnable(tag, new JsonReportTask(this, context, tag, json));
  }

  protected void logBundle(String tag, Bundle data) {
    if (data != null) {
      cn.jiguang.log2.Logger2.debug(StringDecryptor.decode(""), tag + StringDecryptor.decode("") + data.toString());
    }
  }

  protected void handleJson(JSONObject json) {
  }

  protected boolean isAllowed(Context context, String tag) {
    return PrefStore.isIntervalElapsed(context, tag);
  }

  public final void reportCached(Context context) {
    try {
      String tag = getTag(context);
      cn.jiguang.log2.Logger2.debug(
          StringDecryptor.decode(""),
          new StringBuilder(StringDecryptor.decode("")).append(tag)
              .append(StringDecryptor.decode(""))
              .toString());
      boolean canReport = canReport(context, tag);
      boolean allowed = isAllowed(context, tag);
      cn.jiguang.log2.Logger2.debug(
          StringDecryptor.decode(""),
          tag
              + StringDecryptor.decode("")
              + canReport
              + StringDecryptor.decode("")
              + allowed);
      if (!canReport || !allowed) {
        return;
      }
      CoreEvents.postNamedRunnable(StringDecryptor.decode(""), new ReportTask(this, context, tag));
    } catch (Throwable e) {
      cn.jiguang.log2.Logger2.debug(
          StringDecryptor.decode(""),
          new StringBuilder(StringDecryptor.decode("")).append(e).toString());
    }
  }

  protected void saveToCache(Context context, String tag) {
    PrefStore.recordTime(context, tag);
  }

  protected boolean shouldCache() {
    return true;
  }

  public final void report(Context context) {
    String tag = getTag(context);
    cn.jiguang.log2.Logger2.debug(
        StringDecryptor.decode(""),
        new StringBuilder(StringDecryptor.decode("")).append(tag)
            .append(StringDecryptor.decode(""))
            .toString());
    boolean canReport = canReport(context, tag);
    boolean allowed = isAllowed(context, tag);
    cn.jiguang.log2.Logger2.debug(
        StringDecryptor.decode(""),
        tag
            + StringDecryptor.decode("")
            + canReport
            + StringDecryptor.decode("")
            + allowed);
    if (!canReport || !allowed) {
      return;
    }
    CoreEvents.postNamedRunnable(tag, new ReportTask(this, context, tag));
  }

  protected boolean isEnabled() {
    return true;
  }

  protected boolean shouldUpload(Context context, String tag) {
    return PrefStore.isIntervalElapsed(context, tag);
  }

  protected void clearCache(Context context, String tag) {
    PrefStore.recordLogTime(context, tag);
  }

  protected boolean isBundleAllowed() {
    return true;
  }

  protected boolean isDataPresent(Context context) {
    long deviceInfoAppTs = DeviceInfo.getUid(context);
    return deviceInfoAppTs > 0L;
  }

  public Object getData(Context context) {
    return null;
  }
}
