/*
 * Turns ad and SDK activity into BaseEvent records and hands them to the event manager from
 * AppContext, reached through one lazily created shared instance. Most methods take a caller's
 * event, give it a label and often a timestamp in whole seconds, then add it; others build a small
 * JSON extra first. The delayed show and action reports run on TaskExecutor and keep a
 * per-event-id flag in SharedStore through markIfChanged, so repeats of the same state are
 * dropped. reportAdsBatch builds an encrypted payload from a list of EventParams and passes it to
 * the uploader.
 */
package com.bytedance.sdk.openadsdk.stats;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.SharedStore;
import com.bytedance.sdk.openadsdk.core.CryptoHelper;
import com.bytedance.sdk.openadsdk.core.d.AdRequest;
import com.bytedance.sdk.openadsdk.core.d.EventParams;
import com.bytedance.sdk.openadsdk.executor.TaskExecutor;
import com.bytedance.sdk.openadsdk.f.event.BaseEvent;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.ConnectionInfo;
import com.bytedance.sdk.openadsdk.utils.ConnectionInfoProvider;
import com.bytedance.sdk.openadsdk.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.utils.NetworkUtils3;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * 数据上报类
 */
public class EventReporter {

  /**
   * volatile makes the double-checked locking in getInstance safe: a thread that sees a non-null
   * value also sees a fully constructed object.
   */
  private volatile static EventReporter instance;

  /**
   * Private, so getInstance is the only way to obtain an instance.
   */
  private EventReporter() {

  }

  /**
   * The outer check skips locking once the instance exists. The inner check, made while holding
   * the class lock, stops two racing threads from each creating one.
   */
  public static EventReporter getInstance() {
    if (instance == null) {
      synchronized (EventReporter.class) {
        if (instance == null) {
          instance = new EventReporter();
        }
      }
    }
    return instance;
  }

  public void reportEvent(BaseEvent event) {
    if (isNullEvent(event)) {
      return;
    }
    // Milliseconds are cut to whole seconds by integer division, for example 12345678 ms becomes
    // 12345.
    event.setTimestamp(System.currentTimeMillis() / 1000);
    AppContext.getEventManager().add(event);
  }

  /**
   * Unlike reportEvent, no timestamp is set here, and the event is added with false as its second
   * argument.
   */
  public void reportTextEvent(String msg) {
    JSONObject extraJson = new JSONObject();
    // Any failure from put is swallowed, and the event is still added with whatever the extra
    // holds.
    try {
      extraJson.put(StringDecryptor.decode(""), msg);
    } catch (Throwable e) {
    }

    BaseEvent event = BaseEvent.create()
        .setLabel(StringDecryptor.decode(""))
        .setExtra(extraJson.toString());
    AppContext.getEventManager().add(event, false);
  }

  public void reportLogEvent(String log) {
    JSONObject extraJson = new JSONObject();
    try {
      extraJson.put(StringDecryptor.decode(""), log);
    } catch (Throwable e) {
    }

    BaseEvent event = BaseEvent.create()
        .setLabel(StringDecryptor.decode(""))
        .setExtra(extraJson.toString());
    AppContext.getEventManager().add(event, false);
  }

  /**
   * All three values go into one extra object. If a put throws, the remaining keys are skipped but
   * the event is still sent.
   */
  public void reportKeyedEvent(String tag, int time, String key) {
    JSONObject extraJson = new JSONObject();
    try {
      extraJson.put(StringDecryptor.decode(""), tag);
      extraJson.put(StringDecryptor.decode(""), time);
      extraJson.put(StringDecryptor.decode(""), key);
    } catch (Throwable e) {
    }

    BaseEvent event = BaseEvent.create()
        .setLabel(StringDecryptor.decode(""))
        .setExtra(extraJson.toString());
    AppContext.getEventManager().add(event, false);
  }

  /**
   * 埋点事件，用于上传权限列表
   */
  public void reportPermissionState() {
    // Each permission flag is read separately from the custom controller and written to the extra
    // as 1 or 0.
    boolean isAssetListAllowed = AdSdkManager.getInstance().getCustomController()
        .alist();
    boolean isLocationAllowed = AdSdkManager.getInstance().getCustomController()
        .isCanUseLocation();
    boolean isWriteStorageAllowed = AdSdkManager.getInstance().getCustomController()
        .isCanUseWriteExternal();
    boolean isWifiStateAllowed = AdSdkManager.getInstance().getCustomController()
        .isCanUseWifiState();
    boolean isPhoneStateAllowed = AdSdkManager.getInstance().getCustomController()
        .isCanUsePhoneState();

    JSONObject extraJson = new JSONObject();
    try {
      extraJson.put(StringDecryptor.decode(""), isLocationAllowed ? 1 : 0);
      extraJson.put(StringDecryptor.decode(""), isAssetListAllowed ? 1 : 0);
      extraJson.put(StringDecryptor.decode(""), isWriteStorageAllowed ? 1 : 0);
      extraJson.put(StringDecryptor.decode(""), isWifiStateAllowed ? 1 : 0);
      extraJson.put(StringDecryptor.decode(""), isPhoneStateAllowed ? 1 : 0);
    } catch (Throwable e) {
    }

    BaseEvent event = BaseEvent.create()
        .setLabel(StringDecryptor.decode(""))
        .setExtra(extraJson.toString());
    AppContext.getEventManager().add(event, false);
  }

  public void reportActionEvent(BaseEvent event) {
    if (isNullEvent(event)) {
      return;
    }
    // Overwrites any label the caller had already set on the event.
    event.setLabel(StringDecryptor.decode(""));
    event.setTimestamp(System.currentTimeMillis() / 1000);
    AppContext.getEventManager().add(event, true);
  }

  public void reportClickEvent(BaseEvent event) {
    if (isNullEvent(event)) {
      return;
    }
    event.setLabel(StringDecryptor.decode(""));
    event.setTimestamp(System.currentTimeMillis() / 1000);
    AppContext.getEventManager().add(event, true);
  }

  public void reportShowEvent(BaseEvent event) {
    if (isNullEvent(event)) {
      return;
    }
    event.setLabel(StringDecryptor.decode(""));
    event.setTimestamp(System.currentTimeMillis() / 1000);
    AppContext.getEventManager().add(event, true);
  }

  public void reportCloseEvent(BaseEvent event) {
    if (isNullEvent(event)) {
      return;
    }
    event.setLabel(StringDecryptor.decode(""));
    event.setTimestamp(System.currentTimeMillis() / 1000);
    // Uses the one-argument add, like the close, skip, finish and delayed reports, while the show,
    // click, play, pause, action and end reports pass true.
    AppContext.getEventManager().add(event);
  }

  public void reportPlayEvent(BaseEvent event) {
    if (isNullEvent(event)) {
      return;
    }
    event.setLabel(StringDecryptor.decode(""));
    event.setTimestamp(System.currentTimeMillis() / 1000);
    AppContext.getEventManager().add(event, true);
  }

  public void reportPauseEvent(BaseEvent event) {
    if (isNullEvent(event)) {
      return;
    }
    event.setLabel(StringDecryptor.decode(""));
    event.setTimestamp(System.currentTimeMillis() / 1000);
    AppContext.getEventManager().add(event, true);
  }

  public void reportSkipEvent(BaseEvent event) {
    if (isNullEvent(event)) {
      return;
    }
    event.setLabel(StringDecryptor.decode(""));
    event.setTimestamp(System.currentTimeMillis() / 1000);
    AppContext.getEventManager().add(event);
  }

  // Stored state: bit 2 = already recorded, bit 1 = last value; returns true when it changed.
  private boolean markIfChanged(String tag, int newVal) {
    SharedStore shared =
        SharedStore.getInstance(AppContext.getContext());
    int state = shared.getInt(tag, 0);
    boolean changed = false;
    // Bit 2 clear means this id was never recorded. Example: the stored value is 0 and newVal is
    // 1, so the event counts as changed and 3 is written; another call with 1 then finds 3, whose
    // low bit matches, and returns false; a call with 0 finds a low bit of 1, so it counts as
    // changed and writes 2. The callers in this file pass only 0 or 1, which this bit layout
    // relies on.
    if ((state & 2) == 0 || (state & 1) != newVal) {
      changed = true;
    }

    if (changed) {
      // 2 + newVal sets the recorded bit together with the current value bit.
      shared.putInt(tag, 2 + newVal);
    }
    return changed;
  }

  /**
   * Shows mark the id with 1 and actions mark it with 0 under the same key. Two shows in a row
   * report only once, while a show and an action that alternate are each reported. No timestamp is
   * set here.
   */
  public void reportDelayedShow(final BaseEvent event) {
    if (isNullEvent(event)) {
      return;
    }
    TaskExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        // The null check is repeated inside the task because it runs later, on the executor.
        if (isNullEvent(event)) {
          return;
        }
        if (!markIfChanged(event.getId(), 1)) {
          return;
        }
        // The label is applied only after markIfChanged has accepted the event, so a dropped event
        // is left unchanged.
        event.setLabel(StringDecryptor.decode(""));
        AppContext.getEventManager().add(event);
      }
    }, 5);
  }

  public void reportDelayedAction(final BaseEvent event) {
    if (isNullEvent(event)) {
      return;
    }
    TaskExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        if (isNullEvent(event)) {
          return;
        }
        if (!markIfChanged(event.getId(), 0)) {
          return;
        }
        event.setLabel(StringDecryptor.decode(""));
        AppContext.getEventManager().add(event);
      }
    }, 5);
  }

  /**
   * Labels the event but keeps its existing timestamp.
   */
  public void reportSimpleEvent(BaseEvent event) {
    if (isNullEvent(event)) {
      return;
    }
    event.setLabel(StringDecryptor.decode(""));
    AppContext.getEventManager().add(event);
  }

  public void reportFinishEvent(BaseEvent event) {
    if (isNullEvent(event)) {
      return;
    }

    event.setLabel(StringDecryptor.decode(""));
    event.setTimestamp(System.currentTimeMillis() / 1000);
    AppContext.getEventManager().add(event);
  }

  /**
   * Adds the event exactly as given, with no label or timestamp.
   */
  public void reportRawEvent(BaseEvent event) {
    if (isNullEvent(event)) {
      return;
    }
    AppContext.getEventManager().add(event);
  }

  public void reportEndEvent(BaseEvent event) {
    if (isNullEvent(event)) {
      return;
    }

    event.setLabel(StringDecryptor.decode(""));
    event.setTimestamp(System.currentTimeMillis() / 1000);
    AppContext.getEventManager().add(event, true);
  }

  public void reportPermissions(boolean hasDenied, String[] permissions) {
    JSONObject json = new JSONObject();
    try {
      json.put(StringDecryptor.decode(""), hasDenied ? 1 : 0);
      // The key for the permission list is added only when the array has at least one element.
      // Otherwise the extra holds only the denied flag.
      if (permissions != null && permissions.length > 0) {
        StringBuilder sb = new StringBuilder();
        for (String perm : permissions) {
          if (!TextUtils.isEmpty(perm)) {
            // Each non-empty name is followed by the separator, including the last one. For
            // example, ["a", "", "b"] gives a, separator, b, separator, because empty or null
            // entries are skipped.
            sb.append(perm).append(StringDecryptor.decode(""));
          }
        }
        json.put(StringDecryptor.decode(""), sb.toString());
      }
    } catch (Throwable e) {
    }

    BaseEvent event =
        BaseEvent.create().setLabel(StringDecryptor.decode(""))
            .setTimestamp(System.currentTimeMillis() / 1000)
            .setExtra(json.toString());
    AppContext.getEventManager().add(event);
  }

  public void reportAdsBatch(final List<EventParams> paramsList, final AdRequest adRequest, final JSONObject extra) {
    // A null or empty list or a null request is rejected before any task is queued.
    if (paramsList == null || paramsList.size() == 0 || adRequest == null) {
      return;
    }
    TaskExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        // The wifi-only setting is checked when the task runs, not when it is queued. Any network
        // type other than 4 then skips the upload completely.
        if (AppContext.getSettings().isUploadOnWifiOnly()
            && NetworkUtils3.getNetworkType(AppContext.getContext()) != 4) {
          return;
        }
        // Because of the earlier checks the result is never null here. If building fails partway,
        // it can be an empty object, and that object is still uploaded.
        JSONObject r = buildBatchPayload(paramsList, adRequest, extra);
        AppContext.getUploader().upload(r, 1);
      }
    }, 5);
  }

  private JSONObject buildBatchPayload(List<EventParams> paramsList, AdRequest adRequest, JSONObject extra) {
    if (paramsList == null || paramsList.size() == 0 || adRequest == null) {
      return null;
    }
    JSONObject result = new JSONObject();
    JSONObject content = new JSONObject();
    try {
      // The content carries the request keys, network type, time in seconds, app id and device
      // info, then network info, the event array and the optional extra.
      content.put(StringDecryptor.decode(""), adRequest.getUniqueKey());
      content.put(StringDecryptor.decode(""), NetworkUtils3.getNetworkType(AppContext.getContext()));
      content.put(StringDecryptor.decode(""),
          System.currentTimeMillis() / 1000);
      content.put(StringDecryptor.decode(""), adRequest.getSlotKey());
      content.put(StringDecryptor.decode(""),
          StringDecryptor.decode(""));
      content.put(StringDecryptor.decode(""), AdSdkManager.getInstance().getAppId());
      content.put(StringDecryptor.decode(""),
          DeviceInfo.build(AppContext.getContext()));
      ConnectionInfo info =
          ConnectionInfoProvider.getInfo(AppContext.getContext());
      JSONObject jsonNetInfo = new JSONObject();
      // When no connection info is available, an empty object is still added under its key.
      if (info != null) {
        jsonNetInfo.put(StringDecryptor.decode(""), info.secondary);
        jsonNetInfo.put(StringDecryptor.decode(""), info.primary);
      }
      content.put(StringDecryptor.decode(""), jsonNetInfo);
      JSONArray jsonArray = new JSONArray();
      for (EventParams p : paramsList) {
        // Null entries are skipped, so the array can be shorter than the list.
        if (p == null) {
          continue;
        }
        JSONObject paramsJson = p.toJson();
        jsonArray.put(paramsJson);
      }
      content.put(StringDecryptor.decode(""), jsonArray);

      if (extra != null) {
        content.put(StringDecryptor.decode(""), extra);
        LogUtils2.logDebug(StringDecryptor.decode(""),
            StringDecryptor.decode("") + extra.toString());
      }

      // The serialized content is first passed through AdUtils.encodeContent and then encrypted
      // with the app's configured key. Only this encrypted string is placed in the returned
      // object.
      String enc =
          CryptoHelper.encrypt(AdUtils.encodeContent(content.toString()),
              AppConfig.getEncryptionKey());
      result.put(StringDecryptor.decode(""), enc);
      LogUtils2.logInfo(StringDecryptor.decode(""),
          StringDecryptor.decode("") + enc);
    } catch (Exception e) {

    }
    // Any exception stops filling the payload, and the object is returned as it stands, possibly
    // without the encrypted field.
    return result;
  }

  /**
   * This is the only check on incoming events. Fields inside the event are not validated.
   */
  private boolean isNullEvent(BaseEvent event) {
    return event == null;
  }
}
