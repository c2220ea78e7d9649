// Stand-in for the naga ad SDK's download task (served by no registry): what an ad asks to download.
package com.daltedex.ads.naga.internal;

public class AdTask {
    /** How the system download manager shows the download, in the order of its switch. */
    public enum Visibility {
        VISIBLE, VISIBLE_NOTIFY_COMPLETED, HIDDEN, VISIBLE_NOTIFY_ONLY_COMPLETION
    }

    public String url;
    public String fileName;
    public String notificationText;
    public String name;
    public String title;
    public String description;
    public String mimeType;
    public Visibility visibility = Visibility.VISIBLE;
    public boolean notifyOnComplete;
    public boolean showNotification;
    public boolean showActions;
    public long startedAt;
    public long pausedAt;
    public long pausedDuration;

    public AdTask() {
    }

    /** A download of a web page's link: the url, its key (requestId), file name (sdkVersion) and mime type (sign). */
    public AdTask(RequestConfig config) {
        this.url = config.slotId;
        this.name = config.requestId;
        this.fileName = config.sdkVersion;
        this.mimeType = config.sign;
    }

    public boolean shouldNotify() {
        return showNotification;
    }
}
