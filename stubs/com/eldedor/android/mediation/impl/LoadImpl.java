// Stand-in for the ad mediation core's load base (com.eldedor.android.mediation.impl.LoadImpl), declared by no file
// here: one request of one platform's placement; it keeps what the platform's adapter reports back (the material
// on success, the error on failure, the eCPM when the platform tells it) and passes it on to its loader.
package com.eldedor.android.mediation.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.eldedor.android.mediation.api.TemplateSize;

import java.util.List;
import java.util.Map;

public abstract class LoadImpl {
    public final int mMediationSpace;
    public final String mPlacement;
    protected final IMaterialLoaderType mLoaderType;
    protected TemplateSize mTemplateSize;
    protected String mSearchId;
    protected int mChoicePlacement;
    protected Map<String, Object> mSSPExtras;
    protected String[] mMergedLineItemIds;
    private ILoadImplListener listener;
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

    public void requestMediation(Context context, int parallelRequestNum, boolean autoRefill, Map<String, Object> extraParams) {
        requestMediation(context, parallelRequestNum);
    }

    public abstract int getSSPId();

    public abstract void onTimeOut();

    public abstract long getMaxTimeOutTime();

    public abstract boolean supportTimeOut();

    public abstract boolean supportEcpmUpdate();

    public void setLoadImplListener(ILoadImplListener listener) {
        this.listener = listener;
    }

    public IMaterialLoaderType getLoaderType() {
        return mLoaderType;
    }

    public void setSearchId(String searchId) {
        mSearchId = searchId;
    }

    public void setChoicePlacement(int choicePlacement) {
        mChoicePlacement = choicePlacement;
    }

    public void setTemplateSize(TemplateSize size) {
        mTemplateSize = size;
    }

    public void setSSPExtras(Map<String, Object> extras) {
        mSSPExtras = extras;
    }

    public void setMergedLineItemIds(String[] ids) {
        mMergedLineItemIds = ids;
    }

    // A load with no thread of its own: its loader uses the one of its loader type.
    public Looper getLooper() {
        return null;
    }

    public void startCTAActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    // What keeps this load from loading now; none beyond the network, which the loader checks.
    public String notMetCondition() {
        return null;
    }

    public void destroy() {
    }

    public void onLoadSucceed(MaterialImpl loaded) {
        material = loaded;
        if (listener != null) {
            listener.onLoadSucceed(loaded);
        }
    }

    public void onLoadSucceed(List<MaterialImpl> loaded) {
        material = loaded.isEmpty() ? null : loaded.get(0);
        if (listener != null) {
            listener.onLoadSucceed(loaded);
        }
    }

    public void onLoadFailed(int code) {
        errorCode = code;
        if (listener != null) {
            listener.onLoadFailed(code);
        }
    }

    // A platform's error code, recorded under the event it names.
    public void recordErrorCode(String eventId, int code) {
        if (listener != null) {
            listener.recordErrorCode(eventId, code);
        }
    }

    public void onLoadFailed(String message) {
        onLoadFailed(0, message);
    }

    public void onLoadFailed(int code, String message) {
        errorCode = code;
        errorMessage = message;
        if (listener != null) {
            listener.onLoadFailed(code, message);
        }
    }

    public void onEcpmUpdated(double value) {
        ecpm = value;
        if (listener != null) {
            listener.onEcpmUpdated(value);
        }
    }

    public void onEcpmUpdateFailed() {
        ecpm = 0;
        if (listener != null) {
            listener.onEcpmUpdateFailed();
        }
    }
}
