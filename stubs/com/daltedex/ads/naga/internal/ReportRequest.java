// Stand-in for the naga ad SDK's tracking-url report (served by no registry): it keeps what it was built with; its server
// is in no file, so send() sends nothing and only counts the attempt.
package com.daltedex.ads.naga.internal;

import java.util.ArrayList;
import java.util.List;

public class ReportRequest {
    /** The reports handed to send(); none leaves this machine. */
    public static final List<ReportRequest> unsent = new ArrayList<>();

    public final List urls;
    public List<Integer> touchPoints;
    public int position;
    public String source;
    public boolean interaction;

    public ReportRequest(List urls) {
        this.urls = urls;
    }

    public ReportRequest asImpression() {
        interaction = false;
        return this;
    }

    public ReportRequest asInteraction() {
        interaction = true;
        return this;
    }

    public ReportRequest setTouchPoints(List<Integer> touchPoints) {
        this.touchPoints = new ArrayList<>(touchPoints);
        return this;
    }

    public ReportRequest setPosition(int position) {
        this.position = position;
        return this;
    }

    public ReportRequest setSource(String source) {
        this.source = source;
        return this;
    }

    public void send() {
        synchronized (unsent) {
            unsent.add(this);
        }
    }
}
