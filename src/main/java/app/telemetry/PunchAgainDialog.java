/*
 * Offer dialog that lets the user watch a reward ad or take a coin amount. onCreate shows
 * rewardCoins on the coins button, binds the ad, coins and close listeners, reports the counts and
 * preloads material for adSlotId. The ad path goes through loadAd, which checks the network, loads
 * an incentive ad and feeds its reward and close events to onRewardStatus. Only when both events
 * have arrived does it run successCallback and dismiss. setRewardCoins and setCounts must run
 * before onCreate for the button text and the reported counts to reflect them.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.ad.AdLoadingView;

public final class PunchAgainDialog extends AppCompatDialog {
    /**
     * adCount and coinsCount are read only in onCreate, where they are reported as strings.
     */
    private int adCount;
    /**
     * Resolved once in the constructor and used both for the preload in onCreate and for
     * loadIncentive.
     */
    private final int adSlotId;
    private int coinsCount;
    /**
     * Given rewardCoins when the coins option is tapped; may be null.
     */
    private Function1<? super Integer, Unit> coinsCallback;
    private final Context dialogContext;
    /**
     * Runs once an ad has been both rewarded and closed; may be null.
     */
    private Function0<Unit> successCallback;
    private int rewardCoins;

    /**
     * These static accessors let the separate listener classes reach private members of the
     * dialog.
     */
    public static final Function1 access$getCoinsCallback$p(PunchAgainDialog $this) {
        return $this.coinsCallback;
    }

    public static final void access$loadAd(PunchAgainDialog $this) {
        $this.loadAd();
    }

    public static final void access$onRewardStatus(PunchAgainDialog $this, boolean rewarded, boolean closed) {
        $this.onRewardStatus(rewarded, closed);
    }

    public static final int access$getRewardCoins$p(PunchAgainDialog $this) {
        return $this.rewardCoins;
    }

    // Default-argument constructor: bit 1 of the mask selects the default theme.
    public PunchAgainDialog(Context context, int themeResId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: PunchAgainDialog(ctx, 0, 2, null) ignores the 0 and uses R.style.CustomDialog.
        this(context, (mask & 2) != 0 ? R.style.CustomDialog : themeResId);
    }

    public PunchAgainDialog(Context context, int themeResId) {
        super(context, themeResId);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        this.dialogContext = context;
        // The default reward, shown on the button and passed to the coins callback unless
        // setRewardCoins replaces it.
        this.rewardCoins = 500;
        this.adSlotId = AdMaterialManager.INSTANCE.resolveDavinciId(14);
        // Outside taps do not close the dialog; it closes through the close icon, the back key,
        // the coins option or a completed ad.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Either argument may be null; each is null-checked before it is invoked.
     */
    public final void setCallbacks(Function0<Unit> successCallback, Function1<? super Integer, Unit> coinsCallback) {
        this.successCallback = successCallback;
        this.coinsCallback = coinsCallback;
    }

    public final void setRewardCoins(int coins) {
        this.rewardCoins = coins;
    }

    /**
     * These values are used only by the report in onCreate, so they must be set before the dialog
     * is shown.
     */
    public final void setCounts(int coins, int videoCount) {
        this.coinsCount = coins;
        this.adCount = videoCount;
    }

    @Override // androidx.appcompat.app.AppCompatDialog, android.app.Dialog
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_punch_again);
        TextView rewardCoinsView = (TextView) findViewById(R.id.btn_reward_coins);
        Preconditions2.checkNotNullExpressionValue(rewardCoinsView, StringDecryptor.decode(""));
        // Formats punch_again_coin with rewardCoins as it stands now; a later setRewardCoins call
        // does not update this text.
        rewardCoinsView.setText((CharSequence) getContext().getString(R.string.punch_again_coin, Integer.valueOf(this.rewardCoins)));
        ((RelativeLayout) findViewById(R.id.rv_btn_reward_ad_container)).setOnClickListener(new PunchAgainAdListener(this));
        ((RelativeLayout) findViewById(R.id.rv_btn_reward_coins_container)).setOnClickListener(new PunchAgainCoinsListener(this));
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(new PunchAgainCloseListener(this));
        // The key listener's onBackKey reports a search event and dismisses, matching the close
        // icon, with no callback.
        setOnKeyListener(new BackKeyListener() {
            @Override
public void onBackKey() {
                PunchEventReporter.INSTANCE.reportSearch(StringDecryptor.decode(""));
                PunchAgainDialog.this.dismiss();
            }
        });
        PunchEventReporter.INSTANCE.reportTripleLabel(StringDecryptor.decode(""), String.valueOf(this.coinsCount), String.valueOf(this.adCount));
        // The preload asks for the same slot that loadAd later loads.
        AdMaterialManager.INSTANCE.preloadMaterials(new int[]{this.adSlotId});
    }

    @Override // android.app.Dialog
public void show() {
        // An exception from super.show is printed rather than rethrown.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final void loadAd() {
        // With no network, a network_error2 toast is shown and the method returns before any ad
        // request, leaving the dialog open.
        if (!DeviceInfo4.isNetworkConnected(getContext())) {
            CustomToast.Companion companion = CustomToast.Companion;
            Context context = getContext();
            Preconditions2.checkNotNullExpressionValue(context, StringDecryptor.decode(""));
            String string = getContext().getString(R.string.network_error2);
            Preconditions2.checkNotNullExpressionValue(string, StringDecryptor.decode(""));
            companion.makeText(context, (CharSequence) string, 0).show();
            return;
        }
        // In the load flow, onLoadStart shows the loading view and both onLoadFailed and
        // onLoadSuccess hide it; onLoadEnd shows the ad_load_failed toast.
        AdMaterialManager.INSTANCE.loadIncentive(this.dialogContext, this.adSlotId, new AdMaterialManager.LoadFlowListener() {
            @Override
            public void onLoadStart() {
                PunchAgainDialog.this.showAdLoading();
            }

            @Override
            public void onLoadFailed() {
                PunchAgainDialog.this.hideAdLoading();
            }

            @Override
            public void onLoadSuccess() {
                PunchAgainDialog.this.hideAdLoading();
            }

            @Override
            public void onLoadEnd() {
                CustomToast.Companion companion2 = CustomToast.Companion;
                Context context2 = PunchAgainDialog.this.getContext();
                Preconditions2.checkNotNullExpressionValue(context2, StringDecryptor.decode(""));
                String string2 = PunchAgainDialog.this.getContext().getString(R.string.ad_load_failed);
                Preconditions2.checkNotNullExpressionValue(string2, StringDecryptor.decode(""));
                companion2.makeText(context2, (CharSequence) string2, 0).show();
            }
        }, new AdMaterialManager.IncentiveListener() {
            // The two flags live in this listener, so onRewarded and onClose can come in either
            // order. Example: onRewarded then onClose gives calls (true,false) then (true,true),
            // and the second call runs the success path. onClose then onRewarded gives
            // (false,true), which shows the failure toast, then (true,true), which still succeeds.
            private boolean rewarded;
            private boolean closed;

            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onDismissed() {
            }

            @Override
            public void onRewarded() {
                this.rewarded = true;
                PunchAgainDialog.access$onRewardStatus(PunchAgainDialog.this, true, this.closed);
            }

            @Override
            public void onClose() {
                this.closed = true;
                PunchAgainDialog.access$onRewardStatus(PunchAgainDialog.this, this.rewarded, true);
            }
        });
    }

    private final void onRewardStatus(boolean reward, boolean close) {
        // Rewarded and closed: successCallback runs, then the dialog dismisses. Closed without a
        // reward: the coin_shortage_reward_failed toast appears and the dialog stays open.
        // Rewarded but not yet closed: nothing happens.
        if (reward && close) {
            Function0<Unit> function04 = this.successCallback;
            if (function04 != null) {
                function04.invoke();
            }
            dismiss();
        } else if (close && !reward) {
            CustomToast.Companion companion = CustomToast.Companion;
            Context context = getContext();
            Preconditions2.checkNotNullExpressionValue(context, StringDecryptor.decode(""));
            String string = getContext().getString(R.string.coin_shortage_reward_failed);
            Preconditions2.checkNotNullExpressionValue(string, StringDecryptor.decode(""));
            companion.makeText(context, (CharSequence) string, 0).show();
        }
    }

    public final void showAdLoading() {
        // findViewById returns null when the layout has no such view, so the null check skips the
        // update.
        AdLoadingView loadingView = (AdLoadingView) findViewById(R.id.ad_loading_view);
        if (loadingView != null) {
            // 0 is View.VISIBLE; the animation resumes while the ad loads.
            loadingView.setVisibility(0);
            loadingView.resume();
        }
    }

    public final void hideAdLoading() {
        AdLoadingView loadingView = (AdLoadingView) findViewById(R.id.ad_loading_view);
        if (loadingView != null) {
            // 8 is View.GONE; pausing stops the animation while the view is hidden.
            loadingView.setVisibility(8);
            loadingView.pause();
        }
    }
}
