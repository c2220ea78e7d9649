// Stand-in for the ad mediation SDK's entry (com.eldedor.android.mediation.sdk.Mediation), which no registry serves:
// its manager has no fill, so no material is ever shown; a custom layout gets no SDK view.
package com.eldedor.android.mediation.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.eldedor.android.mediation.api.ICustomMaterialView;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IMaterialMediaView;
import com.eldedor.android.mediation.api.IMaterialView;
import com.eldedor.android.mediation.api.IMaterialViewStyle;
import com.eldedor.android.mediation.api.IMediation;
import com.eldedor.android.mediation.api.IMediationDataCollector;
import com.eldedor.android.mediation.api.IMediationManager;
import com.eldedor.android.mediation.api.IMediationUtility;

import app.telemetry.MediationManagerImpl;

public class Mediation implements IMediation {
    private final IMediationManager manager = new MediationManagerImpl();
    private boolean personalized;

    @Override
    public void initMediationManager(Context context, IMediationDataCollector dataCollector, IMediationUtility utility) {
        MediationManager.sHostContext = context;
        MediationManager.sDataCollect = dataCollector;
    }

    @Override
    public IMediationManager getMediationManager() {
        return manager;
    }

    @Override
    public void setDebugMode(boolean debug) {
        MediationManager.sDebugMode = debug;
    }

    @Override
    public void allowPersonalizedMaterial(boolean allow) {
        personalized = allow;
    }

    @Override
    public boolean allowPersonalizedMaterial() {
        return personalized;
    }

    @Override
    public IMaterialMediaView createMaterialMediaView() {
        final FrameLayout view = new FrameLayout(MediationManager.sHostContext);
        return new IMaterialMediaView() {
            @Override
            public void setMediaStyle(int style) {
            }

            @Override
            public void setEmbeddedMaterial(IEmbeddedMaterial material) {
            }

            @Override
            public void setFitType(int fitType) {
            }

            @Override
            public View getView() {
                return view;
            }
        };
    }

    public IMaterialView createMaterialView(IMaterialViewStyle style) {
        final FrameLayout view = new FrameLayout(MediationManager.sHostContext);
        return new IMaterialView() {
            @Override
            public void setMaterial(IEmbeddedMaterial material, String styleName) {
            }

            @Override
            public View getView() {
                return view;
            }
        };
    }

    @Override
    public View registerCustomMaterialView(ICustomMaterialView materialView, IEmbeddedMaterial material) {
        return null;
    }

    @Override
    public View registerCustomMaterialView(ICustomMaterialView materialView, IEmbeddedMaterial material, float ratio) {
        return null;
    }
}
