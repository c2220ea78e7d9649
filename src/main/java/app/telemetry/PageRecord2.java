/*
 * Telemetry node for a page view. Construction tags the node as PAGE and stamps its inherited
 * value with the sink's timestamp. It copies that value into startTime and records createdAt from
 * the elapsed-realtime clock. The remaining page fields are filled in later through setters.
 */
package app.telemetry;

import android.os.SystemClock;

import com.cloud.typedef.TrackType;

public final class PageRecord2 extends TrackNode{

    private long sequence;

    private long startTime;

    private TrackType.Page page;

    private String pageName;

    private String referrer;

    private long loadTime;

    private long createdAt;

    public PageRecord2() {

        setType(TrackType.PAGE);

        AnalyticsSink sink = AnalyticsCore.getSink();
        Preconditions2.checkNotNull(sink, StringDecryptor.decode(""));
        long timestamp = sink.getTimestamp();
        setValue(timestamp);
        // startTime reads back the value just set, so both hold the same timestamp at creation. No
        // method here reassigns startTime afterwards.
        startTime = getValue();

        // elapsedRealtime counts milliseconds since boot, including deep sleep, and is unaffected
        // by wall-clock changes, which makes it suitable for measuring intervals.
        createdAt = SystemClock.elapsedRealtime();


    }

    public final void setSequence(long value) {
        sequence = value;
    }

    public final long getSequence() {
        return sequence;
    }

    public final long getStartTime() {
        return startTime;
    }


    public final void setPage(TrackType.Page page) {
        this.page = page;
    }

    public final void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public final String getPageName() {
        return pageName;
    }

    public final void setReferrer(String referrer) {
        this.referrer = referrer;
    }


    public final String getReferrer() {
        return referrer;
    }

    public final void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }


    public final long getLoadTime() {
        return loadTime;
    }


    public final long getCreatedAt() {
        return createdAt;
    }

}
