/*
 * A frame-layout ad view that gets its real implementation asynchronously and forwards calls to
 * it. The constructor starts SDK initialization on the manager's init executor. It then posts to
 * the main looper to build the delegate through the plugin's PO factory, passing this view as the
 * host container. Until that attempt finishes, render, preloadVideo and negativeFeedback only set
 * flags, and the main-thread callback replays them along with any stored media listener. destroy
 * and setAdSize do nothing until a delegate exists.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.NEADI;
import com.qq.e.comm.pi.NEADVI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class NativeExpressADView extends FrameLayout {
    /**
     * Set on the main thread by the init callback. It is null until then, and stays null if the
     * factory is null or creation throws.
     */
    NEADVI delegate;
    NativeExpressMediaListener mediaListener;
    /**
     * Set true after the creation attempt whether or not it succeeded. Later calls then go to the
     * delegate or log an error instead of being queued again.
     */
    boolean initialized = false;
    // Calls made before the delegate exists are remembered and replayed once it is created.
    volatile boolean pendingPreloadVideo = false;
    volatile boolean pendingRender = false;
    public Map<String, String> ext = new HashMap();
    volatile boolean pendingNegativeFeedback = false;
    private AdData mAdData;

    public NativeExpressADView(NEADI neadi, final Context context, ADSize adSize, final String appId, final String placementId, final JSONObject params, final HashMap<String, JSONObject> extras) {
        super(context);
        // Extracted synchronously, so getBoundData works before initialization finishes.
        this.mAdData = extractAdData(extras);
        GDTADManager.INIT_EXECUTOR.execute(new Runnable() {
            public void run() {
                if (GDTADManager.getInstance().initWith(context, appId)) {
                    try {
                        final POFactory poFactory = GDTADManager.getInstance().getPM().getPOFactory();
                        // Delegate creation and replay run on the main looper because the delegate
                        // is built with this view as its container.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                try {
                                    if (poFactory != null) {
                                        delegate = poFactory.getNativeExpressADView(neadi, context, NativeExpressADView.this, adSize, appId, placementId, params, extras);
                                        initialized = true;
                                        if (mediaListener != null) {
                                            // Calling the setter again wraps the stored listener
                                            // in an adapter, now that a delegate exists to receive
                                            // it.
                                            setMediaListener(mediaListener);
                                        }
                                        if (pendingPreloadVideo) {
                                            preloadVideo();
                                        }
                                        if (pendingRender) {
                                            render();
                                        }
                                        if (pendingNegativeFeedback) {
                                            negativeFeedback();
                                        }
                                    }
                                } catch (Throwable error) {
                                    try {
                                        GDTLogger.e(StringDecryptor.decode(""), error);
                                        // A failure while creating the delegate asks the plugin
                                        // manager to roll back, passing the error text.
                                        // initialized is still set true afterwards, so queued
                                        // calls stop waiting.
                                        GDTADManager.getInstance().getPM().autoRollbackPlugin(error.toString());
                                    } catch (Throwable rollbackError) {
                                        // Set before rethrowing, so the view does not keep queuing
                                        // calls if the rollback itself fails.
                                        initialized = true;
                                        throw rollbackError;
                                    }
                                }
                                initialized = true;
                            }
                        });
                    } catch (Throwable error) {
                        GDTLogger.e(StringDecryptor.decode(""), error);
                    }
                } else {
                    GDTLogger.e(StringDecryptor.decode(""));
                }
            }
        });
    }

    /**
     * Looks up one JSON entry in extras and one value within it. It returns null when extras is
     * null, when the entry or key is absent (the JSONException is swallowed), or when the value is
     * not an AdData.
     */
    private static AdData extractAdData(HashMap<String, JSONObject> extras) {
        Object obj = null;
        try {
            JSONObject jsonObject = extras != null ? extras.get(StringDecryptor.decode("")) : null;
            if (jsonObject != null) {
                obj = jsonObject.get(StringDecryptor.decode(""));
            }
        } catch (JSONException e) {
        }
        return obj instanceof AdData ? (AdData) obj : null;
    }

    public void destroy() {
        if (this.delegate != null) {
            this.delegate.destroy();
        }
    }

    public AdData getBoundData() {
        return this.mAdData;
    }

    public void negativeFeedback() {
        // Not yet initialized queues the call. Initialized with a delegate reports it and clears
        // the flag. Initialized without a delegate only logs.
        if (this.initialized) {
            if (this.delegate != null) {
                this.delegate.reportAdNegative();
                this.pendingNegativeFeedback = false;
                return;
            }
            GDTLogger.e(StringDecryptor.decode(""));
            return;
        }
        this.pendingNegativeFeedback = true;
    }

    public void preloadVideo() {
        if (this.initialized) {
            if (this.delegate != null) {
                this.delegate.preloadVideo();
                return;
            }
            GDTLogger.e(StringDecryptor.decode(""));
            return;
        }
        this.pendingPreloadVideo = true;
    }

    public void render() {
        if (this.initialized) {
            if (this.delegate != null) {
                this.delegate.render();
                return;
            }
            GDTLogger.e(StringDecryptor.decode(""));
            return;
        }
        this.pendingRender = true;
    }

    /**
     * Ignored before the delegate exists; unlike render, this call is not remembered for replay.
     */
    public void setAdSize(ADSize adSize) {
        if (this.delegate != null) {
            this.delegate.setAdSize(adSize);
        }
    }

    public void setMediaListener(NativeExpressMediaListener nativeExpressMediaListener) {
        this.mediaListener = nativeExpressMediaListener;
        // A null listener is stored, but no adapter is installed for it.
        if (this.delegate != null && nativeExpressMediaListener != null) {
            this.delegate.setAdListener(new NativeExpressAD.ADListenerAdapter(nativeExpressMediaListener));
        }
    }

}
