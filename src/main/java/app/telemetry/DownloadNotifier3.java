package app.telemetry;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ss.android.socialbase.appdownloader.DownloadHandlerService;
import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public class DownloadNotifier3 extends BaseNotifier {
    private final Context context;
    private String fileName;
    private String directory;
    private String downloadUrl;
    private final Resources resources;

    public DownloadNotifier3(Context context, int id, String message, String fileName, String directory, String downloadUrl) {
        super(id, message);
        this.fileName = fileName;
        this.directory = directory;
        this.downloadUrl = downloadUrl;
        this.context = context.getApplicationContext();
        this.resources = this.context.getResources();
    }

    @Override // app.telemetry.BaseNotifier
    public void updateFromTask(DownloadInfo downloadInfo) {
        super.updateFromTask(downloadInfo);
        this.fileName = downloadInfo.getSavePath();
        this.directory = downloadInfo.getName();
        this.downloadUrl = downloadInfo.cbx();
    }

    @Override // app.telemetry.BaseNotifier
    protected void notifyStatus(DownloadException downloadException, boolean indeterminate) {
        if (this.context == null) {
            return;
        }
        try {
            showNotification(buildNotification(downloadException, indeterminate));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Notification buildNotification(DownloadException downloadException, boolean indeterminate) {
        int resultCode = getResultCode();
        int transformStatus = ApkInstaller.mapInstallResult(resultCode);
        if (transformStatus == 0) {
            return null;
        }
        NotificationCompat.Builder builder = createBuilder();
        builder.setWhen(getTimestamp());
        int id = getId();
        DownloadSettings settings = DownloadSettings.getById(id);
        if (Build.VERSION.SDK_INT >= 24 && settings.getInt(StringDecryptor.decode(""), 0) == 1) {
            builder.setGroup(StringDecryptor.decode(""));
            builder.setGroupSummary(false);
        }
        int statusIcon = getStatusIcon(transformStatus);
        if (statusIcon == 0) {
            return null;
        }
        builder.setSmallIcon(statusIcon);
        boolean ongoing = true;
        if (transformStatus == 1 || transformStatus == 4 || transformStatus == 2) {
            builder.setContentIntent(buildPendingIntent(StringDecryptor.decode(""), transformStatus, id));
            builder.setOngoing(transformStatus == 1 || transformStatus == 4);
            builder.setAutoCancel(false);
        } else if (transformStatus == 3) {
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            String action;
            if (resultCode == -1 || resultCode == -4) {
                action = StringDecryptor.decode("");
            } else {
                action = StringDecryptor.decode("");
                if (resultCode == -3 && settings.getInt(StringDecryptor.decode(""), 1) == 0) {
                    builder.setAutoCancel(false);
                    if (getExtraCount() > 0) {
                        builder.setOngoing(false);
                        ongoing = false;
                    } else {
                        builder.setOngoing(true);
                    }
                }
            }
            builder.setContentIntent(buildPendingIntent(action, transformStatus, id));
            builder.setDeleteIntent(buildPendingIntent(StringDecryptor.decode(""), transformStatus, id));
        }
        long downloadedBytes = getDownloadedBytes();
        long totalBytes = getTotalBytes();
        int progress = 0;
        if ((transformStatus == 1 || transformStatus == 4) && totalBytes > 0) {
            progress = (int) ((100 * downloadedBytes) / totalBytes);
        }
        String message = getMessage();
        if (TextUtils.isEmpty(message)) {
            message = this.resources.getString(ResourceLookup.getResourceIdOfApp(StringDecryptor.decode("")));
        }
        RemoteViews views = buildRemoteViews();
        Intent intent = new Intent(this.context, DownloadHandlerService.class);
        intent.setAction(StringDecryptor.decode(""));
        intent.putExtra(StringDecryptor.decode(""), getMessage());
        intent.putExtra(StringDecryptor.decode(""), id);
        intent.putExtra(StringDecryptor.decode(""), transformStatus);
        views.setOnClickPendingIntent(IntLookup.lookupCode10(), PendingIntent.getService(this.context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        views.setTextViewText(IntLookup.lookupCode12(), message);
        views.setProgressBar(IntLookup.lookupCode7(), 100, progress, indeterminate);
        views.setImageViewResource(IntLookup.lookupCode11(), statusIcon);
        String sizeText = "";
        String statusText;
        String actionText;
        if (transformStatus == 1 || transformStatus == 4) {
            String downloadedText = ApkInstaller.formatFileSize(getDownloadedBytes());
            StringBuilder sb = new StringBuilder();
            sb.append(downloadedText);
            sb.append(StringDecryptor.decode(""));
            sb.append(ApkInstaller.formatFileSize(getTotalBytes()));
            sizeText = sb.toString();
            statusText = this.context.getResources().getString(ResourceLookup.getResourceIdOfApp(transformStatus == 1 ? StringDecryptor.decode("") : StringDecryptor.decode("")));
            actionText = this.context.getResources().getString(ResourceLookup.getResourceIdOfApp(StringDecryptor.decode("")));
            views.setViewVisibility(IntLookup.lookupCode7(), 0);
            views.setViewVisibility(IntLookup.lookupCode8(), 8);
            views.setViewVisibility(IntLookup.lookupCode9(), 0);
            if (ApkInstaller.parseEnabledFlag(this.downloadUrl)) {
                views.setViewVisibility(IntLookup.lookupCode10(), 8);
            } else {
                views.setViewVisibility(IntLookup.lookupCode10(), 0);
            }
        } else if (transformStatus == 2) {
            String downloadedText = ApkInstaller.formatFileSize(getDownloadedBytes());
            StringBuilder sb = new StringBuilder();
            sb.append(downloadedText);
            sb.append(StringDecryptor.decode(""));
            sb.append(ApkInstaller.formatFileSize(getTotalBytes()));
            sizeText = sb.toString();
            statusText = this.context.getResources().getString(ResourceLookup.getResourceIdOfApp(StringDecryptor.decode("")));
            actionText = this.context.getResources().getString(ResourceLookup.getResourceIdOfApp(StringDecryptor.decode("")));
            views.setViewVisibility(IntLookup.lookupCode7(), 8);
            views.setViewVisibility(IntLookup.lookupCode8(), 8);
            views.setViewVisibility(IntLookup.lookupCode9(), 0);
            if (ApkInstaller.parseEnabledFlag(this.downloadUrl)) {
                views.setViewVisibility(IntLookup.lookupCode10(), 8);
            } else {
                views.setViewVisibility(IntLookup.lookupCode10(), 0);
            }
        } else if (transformStatus == 3) {
            DownloadInfo task = ConfigBuilder2.getInstance(AppContextHolder.getContext()).getTaskById(id);
            if (getResultCode() == -1 || getResultCode() == -4) {
                views.setViewVisibility(IntLookup.lookupCode14(), 8);
                if (downloadException != null && downloadException.a() == 1006) {
                    statusText = this.context.getResources().getString(ResourceLookup.getResourceIdOfApp(StringDecryptor.decode("")));
                } else if (isSpecialFailure(downloadException, settings, task)) {
                    int resId = task != null && task.cby()
                            ? ResourceLookup.getResourceIdOfApp(StringDecryptor.decode(""))
                            : ResourceLookup.getResourceIdOfApp(StringDecryptor.decode(""));
                    statusText = this.context.getResources().getString(resId);
                } else {
                    statusText = this.context.getResources().getString(ResourceLookup.getResourceIdOfApp(StringDecryptor.decode("")));
                }
                actionText = this.context.getResources().getString(ResourceLookup.getResourceIdOfApp(StringDecryptor.decode("")));
            } else if (getResultCode() == -3) {
                sizeText = ApkInstaller.formatFileSize(getTotalBytes());
                int resId;
                if (task != null && !TextUtils.isEmpty(task.getRedirectUrl()) && task.getRedirectUrl().equals(StringDecryptor.decode(""))) {
                    if (ApkInstaller.isArchiveNotNewer(this.context, this.fileName, this.directory,
                            StringDecryptor.decode("") + task.getUrl() + StringDecryptor.decode("") + task.cck())) {
                        resId = ResourceLookup.getResourceIdOfApp(StringDecryptor.decode(""));
                    } else {
                        resId = ResourceLookup.getResourceIdOfApp(StringDecryptor.decode(""));
                        builder.setContentText(this.resources.getString(resId));
                    }
                } else {
                    resId = ResourceLookup.getResourceIdOfApp(StringDecryptor.decode(""));
                    if (InterceptorManager.getInstance().getInterceptor(id) != null) {
                        resId = ResourceLookup.getResourceIdOfApp(StringDecryptor.decode(""));
                    }
                }
                statusText = this.context.getResources().getString(resId);
                actionText = this.context.getResources().getString(ResourceLookup.getResourceIdOfApp(StringDecryptor.decode("")));
            } else {
                statusText = "";
                actionText = "";
            }
            views.setViewVisibility(IntLookup.lookupCode7(), 8);
            views.setViewVisibility(IntLookup.lookupCode8(), 0);
            views.setViewVisibility(IntLookup.lookupCode9(), 8);
            views.setViewVisibility(IntLookup.lookupCode10(), 8);
        } else {
            statusText = "";
            actionText = "";
        }
        views.setTextViewText(IntLookup.lookupCode13(), sizeText);
        views.setTextViewText(IntLookup.lookupCode15(), statusText);
        views.setTextViewText(IntLookup.lookupCode14(), sizeText);
        views.setTextViewText(IntLookup.lookupCode16(), statusText);
        views.setTextViewText(IntLookup.lookupCode10(), actionText);
        Notification notification = builder.build();
        if (ongoing) {
            notification.flags |= 2;
            setForeground(true);
        } else {
            setForeground(false);
        }
        notification.contentView = views;
        return notification;
    }

    private boolean isSpecialFailure(DownloadException downloadException, DownloadSettings settings, DownloadInfo task) {
        return downloadException != null
                && (downloadException.a() == 1013 || downloadException.a() == 1049)
                && task != null && task.getRedirectUrl() != null
                && StringDecryptor.decode("").contains(task.getRedirectUrl())
                && settings.getInt(StringDecryptor.decode(""), 0) == 1;
    }

    private RemoteViews buildRemoteViews() {
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), IntLookup.lookupCode1());
        if (Build.VERSION.SDK_INT > 20) {
            try {
                if (ApkInstaller.isColorDefault(this.context)) {
                    remoteViews.setInt(IntLookup.lookupCode6(), StringDecryptor.decode(""), this.context.getResources().getColor(IntLookup.lookupCode17()));
                }
            } catch (Throwable ignored) {
            }
        }
        return remoteViews;
    }

    private int getStatusIcon(int status) {
        if (status == 1 || status == 4) {
            return IntLookup.lookupCode18();
        }
        if (status == 2) {
            return IntLookup.lookupCode19();
        }
        if (status == 3) {
            return IntLookup.lookupCode20();
        }
        return 0;
    }

    private PendingIntent buildPendingIntent(String action, int status, int id) {
        Intent intent = new Intent(this.context, DownloadHandlerService.class);
        intent.setAction(action);
        intent.putExtra(StringDecryptor.decode(""), id);
        intent.putExtra(StringDecryptor.decode(""), status);
        intent.putExtra(StringDecryptor.decode(""), true);
        return PendingIntent.getService(this.context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private NotificationCompat.Builder createBuilder() {
        String channelId;
        NotificationCompat.Builder builder;
        String appName = DownloadHelper.getInstance().getAppName();
        if (Build.VERSION.SDK_INT < 26) {
            builder = new NotificationCompat.Builder(this.context);
        } else {
            if (TextUtils.isEmpty(appName)) {
                channelId = ApkInstaller.createNotificationChannel2(this.context);
            } else {
                channelId = appName;
            }
            try {
                builder = DownloadHelper.getInstance().getNotificationFactory() != null ? DownloadHelper.getInstance().getNotificationFactory().build(this.context, channelId) : new NotificationCompat.Builder(this.context, channelId);
            } catch (NoSuchMethodError ignored) {
                builder = new NotificationCompat.Builder(this.context);
            }
        }
        return builder;
    }
}
