package app.telemetry;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ss.android.downloadlib.d.a;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.util.concurrent.ConcurrentHashMap;

public class DelayedTaskHandler implements WeakHandler.MessageListener {

    private static String TAG = DelayedTaskHandler.class.getSimpleName();
    private static volatile DelayedTaskHandler instance;
    private ConcurrentHashMap<Long,Runnable> pendingTasks = null;
    private WeakHandler handler;

    public static DelayedTaskHandler getInstance() {
        if (instance == null) {
            synchronized (DelayedTaskHandler.class) {
                if (instance == null) {
                    instance = new DelayedTaskHandler();
                }
            }
        }
        return instance;
    }

    public DelayedTaskHandler() {
        pendingTasks = new ConcurrentHashMap<>();
        handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void onMessage(Message msg) {
        if (msg == null) {
            return;
        }
        boolean isActive = DownloadConfig2.getConfigSource() == null ? false : DownloadConfig2.getConfigSource().a();
        long downloadId = 0;
        if (msg.obj instanceof Long) {
            downloadId = (Long) msg.obj;
        }
        switch (msg.what) {
            case 4:
                if (!isActive) {
                    return;
                }
                a.a().a(downloadId, true, 2);
                break;
            case 5:
                if (!isActive) {
                    return;
                }
                a.a().a(downloadId, true, 1);
                break;
            case 7:
                Runnable pendingTask = pendingTasks.get(downloadId);
                pendingTasks.remove(downloadId);
                if (isActive) {
                    a.a().a(downloadId, 1);
                    a.a().a(downloadId, true, 1);
                } else {
                    if (pendingTask != null) {
                        handler.post(pendingTask);
                    }
                    a.a().a(downloadId, false, 1);
                }
                break;
        }
    }

    public void scheduleMessage(int msgType,DownloadInfo model, EventInfo2 eventInfo) {
        String msg = StringDecryptor.decode("") + msgType;
        EventReporter9.sendEvent(TAG, msg, null);
        if (handler == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = msgType;
        message.obj = model.getDownloadId();
        handler.sendMessageDelayed(message, getDelay());
    }

    public long getDelay() {
        return AppContextHolder.getSettingsJson().optLong(StringDecryptor.decode(""), 20 * 60L);
    }

    public static boolean hasDownloadInfo(DownloadInfo model) {
        if (model != null && model.getAppInfo() != null && !TextUtils.isEmpty(model.getAppInfo().getPackageName())) {
            return true;
        }
        return false;
    }

    public static boolean isFailedStatus(DownloadInfo info) {
        if (info == null) {
            return true;
        }

        int status = info.getStatusCode();
        if (status == 0 || status == -4) {
            return true;
        }
        
        return false;
    }

}
