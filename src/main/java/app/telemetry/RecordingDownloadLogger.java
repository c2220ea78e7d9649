package app.telemetry;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

public abstract class RecordingDownloadLogger extends AbstractDownloadLogger {
    public RecordingDownloadLogger() {
    }

    @Override
    public void startTask(DownloadInfo info) {
        super.startTask(info);
        this.saveTask(info);
        this.recordStatus(1, info, null, true);
    }

    @Override
    public void pauseTask(DownloadInfo info) {
        super.pauseTask(info);
        this.recordStatus(2, info, null, false);
    }

    @Override
    public void cancelTask(DownloadInfo info) {
        super.cancelTask(info);
        this.recordProgress(info);
    }

    @Override
    public void removeTask(DownloadInfo info) {
        super.removeTask(info);
        this.recordStatus(-2, info, null, false);
    }

    @Override
    public void retryTask(DownloadInfo info) {
        super.retryTask(info);
        this.recordStatus(-3, info, null, false);
    }

    @Override
    public void startTask(DownloadInfo info, DownloadException error) {
        super.startTask(info, error);
        this.recordStatus(-1, info, error, false);
    }

    private void saveTask(DownloadInfo info) {
        if(info != null && info.isNotifyEnabled()) {
            BaseNotifier notifier = DownloadNotifier5.getInstance().get(info.getDownloadId());
            if(notifier == null) {
                notifier = this.newRecord();
                DownloadNotifier5.getInstance().register(notifier);
            } else {
                notifier.updateFromTask(info);
            }
        }

    }

    private void recordStatus(int status, DownloadInfo info, DownloadException error, boolean isFirst) {
        if(info != null) {
            if(!info.isNotifyEnabled() || status == 4) {
                return;
            }

            BaseNotifier notifier = DownloadNotifier5.getInstance().get(info.getDownloadId());
            if(notifier == null) {
                notifier = this.newRecord();
            }

            notifier.setTotalBytes(info.getTotalBytes());
            // status -3 reports the download as complete
            if(status == -3) {
                notifier.setDownloadedBytes(info.getTotalBytes());
            } else {
                notifier.setDownloadedBytes(info.getDownloadedBytes());
            }

            notifier.update(status, error, isFirst, false);
        }

    }

    private void recordProgress(DownloadInfo info) {
        if(info != null) {
            if(!info.isNotifyEnabled() || info.getStatusCode() != 4) {
                return;
            }

            BaseNotifier notifier = DownloadNotifier5.getInstance().get(info.getDownloadId());
            if(notifier == null) {
                notifier = this.newRecord();
            }

            long downloaded = info.getDownloadedBytes();
            long total = info.getTotalBytes();
            notifier.updateProgress(downloaded, total);
        }

    }

    protected abstract BaseNotifier newRecord();
}
