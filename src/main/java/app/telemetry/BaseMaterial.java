/*
 * Loads and shows a popup material for the davinci ID of the current material bean, reporting each
 * step to bbase helpers and to two optional callbacks. load() compares getState() with a decoded
 * constant, then loadMaterial() either reports success at once, when a popup is held or
 * bbase.cbk().cbd() accepts the ID, or starts an asynchronous request and reports its duration and
 * outcome. show() runs the same kind of state check, builds a token, and hands it to showPopup().
 * showPopup() fetches a popup, wires click and close forwarding, shows it, and keeps most shown
 * popups for destroyShownPopups(). Subclasses adjust the behaviour by overriding getState(),
 * getMaterial2(), getExtras() and the two popup hooks.
 */
package app.telemetry;

import android.os.SystemClock;

import com.daltedex.business.base.AccountConfig;
import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IPopupMaterial;
import com.eldedor.android.mediation.api.IStripMaterial;
import com.eldedor.android.mediation.api.LoadMaterialCallBack;
import com.eldedor.android.mediation.api.OnMaterialClickListener;
import com.eldedor.android.mediation.api.OnMaterialCloseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMaterial {

    public static final String TAG = StringDecryptor.decode("");

    protected AccountConfig.MaterialBean material;

    /**
     * Set just before an asynchronous load request, and read by both of its outcomes to compute
     * the load duration; an overlapping second load overwrites it.
     */
    private long loadStartTime;

    /**
     * Popup fetched by showPopup(), held only while it is checked and shown; every branch of
     * showPopup() sets it back to null before returning.
     */
    private IPopupMaterial popup;

    /**
     * Popups already shown, except embedded and strip ones, kept only so destroyShownPopups() can
     * release them later.
     */
    private List<IPopupMaterial> shownPopups = new ArrayList<>();

    private OnMaterialClickListener clickListener;

    private OnMaterialCloseListener closeListener;

    protected HashMap<String, Object> extras;

    /**
     * loadCallback receives the result of load() or loadMaterial(), and popupCallback the result
     * of show() or showPopup(); either may be null, which the notify helpers skip.
     */
    private Callback2 loadCallback;
    private Callback2 popupCallback;

    public interface Callback2 {
        void onSuccess();

        void onFailed2();
    }

    /**
     * Hook called once a fetched popup is known to be present and unexpired, before listeners are
     * attached and before it is shown; the default does nothing.
     */
    protected void onPopupReady(IPopupMaterial popup) {
    }

    /**
     * Hook called after showAsPopup() and the success callback, while the popup is still held and
     * before it is added to shownPopups.
     */
    protected void onPopupShown(IPopupMaterial popup) {
    }

    public void load() {
        // The material must be set, or supplied by a subclass override, before its davinci ID is
        // read on the next line.
        NonNullChecker.requireNonNull(getMaterial2(), StringDecryptor.decode(""));
        int davinciId = getMaterial2().getDavinciId();
        bbase.caz(getLogTag(), StringDecryptor.decode("") + davinciId + StringDecryptor.decode(""));
        String state = getState();
        // Any state other than the expected constant fails the load callback without sending a
        // request.
        if (StringDecryptor.decode("").equals(state)) {
            loadMaterial(davinciId);
        } else {
            notifyFailed(loadCallback);
        }
    }

    /**
     * Public, so callers can reach it directly and skip the state check made by load().
     */
    public void loadMaterial(final int davinciId) {
        if (isPopupAvailable()) {
            bbase.caz(getLogTag(), StringDecryptor.decode("") + davinciId + StringDecryptor.decode(""));
            notifySuccess(loadCallback);
        } else {
            // Example: a request started at elapsedRealtime 1000 that completes at 1350 is
            // reported with a duration of 350 ms.
            loadStartTime = SystemClock.elapsedRealtime();
            // The callback may run later, so loadStartTime and loadCallback are read at completion
            // time, not at request time.
            bbase.cbk().caz(davinciId, new LoadMaterialCallBack() {
                @Override
                public void onFailed() {
                    bbase.caz(getLogTag(), StringDecryptor.decode("") + davinciId + StringDecryptor.decode(""));
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringDecryptor.decode(""), SystemClock.elapsedRealtime() - loadStartTime);
                    params.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    bbase.cbl().caz(StringDecryptor.decode(""), params);
                    notifyFailed(loadCallback);
                }

                @Override
                public void onFinished() {
                    bbase.caz(getLogTag(), StringDecryptor.decode("") + davinciId + StringDecryptor.decode(""));
                    Map<String, Object> params = new HashMap<>();
                    params.put(StringDecryptor.decode(""), SystemClock.elapsedRealtime() - loadStartTime);
                    params.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    bbase.cbl().caz(StringDecryptor.decode(""), params);
                    notifySuccess(loadCallback);
                }
            });
        }
    }

    /**
     * True when a held popup has not expired, or when bbase.cbk().cbd() accepts the ID;
     * getMaterial2() must not be null here.
     */
    public boolean isPopupAvailable() {
        boolean cached = popup != null && !popup.isExpired();
        return cached || bbase.cbk().cbd(getMaterial2().getDavinciId());
    }

    public void show() {
        NonNullChecker.requireNonNull(getMaterial2(), StringDecryptor.decode(""));
        int davinciId = getMaterial2().getDavinciId();
        bbase.caz(getLogTag(), StringDecryptor.decode("") + davinciId + StringDecryptor.decode(""));
        // Runs before the state check, so every show() attempt reaches this call even when the
        // state is rejected.
        bbase.cbl().caz(davinciId, getExtras());
        String state = getState();
        // The token mixes bbase.cca(), a constant and wall-clock milliseconds, so two shows in
        // different milliseconds get different tokens; it becomes the source passed to
        // showPopup().
        String token = DeviceInfo4.md5Hex(bbase.cca() + StringDecryptor.decode("") + System.currentTimeMillis());
        if (StringDecryptor.decode("").equals(state)) {
            bbase.cbl().caz(davinciId, getExtras(), token);
            showPopup(davinciId, token);
        } else {
            reportState(state);
            notifyFailed(popupCallback);
        }
    }

    /**
     * In this class getExtras() returns the stored extras map when one is set, so the davinci ID
     * and state entries stay in the caller's map; with no extras they go into a throwaway map.
     */
    private void reportState(String state) {
        HashMap<String, Object> extras2 = getExtras();
        extras2.put(StringDecryptor.decode(""), getMaterial2().getDavinciId());
        extras2.put(StringDecryptor.decode(""), state);
        bbase.cbl().caz(StringDecryptor.decode(""), extras2);
    }

    public void showPopup(final int davinciId, final String source) {
        bbase.caz(getLogTag(), StringDecryptor.decode("") + davinciId + StringDecryptor.decode(""));
        // A held, unexpired popup is reused; an expired one is destroyed before a new one is
        // requested.
        if (popup == null || popup.isExpired()) {
            if (popup != null && popup.isExpired()) {
                popup.destroy();
                popup = null;
            }
            bbase.caz(getLogTag(), StringDecryptor.decode("") + davinciId + StringDecryptor.decode(""));
            popup = bbase.cbk().cbb(davinciId);
        }
        // Checked again after fetching, because bbase.cbk().cbb() may return null or an already
        // expired popup; each case is reported with its own constant.
        if (popup == null || popup.isExpired()) {
            bbase.caz(getLogTag(), StringDecryptor.decode("") + davinciId + StringDecryptor.decode(""));
            if (popup == null) {
                reportState(StringDecryptor.decode(""));
            } else {
                reportState(StringDecryptor.decode(""));
            }
            if (popup != null) {
                popup.destroy();
            }
            popup = null;
            notifyFailed(popupCallback);
        } else {
            onPopupReady(popup);
            // The listeners capture davinciId and source, report through bbase.cbl() first, and
            // only then forward to the caller's listeners, which are read when the event fires.
            popup.setOnMaterialClickListener(new OnMaterialClickListener() {
                @Override
                public void onMaterialClick() {
                    bbase.cbl().cay(davinciId, getExtras(), source, null);
                    if (clickListener != null) {
                        clickListener.onMaterialClick();
                    }
                }
            });
            popup.setOnMaterialCloseListener(new OnMaterialCloseListener() {
                @Override
                public void onMaterialClose() {
                    bbase.cbl().cba(davinciId, getExtras(), source, null);
                    if (closeListener != null) {
                        closeListener.onMaterialClose();
                    }
                }
            });
            // Order: show, report the impression, notify success, run the hook, then store and
            // release the popup.
            popup.showAsPopup();
            bbase.cbl().caz(davinciId, getExtras(), source, null);
            notifySuccess(popupCallback);
            onPopupShown(popup);
            // Embedded and strip materials are not kept for destroyShownPopups().
            if (!(popup instanceof IEmbeddedMaterial)
                    && !(popup instanceof IStripMaterial)) {
                shownPopups.add(popup);
            }
            // Cleared so the next showPopup() fetches a fresh popup; shownPopups still holds the
            // reference for later destruction.
            popup = null;
            bbase.caz(getLogTag(), StringDecryptor.decode("") + davinciId + StringDecryptor.decode(""));
        }
    }

    /**
     * Subclasses override this; the base version returns whatever bbase.cbk().cbc() gives.
     */
    public String getState() {
        return bbase.cbk().cbc();
    }

    public void setMaterial(AccountConfig.MaterialBean material) {
        this.material = material;
    }

    public AccountConfig.MaterialBean getMaterial2() {
        return this.material;
    }

    public void setLoadCallback(Callback2 callback) {
        this.loadCallback = callback;
    }

    public void setPopupCallback(Callback2 callback) {
        this.popupCallback = callback;
    }

    public void setExtras(HashMap<String, Object> extras) {
        this.extras = extras;
    }

    /**
     * Returns the stored map itself, not a copy, so writes to it persist; with no extras set it
     * returns a new empty map each call.
     */
    public HashMap<String, Object> getExtras() {
        if (extras == null) {
            return new HashMap<>();
        }
        return extras;
    }

    public void setClickListener(OnMaterialClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCloseListener(OnMaterialCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Null-safe, so an unset callback simply gets no notification.
     */
    static void notifyFailed(Callback2 callback) {
        if (callback != null) {
            callback.onFailed2();
        }
    }

    static void notifySuccess(Callback2 callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void destroyShownPopups() {
        // The list is copied and cleared before any destroy call, so it ends up empty even when a
        // destroy throws; each exception is caught so the remaining popups are still destroyed.
        List<IPopupMaterial> materials = new ArrayList<>(shownPopups);
        shownPopups.clear();
        for (IPopupMaterial material : materials) {
            if (material != null) {
                try {
                    material.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For example, an EnterMaterial instance yields "EnterMaterial".
     */
    public String getLogTag() {
        return this.getClass().getSimpleName();
    }
}
