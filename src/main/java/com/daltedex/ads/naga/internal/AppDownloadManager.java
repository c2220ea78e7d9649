package com.daltedex.ads.naga.internal;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.daltedex.ads.naga.AppDownloadListener;

import java.io.File;
import java.util.ArrayList;

import app.telemetry.StringDecryptor;

public class AppDownloadManager extends DownloadManagerBase implements AdUnit
{
    public static AppDownloadManager instance;
    public ArrayMap<String, DownloadProgress> progressMap = null;

    public AppDownloadManager(Context context)
    {
        super(context);
    }

    public static AppDownloadManager getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (AppDownloadManager.class)
            {
                if (instance == null)
                {
                    instance = new AppDownloadManager(context);
                }
            }
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public final long enqueueDownload(Context context, final AdTask task)
    {
        AdUtils.requireNonNull(context);
        AdUtils.requireNonNull(task);

        File file = getTempFile(task.fileName);
        FileUtils.deleteFile(file);

        Uri source = Uri.parse(task.url);
        DownloadManager.Request request = new DownloadManager.Request(source);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

        int visibility;
        switch (task.visibility.ordinal())
        {
            case 1:
                visibility = DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED;
                break;
            case 2:
                visibility = DownloadManager.Request.VISIBILITY_HIDDEN;
                break;
            case 3:
                visibility = DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION;
                break;
            default:
                visibility = DownloadManager.Request.VISIBILITY_VISIBLE;
                break;
        }

        request.setNotificationVisibility(visibility);
        request.setDestinationInExternalFilesDir(context, DOWNLOAD_DIR, task.fileName + StringDecryptor.decode(""));
        request.setTitle(task.title);
        request.setDescription(task.description);
        request.setMimeType(task.mimeType);
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);

        if (isDownloadManagerEnabled(context))
        {
            Object service = context.getSystemService(StringDecryptor.decode(""));
            if(service instanceof DownloadManager)
            {
                DownloadManager manager = (DownloadManager) service;
                return manager.enqueue(request);
            }
        }
        return -1l;
    }

    @Nullable
    public DownloadProgress getProgress(String url)
    {
        if (progressMap != null) return progressMap.get(url);
        return null;
    }

    @Override
    public void onProgress(String url, AdTask task, long current, long total)
    {
        if (progressMap == null) progressMap = new ArrayMap<>();
        DownloadProgress progress = null;
        if (progressMap != null)
        {
            progress = progressMap.get(url);
        }
        if (progress == null)
        {
            progress = new DownloadProgress(current, total);
            progressMap.put(url, progress);
        }
        progress.downloaded = current;
        progress.total = total;

        super.onProgress(url, task, current, total);
    }

    public final boolean isDownloadManagerEnabled(Context context)
    {
        boolean enabled = true;
        try
        {
            PackageManager manager = context.getPackageManager();
            int stateDownload = manager.getApplicationEnabledSetting(StringDecryptor.decode(""));
            if(stateDownload != PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    && stateDownload != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)
            {
                enabled = false;
            }
        }
        catch (IllegalArgumentException e)
        {
            enabled = false;
        }
        return enabled;
    }

    @Override
    public void start(final AdTask task)
    {
        task.startedAt = SystemClock.elapsedRealtime();
        long downloadId = -1;
        try
        {
            downloadId = enqueueDownload(context, task);
        }
        catch (Exception e)
        {
        }

        if (downloadId == -1)
        {
            notifyStarted(null, task, DownloadError.CANNOT_DOWNLOAD, getTempFile(task.fileName));
        }
        else
        {
            notifyStarted(String.valueOf(downloadId), task, null, getTempFile(task.fileName));
            DownloadPoller.DownloadListener2 downloadListener2 = new DownloadPoller.DownloadListener2()
            {

            };

            DownloadPoller downloadPoller = new DownloadPoller(downloadListener2,
                    downloadId, context);
            ThreadPool.executor.execute(downloadPoller);
        }
    }

    @Override
    public void onCancel(String url)
    {
    }

    @Override
    public boolean onActive(String url, AdTask task)
    {
        super.onActive(url, task);
        File target = getTempFile(task.fileName);
        ArrayList<AppDownloadListener> list = getAppDownloadListeners(task.url);
        for (AppDownloadListener l : list)
        {
            DownloadProgress progress = null;
            if (progressMap != null)
            {
                progress = progressMap.get(url);
            }
            if (progress != null)
            {
                l.onDownloadActive(progress.downloaded, progress.total, target.getAbsolutePath());
            }
        }
        return true;
    }

    @Override
    public boolean notifyListener(String url, AppDownloadListener listener)
    {
        if (super.notifyListener(url, listener)) return true;
        String downloadKey = getDownloadKey(url);
        DownloadProgress progress = getProgress(downloadKey);
        if (progress != null)
        {
            url = UrlParams.decorateUrl(url, StringDecryptor.decode(""));
            File target = getDownloadFile(url);
            listener.onDownloadActive(progress.downloaded, progress.total, target.getAbsolutePath());
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void onRemove(String url)
    {
    }


    @Override
    public String getType()
    {
        return StringDecryptor.decode("");
    }

    @Override
    public void install(String filePath)
    {
        new AppDownloader(context).install(filePath);
    }

}
