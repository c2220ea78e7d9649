package app.telemetry;

import android.os.Looper;
import android.os.Message;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import org.json.JSONObject;

/**
 * 下载状态检查
 */
public class DownloadReporter implements WeakHandler.MessageListener {

    private static DownloadReporter instance = null;
    private static final String tag = DownloadReporter.class.getSimpleName();
    private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    private long lastSendTime;

    public static DownloadReporter getInstance() {
        if (instance == null) {
            synchronized (DownloadReporter.class) {
                if (instance == null) {
                    instance = new DownloadReporter();
                }
            }
        }
        return instance;
    }

    public void scheduleReport(DownloadInfo info, long createTime, long updateTime, String url, String name, String extra, String filePath) {
        DownloadRecord2 record = new DownloadRecord2(info.getDownloadId(), createTime, updateTime, url, name, extra, filePath);
        DownloadSettings settings = DownloadSettings.getById(info.getDownloadId());

        boolean enableOptimization = settings.getInt(StringDecryptor.decode(""), 1) == 0
                && (RomDetector3.matchesExtraPropPrimary() || RomDetector3.matchesExtraPropSecondary()
                ) && StorageUtils.hasExportedService(DownloadConfig2.getContext(), StringDecryptor.decode(""),
                StringDecryptor.decode("")
            );

        if (enableOptimization) {
            if (info.getBundle().getBoolean(StringDecryptor.decode(""), false)) {
                Message msg = handler.obtainMessage(200, record);
                msg.arg1 = 2;
                int time = settings.getInt(StringDecryptor.decode(""), 60000);
                handler.sendMessageDelayed(msg, time);
                return;
            } else {

                DownloadRecord r = TaskRegistry.getInstance().getRecord(record.downloadId);

                JSONObject obj = new JSONObject();
                int errorCode = -1;
                try {
                    obj.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    obj.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    errorCode = 5;
                } catch (Exception ignored) {
                }

                DownloadException e = new DownloadException(errorCode, obj.toString());
                DownloadConfig2.getFailureHandler().onFailure(null, e, errorCode);
                com.ss.android.downloadlib.d.a.a().a(StringDecryptor.decode(""), StringDecryptor.decode(""), obj, r);
            }
        }

        if (!DownloadConfig2.isFeatureEnabled()) return;


        long now = System.currentTimeMillis();
        long diff = now - lastSendTime;// 取距离上次发送时间

        long delay = DownloadConfig2.getIntervalMillis();
        if (diff < DownloadConfig2.getTimeoutMillis()) {
            long wait = DownloadConfig2.getTimeoutMillis() - diff;
            delay += wait;
            lastSendTime = System.currentTimeMillis() + wait;
        } else {
            lastSendTime = System.currentTimeMillis();
        }
        handler.sendMessageDelayed(handler.obtainMessage(200, record), delay);
    }


    private void handleReport(DownloadRecord2 record, int arg1) {

        if (DownloadConfig2.getConfigSource() == null) return;
        if (DownloadConfig2.getConfigSource().a() && !DownloadConfig2.isLegacyMode())
            return;
        if (record == null) return;

        if (2 == arg1) {

            DownloadRecord r = TaskRegistry.getInstance().getRecord(record.downloadId);

            JSONObject obj = new JSONObject();
            int errorCode = -1;
            try {
                obj.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                if (AppUtils.isInstalled(DownloadConfig2.getContext(), record.url)) {
                    obj.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    errorCode = 4;
                } else {
                    obj.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    errorCode = 5;
                }
            } catch (Exception ignored) {
            }

            DownloadException e = new DownloadException(errorCode, obj.toString());
            DownloadConfig2.getFailureHandler().onFailure(null, e, errorCode);
            com.ss.android.downloadlib.d.a.a().a(StringDecryptor.decode(""), StringDecryptor.decode(""), obj, r);
        }

        // 如果应用已安装，仅发送事件
        if (AppUtils.isInstalled(DownloadConfig2.getContext(), record.url)) {
            com.ss.android.downloadlib.d.a.a().a(StringDecryptor.decode(""), record.downloadId);
            return;
        }
        // 如果文件不存在，仅发送事件
        else if (!AppUtils.fileExists(record.filePath)) {
            com.ss.android.downloadlib.d.a.a().a(StringDecryptor.decode(""), record.downloadId);
            return;
        } else if (DownloadPromptManager.getInstance().isPending(record.url)) {
            com.ss.android.downloadlib.d.a.a().a(StringDecryptor.decode(""), record.downloadId);
            return;
        }
        com.ss.android.downloadlib.d.a.a().a(StringDecryptor.decode(""), record.downloadId);

        DownloadHelper.checkStatus(DownloadConfig2.getContext(), (int) record.createTime);
    }


    private DownloadReporter() {
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 200:
                handleReport((DownloadRecord2) msg.obj, msg.arg1);
                break;
        }
    }

}
