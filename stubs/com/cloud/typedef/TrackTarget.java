// Stand-in for com.cloud.typedef.TrackTarget of the auto-track analytics SDK (not served by any registry):
// why a page record ends (moving to another page, the app pausing, the page closing).
package com.cloud.typedef;

public enum TrackTarget {
    PAGE_TRANSFOR, PAUSE, CLOSE
}
