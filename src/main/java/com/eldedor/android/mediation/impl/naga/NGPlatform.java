/*
 * Plugs the Naga ad network into the mediation layer. It offers one loader type each for embedded,
 * incentive, popup, splash and strip materials, and null for draw, notification and adm utils.
 * checkInitConfig must run before initialize, because it stores the appId that initialize passes
 * into NagaOptions. initialize also saves the context and uniform in static fields for the
 * package, and routes plugin events to the data collector.
 */
package com.eldedor.android.mediation.impl.naga;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.ads.naga.NagaAds;
import com.daltedex.ads.naga.NagaOptions;
import com.daltedex.ads.naga.NagaPlugins;
import com.eldedor.android.mediation.api.IInstallToastHelper;
import com.eldedor.android.mediation.impl.IMaterialLoaderType;
import com.eldedor.android.mediation.impl.IPlatform;
import com.eldedor.android.mediation.impl.IPlatformUniform;
import com.eldedor.android.mediation.tracking.IAdmUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

/**
 * Entry for the Naga platform
 */
public class NGPlatform implements IPlatform {
    static final boolean IS_ENABLED = true;
    /**
     * Set by initialize; null before it runs. NagaPopupMaterial reads platformUniform when
     * showing.
     */
    static Context appContext;
    static IPlatformUniform platformUniform;
    private String appId;

    /**
     * Each plugin event is recorded and sent at once, one send per event.
     */
    private static void recordPluginData(IPlatformUniform uniform, String category, String action, Map params) {
        uniform.getDataCollector().recordData(category, action, params);
        uniform.getDataCollector().send();
    }

    @Override
    public IAdmUtils getAdmUtils() {
        return null;
    }

    @Override
    public String getName() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public List<IMaterialLoaderType> getDrawType() {
        return null;
    }

    @Override
    public List<IMaterialLoaderType> getEmbeddedType() {
        List<IMaterialLoaderType> types = new ArrayList<>();
        // Each list holds a single loader type built around this platform.
        types.add(NagaLoaderTypes.embeddedType(this));
        return types;
    }

    @Override
    public List<IMaterialLoaderType> getIncentiveType() {
        List<IMaterialLoaderType> types = new ArrayList<>();
        types.add(NagaLoaderTypes.incentiveType(this));
        return types;
    }

    @Override
    public IInstallToastHelper getInstallToastHelper() {
        return new NagaInstallToastHelper();
    }

    @Override
    public List<IMaterialLoaderType> getNotificationType() {
        return null;
    }

    @Override
    public List<IMaterialLoaderType> getPopupType() {
        List<IMaterialLoaderType> types = new ArrayList<>();
        types.add(NagaLoaderTypes.popupType(this));
        return types;
    }

    @Override
    public List<IMaterialLoaderType> getSplashType() {
        List<IMaterialLoaderType> types = new ArrayList<>();
        types.add(NagaLoaderTypes.splashType(this));
        return types;
    }

    @Override
    public List<IMaterialLoaderType> getStripType() {
        List<IMaterialLoaderType> types = new ArrayList<>();
        types.add(NagaLoaderTypes.stripType(this));
        return types;
    }

    @Override
    public String getVersion() {
        return NagaAds.getVersion();
    }

    @Override
    public boolean checkInitConfig(Context context, JSONObject configJson) {
        // optString returns an empty string for a missing key, so a missing or empty appId throws
        // rather than returning false.
        appId = configJson.optString(StringDecryptor.decrypt(""));
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        return true;
    }
    
    @Override
    public boolean initialize(Context context, final IPlatformUniform platformUniform) {
        NGPlatform.appContext = context;
        NGPlatform.platformUniform = platformUniform;

        NagaOptions.Builder builder = new NagaOptions.Builder()
                .appId(appId);

        // Method references are passed as suppliers, so channel, token and OAID are read when the
        // SDK asks, not at init.
        builder.appChannel(platformUniform::getRecommendChannelCode);
        builder.token(platformUniform::getToken);
        builder.oaid(platformUniform::getOAID);
        // A lambda is used because the identifier needs the context, and fetchIdentifier declares
        // a checked Exception.
        builder.deviceId(() -> fetchIdentifier(platformUniform, context));
        NagaAds.init(context, builder.build());

        NagaPlugins.init(context, (category, action, params) -> recordPluginData(platformUniform, category, action, params));

        return true;
    }
    
    private static String fetchIdentifier(IPlatformUniform platformUniform, Context context) throws Exception {
        return platformUniform.getIdentifier(context);
    }
}
