// Stand-in for the ad mediation SDK's SSP report (com.eldedor.android.mediation.utility.SspReport), which no registry
// serves: a request (type 1) or fill (type 2) of a slot for the SDK's SSP server; no server is reached here, so
// sendSSP sends nothing.
package com.eldedor.android.mediation.utility;

import java.util.Map;

public final class SspReport {
    public final int type;
    public final int slotId;
    public final int sspId;
    public final String searchId;
    public final String placement;
    public final String requestTag;
    public final String lineItemId;
    public int adn;
    public Map<String, Object> extras;
    public long responseTime;

    public SspReport(int type, int slotId, int sspId, String searchId, String placement, String requestTag, String lineItemId) {
        this.type = type;
        this.slotId = slotId;
        this.sspId = sspId;
        this.searchId = searchId;
        this.placement = placement;
        this.requestTag = requestTag;
        this.lineItemId = lineItemId;
    }

    public void sendSSP() {
    }
}
