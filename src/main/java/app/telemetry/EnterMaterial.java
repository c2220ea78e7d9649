/*
 * Singleton subclass of BaseMaterial for the enter material. When a particular asset exists,
 * isEnabled() is true and getState() works out the state from network connectivity and bbase init
 * status; otherwise it returns bbase.cbk().cbc() as the base class does. The material bean is
 * filled in lazily from bbase configuration, and extras always start with one fixed entry. A shown
 * flag is cleared by load() and set by onPopupShown().
 */
package app.telemetry;

import com.daltedex.business.base.AccountConfig;
import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.IPopupMaterial;

import java.util.HashMap;

/**
 * 入口物料，开关开启时先检查网络和初始化状态，其他逻辑仍然在{@link BaseMaterial}中实现。
 */
public class EnterMaterial extends BaseMaterial {
    private static EnterMaterial instance = null;

    private EnterMaterial() {
    }

    private boolean shown;

    /**
     * Lazily created under the class lock, with a second null check so only one instance is built.
     */
    public static EnterMaterial getInstance() {
        if (instance == null) {
            synchronized (EnterMaterial.class) {
                if (instance == null) {
                    instance = new EnterMaterial();
                }
            }
        }
        return instance;
    }

    @Override
    public String getState() {
        if (isEnabled()) {
            return resolveState();
        }
        return bbase.cbk().cbc();
    }

    public boolean isEnabled() {
        return DeviceInfo4.assetExists(StringDecryptor.decode(""));
    }

    /**
     * Starts from a default constant and overrides it in turn; when the network is down and init
     * status is also missing, the init-status value wins because it is checked last.
     */
    private String resolveState() {
        String state = StringDecryptor.decode("");

        if (!DeviceInfo4.isNetworkConnected(bbase.cbd())) {
            state = StringDecryptor.decode("");
        }
        if (bbase.cay() == null || bbase.cay() == bbase.BBaseInitStatus.NONE) {
            state = StringDecryptor.decode("");
        }
        return state;
    }

    @Override
    public AccountConfig.MaterialBean getMaterial2() {
        // Filled only while the field is null and the configuration chain is non-null; once set,
        // the field keeps that bean.
        if (material == null && bbase.cba().getMaterial() != null && bbase.cba().getMaterial().getEnter() != null) {
            material = bbase.cba().getMaterial().getEnter();
        }
        return material;
    }

    @Override
    public HashMap<String, Object> getExtras() {
        // Builds a new map on every call, with the fixed entry first, so caller extras with the
        // same key replace it; writes made by reportState() therefore do not persist.
        HashMap<String, Object> extras0 = new HashMap<>();
        extras0.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        if (extras != null) {
            extras0.putAll(extras);
        }
        return extras0;
    }

    @Override
    public void load() {
        super.load();
        // Cleared after super.load() returns, whatever the outcome of that load.
        shown = false;
    }

    @Override
    protected void onPopupShown(IPopupMaterial popup) {
        super.onPopupShown(popup);
        shown = true;
    }

    //展示标志位，每次load()时重置
    public boolean isShown() {
        return shown;
    }
}
