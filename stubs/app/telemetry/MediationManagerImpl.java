// Stand-in for the ad mediation SDK's material manager (the IMediationManager behind MediationHub), which no registry
// serves: it keeps the slots' settings it is given, but no slot ever fills: each request fails, nothing is cached.
package app.telemetry;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IIncentiveMaterial;
import com.eldedor.android.mediation.api.IMediationManager;
import com.eldedor.android.mediation.api.IPopupMaterial;
import com.eldedor.android.mediation.api.ISplashListener;
import com.eldedor.android.mediation.api.ISwitchListener;
import com.eldedor.android.mediation.api.LoadMaterialCallBack;
import com.eldedor.android.mediation.api.MaterialErrorCode;
import com.eldedor.android.mediation.api.StripSize;
import com.eldedor.android.mediation.api.TemplateSize;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MediationManagerImpl implements IMediationManager {
    private final HashSet<Integer> internalSpaces = new HashSet<>();

    @Override
    public void createEmbeddedSource(int id, int count) {
    }

    @Override
    public void createEmbeddedSource(int id, int count, StripSize size) {
    }

    @Override
    public void createPopupSource(int id) {
    }

    @Override
    public void createPopupSource(int id, StripSize size) {
    }

    @Override
    public void createStripSource(int id) {
    }

    @Override
    public void createIncentiveSource(int id) {
    }

    @Override
    public void createSplashSource(int id) {
    }

    @Override
    public void createDrawSource(int id, int count) {
    }

    @Override
    public void setInternalSpace(int id, boolean internal) {
        if (internal) {
            internalSpaces.add(id);
        } else {
            internalSpaces.remove(id);
        }
    }

    @Override
    public boolean isInternalSpace(int id) {
        return internalSpaces.contains(id);
    }

    @Override
    public void startAutoCache(int id) {
    }

    @Override
    public void setClickableView(int viewId, String tag, View view, int flags) {
    }

    @Override
    public void setClickableView(int viewId, View view, int flags) {
    }

    @Override
    public void updateSwitches() {
    }

    @Override
    public void setBackupMediationConfig(Integer id, String config) {
    }

    @Override
    public void setBackupFunctionConfig(Integer id, String config) {
    }

    @Override
    public void setPopUpTemplate(Integer id, String template) {
    }

    @Override
    public void requestMaterial(int id, LoadMaterialCallBack callBack) {
        if (callBack != null) {
            callBack.onFailed();
        }
    }

    @Override
    public void requestMaterial(int id, LoadMaterialCallBack callBack, Map<String, Object> extras) {
        requestMaterial(id, callBack);
    }

    @Override
    public void requestMaterial(int id, LoadMaterialCallBack callBack, Long timeout) {
        requestMaterial(id, callBack);
    }

    @Override
    public void requestAndShowSplashMaterial(int id, Activity activity, ViewGroup container, ISplashListener listener) {
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public boolean hasCache(int id) {
        return false;
    }

    @Override
    public List<IEmbeddedMaterial> fetchEmbeddedMaterial(int id) {
        return Collections.emptyList();
    }

    @Override
    public IPopupMaterial fetchPopupMaterial(int id) {
        return null;
    }

    @Override
    public IIncentiveMaterial fetchIncentiveMaterial(int id) {
        return null;
    }

    @Override
    public void finishRequest(int id) {
    }

    @Override
    public void recordImpressionOnFill(int id, boolean homepageRecommend) {
    }

    @Override
    public void setNeedFunctionConfig(int id, boolean need) {
    }

    @Override
    public void setTemplateMaterialSize(int id, TemplateSize size) {
    }

    @Override
    public boolean allowRequestMaterial() {
        return true;
    }

    @Override
    public boolean isFunctionEnabled(int id, boolean defaultValue) {
        return defaultValue;
    }

    @Override
    public boolean forbidFunctionForMemory() {
        return false;
    }

    @Override
    public void onTokenUpdate(String token) {
    }

    @Override
    public void registerSwitchListener(int id, ISwitchListener listener) {
    }

    @Override
    public MaterialErrorCode getMaterialErrorCode(int id) {
        return MaterialErrorCode.ERROR_CODE_NO_FILL;
    }

    @Override
    public int getMaterialConfigErrorCode(int id) {
        return 0;
    }
}
