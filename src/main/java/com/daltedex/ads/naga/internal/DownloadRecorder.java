/*
 * Writes a snapshot of an ad response to a file in the cache directory, then starts asset
 * preloading on the main thread. The file holds, in order: the task id, a JSON map of the id plus
 * the task's extras, the response code, the headers, a blank line, and the body.
 */
package com.daltedex.ads.naga.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ConcurrentHashMap;

import app.telemetry.StringDecryptor;

public class DownloadRecorder implements Runnable {

  public AssetPreloader.PreloadListener listener;
  public AdContext task;

  public DownloadRecorder(AdContext task, AssetPreloader.PreloadListener listener) {
    this.task = task;
    this.listener = listener;
  }

  /**
   * Any exception while writing is swallowed. Because the preload post comes after the writes, a
   * failed write also skips preloading, and the listener is never handed on.
   */
  @Override
  public void run() {
    FileOutputStream fos = null;
    try {
      File dir = AdUtils.getCacheDir();
      if (!dir.exists()) {
        dir.mkdirs();
      }

      ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
      map.put(StringDecryptor.decrypt(""), task.id);
      // putAll runs after the id entry, so an extra with the same key replaces the id. A null key
      // or value would throw from ConcurrentHashMap and abort the whole run.
      map.putAll(task.extras);

      File file = new File(dir, StringDecryptor.decrypt(""));
      fos = new FileOutputStream(file);
      fos.write((StringDecryptor.decrypt("") + task.id + "\n").getBytes());
      fos.write((StringDecryptor.decrypt("") + UrlUtil.toJson(map).toString() + "\n").getBytes());
      fos.write((StringDecryptor.decrypt("") + task.response.code + "\n").getBytes());
      fos.write((StringDecryptor.decrypt("") + task.response.headers + "\n").getBytes());
      fos.write(("\n" + task.response.body).getBytes());

      MainThread.post(new Runnable() {
        @Override
        public void run() {
          new AssetPreloader(task, listener).startPreload();
        }
      });
    } catch (Exception ignored) {
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (Exception ignored) {
        }
      }
    }

  }
}
