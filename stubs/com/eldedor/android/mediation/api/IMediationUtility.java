// Stand-in for the ad mediation SDK's utility interface that the host app hands in at init
// (com.eldedor.android.mediation.api.IMediationUtility), which no registry serves; the app calls none of its members.
package com.eldedor.android.mediation.api;

public interface IMediationUtility {
}
