// Stand-in for the ad mediation SDK's reward listener (com.eldedor.android.mediation.api.IIncentiveMaterialListener),
// which no registry serves.
package com.eldedor.android.mediation.api;

public interface IIncentiveMaterialListener {
    void onRewarded(float amount, String extra);

    void onDismissed();
}
