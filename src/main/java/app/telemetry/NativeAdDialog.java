/*
 * Base full-screen dialog that embeds a native ad and decorates its own views. Subclasses provide
 * data, views, the ad container, a width value (getAdSlot) and the views to spin. onCreate runs
 * loadData and bindViews, attaches the click listeners registered with bindClickListener, and then
 * requests an embedded ad for slotId into the container. An ADNeonView container gets a narrower
 * width and optionally a black layout. show starts rotations, pulseView adds repeating scale
 * animators, and onStop cancels both and drops the listeners.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.app.AppCompatDialog;

import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.OnMaterialClickListener;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.main.widget.ADNeonView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public abstract class NativeAdDialog extends AppCompatDialog {

    /**
     * Click listeners keyed by view id, filled by bindClickListener, attached once in onCreate and
     * cleared in onStop.
     */
    private final SparseArray<View.OnClickListener> viewListeners = new SparseArray<>();
    /**
     * Holds every animator started by pulseView so that onStop can cancel them.
     */
    private final HashSet<Animator> runningAnimators = new HashSet<>();
    private boolean enabled;
    /**
     * Read in onCreate when the ad is requested, so it must be set before the dialog is first
     * created. It defaults to 0.
     */
    private int slotId;
    /**
     * Invoked after an ad click is reported. When null, a click only does the reporting step.
     */
    private Function0<Unit> clickAction;

    public NativeAdDialog(Context context, boolean enabled, int themeResId) {
        super(context, themeResId);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        this.enabled = enabled;
    }

    /**
     * Default-argument constructor. Bit 4 of flags replaces themeResId with Theme_Reward_Dialog;
     * for example, flags 4 gives the reward theme and flags 0 keeps the caller's theme.
     */
    public NativeAdDialog(Context context, boolean enabled, int themeResId, int flags, DefaultConstructorMarker marker) {
        this(context, enabled, (flags & 4) != 0 ? R.style.Theme_Reward_Dialog : themeResId);
    }

    public abstract int getAdSlot();

    public abstract ViewGroup getAdContainer();

    public abstract void loadData();

    public abstract void bindViews();

    public abstract List<View> getAnimatedViews();

    public abstract Pausable getAdController();

    /**
     * Called when ad content is ready to be displayed.
     */
    protected void onContentReady() {
    }

    /**
     * Called from the ad loader's completion callback.
     */
    protected void onAdClosed() {
    }

    public final void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    /**
     * Binding the same id again replaces the earlier listener. Only bindings made before onCreate
     * are attached, because the attach loop runs there.
     */
    public final NativeAdDialog bindClickListener(int viewId, View.OnClickListener listener) {
        Preconditions2.checkNotNullParameter(listener, StringDecryptor.decode(""));
        viewListeners.put(viewId, listener);
        return this;
    }

    public final void setClickAction(Function0<Unit> action) {
        this.clickAction = action;
    }

    public final void notifyAdShown() {
        Pausable controller = getAdController();
        if (controller != null) {
            controller.resume();
        }
    }

    public final void notifyAdHidden() {
        Pausable controller = getAdController();
        if (controller != null) {
            controller.pause();
        }
    }

    /**
     * Calling clearAnimation first makes a repeated call restart the spin rather than stack a
     * second one.
     */
    private void startRotation(View view) {
        if (view != null) {
            view.clearAnimation();
            // Pivot type 1 is RELATIVE_TO_SELF, so 0.5/0.5 spins the view about its own centre.
            RotateAnimation rotateAnim = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
            rotateAnim.setInterpolator(new LinearInterpolator());
            rotateAnim.setDuration(2400L);
            // -1 is INFINITE, so the view turns once every 2.4 s at constant speed until the
            // animation is cleared.
            rotateAnim.setRepeatCount(-1);
            rotateAnim.setRepeatMode(Animation.RESTART);
            view.startAnimation(rotateAnim);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Feature 1 is FEATURE_NO_TITLE. It must be requested before loadData and bindViews
            // set any content.
            window.requestFeature(1);
        }
        loadData();
        bindViews();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // -1 is MATCH_PARENT for both width and height, which makes the dialog window full
            // screen.
            dialogWindow.setLayout(-1, -1);
        }
        int size = viewListeners.size();
        for (int i = 0; i < size; i++) {
            int key = viewListeners.keyAt(i);
            View.OnClickListener listener = viewListeners.get(key);
            // Listeners are attached only after bindViews, so the target views exist. Missing ids
            // are skipped.
            View target = findViewById(key);
            if (target != null) {
                target.setOnClickListener(listener);
            }
        }
        // The value from getAdSlot arrives in the parameter named slotType and is used only as the
        // base for the ad width.
        showAdInGroup(getAdContainer(), this.slotId, getAdSlot());
    }

    private void showAdInGroup(ViewGroup adContainer, int slotId, int slotType) {
        if (adContainer != null) {
            Logger8.log(StringDecryptor.decode(""), new Object[0]);
            if (adContainer instanceof ADNeonView) {
                // The neon path first subtracts 10dp and then 24dp, or 12dp for a transparent
                // background. At density 1 with 360: 360−10 = 350, then 326 or 338. The standard
                // path gives 360−24 = 336.
                showNeonAd((ADNeonView) adContainer, slotId, slotType - UiHelper.dpToPx(this, 10.0f));
            } else {
                showStandardAd(adContainer, slotId, slotType);
            }
        }
    }

    private void showStandardAd(ViewGroup adContainer, int slotId, int slotType) {
        // The same requestId goes to the load request and to every bbase.cbl() call for this slot,
        // so they all share one id per request.
        String requestId = AdMaterialManager.INSTANCE.generateRequestId();
        bbase.cbl().caz(slotId, requestId);
        float adWidth = slotType - UiHelper.dpToPx(this, 24.0f);
        bbase.cbk().caz(slotId, adWidth);
        Logger8.log(StringDecryptor.decode("") + slotId + StringDecryptor.decode("") + adWidth, new Object[0]);

        AdMaterialManager.INSTANCE.loadEmbeddedMaterial(slotId, requestId, new AdMaterialManager.EmbeddedMaterialCallback() {
            @Override
            public void onEmbeddedLoaded(IEmbeddedMaterial material) {
                Preconditions2.checkNotNullParameter(material, StringDecryptor.decode(""));
                Logger8.log(StringDecryptor.decode("")
                    + slotId + StringDecryptor.decode("")
                    + adWidth + StringDecryptor.decode(""), new Object[0]);
                // On load, the order is: onContentReady, show the container, render the 300x250
                // layout, attach the click handler.
                onContentReady();
                adContainer.setVisibility(View.VISIBLE);
                AdMaterialManager.INSTANCE.showAd300x250(adContainer, material);
                material.setOnMaterialClickListener(new OnMaterialClickListener() {
                    @Override
                    public final void onMaterialClick() {
                        bbase.cbl().cay(slotId, requestId, null);
                        // The action is read at click time, so setClickAction still takes effect
                        // if called after the ad has loaded.
                        Function0 action = getClickAction(NativeAdDialog.this);
                        if (action != null) {
                            Unit kUnit = (Unit) action.invoke();
                        }
                    }
                });
                bbase.cbl().caz(slotId, requestId, null);
            }
        }, new AdMaterialManager.LoadFailCallback() {
            @Override
            public void onComplete() {
                // Only the fail/complete path calls onAdClosed. The container's visibility is left
                // unchanged here.
                onAdClosed();
                Logger8.log(StringDecryptor.decode("")
                    + slotId + StringDecryptor.decode("")
                    + adWidth + StringDecryptor.decode(""), new Object[0]);
            }
        });
    }

    private void showNeonAd(ADNeonView neonView, int slotId, int slotType) {
        ViewGroup adContainer = neonView.getAdView();
        // A neon view without an inner ad view makes no request at all.
        if (adContainer != null) {
            String requestId = AdMaterialManager.INSTANCE.generateRequestId();
            bbase.cbl().caz(slotId, requestId);
            float adWidth = slotType - (neonView.isTransparentBackground() ? UiHelper.dpToPx(this, 12.0f) : UiHelper.dpToPx(this, 24.0f));
            bbase.cbk().caz(slotId, adWidth);
            Logger8.log(StringDecryptor.decode("") + slotId + StringDecryptor.decode("") + adWidth, new Object[0]);

            AdMaterialManager.INSTANCE.loadEmbeddedMaterial(slotId, requestId, new AdMaterialManager.EmbeddedMaterialCallback() {
                @Override
                public void onEmbeddedLoaded(IEmbeddedMaterial material) {
                    Preconditions2.checkNotNullParameter(material, StringDecryptor.decode(""));
                    onContentReady();
                    // Here the whole neon view is made visible, not only its inner ad container.
                    neonView.setVisibility(View.VISIBLE);
                    // A transparent background selects both the black 300x250 variant and the
                    // smaller 12dp width deduction.
                    if (neonView.isTransparentBackground()) {
                        AdMaterialManager.INSTANCE.showAd300x250Black(adContainer, material);
                    } else {
                        AdMaterialManager.INSTANCE.showAd300x250(adContainer, material);
                    }
                    material.setOnMaterialClickListener(new OnMaterialClickListener() {
                        @Override
                        public final void onMaterialClick() {
                            bbase.cbl().cay(slotId, requestId, null);
                            Function0 action = getClickAction(NativeAdDialog.this);
                            if (action != null) {
                                Unit kUnit = (Unit) action.invoke();
                            }
                        }
                    });
                    bbase.cbl().caz(slotId, requestId, null);
                }
            }, new AdMaterialManager.LoadFailCallback() {
                @Override
                public void onComplete() {
                    onAdClosed();
                }
            });
        }
    }

    @Override
    public void show() {
        super.show();
        List<View> animatedViews = getAnimatedViews();
        // Rotations start after super.show, so the views exist. They restart on every show call.
        for (View view : animatedViews) {
            startRotation(view);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pulse animators are cancelled and forgotten, rotations are cleared, and the listener map
        // is emptied. A later onCreate would then attach no listeners unless they are bound again.
        for (Animator animator : runningAnimators) {
            animator.cancel();
        }
        runningAnimators.clear();
        List<View> animatedViews = getAnimatedViews();
        for (View view : animatedViews) {
            if (view != null) {
                view.clearAnimation();
            }
        }
        viewListeners.clear();
    }

    protected final void pulseView(View view) {
        if (view != null) {
            // Each axis scales 1 → 0.8 → 1 over 800 ms and repeats forever after a 400 ms start
            // delay. The keyframe array is copied, so each holder gets its own array.
            float[] scaleKeyframes = {1.0f, 0.8f, 1.0f};
            ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, Arrays.copyOf(scaleKeyframes, 3)),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, Arrays.copyOf(scaleKeyframes, 3)));
            Preconditions2.checkNotNullExpressionValue(pulseAnimator, StringDecryptor.decode(""));
            pulseAnimator.setRepeatCount(-1);
            pulseAnimator.setStartDelay(400L);
            pulseAnimator.setDuration(800L);
            pulseAnimator.start();
            runningAnimators.add(pulseAnimator);
        }
    }

    /**
     * Static accessor used by the click handlers to read the current clickAction.
     */
    public static final Function0 getClickAction(NativeAdDialog $this) {
        return $this.clickAction;
    }
}
