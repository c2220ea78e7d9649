package app.telemetry;

import android.os.Environment;

import com.ss.android.downloadlib.d.a;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadCompleteTask implements Runnable {

    private DownloadInfo task;

    public DownloadCompleteTask(DownloadInfo task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task == null) return;

        DownloadRecord record = TaskRegistry.getInstance().findRecordByTask(task);
        if(record == null) return;

        a.a().a(StringDecryptor.decode(""), record);

        File spaceInfo = Environment.getExternalStorageDirectory();
        // 所需空间 = 总大小 * (1 + 比例)
        long required = Double.valueOf((DownloadConfig2.getSampleRate() + 1.0) * task.getTotalBytes()).longValue();
        if (DownloadConfig2.getAnalyticsHandler() != null) {
            DownloadConfig2.getAnalyticsHandler().flush();
        }
        FileCleaner2.cleanStale();
        FileCleaner2.cleanUnused();

        long available = 0;
        try {
            available = DownloadUtils.getAvailableBytes(spaceInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean hasEnoughSpace = available >= required;
        if (hasEnoughSpace) {

            FileCacheManager.getInstance().getPathMap().put(task.getDownloadId(), StringDecryptor.decode(""));
            a.a().a(StringDecryptor.decode(""), record);
            ConfigBuilder2.getInstance(DownloadConfig2.getContext()).restart(task.getDownloadId());
            FileCacheManager.getInstance().recordAccess(task.getUrl());

        } else {

            if (DownloadConfig2.getAnalyticsHandler() != null) {
                if (DownloadConfig2.getAnalyticsHandler().isEnabled()) {
                    if (DownloadConfig2.getAnalyticsHandler().canNotify()) {
                        DownloadConfig2.getAnalyticsHandler().notifyLowSpace(task.getDownloadId(), task.getUrl(), required);
                        a.a().a(StringDecryptor.decode(""), record);

                    }
                } else {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.putOpt(StringDecryptor.decode(""), 4);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    a.a().a(StringDecryptor.decode(""), obj, record);
                }

            } else {
                JSONObject obj = new JSONObject();
                try {
                    obj.putOpt(StringDecryptor.decode(""), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                a.a().a(StringDecryptor.decode(""), obj, record);
            }

        }
    }

}
