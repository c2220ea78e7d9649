// Stand-in for the ad mediation SDK's material manager interface (com.eldedor.android.mediation.api.IMediationManager),
// which no registry serves: it creates the ad slots (sources), loads the material (ad) of a slot, hands out what
// loaded and ends a slot's request.
package com.eldedor.android.mediation.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * Declares the calls the app makes on the mediation manager: creating ad slots by id, requesting
 * and fetching their material, and ending a slot's request.
 */
public interface IMediationManager {
    void createEmbeddedSource(int id, int count);

    void createEmbeddedSource(int id, int count, StripSize size);

    void createPopupSource(int id);

    void createPopupSource(int id, StripSize size);

    void createStripSource(int id);

    void createIncentiveSource(int id);

    void createSplashSource(int id);

    void createDrawSource(int id, int count);

    void setInternalSpace(int id, boolean internal);

    boolean isInternalSpace(int id);

    void startAutoCache(int id);

    void setClickableView(int viewId, String tag, View view, int flags);

    void setClickableView(int viewId, View view, int flags);

    void updateSwitches();

    void setBackupMediationConfig(Integer id, String config);

    void setBackupFunctionConfig(Integer id, String config);

    void setPopUpTemplate(Integer id, String template);

    void requestMaterial(int id, LoadMaterialCallBack callBack);

    void requestMaterial(int id, LoadMaterialCallBack callBack, Map<String, Object> extras);

    void requestMaterial(int id, LoadMaterialCallBack callBack, Long timeout);

    void requestAndShowSplashMaterial(int id, Activity activity, ViewGroup container, ISplashListener listener);

    boolean hasCache(int id);

    List<IEmbeddedMaterial> fetchEmbeddedMaterial(int id);

    IPopupMaterial fetchPopupMaterial(int id);

    IIncentiveMaterial fetchIncentiveMaterial(int id);

    void finishRequest(int id);

    void recordImpressionOnFill(int id, boolean homepageRecommend);

    void setNeedFunctionConfig(int id, boolean need);

    void setTemplateMaterialSize(int id, TemplateSize size);

    boolean allowRequestMaterial();

    boolean isFunctionEnabled(int id, boolean defaultValue);

    boolean forbidFunctionForMemory();

    void onTokenUpdate(String token);

    void registerSwitchListener(int id, ISwitchListener listener);

    MaterialErrorCode getMaterialErrorCode(int id);

    int getMaterialConfigErrorCode(int id);
}
