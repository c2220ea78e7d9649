package app.telemetry;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.downloadlib.d.a;

public class DeepLinkHandler implements DownloadInterceptor {

    private static String TAG = DeepLinkHandler.class.getSimpleName();
    private DownloadRunner runner;
    private static volatile DeepLinkHandler instance;

    private DeepLinkHandler() {
        this.runner = DownloadRunner.create(DownloadConfig2.getContext());
    }

    public static DeepLinkHandler getInstance() {
        if (instance == null) {
            synchronized (DeepLinkHandler.class) {
                if (instance == null) {
                    instance = new DeepLinkHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean handleUri(Context ctx, Uri uri, AdDownloadModel model) {
        if (AppContextHolder.getSettingsJson().optInt(StringDecryptor.decode("")) == 1) {
            return false;
        }
        if (uri == null) {
            return false;
        }
        Context context = ctx == null ? DownloadConfig2.getContext() : ctx;
        if (model == null) {
            ErrorCode result = DeepLinkOpener.openUri(context, uri);
            if (result.getCode() == 5) {
                return true;
            } else {
                return false;
            }
        }
        TaskRegistry.TaskSnapshot snapshot = new TaskRegistry.TaskSnapshot(model.getId(), model, createDefaultParams(), createDefaultOptions());
        a.a().a(StringDecryptor.decode(""), model, snapshot.info);
        String url = uri.getQueryParameter(StringDecryptor.decode(""));
        ErrorCode result = DeepLinkOpener.openUrl(context, url);
        if (result.getCode() == 5) {
            a.a().a(StringDecryptor.decode(""), snapshot);
            DownloadConfig2.getActionHandler().handleAction(context, snapshot.task, snapshot.stat, snapshot.info, snapshot.task.getDeepLinkUrl());
            PendingDownloadStore.getInstance().addDownload(snapshot.task);
            DownloadRecord record = new DownloadRecord(snapshot.task, snapshot.info, snapshot.stat);
            if (!TextUtils.isEmpty(url)) {
                record.setUrl(url);
            }
            record.setState(2);
            record.setCreatedAt(System.currentTimeMillis());
            record.setPosition(4);
            TaskRegistry.getInstance().putRecord(record);
            return true;
        }
        a.a().a(StringDecryptor.decode(""), snapshot);
        return false;
    }

    public static AdParams createDefaultOptions() {
        return new DefaultAdParams.AdParamsBuilder()
                .setSampleRate(0)
                .setMaxRetries(0)
                .setEnabled(true)
                .setEncrypt(false)
                .setDebug(false)
                .build();
    }

    public static EventParams createDefaultParams() {
        return new DefaultEventParams.Builder()
                .setAppKey(StringDecryptor.decode(""))
                .setUserId(StringDecryptor.decode(""))
                .setVersionName(StringDecryptor.decode(""))
                .setVersionCode(StringDecryptor.decode(""))
                .setOsVersion(StringDecryptor.decode(""))
                .setDeviceModel(StringDecryptor.decode(""))
                .setOs(StringDecryptor.decode(""))
                .setCpuAbi(StringDecryptor.decode(""))
                .setSampleRate(1)
                .setEnabled(false)
                .setLogEnabled(true)
                .setDebug(false)
                .build();
    }

}
