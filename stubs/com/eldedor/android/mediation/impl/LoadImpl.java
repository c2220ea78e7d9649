// Stand-in for the ad mediation core's load base (com.eldedor.android.mediation.impl.LoadImpl), declared by no file
// here: one request of one platform's placement; it keeps what the platform's adapter reports back (the material
// on success, the error on failure, the eCPM when the platform tells it).
package com.eldedor.android.mediation.impl;

import android.content.Context;

import com.eldedor.android.mediation.api.TemplateSize;

public abstract class LoadImpl {
    protected final int mMediationSpace;
    protected final String mPlacement;
    protected final IMaterialLoaderType mLoaderType;
    protected TemplateSize mTemplateSize;
    private MaterialImpl material;
    private int errorCode;
    private String errorMessage;
    private double ecpm;

    public LoadImpl(int mediationSpace, String placement, IMaterialLoaderType loaderType) {
        mMediationSpace = mediationSpace;
        mPlacement = placement;
        mLoaderType = loaderType;
    }

    public abstract void requestMediation(Context context, int parallelRequestNum);

    public abstract int getSSPId();

    public abstract void onTimeOut();

    public abstract long getMaxTimeOutTime();

    public abstract boolean supportTimeOut();

    public abstract boolean supportEcpmUpdate();

    public void onLoadSucceed(MaterialImpl loaded) {
        material = loaded;
    }

    public void onLoadFailed(String message) {
        onLoadFailed(0, message);
    }

    public void onLoadFailed(int code, String message) {
        errorCode = code;
        errorMessage = message;
    }

    public void onEcpmUpdated(double value) {
        ecpm = value;
    }

    public void onEcpmUpdateFailed() {
        ecpm = 0;
    }
}
