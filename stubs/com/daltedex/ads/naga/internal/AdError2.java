// Stand-in for the naga ad SDK's ad errors (served by no registry): the errors the compiled code names; the SDK's own
// codes are in no file, so they are numbered here from 1000 (the tracker reports codes from 1000 up).
package com.daltedex.ads.naga.internal;

public class AdError2 {
    public static final AdError2 INVALID_AD = new AdError2(1001, "invalid ad");
    public static final AdError2 RENDER_ERROR = new AdError2(1002, "render error");
    public static final AdError2 VIEW_DETACHED = new AdError2(1003, "view detached");
    public static final AdError2 INVALID_SLOT = new AdError2(1004, "invalid slot");
    public static final AdError2 SETUP_FAILED = new AdError2(1005, "setup failed");
    public static final AdError2 TEMPLATE_MISSING = new AdError2(1006, "template missing");
    public static final AdError2 WEB_AD_NO_CONTENT = new AdError2(1007, "web ad without content");
    public static final AdError2 WEB_AD_LOAD_FAILED = new AdError2(1008, "web ad load failed");

    public final int code;
    public final String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
