// Stand-in for the mediation wrapper's pop-up base (com.eldedor.android.mediation.wrapper.BasicPopup), which no registry
// serves: it keeps a pop-up's slot, usage fields, listeners and gates (the wrapper's CompositeInterceptor). The mediation
// stand-in holds no material, so a request loads nothing and a show finds none and is recorded as failed.
package com.eldedor.android.mediation.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.eldedor.android.mediation.api.OnMaterialClickListener;
import com.eldedor.android.mediation.api.OnMaterialCloseListener;
import com.eldedor.android.mediation.wrapper.interceptors.CompositeInterceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicPopup {
    protected static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private int adSpace;
    private Context context;
    private final HashMap<String, Object> usageMap = new HashMap<>();
    private OnMaterialClickListener clickListener;
    private OnMaterialCloseListener closeListener;
    private SimpleCallback requestCallback;
    private SimpleCallback showCallback;
    private String materialType;
    private final CompositeInterceptor interceptor = new CompositeInterceptor();

    public int getAdSpace() {
        return adSpace;
    }

    public void setAdSpace(int adSpace) {
        this.adSpace = adSpace;
    }

    public HashMap<String, Object> getUsageMap() {
        return usageMap;
    }

    public void addCustomUsageMap(Map<String, ?> map) {
        usageMap.putAll(map);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setClickListener(OnMaterialClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCloseListener(OnMaterialCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setRequestCallback(SimpleCallback requestCallback) {
        this.requestCallback = requestCallback;
    }

    public void setShowCallback(SimpleCallback showCallback) {
        this.showCallback = showCallback;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public void addInterceptors(List<? extends Interceptor> interceptors) {
        interceptor.addAll(interceptors);
    }

    // The gates' verdict on an impression now.
    public String isShowable() {
        return interceptor.canImpression();
    }

    // No material source answers: nothing loads.
    protected void checkAndRequestMaterial() {
    }

    // An opportunity to show: the gates are told of it; no material was loaded, so the show fails.
    protected void checkAndShowMaterial() {
        interceptor.opportunity();
        recordShownFailed("no material");
    }

    public void recordShownFailed(String reason) {
        usageMap.put("shown_failed", reason);
    }
}
