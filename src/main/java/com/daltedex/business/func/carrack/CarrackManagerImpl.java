/*
 * Implements AdManager2 as a process-wide singleton over MediationHub. The private constructor
 * collects material configs from bbase.getConfig(), keyed by davinci id. init then sets up the
 * hub, applies the personalization choice and creates one source per usable config from that list.
 * Request, fetch, cancel, cache and template calls forward to MediationHub.mediationManager.
 * whenReady and getStatus combine network, init and activation state. registerInstance builds the
 * instance and hands it to bbase.initRegistry.
 */
package com.daltedex.business.func.carrack;

import android.app.Activity;
import android.view.ViewGroup;

import com.daltedex.business.base.AccountConfig;
import com.daltedex.business.bbase;
import com.daltedex.business.config.MaterialType;
import com.eldedor.android.mediation.api.ICustomMaterialView;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IIncentiveMaterial;
import com.eldedor.android.mediation.api.IMediation;
import com.eldedor.android.mediation.api.IMediationManager;
import com.eldedor.android.mediation.api.IPopupMaterial;
import com.eldedor.android.mediation.api.ISplashListener;
import com.eldedor.android.mediation.api.LoadMaterialCallBack;
import com.eldedor.android.mediation.api.OnMaterialClickListener;
import com.eldedor.android.mediation.api.StripSize;
import com.eldedor.android.mediation.api.TemplateSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.telemetry.ActivationManager2;
import app.telemetry.AdManager2;
import app.telemetry.AdMaterialWrapper;
import app.telemetry.DefaultTrackerConfig;
import app.telemetry.DeviceInfo4;
import app.telemetry.DrawMaterialAdapter;
import app.telemetry.MaterialRequest;
import app.telemetry.MediationHub;
import app.telemetry.PrivacyManager;
import app.telemetry.StringDecryptor;

public final class CarrackManagerImpl implements AdManager2 {
    /**
     * Configs deduplicated to one per non-zero davinci id. Built once in the constructor and
     * iterated by createSources.
     */
    private List<AccountConfig.MaterialBean> materials;
    private HashMap<Integer, AccountConfig.MaterialBean> materialsById;
    private final int maxRequests = 60;
    /**
     * Concurrent map of per-entry requests. cancelRequest removes and releases an entry's request
     * if one is stored.
     */
    private Map<Integer, MaterialRequest> materialRequests = new ConcurrentHashMap<>();

    /**
     * volatile, so the double-checked locking in registerInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile CarrackManagerImpl instance = null;

    private static final Object lock = new Object();

    /**
     * Only the first caller to pass both null checks constructs the instance. Every call then
     * registers that same instance with bbase.initRegistry.
     */
    public static void registerInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CarrackManagerImpl();
                }
            }
        }
        bbase.initRegistry.register(instance);
    }

    @Override
    public IMediation getMediation() {
        return MediationHub.mediation;
    }

    @Override
    public IMediationManager getMediationManager() {
        return MediationHub.mediationManager;
    }

    @Override
    public void init() {
        // The hub is set up first because the next steps, personalization and source creation, act
        // on MediationHub.
        MediationHub.init(bbase.getContext(), new DefaultTrackerConfig());
        MediationHub.setPersonalizedMaterial(PrivacyManager.from(bbase.getContext()).isPersonalized());
        createSources();
        // Registers updateToken with ActivationManager2. Whenever that listener fires, the current
        // bbase token is pushed to the mediation manager.
        ActivationManager2.addListener(CarrackManagerImpl::updateToken);
    }

    private static void updateToken() {
        MediationHub.mediationManager.onTokenUpdate(bbase.getToken());
    }

    private CarrackManagerImpl() {
        List<AccountConfig.MaterialBean> allMaterials = new ArrayList<>();
        // Each fixed slot is read in its own try block, so a failure on one slot skips only that
        // slot and the rest still load.
        try {
            if (bbase.getConfig().getMaterial().getEnterskip() != null) {
                allMaterials.add(bbase.getConfig().getMaterial().getEnterskip());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (bbase.getConfig().getMaterial().getExit() != null) {
                allMaterials.add(bbase.getConfig().getMaterial().getExit());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (bbase.getConfig().getMaterial().getLuckwind() != null) {
                allMaterials.add(bbase.getConfig().getMaterial().getLuckwind());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (bbase.getConfig().getMaterial().getEnter() != null) {
                allMaterials.add(bbase.getConfig().getMaterial().getEnter());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (bbase.getConfig().getMaterial().getResume() != null) {
                allMaterials.add(bbase.getConfig().getMaterial().getResume());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // others is a list and is appended whole. An exception here drops all of it but keeps
            // the fixed slots already added.
            allMaterials.addAll(bbase.getConfig().getMaterial().getOthers());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            materialsById = new HashMap<>();
            // Id 0 is skipped, and a later config with the same id replaces an earlier one. For
            // example, if enterskip and an entry in others share id 7, only the others entry
            // remains. The final list follows HashMap order, not config order.
            for (AccountConfig.MaterialBean material : allMaterials) {
                if (material.getDavinciId() != 0) {
                    materialsById.put(material.getDavinciId(), material);
                }
            }
            materials = new ArrayList<>(materialsById.values());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createSources() {
        bbase.logMessage(StringDecryptor.decrypt("") + materials.size());
        for (AccountConfig.MaterialBean material : materials) {
            createSource(material);
        }
    }

    /**
     * Configs rejected by AccountConfig.isMaterialCanUse create no source. Otherwise the type
     * string picks one create call on the mediation manager, and an unknown type is only logged.
     */
    private void createSource(AccountConfig.MaterialBean material) {
        if (!AccountConfig.isMaterialCanUse(material)) {
            bbase.logMessage(StringDecryptor.decrypt(""));
            return;
        }
        if (material.getType().equals(MaterialType.embedded.name())) {
            // loadCount defaults to 1 and keeps that value when parsing fails: "3" gives 3, and
            // "abc" gives 1. The draw branch below follows the same rule.
            int loadCount = 1;
            if (material.getLoadCount() != null) {
                try {
                    loadCount = Integer.parseInt(material.getLoadCount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (material.getBannerSize() != null) {
                // A banner size equal to one fixed string selects STRIP_320x50, and any other
                // non-null value selects STRIP_300x250. A null size uses the overload without a
                // size.
                StripSize size = material.getBannerSize().equals(StringDecryptor.decrypt("")) ? StripSize.STRIP_320x50 : StripSize.STRIP_300x250;
                MediationHub.mediationManager.createEmbeddedSource(material.getDavinciId(), loadCount, size);
            } else {
                MediationHub.mediationManager.createEmbeddedSource(material.getDavinciId(), loadCount);
            }
        } else if (material.getType().equals(MaterialType.popup.name())) {
            MediationHub.mediationManager.createPopupSource(material.getDavinciId());
        } else if (material.getType().equals(MaterialType.strip.name())) {
            MediationHub.mediationManager.createStripSource(material.getDavinciId());
        } else if (material.getType().equals(MaterialType.incentive.name())) {
            MediationHub.mediationManager.createIncentiveSource(material.getDavinciId());
        } else if (material.getType().equals(MaterialType.splash.name())) {
            MediationHub.mediationManager.createSplashSource(material.getDavinciId());
        } else if (material.getType().equals(MaterialType.draw.name())) {
            int loadCount = 1;
            if (material.getLoadCount() != null) {
                try {
                    loadCount = Integer.parseInt(material.getLoadCount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            MediationHub.mediationManager.createDrawSource(material.getDavinciId(), loadCount);
        } else {
            bbase.logMessage(StringDecryptor.decrypt("") + material.getType() + StringDecryptor.decrypt(""));
        }
    }

    /**
     * Reports one event whose map carries the entry id as its only value.
     */
    private void recordRequestId(int entry) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), entry);
        bbase.getReporter().reportEvent(StringDecryptor.decrypt(""), map);
    }

    @Override
    public void requestMaterial(int entry) {
        requestMaterial(entry, null);
    }

    @Override
    public void requestMaterial(int entry, LoadMaterialCallBack callBack) {
        requestMaterial(entry, callBack, null);
    }

    /**
     * Both shorter overloads end here, passing null for the callback or the extras. A null
     * mediation manager logs and returns without calling back, and any exception is caught and
     * printed, so the caller's callback may never run.
     */
    public void requestMaterial(int entry, LoadMaterialCallBack callBack, Map<String, Object> extrasMap) {
        try {
            bbase.logRequest(StringDecryptor.decrypt("") + entry);

            if (MediationHub.mediationManager == null) {
                bbase.logMessage(StringDecryptor.decrypt(""));
                return;
            }

            MediationHub.mediationManager.requestMaterial(entry, callBack, extrasMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires MediationHub.mediationManager to be set, as does cancelRequest; neither checks for
     * null.
     */
    @Override
    public void finishRequest(int entry) {
        bbase.logEvent(StringDecryptor.decrypt("") + entry);
        MediationHub.mediationManager.finishRequest(entry);
    }

    @Override
    public void cancelRequest(int entry) {
        bbase.logEvent(StringDecryptor.decrypt("") + entry);
        MediationHub.mediationManager.finishRequest(entry);
        // Unlike finishRequest, this also drops and releases any MaterialRequest stored for the
        // entry.
        MaterialRequest materialRequest = materialRequests.get(entry);
        materialRequests.remove(entry);
        if (materialRequest != null) {
            materialRequest.release();
        }
    }

    @Override
    public IEmbeddedMaterial fetchEmbeddedMaterial(int entry) {
        // The manager returns a list, and only its first element is handed out. A null or empty
        // list gives null.
        List<IEmbeddedMaterial> materials = MediationHub.mediationManager.fetchEmbeddedMaterial(entry);
        if (materials != null && materials.size() > 0) {
            return materials.get(0);
        } else {
            return null;
        }
    }

    @Override
    public void recordImpression(int entry, boolean homepageRecommend) {
        MediationHub.mediationManager.recordImpressionOnFill(entry, homepageRecommend);
    }

    @Override
    public AdMaterialWrapper createMaterialWrapper(IEmbeddedMaterial material) {
        // Only one material type code gets a wrapper; every other type returns null, so callers
        // must handle null.
        switch (material.getMaterialType()) {
            // draw material
            case 69:
                return new DrawMaterialAdapter(material);
            default:
                return null;
        }
    }

    @Override
    public IPopupMaterial fetchPopupMaterial(int entry) {
        return MediationHub.mediationManager.fetchPopupMaterial(entry);
    }

    @Override
    public IIncentiveMaterial fetchIncentiveMaterial(int entry) {
        return MediationHub.mediationManager.fetchIncentiveMaterial(entry);
    }

    @Override
    public void bindMaterial(IEmbeddedMaterial material, BBaseMaterialViewCompat container, ICustomMaterialView materialView) {
        bindMaterialWithListener(material, container, materialView, null);
    }

    public void bindMaterialWithListener(IEmbeddedMaterial material, BBaseMaterialViewCompat container, ICustomMaterialView materialView, final OnMaterialClickListener clickListener) {
        bindMaterialWithExtras(material, container, materialView, clickListener, null);
    }

    /**
     * A null material returns before anything is bound. Extras and the click listener are set on
     * the material before container.bindMaterial, so they are in place when the container
     * registers the view.
     */
    public void bindMaterialWithExtras(IEmbeddedMaterial material, BBaseMaterialViewCompat container, ICustomMaterialView materialView, final OnMaterialClickListener clickListener, Map<String, Object> sspSettingsMap) {
        if (material == null) {
            return;
        }
        if (sspSettingsMap != null) {
            material.setSSPExtras(sspSettingsMap);
        }
        if (clickListener != null) {
            material.setOnMaterialClickListener(clickListener);
        }
        container.bindMaterial(materialView, material);
    }

    @Override
    public void requestSplash(int entry, String mid, Activity activity, ViewGroup adUnit, ISplashListener splashListener) {
        // The request id and splash are reported before the manager check. Both are therefore
        // recorded even when the manager is null and the listener gets onError.
        recordRequestId(entry);
        bbase.getReporter().recordSplash(entry, mid);
        if (MediationHub.mediationManager != null) {
            MediationHub.mediationManager.requestAndShowSplashMaterial(entry, activity, adUnit, splashListener);
        } else {
            if (splashListener != null) {
                splashListener.onError();
            }
        }
    }

    @Override
    public void whenReady(ReadyCallback callback) {
        boolean hasInternet;
        // If the network check itself throws, readiness is deferred to the init registry's
        // callback instead of being decided now.
        try {
            hasInternet = DeviceInfo4.isNetworkConnected(bbase.getContext());
        } catch (Exception e) {
            bbase.initRegistry.addCallback(new bbase.InitCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) callback.onReady();
                }

                @Override
                public void onFailure() {
                    if (callback != null) callback.onNotReady();
                }
            });
            e.printStackTrace();
            return;
        }
        // An init status of null or NONE also defers to the registry callback. Otherwise the
        // answer is immediate: ready only when the network is connected and ActivationManager2
        // reports activation. A null callback is ignored on every path.
        if (bbase.getInitStatus() == null || bbase.getInitStatus() == bbase.BBaseInitStatus.NONE) {
            bbase.initRegistry.addCallback(new bbase.InitCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) callback.onReady();
                }

                @Override
                public void onFailure() {
                    if (callback != null) callback.onNotReady();
                }
            });
        } else {
            if (!hasInternet || !ActivationManager2.isActivated(bbase.getContext())) {
                if (callback != null) callback.onNotReady();
            } else {
                if (callback != null) callback.onReady();
            }
        }
    }

    @Override
    public String getStatus() {
        // Each later check overwrites the result, so the last failing condition wins. Not
        // activated takes precedence over init not started, which takes precedence over no
        // network. When all three checks pass, the first value is returned.
        String result = StringDecryptor.decrypt("");
        if (!DeviceInfo4.isNetworkConnected(bbase.getContext())) {
            result = StringDecryptor.decrypt("");
        }
        if (bbase.getInitStatus() == null || bbase.getInitStatus() == bbase.BBaseInitStatus.NONE) {
            result = StringDecryptor.decrypt("");
        }
        if (!ActivationManager2.isActivated(bbase.getContext())) {
            result = StringDecryptor.decrypt("");
        }
        return result;
    }

    @Override
    public boolean isCached(int entry) {
        // Logs and returns false when the manager is not set.
        if (MediationHub.mediationManager != null) {
            return MediationHub.mediationManager.hasCache(entry);
        } else {
            bbase.logMessage(StringDecryptor.decrypt(""));
            return false;
        }
    }

    @Override
    public void setFunctionConfig(int entry, boolean configInfo) {
        MediationHub.mediationManager.setNeedFunctionConfig(entry, configInfo);
    }

    @Override
    public void setTemplateSize(int entry, float width) {
        MediationHub.mediationManager.setTemplateMaterialSize(entry, new TemplateSize(width));
    }

    @Override
    public void setTemplateSize(int entry, float width, float height) {
        MediationHub.mediationManager.setTemplateMaterialSize(entry, new TemplateSize(width, height));
    }

    @Override
    public boolean allowRequest() {
        // The mediation manager alone decides whether a request is allowed.
        return MediationHub.mediationManager.allowRequestMaterial();
    }
}
