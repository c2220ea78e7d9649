/*
 * Shows a lottery or daily check-in result popup with a countdown and an embedded ad. The chained
 * with* setters must run before loadData, which reads the result, coins and checked days once to
 * fill the title, subtitle, award image and button labels. loadData then starts the countdown,
 * which keeps back blocked and reveals the close button when it ends, adds one-shot layout
 * listeners to cl_content and cl_container, and requests the ad. Two layout flags and the ad
 * material are shared state: the listeners bind only when the other two are ready, the ad callback
 * binds directly, and the entrance animation needs both flags.
 */
package app.telemetry;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.ad.AdLoadingView;
import com.norbefen.money.cn.lottery.view.CircleCountDownView;

import java.util.List;

public final class LotteryResultDialog2 extends NativeAdDialog {
    /**
     * Lottery outcome. Null means a plain check-in, which switches loadData to the coin or success
     * texts taken from resources.
     */
    private LotteryInfo2 result;
    private String tag;

    /**
     * Kept so onDetachedFromWindow can cancel the entrance animation if it is still running.
     */
    private AnimatorSet animatorSet;
    /**
     * Set by the ad load callback. Each layout listener checks it for null before binding.
     */
    private IEmbeddedMaterial adMaterial;
    /**
     * Set by the one-shot layout listeners. startEntranceAnimation needs both flags true because
     * it reads measured tops and heights.
     */
    private boolean contentLaidOut;
    private boolean containerLaidOut;
    /**
     * True from the constructor and cleared only when the countdown view reports it has finished.
     * onBackPressed reads it.
     */
    private boolean countingDown;

    private int rewardCoins;
    private int checkedDays;

    /**
     * Ad slot id resolved once in the constructor and used for logging, enabling, sizing and
     * loading the ad.
     */
    private final int adPlacement;
    /**
     * MD5 of user id, class name and construction time, so each dialog instance logs its ad events
     * under its own id.
     */
    private final String sessionId;

    /**
     * Returns this so calls can be chained. The value is read only in loadData, so setting it
     * afterwards does not update the views.
     */
    public final LotteryResultDialog2 withRewardCoins(int coins) {
        this.rewardCoins = coins;
        return this;
    }

    public final LotteryResultDialog2 withCheckedDays(int checkedDays) {
        this.checkedDays = checkedDays;
        return this;
    }

    public final LotteryResultDialog2 withResult(LotteryInfo2 result) {
        this.result = result;
        return this;
    }

    @Override
    public void onBackPressed() {
        // Back is blocked while the countdown is still running
        if (!this.countingDown) {
            super.onBackPressed();
        }
    }

    @Override
    public void loadData() {
        this.setContentView(R.layout.dialog_lottery_and_coin_result);
        // Counts as done when there is no result, so the get-award labels appear only for a result
        // whose award for today is not yet taken.
        boolean awardDone = this.result != null ? this.result.isTodaySignInAward() : true;

        if (this.result != null) {
            LotteryToast toast = this.result.getToast();
            if (toast != null) {
                ImageView ivAward = (ImageView) this.findViewById(R.id.iv_award);
                if (ivAward != null) {
                    String image = toast.getImage();
                    // Uses the configured endpoint instead of the toast's own image when the image
                    // string contains the decoded substring. A null image is passed through
                    // unchanged.
                    ImageLoader.loadImage(ivAward,
                            image != null && StringUtils3.contains((CharSequence) image, (CharSequence) StringDecryptor.decode(""), false, 2, null)
                                    ? AppConfig3.INSTANCE.getEndpointB() : toast.getImage(),
                            0, 0, 0, false, false, 62, null);
                }

                String title = toast.getTitle();
                TextView tvTitle = (TextView) this.findViewById(R.id.tv_title);
                tvTitle.setText((CharSequence) title);
                StringBuilder subTitleBuilder = new StringBuilder();
                // The subtitle is the checked-days text, followed by a separator and the coin text
                // only when coins were rewarded. With checkedDays 3 and rewardCoins 0, only the
                // first part appears.
                subTitleBuilder.append(this.getContext().getString(R.string.checked_x_day, new Object[]{this.checkedDays}));
                if (this.rewardCoins > 0) {
                    subTitleBuilder.append(StringDecryptor.decode(""));
                    subTitleBuilder.append(this.getContext().getString(R.string.reward_x_coin, new Object[]{this.rewardCoins}));
                }

                String subTitle = subTitleBuilder.toString();
                TextView tvSubTitle = (TextView) this.findViewById(R.id.tv_sub_title);
                tvSubTitle.setText((CharSequence) subTitle);
            }
        }

        // Without a result, texts come from resources instead. A result without a toast leaves the
        // layout's own texts in place, and negative rewardCoins with no result matches neither
        // branch.
        if (this.result == null && this.rewardCoins > 0) {
            TextView tvTitle = (TextView) this.findViewById(R.id.tv_title);
            tvTitle.setText((CharSequence) this.getContext().getString(R.string.checkin_dialog_title));
            TextView tvSubTitle = (TextView) this.findViewById(R.id.tv_sub_title);
            String subTitle = this.getContext().getString(R.string.checked_x_day, new Object[]{this.checkedDays}) + StringDecryptor.decode("")
                    + this.getContext().getString(R.string.reward_x_coin, new Object[]{this.rewardCoins});
            tvSubTitle.setText((CharSequence) subTitle);
            ImageView ivAward = (ImageView) this.findViewById(R.id.iv_award);
            if (ivAward != null) {
                ivAward.setImageResource(R.drawable.lucky_reward_pop_coins);
            }
        } else if (this.result == null && this.rewardCoins == 0) {
            TextView tvTitle = (TextView) this.findViewById(R.id.tv_title);
            tvTitle.setText((CharSequence) this.getContext().getString(R.string.sign_in_success));
            TextView subTitle = (TextView) this.findViewById(R.id.tv_sub_title);
            subTitle.setText((CharSequence) this.getContext().getString(R.string.checked_x_day, new Object[]{this.checkedDays}));
        }

        // An untaken award offers to get it, with the ad icon shown. Otherwise a positive coin
        // reward offers doubling, also with the icon. Anything else shows the step_ok text and
        // hides the icon.
        if (!awardDone) {
            ImageView ivAds = (ImageView) this.findViewById(R.id.iv_ads);
            ivAds.setVisibility(View.VISIBLE);

            TextView tvAction = (TextView) this.findViewById(R.id.tv_action);
            tvAction.setText(this.getContext().getString(R.string.lottery_action_get_award));

            TextView tvGiveUp = (TextView) this.findViewById(R.id.tv_give_up);
            tvGiveUp.setText(this.getContext().getString(R.string.give_up_frag));
        } else if (this.rewardCoins > 0) {
            ImageView ivAds = (ImageView) this.findViewById(R.id.iv_ads);
            ivAds.setVisibility(View.VISIBLE);

            TextView tvAction = (TextView) this.findViewById(R.id.tv_action);
            tvAction.setText(this.getContext().getString(R.string.double_coins));

            TextView tvGiveUp = (TextView) this.findViewById(R.id.tv_give_up);
            tvGiveUp.setText(this.getContext().getString(R.string.gift_rain_dialog_not_double));
        } else {
            ImageView ivAds = (ImageView) this.findViewById(R.id.iv_ads);
            ivAds.setVisibility(View.GONE);

            TextView tvAction = (TextView) this.findViewById(R.id.tv_action);
            tvAction.setText(this.getContext().getString(R.string.step_ok));

            TextView tvGiveUp = (TextView) this.findViewById(R.id.tv_give_up);
            tvGiveUp.setText(this.getContext().getString(R.string.range_give_up));
        }

        this.startCountDown();
        this.addLayoutListeners();
        this.loadAd();
    }

    // The ad is bound only once both layouts have been measured and the material has arrived
    private final void addLayoutListeners() {
        // Each of the two listeners removes itself on its first call, so its flag is set by the
        // first layout pass only and later relayouts do not rebind the ad.
        ConstraintLayout clContent = (ConstraintLayout) this.findViewById(R.id.cl_content);
        clContent.addOnLayoutChangeListener((View.OnLayoutChangeListener) (new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (view != null) {
                    view.removeOnLayoutChangeListener((View.OnLayoutChangeListener) this);
                }

                LotteryResultDialog2.setContentLaidOut(LotteryResultDialog2.this, true);
                // Binds only if the ad has already arrived and the container was measured too.
                // Otherwise, whichever of those events comes later does the binding.
                if (LotteryResultDialog2.getAdMaterial(LotteryResultDialog2.this) != null && LotteryResultDialog2.isContainerLaidOut(LotteryResultDialog2.this)) {
                    LotteryResultDialog2.tryBindAd(LotteryResultDialog2.this);
                }
            }
        }));
        ConstraintLayout clContainer = (ConstraintLayout) this.findViewById(R.id.cl_container);
        clContainer.addOnLayoutChangeListener((View.OnLayoutChangeListener) (new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (view != null) {
                    view.removeOnLayoutChangeListener((View.OnLayoutChangeListener) this);
                }

                LotteryResultDialog2.setContainerLaidOut(LotteryResultDialog2.this, true);
                // Mirror of the content listener. It needs the material and an already measured
                // content layout.
                if (LotteryResultDialog2.getAdMaterial(LotteryResultDialog2.this) != null && LotteryResultDialog2.isContentLaidOut(LotteryResultDialog2.this)) {
                    LotteryResultDialog2.tryBindAd(LotteryResultDialog2.this);
                }
            }
        }));
    }

    private final void loadAd() {
        // Logs the start, enables the slot and sets the ad width before the load request, so the
        // material is requested at the dialog's width.
        EventLogger6.logStart(this.adPlacement, this.sessionId);
        AdMaterialHelper.setSlotEnabled(this.adPlacement, true);

        Context context = this.getContext();
        if (context != null) {
            // Width is the screen width minus 80 dp, the same value getAdSlot returns as an int.
            // For example, a 1080 px screen at 3 px per dp gives 1080 - 240 = 840.
            float widthPx = (float) DeviceInfo4.getScreenWidth(context) - UiHelper.dpToPx(this, 80.0F);
            bbase.getAdManager().setAdWidth(this.adPlacement, widthPx);
        }

        AdMaterialHelper.loadAndShow(this.adPlacement, this.sessionId, new AdMaterialHelper.EmbeddedMaterialCallback() {
            @Override
            public final void onLoaded(IEmbeddedMaterial material) {
                // Stores the material first so the layout listeners can see it, then binds at once
                // without checking the layout flags. The animation step checks them itself.
                LotteryResultDialog2.setAdMaterial(LotteryResultDialog2.this, material);
                LotteryResultDialog2.tryBindAd(LotteryResultDialog2.this);
            }
        });
    }

    private final void bindAdView() {
        FrameLayout adView = (FrameLayout) this.findViewById(R.id.ad_view);
        // Without ad_view, both showing the material and the entrance animation are skipped.
        if (adView != null) {
            AdMaterialHelper.showEmbeddedMaterial((ViewGroup) adView, this.adMaterial);
            this.startEntranceAnimation();
        }
    }

    private final void startEntranceAnimation() {
        // Without a context, only a log line is written and the ad is left unanimated.
        if (this.getContext() == null) {
            Logger2 logger = Logger2.INSTANCE;
            logger.log(this.tag, StringDecryptor.decode(""));
        } else if (this.contentLaidOut && this.containerLaidOut) {
            ConstraintLayout clContent = (ConstraintLayout) this.findViewById(R.id.cl_content);
            int top = clContent.getTop();
            clContent = (ConstraintLayout) this.findViewById(R.id.cl_content);
            int height = clContent.getHeight();
            ConstraintLayout clContainer = (ConstraintLayout) this.findViewById(R.id.cl_container);
            int containerHeight = clContainer.getHeight();

            // Space reserved for the ad image is the screen width minus 92 dp at a 1.786
            // width-to-height ratio, plus 12 dp. For example, 1080 px at 3 px per dp gives (1080 -
            // 276) / 1.786 + 36 ≈ 486.
            float imageHeight = (ScreenHelper.getScreenWidth(this.getContext()) - ScreenHelper.dpToPx(92.0F)) / 1.786F + ScreenHelper.dpToPx(12.0F);
            // Moves the content up so the ad can slide into the space below it
            float translationY = -((float) (top + height) - ((float) containerHeight - imageHeight) + ((float) containerHeight - imageHeight - (float) height) / (float) 2 + 0.0468F * (float) containerHeight);
            ObjectAnimator adIn = ObjectAnimator.ofFloat((FrameLayout) this.findViewById(R.id.ad_view), StringDecryptor.decode(""), new float[]{0.0F, 1.0F});
            ObjectAnimator parentItemFall = ObjectAnimator.ofFloat((ConstraintLayout) this.findViewById(R.id.cl_content), StringDecryptor.decode(""), new float[]{0.0F, translationY});
            // The ad ends 1 px beyond the content's offset, so both views move by nearly the same
            // distance together.
            ObjectAnimator adFall = ObjectAnimator.ofFloat((FrameLayout) this.findViewById(R.id.ad_view), StringDecryptor.decode(""), new float[]{0.0F, translationY - (float) 1});
            // Logged before the ad view is made visible and the animators start.
            EventLogger6.logStartWithValue(this.adPlacement, this.sessionId, null);
            ((FrameLayout) this.findViewById(R.id.ad_view)).setVisibility(View.VISIBLE);
            AnimatorSet set = new AnimatorSet();
            // The set's duration applies to each animator, so the two moves run together for 250
            // ms and adIn follows for another 250 ms.
            set.setDuration(250L);
            set.play(parentItemFall).with(adFall).before(adIn);
            animatorSet = set;
            set.start();
        } else {
            Logger2 logger = Logger2.INSTANCE;
            logger.log(this.tag, StringDecryptor.decode(""));
        }
    }

    private final void startCountDown() {
        // Back stays blocked from here until onCountDownFinished clears the flag.
        this.countingDown = true;

        ((CircleCountDownView) this.findViewById(R.id.count_down_view)).setVisibility(View.VISIBLE);

        ((CircleCountDownView) this.findViewById(R.id.count_down_view))
                .setAddCountDownListener(new CircleCountDownView.CountDownListener() {
                    @Override
                    public final void onCountDownFinished() {
                        // On finish, the countdown is hidden, the close button is shown and back
                        // is unblocked last. Each view is null-checked before use.
                        View countDownView = (View) LotteryResultDialog2.this.findViewById(R.id.count_down_view);
                        if (countDownView != null) {
                            countDownView.setVisibility(View.GONE);
                        }

                        View ivClose = (View) LotteryResultDialog2.this.findViewById(R.id.iv_close);
                        if (ivClose != null) {
                            ivClose.setVisibility(View.VISIBLE);
                        }

                        LotteryResultDialog2.setCountingDown(LotteryResultDialog2.this, false);
                    }
                });
        ((CircleCountDownView) this.findViewById(R.id.count_down_view)).startCountDown();
    }

    @Override
    public void bindViews() {
        Window window = this.getWindow();
        if (window != null) {
            // The window background comes from a color string parsed at runtime. Color.parseColor
            // throws IllegalArgumentException if the string cannot be parsed.
            Drawable background = (Drawable) (new ColorDrawable(Color.parseColor(StringDecryptor.decode(""))));
            window.setBackgroundDrawable(background);
        }
    }

    @Override
    public List<View> getAnimatedViews() {
        // No views are handed back for animation.
        return ListUtils.emptyList();
    }

    public AdLoadingView getAdLoadingView() {
        return (AdLoadingView) this.findViewById(R.id.ad_loading_view);
    }

    @Override
    public ViewGroup getAdContainer() {
        return (ViewGroup) this.findViewById(R.id.ad_view);
    }

    @Override
    public int getAdSlot() {
        // Same width that loadAd passes to the ad manager, but as an int and with the application
        // context used for the screen width.
        return DeviceInfo4.getScreenWidth((Context) bbase.getApp()) - UiHelper.dpToPx(this, 80.0F);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes;
        if (window != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }

        if (attributes != null) {
            // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the dialog window fills the screen
            // in both directions.
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -1;
        }

        Window currentWindow = this.getWindow();
        if (currentWindow != null) {
            // Changes to the returned attributes take effect only once they are passed back
            // through setAttributes.
            currentWindow.setAttributes(attributes);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorSet set = this.animatorSet;
        // Cancels only a running set, so a finished set keeps its reference. Cancelling stops
        // further updates to the views after detach.
        if (set != null && set.isRunning()) {
            AnimatorSet runningSet = this.animatorSet;
            if (runningSet != null) {
                runningSet.cancel();
            }

            this.animatorSet = (AnimatorSet) null;
        }
    }

    @Override
    public Pausable getAdController() {
        // The view found by ad_loading_view, cast to Pausable, serves as the ad controller.
        return (Pausable) this.getAdLoadingView();
    }

    /**
     * These static accessors let the anonymous listeners and callbacks read and write the private
     * state through the dialog they are given.
     */
    public static final IEmbeddedMaterial getAdMaterial(LotteryResultDialog2 dialog) {
        return dialog.adMaterial;
    }

    public static final void setContainerLaidOut(LotteryResultDialog2 dialog, boolean laidOut) {
        dialog.containerLaidOut = laidOut;
    }

    public static final void setAdMaterial(LotteryResultDialog2 dialog, IEmbeddedMaterial material) {
        dialog.adMaterial = material;
    }

    public static final void setContentLaidOut(LotteryResultDialog2 dialog, boolean laidOut) {
        dialog.contentLaidOut = laidOut;
    }

    public static final boolean isContentLaidOut(LotteryResultDialog2 dialog) {
        return dialog.contentLaidOut;
    }

    public static final void setCountingDown(LotteryResultDialog2 dialog, boolean counting) {
        dialog.countingDown = counting;
    }

    public static final boolean isContainerLaidOut(LotteryResultDialog2 dialog) {
        return dialog.containerLaidOut;
    }

    /**
     * Single entry point used by all three binding triggers: both layout listeners and the ad load
     * callback.
     */
    public static final void tryBindAd(LotteryResultDialog2 dialog) {
        dialog.bindAdView();
    }

    public LotteryResultDialog2(Context context) {
        super(context, false, 0, 4, null);
        this.tag = LotteryResultDialog2.class.getSimpleName();
        // Back is blocked from construction on, even before loadData starts the countdown.
        this.countingDown = true;
        this.adPlacement = AdMaterialManager.INSTANCE.resolveDavinciId(3);
        this.sessionId = DeviceInfo4.md5Hex(bbase.getUserId() + this.tag + System.currentTimeMillis());
    }
}
