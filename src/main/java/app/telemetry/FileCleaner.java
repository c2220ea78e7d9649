package app.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.io.File;

public class FileCleaner {

    private volatile static FileCleaner instance = null;
    private Handler mainHandler = null;

    public static FileCleaner getInstance() {
        if (instance == null) {
            synchronized (FileCleaner.class) {
                if (instance == null) {
                    instance = new FileCleaner();
                }
            }
        }
        return instance;
    }


    public void deleteTaskFile(Context context, DownloadInfo task) {
        if (!isEnabled()) return;
        if (task == null) return;

        try {
            File file = new File(task.getSavePath(), task.getName());
            if (file.isFile() && file.exists()) file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        String path = task.getUrl();
        ConfigBuilder2.getInstance(context).remove(task.getDownloadId());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String tag = StringDecryptor.decode("");
                DownloadConfig2.getDialogProvider().a(3, DownloadConfig2.getContext(), null, tag, null, 0);
                AdDownloadController controller = ErrorReporter.getInstance().getController(path);
                if (controller != null) {
                    controller.cancelDownload();
                }
            }

        });
    }

    public boolean isEnabled() {
        return AppContextHolder.getSettingsJson().optInt(StringDecryptor.decode(""), 0) == 1;
    }

}
