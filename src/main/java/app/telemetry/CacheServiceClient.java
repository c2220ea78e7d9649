package app.telemetry;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.downloader.SqlDownloadCacheService;
import com.ss.android.socialbase.downloader.chunk.DownloadChunk;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CacheServiceClient implements ServiceConnection, DownloadCacheDao {
    private IDownloadService service;
    private ReadyListener listener;

    private Handler handler = new Handler(Looper.getMainLooper());
    private ConfigService pendingRequest = null;
    private CountDownLatch bindLatch = new CountDownLatch(1);
    private static boolean connected;
    private static int retryCount;
    private static long lastRetryTime;

    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (!connected && listener != null) {
                listener.onReady();
            }
        }
    };

    public CacheServiceClient() {
        SqlDownloadCacheService.bindCacheService(AppContextHolder.getAppContext(), this);
    }

    public void setListener(ReadyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        connected = true;
        handler.removeCallbacks(retryRunnable);
        synchronized (this) {
            try {
                this.service = IDownloadService.Stub.asInterface(service);
                if (pendingRequest != null && this.service != null) {
                    this.service.registerCallback(pendingRequest);
                }
                service.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        connected = false;
                        if (!scheduleRebind() && listener != null) {
                            handler.postDelayed(retryRunnable, 2000);
                        }
                    }
                }, 0);
            } catch (Throwable e) {
                DownloadLogger.errorWithThrowable(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
                if (listener != null) {
                    listener.onReady();
                }
            } finally {
                bindLatch.countDown();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
        connected = false;
    }

    private boolean scheduleRebind() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return false;
        }
        if (connected) {
            return false;
        }
        if (retryCount > 5) {
            DownloadLogger.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - lastRetryTime < 15 * 1000L) {
            DownloadLogger.warn(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }
        retryCount++;
        lastRetryTime = now;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SqlDownloadCacheService.bindCacheService(AppContextHolder.getAppContext(), CacheServiceClient.this);
            }
        }, 1000);
        return true;
    }

    public interface ReadyListener {

        void onReady();
    }

    @Override
    public void loadCache(final SparseArray<DownloadInfo> map,
                          final SparseArray<List<DownloadChunk>> map1, final CompletionCallback2 callback) {

        AppContextHolder.getExecutor().submit(new Runnable() {
            @Override
            public void run() {

                CacheServiceClient.this.dispatchRequest(new ConfigService.Stub() {
                    @Override
                    public void onCacheLoaded(Map infoMap, Map chunkMap) {
                        DownloadUtils.copyMapIntoSparseArray(map, infoMap);
                        DownloadUtils.copyMapIntoSparseArray(map1, chunkMap);
                        callback.onComplete();
                        CacheServiceClient.this.dispatchRequest(null);
                    }
                });
                awaitService();
            }
        });
    }

    public void dispatchRequest(ConfigService callback) {
        synchronized (this) {
            if (service != null) {
                try {
                    service.registerCallback(callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                pendingRequest = callback;
            }
        }
    }

    public void awaitService() {
        try {
            bindLatch.await(5000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            if (service != null) {
                service.clearAll();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public DownloadInfo getDownloadInfo(int key) {
        try {
            if (service != null) {
                return service.getDownloadInfo(key);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<DownloadInfo> getInfosByUrl(String url) {
        try {
            if (service != null) {
                return service.getInfosByUrl(url);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<DownloadInfo> getInfosByName(String name) {
        try {
            if (service != null) {
                return service.getInfosByName(name);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<DownloadInfo> getInfosByMimeType(String tag) {
        try {
            if (service != null) {
                return service.getInfosByMimeType(tag);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<DownloadInfo> getInfosByTag(String key) {
        try {
            if (service != null) {
                return service.getInfosByTag(key);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<DownloadChunk> getChunks(int downloadId) {
        try {
            if (service != null) {
                return service.getChunks(downloadId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void removeInfo(int id) {
        try {
            if (service != null) {
                service.removeInfo(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertChunk(DownloadChunk chunk) {
        try {
            if (service != null) {
                service.insertChunk(chunk);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateChunk(DownloadChunk chunk) {
        try {
            if (service != null) {
                service.updateChunk(chunk);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateChunkProgress(int downloadId, int index, long value) {
        try {
            if (service != null) {
                service.updateChunkProgress(downloadId, index, value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateBytes(int downloadId, int index, int code, long value) {
        try {
            if (service != null) {
                service.updateBytes(downloadId, index, code, value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateStatus(int downloadId, int index, int status, int arg3) {
        try {
            if (service != null) {
                service.updateStatus(downloadId, index, status, arg3);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public DownloadInfo findInfoByIds(int id, int groupId) {
        try {
            if (service != null) {
                return service.findInfoByIds(id, groupId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean checkInfo(DownloadInfo info) {
        try {
            if (service != null) {
                return service.checkInfo(info);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isPaused(int config) {
        try {
            if (service != null) {
                return service.isPaused(config);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isCompleted(int id) {
        try {
            if (service != null) {
                return service.isCompleted(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isRunning(int id) {
        try {
            if (service != null) {
                return service.isRunning(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void clearAll() {
        try {
            if (service != null) {
                service.clearAll();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pauseAll() {
        try {
            if (service != null) {
                service.pauseAll();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public DownloadInfo getInfoByGroup(int code) {
        try {
            if (service != null) {
                return service.getInfoByGroup(code);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo findInfoByUrl(int status, long startTime, String startUrl, String endUrl) {
        try {
            if (service != null) {
                return service.findInfoByUrl(status, startTime, startUrl, endUrl);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo findInfoByTime(int start, long startTime) {
        try {
            if (service != null) {
                return service.findInfoByTime(start, startTime);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo getLatestInfo(int code, long startTime) {
        try {
            if (service != null) {
                return service.getLatestInfo(code, startTime);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo getInfoByIndex(int value) {
        try {
            if (service != null) {
                return service.getInfoByIndex(value);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo findLatestInfo(int startTime, long endTime) {
        try {
            if (service != null) {
                return service.findLatestInfo(startTime, endTime);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo getInfoBySeq(int id, long count) {
        try {
            if (service != null) {
                return service.getInfoBySeq(id, count);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo getTaskInfo(int id) {
        try {
            if (service != null) {
                return service.getTaskInfo(id);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public DownloadInfo getLastInfo(int index) {
        try {
            if (service != null) {
                return service.getLastInfo(index);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean hasPendingTasks() {
        try {
            if (service != null) {
                return service.hasPendingTasks();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isEmpty() {
        try {
            if (service != null) {
                return service.isEmpty();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void saveInfo(DownloadInfo info) {
        try {
            if (service != null) {
                service.saveInfo(info);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertChunks(int downloadId, List<DownloadChunk> chunks) {
        try {
            if (service != null) {
                service.insertChunks(downloadId, chunks);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateChunks(int downloadId, List<DownloadChunk> chunks) {
        try {
            if (service != null) {
                service.updateChunks(downloadId, chunks);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
