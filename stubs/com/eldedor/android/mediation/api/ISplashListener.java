// Stand-in for the ad mediation SDK's splash listener (com.eldedor.android.mediation.api.ISplashListener), which no
// registry serves.
package com.eldedor.android.mediation.api;

public interface ISplashListener {
    void onError();

    void onClick();

    void onSkipOrFinish();

    void onPresent();
}
