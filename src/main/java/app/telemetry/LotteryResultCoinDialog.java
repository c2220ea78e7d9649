/*
 * Shows a dialog that fills the window with a reward's toast image and texts, runs a circular
 * count-down, and puts an embedded ad into a frame once the ad loads. The constructor inflates the
 * layout and then wires the click and key listeners, binds the reward, starts the count-down and
 * requests the ad, in that order. backKeyBlocked is shared by the key listener and the count-down
 * callback. It is set when the count-down starts and is cleared only when the count-down finishes,
 * which also swaps the count-down view for the close button. Companion.show builds the dialog,
 * attaches the action and dismiss callbacks and shows it.
 */
package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.lottery.view.CircleCountDownView;

public final class LotteryResultCoinDialog extends AppCompatDialog {

    /**
     * Static holder of the show factory, created through the marker constructor.
     */
    public static final LotteryResultCoinDialog.Companion Companion = new LotteryResultCoinDialog.Companion((DefaultConstructorMarker) null);
    /**
     * Source of the toast data; bindResult leaves the views untouched when this is null.
     */
    private LotteryInfo reward;
    /**
     * While true, the key listener consumes back presses instead of closing the dialog.
     */
    private boolean backKeyBlocked;
    private Function0<Unit> actionListener;
    /**
     * Called with true after the back key has dismissed the dialog.
     */
    private Function1<? super Boolean, Unit> dismissListener;
    private String tag;
    private IEmbeddedMaterial material;
    /**
     * Hex MD5 of bbase.cca(), the class's simple name and the current time, so each dialog
     * instance carries its own id in every ad and log call.
     */
    private final String requestId;
    /**
     * Taken from the config provider's getMajorCode and passed to every ad call, including the
     * slot enabling and loading.
     */
    private int adSlotId;

    public final Function0<Unit> getActionListener() {
        return this.actionListener;
    }

    public final void setActionListener(Function0<Unit> listener) {
        this.actionListener = listener;
    }

    public final Function1<Boolean, Unit> getDismissListener() {
        return (Function1<Boolean, Unit>) this.dismissListener;
    }

    public final void setDismissListener(Function1<? super Boolean, Unit> listener) {
        this.dismissListener = listener;
    }

    /**
     * Loads the toast image into iv_award when that view exists, sets the title and subtitle, and
     * logs the three values. If reward or its toast is null, no views change, but
     * EventTracker6.trackStop still runs.
     */
    private final void bindResult() {
        LotteryInfo currentReward = this.reward;
        if(currentReward != null) {
            LotteryToast toast = currentReward.getToast();
            if(toast != null) {
                CharSequence text;
                ImageView awardView;
                awardView = (ImageView)this.findViewById(R.id.iv_award);
                if(awardView != null) {
                    ImageLoaderKt.loadImageWithOptions$default(awardView, toast.getImage(), null, 0, 0, false, false, 0, false, 62, (Object)null);
                }

                TextView textView = (TextView)this.findViewById(R.id.tv_title);
                // The award image is optional, but the title and subtitle views are checked as
                // required before setText.
                Preconditions2.checkNotNullExpressionValue(textView, StringDecryptor.decode(""));
                text = (CharSequence)toast.getTitle();
                textView.setText(text);
                textView = (TextView)this.findViewById(R.id.tv_sub_title);
                Preconditions2.checkNotNullExpressionValue(textView, StringDecryptor.decode(""));
                text = (CharSequence)toast.getSubTitle();
                textView.setText(text);
                // The log line joins title, subtitle and image with separator strings from
                // StringDecryptor.
                String prefix = StringDecryptor.decode("") + toast.getTitle();
                String message = prefix + StringDecryptor.decode("") + toast.getSubTitle() + StringDecryptor.decode("") + toast.getImage();
                Logger8.log(message);
            }
        }
        EventTracker6.INSTANCE.trackStop();
    }

    /**
     * Attaches click listeners to the action layout, the give-up text and the close image,
     * skipping any view the layout lacks, then installs the back-key handler.
     */
    private final void bindClickListeners() {
        ConstraintLayout actionLayout = (ConstraintLayout)this.findViewById(R.id.cl_action);
        if(actionLayout != null) {
            View.OnClickListener actionClick = (View.OnClickListener)(new ActionClickListener(this));
            actionLayout.setOnClickListener(actionClick);
        }

        TextView giveUpView = (TextView)this.findViewById(R.id.tv_give_up);
        if(giveUpView != null) {
            View.OnClickListener giveUpClick = (View.OnClickListener)(new GiveUpClickListener(this));
            giveUpView.setOnClickListener(giveUpClick);
        }

        ImageView closeView = (ImageView)this.findViewById(R.id.iv_close);
        if(closeView != null) {
            View.OnClickListener closeClick = (View.OnClickListener)(new CloseClickListener(this));
            closeView.setOnClickListener(closeClick);
        }

        this.setOnKeyListener((DialogInterface.OnKeyListener)(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Back key: swallowed while the count-down runs, otherwise closes the dialog on release.
                if(keyCode == 4 && event != null && event.getRepeatCount() == 0) {
                    if(access$isBackKeyBlocked$p(LotteryResultCoinDialog.this)) {
                        // Returning true consumes the event, so the default back handling cannot
                        // close the dialog during the count-down.
                        handled = true;
                    } else {
                        // Action 1 is ACTION_UP, so the close happens on release; the down event
                        // returns false.
                        if(event.getAction() == 1) {
                            LotteryResultCoinDialog.this.dismiss();
                            // dismiss runs first, so the callback is called after the dialog has
                            // begun closing.
                            Function1<Boolean, Unit> listener = LotteryResultCoinDialog.this.getDismissListener();
                            if(listener != null) {
                                listener.invoke(true);
                            }

                            // Removing the listener keeps a later back release from dismissing
                            // again and calling the dismiss callback a second time.
                            LotteryResultCoinDialog.this.setOnKeyListener((DialogInterface.OnKeyListener)null);
                        }
                    }
                }

                return handled;
            }
        }));
    }

    /**
     * Blocks the back key, shows the count-down view and starts it. The finish callback hides the
     * count-down view, shows the close image and unblocks the back key.
     */
    private final void startCountDown() {
        this.backKeyBlocked = true;
        CircleCountDownView countDownView = (CircleCountDownView)this.findViewById(R.id.count_down_view);
        Preconditions2.checkNotNullExpressionValue(countDownView, StringDecryptor.decode(""));
        // 0 is View.VISIBLE.
        countDownView.setVisibility(0);
        ((CircleCountDownView)this.findViewById(R.id.count_down_view))
                .setAddCountDownListener((CircleCountDownView.CountDownListener)(new CircleCountDownView.CountDownListener() {
            @Override
            public final void onCountDownFinished() {
                CircleCountDownView finishedView = (CircleCountDownView)LotteryResultCoinDialog.this.findViewById(R.id.count_down_view);
                if(finishedView != null) {
                    // 8 is View.GONE.
                    finishedView.setVisibility(8);
                }

                ImageView closeView = (ImageView)LotteryResultCoinDialog.this.findViewById(R.id.iv_close);
                if(closeView != null) {
                    closeView.setVisibility(0);
                }

                // This callback is the only code that sets backKeyBlocked to false.
                access$setBackKeyBlocked$p(LotteryResultCoinDialog.this, false);
            }
        }));
        ((CircleCountDownView)this.findViewById(R.id.count_down_view)).startCountDown();
    }

    /**
     * Logs the start, enables the slot, and passes an ad width of screen width minus 92dp to
     * bbase.cbk().caz. For example, a 1080-pixel screen where 92dp is 276px gives 804. It then
     * loads the material and, once it arrives, stores and shows it.
     */
    private final void requestAd() {
        EventLogger6.logStart(this.adSlotId, this.requestId);
        AdMaterialHelper.setSlotEnabled(this.adSlotId, true);
        Context context = this.getContext();
        // The width is passed only when a context exists; the load below runs either way.
        if(context != null) {
            float adWidth = (float)DeviceInfo4.getScreenWidth(context) - UnitUtils.dpToPx(context, 92);
            bbase.cbk().caz(this.adSlotId, adWidth);
        }

        AdMaterialHelper.loadAndShow(this.adSlotId, this.requestId, (AdMaterialHelper.EmbeddedMaterialCallback)(new AdMaterialHelper.EmbeddedMaterialCallback() {
            @Override
            public final void onLoaded(IEmbeddedMaterial loadedMaterial) {
                // The material must be stored before onAdReady, because showAdView reads
                // this.material.
                access$setMaterial$p(LotteryResultCoinDialog.this, loadedMaterial);
                onAdReady(LotteryResultCoinDialog.this);
            }
        }));
    }

    /**
     * Renders the stored material into ad_view, logs the show, then makes fl_ad_view fully opaque
     * and VISIBLE; nothing happens if ad_view is absent.
     */
    private final void showAdView() {
        FrameLayout adFrame;
        FrameLayout adContainer;
        adContainer = (FrameLayout)this.findViewById(R.id.ad_view);
        if(adContainer != null) {
            AdMaterialHelper.showEmbeddedMaterial((ViewGroup)adContainer, this.material);
            EventLogger6.logStartWithValue(this.adSlotId, this.requestId, null);
            adFrame = (FrameLayout)this.findViewById(R.id.fl_ad_view);
            Preconditions2.checkNotNullExpressionValue(adFrame, StringDecryptor.decode(""));
            adFrame.setAlpha(1.0F);
            adFrame = (FrameLayout)this.findViewById(R.id.fl_ad_view);
            Preconditions2.checkNotNullExpressionValue(adFrame, StringDecryptor.decode(""));
            adFrame.setVisibility(0);
        }

    }

    /**
     * Sets the window width and height to -1 (MATCH_PARENT) on each start so the dialog fills the
     * window; nothing is applied when there is no window.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = null;
        if(window != null) {
            attributes = window.getAttributes();
        }

        if(attributes != null) {
            attributes.width = -1;
        }

        if(attributes != null) {
            attributes.height = -1;
        }

        Window currentWindow = this.getWindow();
        if(currentWindow != null) {
            currentWindow.setAttributes(attributes);
        }

    }

    public LotteryResultCoinDialog(Context context, LotteryInfo reward, int themeResId) {
        super(context, themeResId);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        this.reward = reward;
        this.tag = LotteryResultCoinDialog.class.getSimpleName();
        this.requestId = DeviceInfo4.md5Hex(bbase.cca() + this.tag + System.currentTimeMillis());
        this.adSlotId = ModuleHub.INSTANCE.getConfigProvider().getMajorCode();
        this.setCanceledOnTouchOutside(false);
        // Must come before the bind and start calls, since they all look up views in this layout.
        this.setContentView(R.layout.dialog_lottery_result_coin);
        this.bindClickListeners();
        this.bindResult();
        this.startCountDown();
        this.requestAd();
        // Sets the flag again after requestAd; startCountDown has already set it.
        this.backKeyBlocked = true;
    }


    /**
     * Static bridge through which the ad-load callback reaches the private showAdView.
     */
    public static final void onAdReady(LotteryResultCoinDialog dialog) {
        dialog.showAdView();
    }

    /**
     * These static accessors let the anonymous listeners read and write the private fields.
     */
    public static final void access$setMaterial$p(LotteryResultCoinDialog dialog, IEmbeddedMaterial material) {
        dialog.material = material;
    }

    public static final void access$setBackKeyBlocked$p(LotteryResultCoinDialog dialog, boolean blocked) {
        dialog.backKeyBlocked = blocked;
    }

    public static final boolean access$isBackKeyBlocked$p(LotteryResultCoinDialog dialog) {
        return dialog.backKeyBlocked;
    }

    public static final class Companion {
        /**
         * The constructor has already started the count-down and the ad request before show
         * attaches the callbacks and displays the dialog with Theme_Reward_Dialog.
         */
        public final LotteryResultCoinDialog show(Context context, LotteryInfo reward, Function0<Unit> actionListener, Function1<? super Boolean, Unit> dismissListener) {
            Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
            Preconditions2.checkParameterIsNotNull(reward, StringDecryptor.decode(""));
            LotteryResultCoinDialog dialog = new LotteryResultCoinDialog(context, reward, R.style.Theme_Reward_Dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setActionListener(actionListener);
            dialog.setDismissListener(dismissListener);
            dialog.show();
            return dialog;
        }

        private Companion() {
        }

        /**
         * Used by the static Companion field initializer; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
