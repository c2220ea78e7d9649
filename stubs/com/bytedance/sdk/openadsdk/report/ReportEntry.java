// Stand-in for Pangle's tracking-url record (com.bytedance.sdk.openadsdk.report), which no registry serves: its id,
// url, whether the url's random macro is replaced, and the tries left.
package com.bytedance.sdk.openadsdk.report;

public class ReportEntry {
    private final String id;
    private final String url;
    private final boolean replaceRandom;
    private int retryCount;

    public ReportEntry(String id, String url, boolean replaceRandom, int retryCount) {
        this.id = id;
        this.url = url;
        this.replaceRandom = replaceRandom;
        this.retryCount = retryCount;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public boolean isReplaceRandom() {
        return replaceRandom;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
