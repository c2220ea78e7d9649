package app.telemetry;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.util.Arrays;

public class TaskKey {
    public long id = -1;
    public int status = -1;
    public long sizeBytes = -1;
    public long timeMs = -1;
    public int chunkCount = 0;
    public String url;
    public boolean resumable;

    @Override
    public boolean equals(Object o) {
        if (o instanceof TaskKey && o != null) {
            TaskKey key = (TaskKey) o;
            boolean result1 = id == key.id;
            boolean result2 = status == key.status;
            boolean result3 = sizeBytes == key.sizeBytes;
            boolean result4 = (TextUtils.isEmpty(url) && TextUtils.isEmpty(key.url)) || ((!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key.url)) && url.equals(key.url));
            return result1 && result2 && result3 && result4;
        }
        return super.equals(o);
    }


    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{id, status, sizeBytes, url});
    }

    public void bindInfo(DownloadInfo info) {
        if (info == null) {
            return;
        }
        id = info.getDownloadId();
        status = info.getStatusCode();
        timeMs = info.getDownloadedBytes();
        sizeBytes = info.getTotalBytes();
        url = info.getUrl();
        DownloadException error = info.getError();
        if (error != null) {
            chunkCount = error.getCode();
        } else {
            chunkCount = 0;
        }
        resumable = info.isNeedsRefresh();
    }
}
