// Stand-in for the Pangle download library's ad download model (downloadad.api.download.AdDownloadModel), which no registry serves: the model a download record is turned back into, built from its values.
package app.telemetry;

import org.json.JSONObject;

public class AdTaskParamsImpl implements DownloadInfo {
    private long downloadId;
    private long size;
    private String title;
    private String url;
    private JSONObject extra;
    private boolean enabled;
    private int retryCount;
    private String packageName;
    private String filePath;

    @Override
    public long getDownloadId() {
        return downloadId;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public JSONObject getExtra() {
        return extra;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    public static class Builder {
        private final AdTaskParamsImpl model = new AdTaskParamsImpl();

        public Builder setDownloadId(long downloadId) {
            model.downloadId = downloadId;
            return this;
        }

        public Builder setSize(long size) {
            model.size = size;
            return this;
        }

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            model.url = url;
            return this;
        }

        public Builder setExtra(JSONObject extra) {
            model.extra = extra;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            model.enabled = enabled;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            model.retryCount = retryCount;
            return this;
        }

        public Builder setPackageName(String packageName) {
            model.packageName = packageName;
            return this;
        }

        public Builder setFilePath(String filePath) {
            model.filePath = filePath;
            return this;
        }

        public AdTaskParamsImpl build() {
            return model;
        }
    }
}
