// Stand-in for the ad mediation SDK's switch listener (com.eldedor.android.mediation.api.ISwitchListener), which no
// registry serves: registered per slot to hear of the slot's switches; the app calls none of its members.
package com.eldedor.android.mediation.api;

public interface ISwitchListener {
}
