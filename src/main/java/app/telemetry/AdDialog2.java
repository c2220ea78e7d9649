/*
 * Base dialog that runs a rewarded (incentive) ad flow for subclasses. Subclasses supply their
 * content through setupContent and an optional Pausable through getAdController. showAd checks
 * connectivity, then asks AdMaterialManager to load an incentive ad. It resumes or pauses the
 * controller around loading and turns the ad's close callback into onAdStarted or onAdDone.
 * onCreate removes the title, calls setupContent, and then attaches click listeners from a map
 * keyed by view id, which onStop empties.
 */
package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;

public abstract class AdDialog2 extends AppCompatDialog {

    /**
     * Keyed by view id. It is applied in onCreate after setupContent, so findViewById can resolve
     * the ids, and it is cleared in onStop.
     */
    private final SparseArray<View.OnClickListener> listeners = new SparseArray<>();

    public AdDialog2(Context context, int themeResId) {
        super(context, themeResId);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
    }

    /**
     * Default-argument constructor. When bit 2 of flags is set, themeResId is ignored and
     * Theme_Reward_Dialog is used. For example, flags 2 gives the reward theme and flags 0 keeps
     * the caller's theme.
     */
    public AdDialog2(Context context, int themeResId, int flags, DefaultConstructorMarker marker) {
        this(context, (flags & 2) != 0 ? R.style.Theme_Reward_Dialog : themeResId);
    }

    public abstract void setupContent();

    public void onAdStarted() {
        // no-op
    }

    /**
     * The default completion path pauses the controller through onAdDismissed. A subclass that
     * overrides this loses that pause unless it calls super.
     */
    public void onAdDone() {
        onAdDismissed();
    }

    public void onAdError() {
        // no-op
    }

    public abstract Pausable getAdController();

    private void onAdShown() {
        Pausable controller = getAdController();
        if (controller != null) {
            controller.resume();
        }
    }

    private void onAdDismissed() {
        Pausable controller = getAdController();
        if (controller != null) {
            controller.pause();
        }
    }

    /**
     * The connectivity check runs before the adId check, so an offline device passing adId 0 still
     * gets the network-error toast. Online with adId 0 returns silently without a load.
     */
    public final void showAd(Context context, int adId) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        if (!DeviceInfo4.isNetworkConnected(context)) {
            CustomToast.Companion companion = CustomToast.Companion;
            String message = context.getString(R.string.network_error2);
            Preconditions2.checkNotNullExpressionValue(message, StringDecryptor.decode(""));
            companion.makeText(context, (CharSequence) message, 0).show();
            return;
        }
        if (adId == 0) {
            return;
        }
        AdMaterialManager.INSTANCE.loadIncentive(context, adId, new AdMaterialManager.LoadFlowListener() {
            @Override
            public void onLoadStart() {
                // Load start resumes the controller through showAdHost. Load failure and load
                // success both pause it again through dismissAdHost.
                AdDialog2.showAdHost(AdDialog2.this);
            }

            @Override
            public void onLoadEnd() {
                CustomToast.Companion companion = CustomToast.Companion;
                String message = context.getString(R.string.ad_load_failed);
                Preconditions2.checkNotNullExpressionValue(message, StringDecryptor.decode(""));
                companion.makeText(context, (CharSequence) message, 0).show();
            }

            @Override
            public void onLoadFailed() {
                AdDialog2.dismissAdHost(AdDialog2.this);
            }

            @Override
            public void onLoadSuccess() {
                AdDialog2.dismissAdHost(AdDialog2.this);
            }
        }, new AdMaterialManager.IncentiveListener() {
            // Set when the ad reports a reward and read on close. Each showAd call creates a new
            // listener, so the flag never carries over between calls.
            private boolean rewarded;

            @Override
            public void onClick() {
            }

            @Override
            public void onRewarded() {
                this.rewarded = true;
            }

            @Override
            public void onDismissed() {
            }

            @Override
            public void onClose() {
                // A rewarded close calls onAdStarted and resets the flag. A close without a reward
                // goes to onAdDone, which pauses the controller by default.
                if (this.rewarded) {
                    AdDialog2.this.onAdStarted();
                    this.rewarded = false;
                } else {
                    AdDialog2.this.onAdDone();
                }
            }

            @Override
            public void onShow() {
                AdDialog2.this.onAdError();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE. requestFeature must run before content is set,
            // which is why it precedes setupContent.
            window.requestFeature(1);
        }
        setupContent();
        int size = listeners.size();
        // Ids whose views are not in the inflated layout are skipped without error.
        for (int i = 0; i < size; i++) {
            int key = listeners.keyAt(i);
            View.OnClickListener listener = listeners.get(key);
            View view = findViewById(key);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        listeners.clear();
    }

    /**
     * Static bridge that lets the anonymous load listener reach the private onAdShown.
     */
    public static final void showAdHost(AdDialog2 $this) {
        $this.onAdShown();
    }

    public static final void dismissAdHost(AdDialog2 $this) {
        $this.onAdDismissed();
    }
}
