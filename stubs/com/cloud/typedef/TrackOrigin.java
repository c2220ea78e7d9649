// Stand-in for com.cloud.typedef.TrackOrigin of the auto-track analytics SDK (not served by any registry):
// how the app was brought to the front when a record was made.
package com.cloud.typedef;

public enum TrackOrigin {
    ICON_LAUNCH, RESUME, NOTIFICATION_LAUNCH, ONGOING_NOTIFICATION_LAUNCH, PUSH_NOTIFICATION_LAUNCH, OUTER_POPUP_LAUNCH
}
