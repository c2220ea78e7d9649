/*
 * Shows a full-screen interstitial ad handed over through a static field and relays its events to
 * the publisher's InterstitialAd listener. start stamps the ad with a timestamp, parks it in
 * pendingAd and launches the activity. onCreate takes pendingAd, points the ad's listener at this
 * activity and asks AdPresenter to render it, which answers through onAdLoaded or onLoadFailed.
 * The rendered AdView then reports shown, click, close-enabling and close events through the
 * interfaces implemented here, and every failure or close ends with onAdDismiss and finish.
 */
package bbab.daemon;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.daltedex.ads.naga.InterstitialAd;
import com.daltedex.ads.naga.R;
import com.daltedex.ads.naga.internal.AdContext;
import com.daltedex.ads.naga.internal.AdError2;
import com.daltedex.ads.naga.internal.AdViewEventListener;
import com.daltedex.ads.naga.internal.AdEventTracker;
import com.daltedex.ads.naga.internal.AdListenerHolder2;
import com.daltedex.ads.naga.internal.AdPresenter;
import com.daltedex.ads.naga.internal.AdResult;
import com.daltedex.ads.naga.internal.AdUtils;
import com.daltedex.ads.naga.internal.AdView;
import com.daltedex.ads.naga.internal.IconResources;
import com.daltedex.ads.naga.internal.ViewUtils;

import app.telemetry.StringDecryptor;

public class InterstitialAdActivity extends AppCompatActivity implements AdPresenter.ImpressionListener, AdViewEventListener {
    public AdContext adData;
    public AdView adView;
    /**
     * Set through enableClose; until it is true the back key is swallowed.
     */
    public boolean canClose;
    /**
     * The ad's original listener holder, kept so events still reach the publisher after
     * adData.listener is pointed at this activity.
     */
    public AdListenerHolder2 adWrapper;

    /**
     * Hand-off slot between start and onCreate holding a single ad, so a second start before the
     * first activity is created replaces the first ad.
     */
    public static AdContext pendingAd;

    public static void start(Context context, AdContext ad) {
        if (ad != null) {
            // elapsedRealtime counts from boot and ignores wall-clock changes, so the stored
            // exposure time can be compared with the show time taken in onCreate.
            long firstExposure = SystemClock.elapsedRealtime();
            ad.put(StringDecryptor.decode(""), String.valueOf(firstExposure));
        }

        pendingAd = ad;
        Intent intent = new Intent(context, InterstitialAdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onAdShown() {
        if (adWrapper != null && adWrapper.adListener != null) {
            adWrapper.adListener.onAdExposed();
        }
    }

    @Override
    public void onAdClick() {
        if (adWrapper != null) {
            adWrapper.onAdClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The theme is set before super.onCreate so it applies to the window being created; only
        // API 26 with a higher target SDK gets the non-translucent theme.
        if (Build.VERSION.SDK_INT == 26 &&
                getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.O) {
            setTheme(R.style.NagaTheme_NoTranslucent);
        }
        super.onCreate(savedInstanceState);

        adData = pendingAd;
        // Clearing the slot at once means only this instance uses the ad and the static field
        // stops holding it.
        pendingAd = null;
        // Rendering needs ad data and a listener of type AdListenerHolder2; anything else is
        // reported as INVALID_AD with code 100 and the activity dismisses itself.
        if (adData != null && adData.data != null && adData.listener instanceof AdListenerHolder2) {
            long showTime = SystemClock.elapsedRealtime();
            AdContext current = adData;
            current.put(StringDecryptor.decode(""), String.valueOf(showTime));
            this.adWrapper = (AdListenerHolder2) adData.listener;
            // From here on the ad's events arrive at this activity, which forwards the ones the
            // publisher needs through adWrapper.
            adData.listener = this;
            new AdPresenter(this).present(this, adData);
        } else {
            AdError2 adError2 = AdError2.INVALID_AD;
            AdEventTracker.getInstance().reportRequestResult(100, adError2, adData);
            onAdError(adError2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            // The view is marked finished and the ad no longer holds this destroyed activity as
            // its listener.
            adView.markFinished();
        }
        if (adData != null) {
            adData.listener = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key keeps the ad up until closing is allowed; after that closeAd
            // dismisses and finishes before the default key handling runs.
            if (!canClose) {
                return true;
            }
            closeAd();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Used both for invalid input in onCreate and for render failures; the publisher is told only
     * onAdDismiss, and the activity finishes whether or not a listener is set.
     */
    public void onAdError(AdError2 adError2) {
        AdListenerHolder2 adListenerHolder2 = this.adWrapper;
        if (adListenerHolder2 != null) {
            if (null == adListenerHolder2) {
                throw null;
            }

            StringDecryptor.decode("");
            int i = adError2.code;
            StringDecryptor.decode("");
            String message = adError2.message;

            InterstitialAd.AdListener adListener = adListenerHolder2.adListener;
            if (adListener != null) {
                adListener.onAdDismiss();
            }
        }
        finish();
    }

    @Override
    public void onAdLoaded(AdResult adResult) {
        adView = (AdView) adResult.getView();

        FrameLayout container = new FrameLayout(this);
        // 0x80000000 is black at half alpha, dimming whatever lies behind the ad.
        container.setBackgroundColor(0x80000000);

        // A closeStyle of zero or less fills the screen with the ad view alone; a positive style
        // wraps the ad in a centred layout with a close icon above its right edge.
        if (adData.data.style.closeStyle <= 0) {
            FrameLayout.LayoutParams adViewLLP =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            adViewLLP.gravity = Gravity.CENTER;
            container.addView(this.adView, adViewLLP);
        } else {
            RelativeLayout frameLayout = new RelativeLayout(this);
            // Both views need generated ids because the RelativeLayout rules point at each other
            // by id.
            adView.setId(ViewUtils.generateViewId());
            ImageView imageView = new ImageView(this);
            imageView.setId(ViewUtils.generateViewId());
            imageView.setImageBitmap(IconResources.closeIcon.getBitmap());
            RelativeLayout.LayoutParams closeL =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            closeL.addRule(RelativeLayout.ALIGN_RIGHT, adView.getId());
            frameLayout.addView(imageView, closeL);

            RelativeLayout.LayoutParams adViewLLP =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adViewLLP.addRule(RelativeLayout.BELOW, imageView.getId());
            adViewLLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Leaves a 15 dp gap, converted to pixels for this screen, between the close icon and
            // the top of the ad.
            adViewLLP.topMargin = AdUtils.dp2px(15.0F, this);
            frameLayout.addView(adView, adViewLLP);

            FrameLayout.LayoutParams relLP =
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            relLP.gravity = Gravity.CENTER;
            container.addView(frameLayout, relLP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAd();
                }
            });
        }


        setContentView(container);
    }

    @Override
    public void onLoadFailed(AdError2 adError2) {
        onAdError(adError2);
    }

    @Override
    public void enableClose(final boolean enable) {
        canClose = true;
    }

    @Override
    public void closeAd() {
        // Reached from the close icon, from the back key once closing is allowed, and from the ad
        // view; it tells the publisher onAdDismiss and finishes.
        AdListenerHolder2 adListenerHolder2 = this.adWrapper;
        if (adListenerHolder2 != null) {
            InterstitialAd.AdListener adListener = adListenerHolder2.adListener;
            if (adListener != null) {
                adListener.onAdDismiss();
            }
        }
        finish();
    }
}
