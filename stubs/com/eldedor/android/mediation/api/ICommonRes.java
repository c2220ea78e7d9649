// Stand-in for the ad mediation SDK's common resources interface (com.eldedor.android.mediation.api.ICommonRes), which no
// registry serves: the served icon font and background resources, their state and version.
package com.eldedor.android.mediation.api;

public interface ICommonRes {
    String getIcomoon();

    int getState();

    String getTransback();

    String getVersion();
}
