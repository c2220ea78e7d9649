/*
 * Fetches ad material through bbase.cbk() and passes it to callers in two forms. Embedded material
 * is handed over at once when cbd returns true for the code, or after a caz load finishes, and
 * showEmbeddedMaterial then renders it into a container. Incentive material is shown at once when
 * a stored one has not expired; otherwise loadWithTimeout loads it, posting a TimeoutTask on a
 * main-looper Handler and keeping it in the static pendingTimeouts map under its slot. For one
 * load, whichever of the timer or the load result removes that entry first reaches the caller, and
 * the other is dropped. Reward and close events go to the caller's RewardCallback, and clicks and
 * failed embedded loads are logged through EventLogger6.
 */
package app.telemetry;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IIncentiveMaterial;
import com.eldedor.android.mediation.api.IIncentiveMaterialListener;
import com.eldedor.android.mediation.api.LoadMaterialCallBack;
import com.eldedor.android.mediation.api.OnMaterialCloseListener;
import com.norbefen.money.cn.R;

public class AdMaterialHelper {
    /**
     * Tied to the main looper, so every TimeoutTask runs on the main thread whichever thread
     * posted it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds at most one pending TimeoutTask per slot; an entry exists only while its timer has
     * neither fired nor been cancelled by a load result.
     */
    private static SparseArray<Runnable> pendingTimeouts = new SparseArray<>();

    public static void setSlotEnabled(int slot, boolean enable) {
        bbase.cbk().cay(slot,enable);
    }

    public static void loadAndShow(final int placement_ad_home_code, final String placement_ad_home, final EmbeddedMaterialCallback callback){
        //加载adCode的广告
        if(bbase.cbk().cbd(placement_ad_home_code)){
            showMaterial(placement_ad_home_code,placement_ad_home, callback);
        } else {
            bbase.cbk().caz(placement_ad_home_code, new LoadMaterialCallBack() {
                @Override
                public void onFinished() {
                    showMaterial(placement_ad_home_code, placement_ad_home, callback);
                }

                @Override
                public void onFailed() {
                    // On a failed load the caller's callback is never called; only the end event
                    // is logged.
                    EventLogger6.logEnd(placement_ad_home_code , placement_ad_home);
                }
            });
        }
    }

    public static void showMaterial(int placement_ad_home_code, final String placement_ad_home, final EmbeddedMaterialCallback callback) {
        IEmbeddedMaterial mediaterial = bbase.cbk().cbc(placement_ad_home_code);
        // If no material comes back or no callback was given, nothing is shown and the caller
        // hears nothing.
        if (mediaterial != null && callback != null) {
            // The listener captures the code and position, so each click is logged against the
            // placement that showed it.
            mediaterial.setOnMaterialClickListener(() -> onMaterialClick(placement_ad_home_code, placement_ad_home));
            callback.onLoaded(mediaterial);
        }
    }

    private static void onMaterialClick(int adCode, String positionId) {
        EventLogger6.logEndWithValue(adCode, positionId, null);
    }

    public static void showEmbeddedMaterial(ViewGroup container, IEmbeddedMaterial material) {
        // Clearing first makes repeated calls replace the previous ad instead of stacking views.
        container.removeAllViews();
        EmbeddedAdView2 adv = new EmbeddedAdView2(container.getContext(), R.layout.layout_custom_ad_lottery);
        adv.bindMaterial(material);
        adv.setAspectRatio(1.7866666f);
        adv.getAdView().removeAllViews();
        bbase.cbk().caz(material, adv.getAdView(), adv);
        container.addView(adv.getAdView(), 0);
    }

    public interface EmbeddedMaterialCallback {
        void onLoaded(IEmbeddedMaterial mediaterial);
    }

    /**
     * Returns true only when a timer was still pending for the slot; loadWithTimeout uses this to
     * decide whether a load result may still reach the caller.
     */
    public static boolean cancelTimeout(int slot) {
        Runnable runnable = pendingTimeouts.get(slot);
        if (runnable != null) {
            mainHandler.removeCallbacks(runnable);
            pendingTimeouts.remove(slot);
            return true;
        }
        return false;
    }

    static class TimeoutTask implements Runnable {
        private int slot;
        private AdMaterialHelper.TimeoutLoadCallback callback;

        public TimeoutTask(int slot, AdMaterialHelper.TimeoutLoadCallback callback) {
            this.slot = slot;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Removing its own entry before calling onTimeout makes a later load result see
            // cancelTimeout return false, so that result is dropped.
            pendingTimeouts.remove(slot);
            if (callback != null) {
                callback.onTimeout();
            }
        }
    }

    public interface TimeoutLoadCallback extends LoadMaterialCallBack {
        void onTimeout();
    }


    private static void loadWithTimeout(int slot, final TimeoutLoadCallback callback, long timeoutMillis) {
        // With a timeout of zero or less, the caller's callback goes straight to caz, no timer is
        // kept and onTimeout is never called.
        if (timeoutMillis <= 0) { // wait infinite
            bbase.cbk().caz(slot, callback);
            return;
        }

        // Cancels any earlier timer on the same slot, so the map holds only this call's task.
        cancelTimeout(slot);
        TimeoutTask timeoutTask = new TimeoutTask(slot, callback);
        mainHandler.postDelayed(timeoutTask, timeoutMillis);
        pendingTimeouts.put(slot, timeoutTask);

        bbase.cbk().caz(slot, new LoadMaterialCallBack() {
            @Override
            public void onFinished() {
                // Example: with a 6000 ms timeout, a load finishing at 2000 ms finds the task,
                // removes it and gets true, so onFinished is passed on; one finishing at 7000 ms
                // finds the entry already gone and is dropped.
                if (cancelTimeout(slot) && callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void onFailed() {
                if (cancelTimeout(slot) && callback != null){
                    callback.onFailed();
                }
            }
        });
    }

    public interface RewardCallback{
        void onTimeout();
        void onShowing();
        void onRewarded2();
        void onClosed();
        void onNoMaterial();
    }

    public static void showIncentive(final Context context,String positionId, final int adCode ,
                                     final RewardCallback callback) {

        // The real ad path runs only when cbb returns true and debug settings are off; otherwise
        // the wrapper below is shown.
        if (bbase.cbk().cbb() && !DebugSettings.isEnabled()) {
            // The current time in the hash gives each call a different trace id, even for the same
            // position.
            final String traceId = DeviceInfo4.md5Hex(bbase.cca() + positionId + System.currentTimeMillis());
            EventLogger6.logStart(adCode, traceId);
            IIncentiveMaterial incentiveMaterial = bbase.cbk().cbe(adCode);
            // An expired material is treated like a missing one and goes to the load path.
            if (incentiveMaterial != null && !incentiveMaterial.isExpired()) {
                bindIncentiveListeners(incentiveMaterial, callback);
                incentiveMaterial.show(context);
                EventLogger6.logStartWithValue(adCode, traceId, null);
            } else {
                // The 6 * 1000 argument gives the load 6000 ms before onTimeout fires.
                loadWithTimeout(adCode, new TimeoutLoadCallback() {
                    @Override
                    public void onTimeout() {
                        if(callback != null){
                            callback.onTimeout();
                        }
                    }

                    @Override
                    public void onFinished() {
                        // The material is fetched again after loading; if it is still missing or
                        // expired, the caller gets onNoMaterial.
                        IIncentiveMaterial incentiveMaterial = bbase.cbk().cbe(adCode);
                        if (incentiveMaterial != null && !incentiveMaterial.isExpired()) {
                            if (callback != null) {
                                callback.onShowing();
                            }
                            bindIncentiveListeners(incentiveMaterial, callback);
                            incentiveMaterial.show(context);
                            EventLogger6.logStartWithValue(adCode, traceId, null);
                        } else {
                            if (callback != null){
                                callback.onNoMaterial();
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (callback != null) {
                            callback.onNoMaterial();
                        }
                    }
                }, 6 * 1000);
            }
        } else {
            IIncentiveMaterial adWrapper = new IncentiveMaterialWrapper(null, DebugSettings.isEnabled());
            bindIncentiveListeners(adWrapper, callback);
            adWrapper.show(context);
        }
    }

    private static void bindIncentiveListeners(IIncentiveMaterial incentiveMaterial, final RewardCallback callback) {

        incentiveMaterial.setIncentiveMaterialListener(new IIncentiveMaterialListener() {
            @Override
            public void onRewarded(float amount, String extra) {
                // The amount and extra are not passed on; the caller only learns that a reward
                // happened.
                if (callback != null) {
                    callback.onRewarded2();
                }
            }
            // Dismissal is not forwarded; the caller learns of closing only through the close
            // listener below.
            @Override
            public void onDismissed() {

            }
        });

        incentiveMaterial.setOnMaterialCloseListener(new OnMaterialCloseListener() {
            @Override
            public void onMaterialClose() {
                if (callback != null) {
                    callback.onClosed();
                }
            }
        });
    }

}
