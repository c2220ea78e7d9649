/*
 * Shows and cancels download notifications on a private worker thread. onCreate reads a slot
 * policy and throttle settings into static fields. Each start intent becomes a runnable on the
 * worker handler that does one of four things: shows a notification (at once, after a fixed delay,
 * or through scheduleNotify's throttle), cancels one, refreshes two config keys when a network is
 * connected, or runs a cleanup. primaryNotifyId and secondaryNotifyId are static slots: -1 is not
 * enabled, 0 is free, any other value is the id holding the slot. showNotification fills a slot,
 * and cancelNotification frees it and passes it to another live notifier of the same kind.
 */
package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.AppContextHolder;
import app.telemetry.BaseNotifier;
import app.telemetry.ConfigBuilder2;
import app.telemetry.DownloadLogger;
import app.telemetry.DownloadManagerApi;
import app.telemetry.DownloadNotifier5;
import app.telemetry.DownloadSettings;
import app.telemetry.DownloadUtils;
import app.telemetry.InterceptorManager;
import app.telemetry.StringDecryptor;

public class DownloadNotificationService extends Service {

    private static final String TAG = DownloadNotificationService.class.getSimpleName();

    /**
     * Static, so slot state outlives a single service instance; -1 means the policy read in
     * onCreate never enabled this slot.
     */
    private static int primaryNotifyId = -1;
    private static int secondaryNotifyId = -1;
    /**
     * cancelNotification clears this when a freed slot's api is not running. Nothing in this class
     * sets it back, so from then on canNotify refuses every id and freed slots are not handed on.
     */
    private static boolean notifyEnabled = true;
    /**
     * When set, only FLAG_ONGOING_EVENT notifications may claim a slot, and a slot holder that
     * loses the flag gives its slot up.
     */
    private static boolean ongoingOnly = false;
    private static boolean throttleEnabled;
    /**
     * Both are written and read on the worker thread. scheduleNotify can push them into the
     * future; showNotification only moves lastNotifyTime forward to now.
     */
    private static volatile long nextNotifyTime;
    private static volatile long lastNotifyTime;
    /**
     * Throttle gap in ms; onCreate resets any setting outside 0..1200 to 900.
     */
    private static long throttleInterval = 900;

    private HandlerThread workerThread;
    private Handler workerHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // The worker is started first, so any intent delivered after creation finds a handler.
        ensureWorkerThread();
        AppContextHolder.init(this);
        DownloadSettings settings = DownloadSettings.getDefault();
        // Policy 1 enables the primary slot, 2 the secondary, 3 both. The -1 check stops a
        // recreated service from clearing a slot already held or freed, since the fields are
        // static.
        int policy = settings.getInt(StringDecryptor
                .decode(""), 0);
        if ((policy == 1 || policy == 3) &&
                primaryNotifyId == -1) {
            primaryNotifyId = 0;
        }
        if ((policy == 2 || policy == 3) &&
                secondaryNotifyId == -1) {
            secondaryNotifyId = 0;
        }
        ongoingOnly = settings.getFlagOr(StringDecryptor
                .decode(""), false);
        throttleEnabled = settings.getFlagOr(StringDecryptor
                .decode(""), false);
        throttleInterval = settings.getLong(StringDecryptor.decode(""), 900);
        // For example, a stored 5000 or -1 becomes 900, while 1200 is kept.
        if (throttleInterval < 0 || throttleInterval > 1200) {
            throttleInterval = 900;
        }
    }

    private void ensureWorkerThread() {
        // The thread is created only once per instance. Its handler runs every posted runnable one
        // at a time on that thread, so the slot and time fields change on a single thread.
        if (workerThread == null) {
            workerThread = new HandlerThread(StringDecryptor.decode
                    (""));
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (workerThread != null) {
            try {
                // quit discards delayed posts still queued. The null handler then makes
                // handleIntent and scheduleNotify drop later work for this instance.
                workerThread.quit();
            } catch (Throwable e) {

            }
            workerThread = null;
            workerHandler = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // The service is not recreated after being killed, so unhandled notification work is not
        // replayed.
        return START_NOT_STICKY;
    }

    private void handleIntent(final Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // With no handler, after onDestroy, the intent is ignored.
        if (workerHandler != null) {
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    final NotificationManager notificationManager =
                            (NotificationManager) getSystemService(
                                    StringDecryptor.decode(""));
                    final int nid =
                            intent.getIntExtra(StringDecryptor.decode(""), 0);
                    if (action.equals(StringDecryptor.decode(""))) {
                        final Notification notification =
                                intent.getParcelableExtra(StringDecryptor.decode(""));
                        int status = intent.getIntExtra(StringDecryptor.decode(""), 0);
                        if (nid != 0 && notification != null && notificationManager != null) {
                            // Status 4 is posted only if the task still exists and its info
                            // reports the refresh interval has passed, and the info is then marked
                            // refreshed. With throttling on, it also needs more than
                            // throttleInterval ms since nextNotifyTime. For example, interval 900
                            // with nextNotifyTime 500 ms ago drops the update instead of delaying
                            // it.
                            if (status == 4) {
                                if (!ConfigBuilder2.getInstance(
                                        AppContextHolder.getContext()).taskExists(nid)) {
                                    return;
                                }
                                DownloadInfo info = ConfigBuilder2
                                        .getInstance(AppContextHolder.getContext())
                                        .getDownloadInfo(nid);
                                if (throttleEnabled) {
                                    if (info != null && info.isRefreshIntervalPassed() &&
                                            System.currentTimeMillis() - nextNotifyTime >
                                                    throttleInterval) {
                                        showNotification(
                                                notificationManager, nid, notification);
                                        info.markRefreshed();
                                    }
                                } else {
                                    if (info != null && info.isRefreshIntervalPassed()) {
                                        showNotification(
                                                notificationManager, nid, notification);
                                        info.markRefreshed();
                                    }
                                }
                            } else if (status == -2
                                    || status == -3) {
                                // Statuses -2 and -3 use the throttle when it is on. Otherwise
                                // they are posted on the worker after a fixed 50 ms for -2 or 200
                                // ms for -3.
                                if (throttleEnabled) {
                                    scheduleNotify(notificationManager, nid, notification);
                                } else {
                                    if (workerHandler != null) {
                                        workerHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                showNotification(
                                                        notificationManager, nid, notification);
                                            }
                                        }, status == -2 ? 50 : 200);
                                    }
                                }
                            } else {
                                // Every other status is shown at once, or throttled when
                                // throttling is on.
                                if (throttleEnabled) {
                                    scheduleNotify(notificationManager, nid, notification);
                                } else {
                                    showNotification(
                                            notificationManager, nid, notification);
                                }
                            }
                        }
                    } else if (action.equals(StringDecryptor.decode(""))) {
                        // A zero id is ignored; otherwise the slot bookkeeping in
                        // cancelNotification runs before the system cancel.
                        if (nid != 0) {
                            cancelNotification(notificationManager, nid);
                        }
                    } else if (action.equals(StringDecryptor.decode
                            (""))) {
                        try {
                            // Without the permission, a ConnectivityManager, or a connected active
                            // network, this returns quietly; only then are the two fixed keys sent
                            // to refreshKeys.
                            if (!DownloadUtils.hasPermission(DownloadNotificationService.this,
                                    StringDecryptor.decode
                                            (""))) {
                                return;
                            }
                            ConnectivityManager cm =
                                    (ConnectivityManager) getSystemService(
                                            StringDecryptor.decode(
                                                    ""));
                            if (cm == null) {
                                return;
                            }
                            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                            if (networkInfo == null || !networkInfo.isConnected()) {
                                return;
                            }
                            List<String> keys = new ArrayList<String>();
                            keys.add(StringDecryptor.decode
                                    (""));
                            keys.add(StringDecryptor.decode
                                    (""));
                            Context context = getApplicationContext();
                            if (context != null) {
                                ConfigBuilder2.getInstance(context).refreshKeys(keys);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (action.equals(StringDecryptor.decode(""))
                            || action.equals(StringDecryptor.decode(""))
                            || action.equals(StringDecryptor.decode(""))
                            || action.equals(StringDecryptor.decode(""))) {
                        // Any of these four actions triggers the same cleanup, and failures are
                        // only printed.
                        try {
                            ConfigBuilder2.getInstance(DownloadNotificationService.this).cleanup();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        }

    }

    private void scheduleNotify(
            final NotificationManager notificationManager,
            final int notifyId, final Notification notification) {
        // Delay is the rest of throttleInterval since lastNotifyTime, clamped to 0..20000 ms.
        // lastNotifyTime may already be in the future, so the delay can go past the interval,
        // which the 20000 cap limits.
        long d = throttleInterval - (System.currentTimeMillis() - lastNotifyTime);
        if (d < 0) {
            d = 0;
        }
        if (d > 20000) {
            d = 20000;
        }
        nextNotifyTime = System.currentTimeMillis() + d;
        // Both times move to the due time, so calls that arrive together are spread out. Three
        // calls at one instant, after a long quiet spell with interval 900, get delays 0, 900 and
        // 1800 ms.
        lastNotifyTime = nextNotifyTime;
        if (d <= 0) {
            showNotification(notificationManager, notifyId, notification);
        } else {
            // If the worker has been torn down, the delayed post is dropped.
            if (workerHandler != null) {
                workerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showNotification(notificationManager, notifyId, notification);
                    }

                }, d);
            }
        }

    }

    /**
     * Decides only whether this notification may claim a slot, not whether it is posted. For
     * example, if the policy enabled neither slot, both stay -1 and this always returns false.
     */
    private boolean canNotify(int id, Notification notification) {
        boolean notifyHidden;
        if (!notifyEnabled) {
            return false;
        }
        if (primaryNotifyId != id && secondaryNotifyId != id) {
            // a free slot is marked by 0
            if (primaryNotifyId != 0 && secondaryNotifyId != 0) {
                return false;
            }
            notifyHidden = false;
        } else {
            notifyHidden = true;
        }
        // An id that already holds a slot is refused, which sends showNotification to its else
        // branch for it.
        if (notifyHidden) {
            return false;
        }
        if (ongoingOnly) {
            if ((notification.flags & Notification.FLAG_ONGOING_EVENT) == 0) {
                return false;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later, a notification without a channel id cannot claim a slot.
            return !TextUtils.isEmpty(notification.getChannelId());
        }
        return true;
    }

    /**
     * Whatever canNotify decides, the notification is posted through NotificationManager at the
     * end and lastNotifyTime is moved up to now.
     */
    private void showNotification(
            final NotificationManager notificationManager,
            final int notifyId, final Notification notification) {
        if (canNotify(notifyId, notification)) {
            try {
                int status = InterceptorManager.getInstance().getTaskStatus(notifyId);
                // isMaster is true for task status 1 outside the remote process. A master task
                // needs the secondary slot free and any other task needs the primary one. So
                // status 1 with primary 0 and secondary 7 claims nothing.
                boolean isMaster = (status == 1 &&
                        !DownloadUtils.isRemoteProcess());
                boolean hasSlave =
                        (!isMaster && primaryNotifyId == 0) ||
                                (isMaster && secondaryNotifyId == 0);
                if (hasSlave) {
                    DownloadManagerApi api = InterceptorManager.getInstance()
                            .getApi(notifyId);
                    // The slot is taken only when the api is ready and not running, and the id is
                    // stored before api.showNotification is called.
                    if (api.isReady() && !api.isRunning()) {
                        DownloadLogger.info(TAG, StringDecryptor
                                .decode("")
                                + notifyId +
                                StringDecryptor
                                        .decode("") +
                                isMaster);
                        if (isMaster) {
                            secondaryNotifyId = notifyId;
                        } else {
                            primaryNotifyId = notifyId;
                        }
                        api.showNotification(notifyId, notification);
                    } else {
                        DownloadLogger.info(TAG, StringDecryptor
                                .decode("") + isMaster);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // A slot holder with ongoingOnly set that has lost FLAG_ONGOING_EVENT is cancelled and
            // its slot freed; the notify call below still posts it as an ordinary notification.
            if (primaryNotifyId == notifyId || secondaryNotifyId == notifyId) {
                if (ongoingOnly && ((notification.flags & Notification.FLAG_ONGOING_EVENT) == 0)) {
                    cancelNotification(notificationManager, notifyId);
                }
            }
        }

        try {
            long currentTime = System.currentTimeMillis();
            // Only moves forward, so a future time set by scheduleNotify is kept.
            if (lastNotifyTime < currentTime) {
                lastNotifyTime = currentTime;
            }
            // Exceptions from posting are swallowed.
            notificationManager.notify(notifyId, notification);
        } catch (Throwable e) {

        }
    }

    /**
     * For an id that holds a slot, frees the slot, cancels the notification and, while
     * notifyEnabled holds, hands the slot on; any other id is just cancelled.
     */
    private void cancelNotification(
            final NotificationManager notificationManager, final int notifyId) {
        if (primaryNotifyId == notifyId || secondaryNotifyId == notifyId) {
            boolean isMaster;
            // Primary is the non-master slot and secondary the master one, matching how
            // showNotification fills them.
            if (primaryNotifyId == notifyId) {
                isMaster = false;
                primaryNotifyId = 0;
            } else {
                isMaster = true;
                secondaryNotifyId = 0;
            }

            try {
                DownloadManagerApi api = InterceptorManager.getInstance().getApi(notifyId);
                // A freed slot whose api is not running disables slots for good, so the search for
                // a replacement below is skipped.
                if (!api.isRunning()) {
                    notifyEnabled = false;
                    DownloadLogger.warn(TAG, StringDecryptor.decode("") +
                            notifyId + StringDecryptor.decode("") +
                            isMaster);
                }
                DownloadLogger.info(TAG, StringDecryptor.decode("") +
                        notifyId + StringDecryptor.decode("") + isMaster);
                // Called whether or not the api is running, after the log lines.
                api.setNetworkFlags(false, true);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                notificationManager.cancel(notifyId);
            } catch (Throwable e) {

            }

            // The system cancel above has already run, so the freed slot stays empty.
            if (!notifyEnabled) {
                return;
            }

            try {
                BaseNotifier another = null;
                SparseArray<BaseNotifier> notifierSparseArray = DownloadNotifier5
                        .getInstance().getNotifications();
                if (notifierSparseArray != null) {
                    // Walks backwards and stops at the first live notifier that is not the
                    // cancelled id, holds no slot, and is of the same master or non-master kind as
                    // the freed slot.
                    for (int i = notifierSparseArray.size() - 1; i >= 0; i--) {
                        BaseNotifier notifier = notifierSparseArray.valueAt(i);
                        if (notifier != null) {
                            int id = notifier.getNotificationId();
                            if (id != notifyId && id != primaryNotifyId &&
                                    id != secondaryNotifyId && notifier.isAlive()) {
                                int statusExt = InterceptorManager.getInstance().getTaskStatus(
                                        notifier.getNotificationId());
                                boolean isMaster2 =
                                        (statusExt == 1 &&
                                                !DownloadUtils.isRemoteProcess());
                                if (isMaster2 == isMaster) {
                                    another = notifier;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (another != null) {
                    int id = another.getNotificationId();
                    try {
                        // The chosen notifier's current notification is cancelled before it is
                        // refreshed; a failed cancel is printed and the refresh still runs.
                        notificationManager.cancel(id);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Here the master flag for refresh comes from ConfigBuilder2.getStatus, not
                    // from the task status used in the search above.
                    boolean isMaster2 =
                            ConfigBuilder2.getInstance(DownloadNotificationService.this)
                                    .getStatus(id) == 1;
                    DownloadLogger.info(TAG, StringDecryptor
                            .decode("") + id);
                    another.refresh(null, isMaster2);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            try {
                // An id with no slot is only cancelled, and errors are ignored.
                notificationManager.cancel(notifyId);
            } catch (Throwable e) {

            }
        }
    }

}
