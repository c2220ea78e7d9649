package com.daltedex.ads.naga.internal;

import android.content.Context;

import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.telemetry.StringDecryptor;

public class ClipCache {

  public interface Listener {}

  public static final class DeliveryTask implements Runnable {

    public final Callback2     callback;
    public final CacheEntry    item;

    public DeliveryTask(Callback2 callback, CacheEntry item) {
      this.callback = callback;
      this.item = item;
    }

    @Override
    public void run() {
      if (callback != null) {
        CacheEntry item = this.item;
        final PendingAdCallback callback = (PendingAdCallback) this.callback;
        if (item == null) {
          ((AppAdLoader.Listener) callback.listener).onAdLoaded(null);
        } else {
          DownloadEntry entry = item.entry;
          String url = item.packageName;
          HashMap<String, String> extras = AdUtils.buildEventParams(entry.info, StringDecryptor.decode(""));
          extras.put(StringDecryptor.decode(""), url);
          AdUtils.report(extras);
          final AppNativeAdImpl wrapped = new AppNativeAdImpl(item);
          ClipCache manager = callback.cache;
          for(int i = 0; i < manager.listeners.size();) {
            if(manager.listeners.get(i).get() == null) {
              manager.listeners.remove(i);
            } else {
              i++;
            }
          }
          manager.listeners.add(new WeakReference<>(wrapped));
          ((AppAdLoader.Listener) callback.listener).onAdLoaded(wrapped);
        }
      }
    }
  }

  public static final ClipCache     instance      = new ClipCache();
  
  public Set<CacheEntry> pending       = new ArraySet<>();
  public List<WeakReference<? extends AppNativeAdImpl>>   listeners     = new ArrayList<>();

  public void handleInstall(final String packageName, AdFileResult result, Context context) {
    StringDecryptor.decode("");
    boolean installed = result.installed;
    if (result.installed) {
      Executors2.DEFAULT.execute(new Runnable() {
        @Override
        public void run() {
          AdDatabaseManager.INSTANCE.deleteItems(Collections.singletonList(packageName));
        }
      });
    }
    for (int i = 0; i < listeners.size();) {
      AppNativeAdImpl ad = listeners.get(i).get();
      if (ad == null) {
        listeners.remove(i);
      } else {
        if (result.installed && packageName.equals(ad.entry.packageName)) {
          if(ad.listener != null) {
            ad.listener.onAppInstalled();
          }
          listeners.remove(i);
        } else {
          i++;
        }
      }
    }
    for(CacheEntry task: pending) {
      if(packageName.equals(task.packageName)) {
        AdUtils.reportInstallResult(result.installed, AdFormat.fromValue(task.entry.flags), result.info, task.entry, task.channel, AdMode.INSTALLED, result.detail, packageName, task.tags);
        if(result.installed) {
          DownloadEntry entry = task.entry;
          String url = task.packageName;
          HashMap<String, String> mdRs = AdUtils.buildEventParams(entry.info, StringDecryptor.decode(""));
          mdRs.put(StringDecryptor.decode(""), url);
          AdUtils.report(mdRs);
          if(task.autoOpen > 0) {
            AdUtils.openApp(context, task.packageName);
            DownloadEntry en = task.entry;
            String cacheUrl = task.packageName;
            AdUtils.reportDownloadEvent(en, StringDecryptor.decode(""), cacheUrl);
          }
        }
        pending.remove(task);
        break;
      }
    }

  }

  public interface Callback2 {}
}
