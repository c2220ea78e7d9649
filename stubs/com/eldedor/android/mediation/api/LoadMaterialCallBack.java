// Stand-in for the ad mediation SDK's load callback (com.eldedor.android.mediation.api.LoadMaterialCallBack), which no
// registry serves: told when a slot's load finished or failed.
package com.eldedor.android.mediation.api;

public interface LoadMaterialCallBack {
    void onFinished();

    void onFailed();
}
