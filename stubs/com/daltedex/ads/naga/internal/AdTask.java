// Stand-in for the naga ad SDK's download task (served by no registry): what an ad asks to download.
package com.daltedex.ads.naga.internal;

public class AdTask {
    public String url;
    public String fileName;
    public String notificationText;
    public boolean showNotification;
    public boolean showActions;
    public long startedAt;
    public long pausedAt;
    public long pausedDuration;

    public boolean shouldNotify() {
        return showNotification;
    }
}
