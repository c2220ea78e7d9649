// Stand-in for the ad mediation core's load listener (com.eldedor.android.mediation.impl.ILoadImplListener), declared by
// no file here: what a platform load tells its loader (fill, failure, eCPM, error codes to record).
package com.eldedor.android.mediation.impl;

import java.util.List;

public interface ILoadImplListener {
    void onLoadSucceed(MaterialImpl material);

    void onLoadSucceed(List<MaterialImpl> materials);

    void onLoadFailed(String errorMessage);

    void onLoadFailed(int errorCode);

    void onLoadFailed(Throwable throwable);

    void onLoadFailed(int errorCode, String errorMessage);

    void onEcpmUpdated(double ecpm);

    void onEcpmUpdateFailed();

    void recordErrorCode(String eventId, int errorCode);
}
