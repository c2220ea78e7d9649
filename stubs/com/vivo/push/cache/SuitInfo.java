// Stand-in for vivo push's suite info (com.vivo.push.cache.SuitInfo), which no registry serves: the tag vivo's push
// service gives the phone's push suite.
package com.vivo.push.cache;

public final class SuitInfo {
    private final String suitTag;

    public SuitInfo(String suitTag) {
        this.suitTag = suitTag;
    }

    public String getSuitTag() {
        return suitTag;
    }
}
