/*
 * Full-screen reward dialog for a frag task with an embedded ad. The constructor stores the texts,
 * ad slot and reward count, then inflates the layout, wires the listeners, binds the views and
 * starts loading the ad, in that order. The action area uses ActionClickListener and the give-up
 * label uses GiveUpClickListener; both read callbacks that Companion.createDialog sets after
 * construction and before show. A back-key release dismisses the dialog and reports true to the
 * dismiss listener. The ad arrives later through a callback that stores the material and binds it
 * into the ad view. onStop stops the spinning foreground and empties the animator set.
 */
package app.telemetry;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewKt;

import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.widget.NumberAnimTextView;

import java.util.HashSet;

public final class FragTaskCommonDialog extends AppCompatDialog {
    public static final Companion Companion = new Companion(null);
    /**
     * Emptied in onStop.
     */
    private final HashSet<Animator> animators;
    /**
     * The constructor checks these strings for null. An empty give-up, award URL or action text
     * skips or hides the matching view in bindViews.
     */
    private String awardImageUrl;
    private String tag;
    private String title;
    private String subTitle;
    private String actionText;
    private String giveUpText;
    /**
     * Ad slot used for every ad call and log in this dialog: enabling, sizing, loading and
     * reporting.
     */
    private int adPosition;
    private boolean showAds;
    /**
     * When positive, the reward hint counts up from this value to twice this value. Zero or a
     * negative value hides the hint.
     */
    private int rewardCount;
    /**
     * Null until the ad load callback stores the material; bindAdView then shows it.
     */
    private IEmbeddedMaterial material;
    /**
     * Per-instance id passed with every ad log and load call. It is computed once in the
     * constructor as the md5Hex of bbase.cca(), the tag and the creation time in milliseconds.
     */
    private final String sessionId;
    /**
     * These callbacks are still null while the constructor runs because createDialog sets them
     * afterwards. The click and key listeners read them only when a click or key event happens.
     */
    private Function0<Unit> onActionClick;
    private Function0<Unit> onGiveUpClick;
    private Function1<? super Boolean, Unit> onDismissListener;

    public final Function0<Unit> getOnActionClick() {
        return this.onActionClick;
    }

    public final void setOnActionClick(Function0<Unit> callback) {
        this.onActionClick = callback;
    }

    public final Function0<Unit> getOnGiveUpClick() {
        return this.onGiveUpClick;
    }

    public final void setOnGiveUpClick(Function0<Unit> callback) {
        this.onGiveUpClick = callback;
    }

    public final void setOnDismissListener(Function1<? super Boolean, Unit> callback) {
        this.onDismissListener = callback;
    }

    /**
     * This cast is unchecked because the field holds a wildcard Function1; callers only pass
     * Boolean values to it.
     */
    public final Function1<Boolean, Unit> getOnDismissListener() {
        return (Function1<Boolean, Unit>) this.onDismissListener;
    }

    /**
     * Fills the views from the constructor's values. The title and subtitle views must exist or
     * checkNotNull fails. Every optional view is null-checked, so a layout without it is simply
     * skipped.
     */
    private final void bindViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        Preconditions2.checkNotNull(tvTitle, StringDecryptor.decode(""));
        tvTitle.setText(this.title);
        TextView tvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        Preconditions2.checkNotNull(tvSubTitle, StringDecryptor.decode(""));
        tvSubTitle.setText(this.subTitle);
        startRotation((ImageView) findViewById(R.id.iv_foreground));
        // An empty give-up text hides the label, leaving only the action button. A non-empty text
        // shows the label with that text.
        if (this.giveUpText.length() > 0) {
            TextView giveUpView = (TextView) this.findViewById(R.id.tv_give_up);
            if (giveUpView != null) {
                ViewKt.setVisible(giveUpView, true);
            }

            TextView giveUpLabel = (TextView) this.findViewById(R.id.tv_give_up);
            if (giveUpLabel != null) {
                giveUpLabel.setText((CharSequence) this.giveUpText);
            }
        } else {
            TextView giveUpView = (TextView) this.findViewById(R.id.tv_give_up);
            if (giveUpView != null) {
                ViewKt.setVisible(giveUpView, false);
            }
        }

        // For an empty URL the award view is left as the layout defines it.
        if (this.awardImageUrl.length() > 0) {
            ImageView awardView = (ImageView) this.findViewById(R.id.iv_award);
            if (awardView != null) {
                ImageLoaderKt.loadImage$default(awardView, this.awardImageUrl, 0, 0, 0, false, false, 62, (Object) null);
            }
        }

        ImageView adsView = (ImageView) this.findViewById(R.id.iv_ads);
        if (adsView != null) {
            ViewKt.setVisible(adsView, this.showAds);
        }

        // For example, rewardCount 50 counts the hint from 50 to 100. When the animation ends, the
        // end listener replaces the number with the x_two_times string.
        if (this.rewardCount > 0) {
            NumberAnimTextView hintView = (NumberAnimTextView) this.findViewById(R.id.text_reward_hint);
            if (hintView != null) {
                ViewKt.setVisible((View) hintView, true);
            }

            NumberAnimTextView fromView = (NumberAnimTextView) this.findViewById(R.id.text_reward_hint);
            if (fromView != null) {
                fromView.setFromNumber(this.rewardCount);
            }

            NumberAnimTextView toView = (NumberAnimTextView) this.findViewById(R.id.text_reward_hint);
            if (toView != null) {
                toView.setNumber(this.rewardCount * 2);
            }

            NumberAnimTextView listenerView = (NumberAnimTextView) this.findViewById(R.id.text_reward_hint);
            if (listenerView != null) {
                listenerView.setOnEndListener((NumberAnimTextView.OnEndListener) (new NumberAnimTextView.OnEndListener() {
                    @Override
                    public final void onEnd() {
                        NumberAnimTextView endView = (NumberAnimTextView) FragTaskCommonDialog.this.findViewById(R.id.text_reward_hint);
                        if (endView != null) {
                            endView.setText((CharSequence) FragTaskCommonDialog.this.getContext().getString(R.string.x_two_times));
                        }

                    }
                }));
            }
        } else {
            NumberAnimTextView hintView = (NumberAnimTextView) this.findViewById(R.id.text_reward_hint);
            if (hintView != null) {
                ViewKt.setVisible((View) hintView, false);
            }
        }

        // An empty action text keeps the label text set in the layout.
        if (this.actionText.length() > 0) {
            TextView actionView = (TextView) this.findViewById(R.id.tv_action);
            if (actionView != null) {
                actionView.setText((CharSequence) this.actionText);
            }
        }

    }

    /**
     * Runs in the constructor before bindViews. The action and give-up listeners capture this
     * dialog and read its callbacks only when a click happens.
     */
    private final void initListeners() {
        ConstraintLayout actionLayout = (ConstraintLayout) this.findViewById(R.id.cl_action);
        if (actionLayout != null) {
            actionLayout.setOnClickListener((View.OnClickListener) (new ActionClickListener(this)));
        }

        TextView giveUpView = (TextView) this.findViewById(R.id.tv_give_up);
        if (giveUpView != null) {
            giveUpView.setOnClickListener((View.OnClickListener) (new GiveUpClickListener(this)));
        }

        this.setOnKeyListener((DialogInterface.OnKeyListener) (new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only on the first release of the back key (repeat count 0 and ACTION_UP).
                // It dismisses the dialog, reports true, and removes this listener so a later
                // release cannot report a second time. Returning false lets the dialog's own key
                // handling still run.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event != null && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_UP) {
                        FragTaskCommonDialog.this.dismiss();
                        Function1<Boolean, Unit> listener = FragTaskCommonDialog.this.getOnDismissListener();
                        if (listener != null) {
                            listener.invoke(true);
                        }

                        FragTaskCommonDialog.this.setOnKeyListener((DialogInterface.OnKeyListener) null);
                    }
                }

                return false;
            }
        }));
    }

    /**
     * Logs the start, enables the slot, and passes bbase.cbk().caz a width of the screen width
     * minus UnitUtils.dpToPx(context, 92). It then loads the ad. With a null context the width
     * step is skipped but the load still runs.
     */
    private final void loadAd() {
        EventLogger6.logStart(this.adPosition, this.sessionId);
        AdMaterialHelper.setSlotEnabled(this.adPosition, true);
        Context context = this.getContext();
        if (context != null) {
            float adWidth = (float) DeviceInfo4.getScreenWidth(context) - UnitUtils.dpToPx(context, 92);
            bbase.cbk().caz(this.adPosition, adWidth);
        }

        AdMaterialHelper.loadAndShow(this.adPosition, this.sessionId, (AdMaterialHelper.EmbeddedMaterialCallback) (new AdMaterialHelper.EmbeddedMaterialCallback() {
            @Override
            public final void onLoaded(IEmbeddedMaterial loadedMaterial) {
                // The callback can fire after the constructor has returned. It stores the material
                // first, because bindAdView reads it from the field.
                FragTaskCommonDialog.this.material = loadedMaterial;
                FragTaskCommonDialog.this.bindAdView();
            }
        }));
    }

    /**
     * Shows the loaded material and logs that it was shown, then makes the ad container fully
     * opaque and visible. If there is no ad_view the method does nothing. If ad_view exists but
     * fl_ad_view is missing, checkNotNull fails.
     */
    private final void bindAdView() {
        FrameLayout adView = (FrameLayout) this.findViewById(R.id.ad_view);
        if (adView != null) {
            AdMaterialHelper.showEmbeddedMaterial((ViewGroup) adView, this.material);
            EventLogger6.logStartWithValue(this.adPosition, this.sessionId, (String) null);
            FrameLayout adContainer = (FrameLayout) this.findViewById(R.id.fl_ad_view);
            Preconditions2.checkNotNull(adContainer, StringDecryptor.decode(""));
            adContainer.setAlpha(1.0F);
            adContainer = (FrameLayout) this.findViewById(R.id.fl_ad_view);
            Preconditions2.checkNotNull(adContainer, StringDecryptor.decode(""));
            adContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Spins the view without end: 0 to 359 degrees at linear speed, 2400 ms per turn, restarting
     * each cycle. clearAnimation first stops any earlier spin on the same view. A null view is
     * ignored.
     */
    private final void startRotation(View view) {
        if (view != null) {
            view.clearAnimation();
            // The pivot is at 0.5 relative to the view itself on both axes, so the view turns
            // about its own center.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 359.0F, 1, 0.5F, 1, 0.5F);
            Interpolator interpolator = (Interpolator) (new LinearInterpolator());
            rotateAnimation.setInterpolator(interpolator);
            rotateAnimation.setDuration(2400L);
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            view.startAnimation((Animation) rotateAnimation);
        }

    }

    /**
     * Sets the window width and height to -1 (MATCH_PARENT) after super.onStart, so the dialog
     * fills the screen. Without a window the size is left unchanged.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            attributes.width = -1;
        }

        if (attributes != null) {
            attributes.height = -1;
        }

        Window currentWindow = this.getWindow();
        if (currentWindow != null) {
            currentWindow.setAttributes(attributes);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the endless rotation that bindViews started, so it does not keep running while the
        // dialog is stopped.
        ImageView foreground = (ImageView) this.findViewById(R.id.iv_foreground);
        if (foreground != null) {
            foreground.clearAnimation();
        }

        this.animators.clear();
    }

    /**
     * Static accessors for the private bindAdView method and the material field.
     */
    public static final void access$bindAdView(FragTaskCommonDialog dialog) {
        dialog.bindAdView();
    }

    public static final void access$setMaterial$p(FragTaskCommonDialog dialog, IEmbeddedMaterial material) {
        dialog.material = material;
    }

    /**
     * The dialog is built and its ad starts loading inside this constructor, so every field that
     * bindViews and loadAd read must be assigned before those calls run.
     */
    public FragTaskCommonDialog(Context context, String awardImageUrl, String title, String subTitle, String actionText, String giveUpText, int adPosition, boolean showAds, int rewardCount, int theme) {
        super(context, theme);
        Preconditions2.checkParameterNotNull(context, StringDecryptor.decode(""));
        Preconditions2.checkParameterNotNull(awardImageUrl, StringDecryptor.decode(""));
        Preconditions2.checkParameterNotNull(title, StringDecryptor.decode(""));
        Preconditions2.checkParameterNotNull(subTitle, StringDecryptor.decode(""));
        Preconditions2.checkParameterNotNull(actionText, StringDecryptor.decode(""));
        Preconditions2.checkParameterNotNull(giveUpText, StringDecryptor.decode(""));
        this.awardImageUrl = awardImageUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.actionText = actionText;
        this.giveUpText = giveUpText;
        this.adPosition = adPosition;
        this.showAds = showAds;
        this.rewardCount = rewardCount;
        // The tag is the simple class name. It becomes part of the session id computed next.
        this.tag = FragTaskCommonDialog.class.getSimpleName();

        this.sessionId = DeviceInfo4.md5Hex(bbase.cca() + this.tag + System.currentTimeMillis());
        this.animators = new HashSet();
        // Turns off dismissal by touching outside, so the dialog closes only through its buttons
        // or the back key.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.dialog_frag_task_sign_result_coin);
        this.initListeners();
        this.bindViews();
        this.loadAd();
    }

    /**
     * Static entry point that forwards every argument to Companion.createDialog.
     */
    public static FragTaskCommonDialog createDialog(Context context, String awardImageUrl, String title, String subTitle, String actionText, String giveUpText, int adPosition, boolean showAds, int rewardCount, Function0<Unit> onActionClick, Function0<Unit> onGiveUpClick, Function1<? super Boolean, Unit> onDismissListener) {
        return Companion.createDialog(context, awardImageUrl, title, subTitle, actionText, giveUpText, adPosition, showAds, rewardCount, onActionClick, onGiveUpClick, onDismissListener);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Substitutes the default value for each optional argument whose bit is set in mask.
        public static FragTaskCommonDialog createDialog$default(Companion companion, Context context, String awardImageUrl, String title, String subTitle, String actionText, String giveUpText, int adPosition, boolean showAds, int rewardCount, Function0 onActionClick, Function0 onGiveUpClick, Function1 onDismissListener, int mask, Object marker) {
            // Only the last five parameters have defaults: bit 0x80 makes showAds false, 0x100
            // makes rewardCount 0, and 0x200, 0x400 and 0x800 null out the three callbacks. For
            // example, mask 0x180 passes showAds false and rewardCount 0 and keeps the callbacks
            // as given.
            return companion.createDialog(context, awardImageUrl, title, subTitle, actionText, giveUpText, adPosition, (mask & 0x80) != 0 ? false : showAds, (mask & 0x100) != 0 ? 0 : rewardCount,
                    (mask & 0x200) != 0 ? (Function0) null : onActionClick, (mask & 0x400) != 0 ? (Function0) null : onGiveUpClick,
                    (mask & 0x800) != 0 ? (Function1) null : onDismissListener);
        }

        /**
         * Builds the dialog with the Theme_Reward_Dialog style, attaches the three callbacks, then
         * shows it and returns it. The callbacks are therefore in place before the user can click.
         */
        public final FragTaskCommonDialog createDialog(Context context, String awardImageUrl, String title, String subTitle, String actionText, String giveUpText, int adPosition, boolean showAds, int rewardCount, Function0<Unit> onActionClick, Function0<Unit> onGiveUpClick, Function1<? super Boolean, Unit> onDismissListener) {
            Preconditions2.checkParameterNotNull(context, StringDecryptor.decode(""));
            Preconditions2.checkParameterNotNull(awardImageUrl, StringDecryptor.decode(""));
            Preconditions2.checkParameterNotNull(title, StringDecryptor.decode(""));
            Preconditions2.checkParameterNotNull(subTitle, StringDecryptor.decode(""));
            Preconditions2.checkParameterNotNull(actionText, StringDecryptor.decode(""));
            Preconditions2.checkParameterNotNull(giveUpText, StringDecryptor.decode(""));
            FragTaskCommonDialog dialog = new FragTaskCommonDialog(context, awardImageUrl, title, subTitle, actionText, giveUpText, adPosition, showAds, rewardCount, R.style.Theme_Reward_Dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnActionClick(onActionClick);
            dialog.setOnGiveUpClick(onGiveUpClick);
            dialog.setOnDismissListener(onDismissListener);
            dialog.show();
            return dialog;
        }

    }
}
