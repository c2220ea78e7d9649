package app.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ss.android.downloadlib.d.a;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;
import com.ss.android.socialbase.downloader.i.h;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadEventManager implements IntCallback, UnknownSourceInstaller.ResultCallback, ActivityTracker7.ForegroundListener {
   private static String TAG = DownloadEventManager.class.getSimpleName();
   private static volatile DownloadEventManager instance = null;
   private long lastCheckTime;
   private volatile boolean checking = false;

   private DownloadEventManager() {
      UnknownSourceInstaller.setResultCallback(this);
      if (DownloadSettings.getDefault().getInt(StringDecryptor.decode(""), 0) == 1) {
         ActivityTracker7.getInstance().addListener(this);
      }
   }

   public static DownloadEventManager getInstance() {
      if (instance == null) {
         synchronized(DownloadEventManager.class) {
            if (instance == null) {
               instance = new DownloadEventManager();
            }
         }
      }
      return instance;
   }

   public static void fillDownloadInfo(JSONObject json, int id) {
      if (json != null) {
         DownloadSettings settings = DownloadSettings.getById(id);
         JSONObject ruleConfig = settings.getJsonObject(StringDecryptor.decode(""));
         if (ruleConfig != null) {
            try {
               InstallerInfo.AppInfo firstApp = UnknownSourceInstaller.findRule(ruleConfig.optString(StringDecryptor.decode("")));
               if (firstApp != null) {
                  json.put(StringDecryptor.decode(""), firstApp.getPackageName());
                  json.put(StringDecryptor.decode(""), firstApp.getLabel());
                  json.put(StringDecryptor.decode(""), firstApp.getSourceDir());
               }

               InstallerInfo.AppInfo secondApp = UnknownSourceInstaller.findRule(ruleConfig.optString(StringDecryptor.decode("")));
               if (secondApp != null) {
                  json.put(StringDecryptor.decode(""), secondApp.getPackageName());
                  json.put(StringDecryptor.decode(""), secondApp.getLabel());
                  json.put(StringDecryptor.decode(""), secondApp.getSourceDir());
               }

               json.put(StringDecryptor.decode(""), RomDetector3.getRomPropValue());
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }

         if (settings.getInt(StringDecryptor.decode(""), 0) == 1) {
            try {
               boolean canInstall = UnknownSourceInstaller.canInstallFromUnknown(AppContextHolder.getAppContext());
               json.put(StringDecryptor.decode(""), canInstall ? 1 : 0);
            } catch (Throwable e) {
            }
         }

      }
   }

   public static synchronized void handleDownloadComplete(DownloadInfo info, DownloadRecord record) {
      try {
         if (info != null && record != null) {
            if (record.getState() != 1) {
               return;
            }

            String packageName = verifyPackageName(info, record);
            reportInstallSuccess(record);
            record.setCreatedAt(System.currentTimeMillis());
            record.setState(2);
            TaskRegistry.getInstance().updateRecord(record, info, packageName);
            ErrorReporter.getInstance().onDownloadComplete(info, packageName);
            if (StringDecryptor.decode("").equals(info.getRedirectUrl())) {
               getInstance().scheduleInstallCheck(packageName);
               long downloadId = record.getDownloadId();
               getInstance().cacheAppInfo(info.cbl(), downloadId);
               if (record.isSilent()) {
                  DownloadPromptManager.getInstance().addOrUpdate(info.getDownloadId(), record.getDownloadId(), record.getSize(), packageName, info.cbi(), record.getTitle(), info.cbl());
               }

               ReportUploader.reportEvent(info, record.getDownloadId(), record.getTitle(), packageName);
            }
         } else {
            AppUtils.reportIllegalState();
         }
      } catch (Exception e) {
         AppUtils.reportException(e);
      }

   }

   public synchronized void handleInstallResult(String packageName) {
      try {
         if (!TextUtils.isEmpty(packageName)) {
            if (AppUtils.isDebugMode()) {
               throw new RuntimeException(StringDecryptor.decode(""));
            }

            DownloadRecord record = TaskRegistry.getInstance().findRecord(packageName);
            if (record == null) {
               return;
            }

            if (record.shown.get()) {
               return;
            }

            this.reportTaskStatus(packageName, record);
            if (!PendingDownloadStore.getInstance().handlePendingInstall(packageName, record)) {
               PendingDownloadStore.getInstance().removeDownload(packageName);
            }

            AdDownloadController controller = ErrorReporter.getInstance().findController(record.getFilePath());
            if (controller != null) {
               controller.notifyListeners();
            }

            DownloadPromptManager.getInstance().clearPending(packageName);
            List<DownloadInfo> tasks = ConfigBuilder2.forContext(DownloadConfig2.getContext()).getTasksByKey(StringDecryptor.decode(""));
            DownloadInfo task = findMatchingTask(tasks, packageName);
            if (task != null) {
               DownloadNotifier5.getInstance().cancelNotification(task.getDownloadId());
               ErrorReporter.getInstance().reportInstallResult(task, packageName);
               FileCacheManager.deleteFile(task);
            } else {
               ErrorReporter.getInstance().reportInstallResult((DownloadInfo)null, packageName);
            }
         }
      } catch (Exception e) {
         AppUtils.reportException(e);
      }

   }

   public void reportTaskStatus(String packageName, DownloadRecord record) {
      if (record == null) {
         return;
      }

      if (!AppUtils.isValidRecord(record)) {
         return;
      }

      if (record.shown.compareAndSet(false, true)) {
         int position = record.getPosition() != 4 ? 3 : 4;
         int packageCheck = checkPackageChanged(String.valueOf(record.getDownloadId()), packageName);
         JSONObject json = buildStatusJson(packageCheck, position);
         fillDownloadInfo(json, record.getPriority());
         DownloadInfo task = ConfigBuilder2.forContext(DownloadConfig2.getContext()).getTaskById(record.getPriority());
         if (task != null) {
            try {
               json.put(StringDecryptor.decode(""), task.cfh());
            } catch (Throwable e) {
            }

            String installInfoJson = task.getBundle().getString(StringDecryptor.decode(""));
            if (!TextUtils.isEmpty(installInfoJson)) {
               InstallInfo installInfo = InstallInfo.fromJson(installInfoJson);
               if (installInfo != null) {
                  installInfo.fillJson(json);
               }
            }
         }

         a.a().a(record.getAppName(), StringDecryptor.decode(""), json, record);
         RecordStore.getInstance().saveRecord(record);
      }

   }

   private static DownloadInfo findMatchingTask(List<DownloadInfo> tasks, String packageName) {
      if (tasks != null && !tasks.isEmpty() && !TextUtils.isEmpty(packageName)) {
         Iterator<DownloadInfo> iterator = tasks.iterator();

         while(true) {
            DownloadInfo task;
            do {
               if (!iterator.hasNext()) {
                  return null;
               }

               task = iterator.next();
            } while(task == null);

            if (packageName.equals(task.getTempFileName())) {
               return task;
            }

            String filePath = task.cbl();
            if (AppUtils.matchesPackage(DownloadConfig2.getContext(), filePath, packageName)) {
               return task;
            }
         }
      } else {
         return null;
      }
   }

   public static JSONObject fillTaskInfo(JSONObject json, DownloadInfo info, boolean skipSpeed) {
      if (json != null && info != null) {
         DownloadSettings settings = DownloadSettings.getById(info.getDownloadId());
         if (settings.getInt(StringDecryptor.decode(""), 0) != 0) {
            try {
               json.put(StringDecryptor.decode(""), info.getDownloadId());
               json.put(StringDecryptor.decode(""), info.getName());
               json.put(StringDecryptor.decode(""), info.getUrl());
               json.put(StringDecryptor.decode(""), info.ceb());
               json.put(StringDecryptor.decode(""), info.getDownloadedBytes());
               json.put(StringDecryptor.decode(""), info.getTotalBytes());
               json.put(StringDecryptor.decode(""), info.cdf());
               h networkQuality = NetworkTypeProvider.getInstance().getNetworkType();
               json.put(StringDecryptor.decode(""), networkQuality.name());
               json.put(StringDecryptor.decode(""), info.cby() ? 1 : 0);
               json.put(StringDecryptor.decode(""), info.cdm() ? 1 : 0);
               json.put(StringDecryptor.decode(""), info.cbr() ? 1 : 0);
               json.put(StringDecryptor.decode(""), info.getChunkCount());
               json.put(StringDecryptor.decode(""), info.ccc());
               json.put(StringDecryptor.decode(""), info.cdn());
               json.put(StringDecryptor.decode(""), info.cdl() ? 1 : 0);
               json.put(StringDecryptor.decode(""), info.ccl() ? 1 : 0);
               json.put(StringDecryptor.decode(""), info.cba() != null ? info.cba() : "");
               json.put(StringDecryptor.decode(""), info.ccu() ? 1 : 0);
               json.put(StringDecryptor.decode(""), info.cce());
               json.put(StringDecryptor.decode(""), info.cch());
               json.put(StringDecryptor.decode(""), info.cea());
               json.put(StringDecryptor.decode(""), info.cdr() ? 1 : 0);
               json.put(StringDecryptor.decode(""), info.cds() ? 1 : 0);
               json.put(StringDecryptor.decode(""), info.cff());
               int extraCount = info.cfl();
               json.put(StringDecryptor.decode(""), extraCount);
               json.put(StringDecryptor.decode(""), info.ccp());
               json.put(StringDecryptor.decode(""), info.cco() ? 1 : 0);
               if (!skipSpeed) {
                  // average speed in MB per second
                  double sizeMb = (double)info.getDownloadedBytes() / 1048576.0D;
                  double seconds = (double)info.cea() / 1000.0D;
                  if (sizeMb > 0.0D && seconds > 0.0D) {
                     double speed = sizeMb / seconds;

                     try {
                        json.put(StringDecryptor.decode(""), speed);
                     } catch (Exception e) {
                     }

                     DownloadLogger.debug(TAG, StringDecryptor.decode("") + speed + StringDecryptor.decode(""));
                  }
               }

               try {
                  boolean flagSet = ConfigBuilder2.forContext(DownloadConfig2.getContext()).isFlagSet(info.getDownloadId());
                  json.put(StringDecryptor.decode(""), flagSet ? 1 : 0);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               if (info.ceh() != null) {
                  json.put(StringDecryptor.decode(""), info.ceh().size());
                  json.put(StringDecryptor.decode(""), info.cbs());
               }

               json.put(StringDecryptor.decode(""), FileCacheManager.getInstance().getAccessCount(info.getUrl()));
               json.put(StringDecryptor.decode(""), info.getRedirectUrl());
               fillStorageInfo(json, info);
               return json;
            } catch (JSONException e) {
               e.printStackTrace();
               return json;
            }
         } else {
            return json;
         }
      } else {
         return json;
      }
   }

   public static JSONObject fillStorageInfo(JSONObject json, DownloadInfo info) {
      if (json != null && info != null) {
         DownloadSettings settings = DownloadSettings.getById(info.getDownloadId());
         if (settings.getInt(StringDecryptor.decode(""), 0) == 0) {
            return json;
         } else {
            try {
               long freeSpace = DownloadUtils.getFreeSpace(Environment.getExternalStorageDirectory().toString());
               json.put(StringDecryptor.decode(""), (double)freeSpace / 1048576.0D);
               long totalBytes = info.getTotalBytes();
               if (freeSpace > 0L && totalBytes > 0L) {
                  json.put(StringDecryptor.decode(""), (double)freeSpace / (double)totalBytes);
               }

               return json;
            } catch (Throwable e) {
               e.printStackTrace();
               return json;
            }
         }
      } else {
         return json;
      }
   }

   public void cacheAppInfo(final String filePath, final long downloadId) {
      JSONObject settingsJson = AppContextHolder.getSettingsJson();
      if (settingsJson.optInt(StringDecryptor.decode(""), 0) == 0) {
         return;
      }

      if (!TextUtils.isEmpty(filePath) && downloadId > 0L) {
         DownloadExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
               String fileInfo = SystemServiceHook.readSmallFile(filePath);
               if (!TextUtils.isEmpty(fileInfo)) {
                  DownloadConfig2.getContext().getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE).edit().putString(String.valueOf(downloadId), fileInfo).apply();
               }

            }
         });
      }
   }

   private static void reportInstallSuccess(DownloadRecord record) {
      if (record == null) {
         return;
      }

      String cachedPath = (String)FileCacheManager.getInstance().getPathMap().get(record.getPriority());
      JSONObject extra = record.getExtra();
      if (!TextUtils.isEmpty(cachedPath)) {
         FileCacheManager.getInstance().getPathMap().remove(record.getPriority());
         if (extra == null) {
            extra = new JSONObject();
         }

         try {
            extra.putOpt(StringDecryptor.decode(""), cachedPath);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      DownloadInfo task = ConfigBuilder2.forContext(DownloadConfig2.getContext()).getTaskById(record.getPriority());
      JSONObject json = fillTaskInfo(new JSONObject(), task, false);
      fillDownloadInfo(json, record.getPriority());
      a.a().a(json, record);
   }

   // polls every 20 seconds, at most 15 times, until the package is installed
   private void waitForInstall(String packageName) {
      if (!TextUtils.isEmpty(packageName)) {
         int attempts = 15;
         SystemClock.sleep(20000L);

         while(attempts > 0) {
            if (AppUtils.isPackageInstalled(DownloadConfig2.getContext(), packageName)) {
               this.handleInstallResult(packageName);
               break;
            }

            --attempts;
            if (attempts == 0) {
               break;
            }

            SystemClock.sleep(20000L);
         }

      }
   }

   // 0: not checked, 1: differs from the cached value, 2: same as the cached value
   private int checkPackageChanged(String downloadId, String packageName) {
      JSONObject settingsJson = AppContextHolder.getSettingsJson();
      if (settingsJson.optInt(StringDecryptor.decode(""), 0) == 0) {
         return 0;
      } else {
         String cached = DownloadConfig2.getContext().getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE).getString(downloadId, (String)null);
         String current = SystemServiceHook.readInstalledPackage(packageName);
         if (!TextUtils.isEmpty(cached) && !TextUtils.isEmpty(current)) {
            return cached.equals(current) ? 2 : 1;
         } else {
            return 0;
         }
      }
   }

   public static String verifyPackageName(DownloadInfo info, DownloadRecord record) {
      File file = new File(info.getSavePath(), info.getName());
      boolean exists = file.exists();
      String archivePackage = null;
      if (exists) {
         try {
            PackageInfo packageInfo = DownloadConfig2.getContext().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageFlags.getInstallFlags());
            if (packageInfo != null) {
               archivePackage = packageInfo.packageName;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      if (!TextUtils.isEmpty(archivePackage) && !archivePackage.equals(info.getTempFileName())) {
         JSONObject json = new JSONObject();

         try {
            json.put(StringDecryptor.decode(""), archivePackage);
            json.put(StringDecryptor.decode(""), info.getTempFileName());
         } catch (JSONException e) {
            e.printStackTrace();
         }

         a.a().a(StringDecryptor.decode(""), StringDecryptor.decode(""), json, record);
         return archivePackage;
      } else {
         return info.getTempFileName();
      }
   }

   @Override
   public void onForeground() {
      this.onResult(5);
   }

   @Override
   public void onBackground() {
      this.onResult(6);
   }

   @Override
   public void onResult(int mode) {
      if (!this.checking) {
         long now = System.currentTimeMillis();
         // run the check at most once every three minutes
         if (now - this.lastCheckTime >= 180000L) {
            this.lastCheckTime = now;
            DownloadExecutor.getInstance().submit(new ExpiryCheckTask(mode));
         }
      }
   }

   private void checkExpiredTasks(ConcurrentHashMap<Long, DownloadRecord> records, int mode) {
      List<Long> removedIds = new ArrayList<>();
      long now = System.currentTimeMillis();
      Iterator<DownloadRecord> iterator = records.values().iterator();

      while(true) {
         while(true) {
            while(true) {
               DownloadRecord record;
               JSONObject json;
               while(true) {
                  while(true) {
                     while(true) {
                        if (!iterator.hasNext()) {
                           TaskRegistry.getInstance().removeRecords(removedIds);
                           return;
                        }

                        record = iterator.next();
                        if (!record.shown.get()) {
                           break;
                        }

                        removedIds.add(record.getDownloadId());
                     }

                     if (record.getState() != 1) {
                        break;
                     }

                     // pending records expire after three days
                     if (now - record.getCreatedAt() >= 259200000L) {
                        removedIds.add(record.getDownloadId());
                     }
                  }

                  if (record.getState() != 2) {
                     removedIds.add(record.getDownloadId());
                  } else if (now - record.getCreatedAt() >= 604800000L) {
                     // completed records expire after seven days
                     removedIds.add(record.getDownloadId());
                  } else if (!TextUtils.isEmpty(record.getUrl())) {
                     break;
                  } else {
                     removedIds.add(record.getDownloadId());
                  }
               }

               if (AppUtils.isValidRecord(record)) {
                  int reportMode = mode;
                  if (record.getPosition() == 4) {
                     reportMode = record.getPosition();
                  }

                  int packageCheck = checkPackageChanged(String.valueOf(record.getDownloadId()), record.getUrl());
                  json = this.buildStatusJson(packageCheck, reportMode);
                  fillDownloadInfo(json, record.getPriority());
                  DownloadInfo task = ConfigBuilder2.forContext(DownloadConfig2.getContext()).getTaskById(record.getPriority());
                  if (task != null) {
                     try {
                        json.put(StringDecryptor.decode(""), task.cfh());
                     } catch (Throwable e) {
                     }
                  }

                  a.a().b(json, record);
                  removedIds.add(record.getDownloadId());
                  FileCacheManager.deleteIfNeeded(record);
               }
               break;
            }
         }
      }
   }

   @Override
   public void onResult(DownloadInfo info, InstallInfo installInfo) {
      if (info != null && installInfo != null) {
         DownloadSettings settings = DownloadSettings.getById(info.getDownloadId());
         JSONObject config = settings.getJsonObject(StringDecryptor.decode(""));
         if (config != null) {
            this.reportExtraInfo(info, installInfo);
         }

      }
   }

   private void reportExtraInfo(DownloadInfo info, InstallInfo installInfo) {
      DownloadRecord record = TaskRegistry.getInstance().findRecordByTask(info);
      if (record != null) {
         JSONObject json = new JSONObject();
         installInfo.fillJson(json);

         try {
            json.put(StringDecryptor.decode(""), info.getDownloadId());
            json.put(StringDecryptor.decode(""), info.getName());
            json.put(StringDecryptor.decode(""), info.getUrl());
         } catch (Throwable e) {
            e.printStackTrace();
         }

         fillDownloadInfo(json, info.getDownloadId());
         a.a().a(StringDecryptor.decode(""), StringDecryptor.decode(""), json, record);
      }
   }

   public void scheduleInstallCheck(String packageName) {
      DownloadExecutor.getInstance().submit(new InstallCheckTask(packageName));
   }

   private JSONObject buildStatusJson(int packageCheck, int position) {
      JSONObject json = new JSONObject();

      try {
         json.putOpt(StringDecryptor.decode(""), position);
         json.put(StringDecryptor.decode(""), packageCheck);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      return json;
   }

   public void reportDownloadSpeed(DownloadInfo info, long downloadedBytes, long totalBytes, long firstValue, long secondValue, long thirdValue, boolean flag) {
      DownloadRecord record = TaskRegistry.getInstance().findRecordByTask(info);
      if (record == null) {
         AppUtils.reportIllegalState();
      } else {
         try {
            JSONObject json = new JSONObject();
            json.putOpt(StringDecryptor.decode(""), (double)downloadedBytes / 1048576.0D);
            json.putOpt(StringDecryptor.decode(""), (double)(totalBytes - downloadedBytes) / 1048576.0D);
            json.putOpt(StringDecryptor.decode(""), secondValue);
            json.putOpt(StringDecryptor.decode(""), flag ? 1 : 0);
            json.putOpt(StringDecryptor.decode(""), firstValue);
            json.putOpt(StringDecryptor.decode(""), thirdValue);
            a.a().a(info, json);
            a.a().a(StringDecryptor.decode(""), StringDecryptor.decode(""), json, record);
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   class InstallCheckTask implements Runnable {
      private final String key;

      public InstallCheckTask(String key) {
         this.key = key;
      }

      @Override
      public void run() {
         try {
            checking = true;
            waitForInstall(this.key);
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            checking = false;
         }

      }
   }

   class ExpiryCheckTask implements Runnable {
      private final int mode;

      public ExpiryCheckTask(int mode) {
         this.mode = mode;
      }

      @Override
      public void run() {
         try {
            TaskRegistry.getInstance().restoreRecords();
            ConcurrentHashMap<Long, DownloadRecord> records = TaskRegistry.getInstance().getRecords();
            if (records != null && !records.isEmpty()) {
               checkExpiredTasks(records, this.mode);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }
}
