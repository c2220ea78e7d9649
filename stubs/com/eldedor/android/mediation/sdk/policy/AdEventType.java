// Stand-in for the ad mediation SDK's ad event kinds (com.eldedor.android.mediation.sdk.policy.AdEventType), which no
// registry serves: each kind is kept in its own table of the policy store and reached under its own path of PolicyProvider.
package com.eldedor.android.mediation.sdk.policy;

import android.content.Context;
import android.net.Uri;

public enum AdEventType {
    Request("request"),
    Fill("fill"),
    NoFill("no_fill"),
    Impression("impression"),
    Click("click"),
    FastClick("fast_click");

    private final String tableName;

    AdEventType(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public String getPolicyPath() {
        return "/" + tableName;
    }

    public Uri getUri(Context context) {
        return new Uri.Builder().scheme("content").authority(PolicyProvider.AUTHORITY).path(getPolicyPath()).build();
    }
}
