/*
 * Full-screen dialog that shows an offline coin amount counting up to twice its value, with an ad
 * button and an ok button. setupContent reads coinAmount, so setCoinAmount must be called before
 * it runs. setupContent fills the title and starts the count-up, which pulses the ad button when
 * it ends. It also wires the ad button to AdClickListener and the ok button to
 * DismissClickListener. onStart sizes the window and spins the coin background, and onStop clears
 * that spin.
 */
package app.telemetry;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.ad.AdLoadingView;
import com.norbefen.money.cn.widget.NumberAnimTextView;

import java.util.Arrays;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OfflineCoinDialog extends AdDialog2 {
    /**
     * Amount shown in the title and the hint. Zero or less makes setupContent call dismiss().
     */
    private int coinAmount;
    private final Context context;
    /**
     * Each pulse animator started by pulseView is added here.
     */
    private final HashSet<Animator> animators;
    /**
     * Optional callback that onAdStarted runs; while it is null, nothing runs.
     */
    private Function0<Unit> onDismissCallback;

    // Gives the click listeners access to the context passed to the constructor.
    public static final Context getDialogContext(OfflineCoinDialog dialog) {
        return dialog.context;
    }

    /**
     * Static route to the private pulseView for code outside this class.
     */
    public static final void animatePulse(OfflineCoinDialog dialog, View view) {
        dialog.pulseView(view);
    }

    public OfflineCoinDialog(Context context) {
        super(context, 0, 2, null);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
        this.context = context;
        this.animators = new HashSet<>();
    }

    public final void setCoinAmount(int i) {
        this.coinAmount = i;
    }

    public final void setDismissCallback(Function0<Unit> function0) {
        this.onDismissCallback = function0;
    }

    @Override
    public void setupContent() {
        setContentView(R.layout.dialog_offline_coin);
        if (this.coinAmount <= 0) {
            dismiss();
        }
        CoinTextFormatter coinTextFormatter = CoinTextFormatter.INSTANCE;
        Context context = getContext();
        Preconditions2.checkExpressionValueIsNotNull(context, StringDecryptor.decode(""));
        String pluralCoins = coinTextFormatter.getPluralCoins(context, this.coinAmount);
        // The title is the congratulation text directly followed by the coin text, with the
        // plural-formatted amount inserted.
        String string = getContext().getString(R.string.coin_congratulation);
        String string2 = getContext().getString(R.string.coin_congratulation_coins, pluralCoins);
        TextView textView = (TextView) findViewById(R.id.dialog_title);
        if (textView != null) {
            textView.setText(string + string2);
        }
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.btn_reward_ad);
        if (linearLayout != null) {
            // 0 is View.VISIBLE.
            linearLayout.setVisibility(0);
        }
        TextView textView2 = (TextView) findViewById(R.id.btn_reward_ok);
        if (textView2 != null) {
            textView2.setVisibility(0);
        }
        ImageView imageView = (ImageView) findViewById(R.id.iv_coin_foreground);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.lucky_reward_pop_coins);
        }
        ImageView imageView2 = (ImageView) findViewById(R.id.iv_coin_background);
        if (imageView2 != null) {
            imageView2.setVisibility(0);
        }
        NumberAnimTextView numberAnimTextView = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
        if (numberAnimTextView != null) {
            ViewKt.setVisible(numberAnimTextView, true);
        }
        NumberAnimTextView numberAnimTextView2 = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
        if (numberAnimTextView2 != null) {
            // The hint counts from coinAmount to twice it; for example, 50 animates to 100.
            numberAnimTextView2.setFromNumber(this.coinAmount);
        }
        NumberAnimTextView numberAnimTextView3 = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
        if (numberAnimTextView3 != null) {
            numberAnimTextView3.setNumber(this.coinAmount * 2);
        }
        NumberAnimTextView numberAnimTextView4 = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
        if (numberAnimTextView4 != null) {
            // When the count ends, the hint text is replaced and the ad button starts pulsing, so
            // the pulse begins only after the count-up.
            numberAnimTextView4.setOnEndListener(new NumberAnimTextView.OnEndListener() {
                @Override
                public final void onEnd() {
                    NumberAnimTextView textView3 = (NumberAnimTextView) OfflineCoinDialog.this.findViewById(R.id.text_reward_hint);
                    if (textView3 != null) {
                        textView3.setText(OfflineCoinDialog.this.getContext().getString(R.string.x_two_times));
                    }
                    OfflineCoinDialog offlineCoinDialog = OfflineCoinDialog.this;
                    LinearLayout linearLayout2 = (LinearLayout) offlineCoinDialog.findViewById(R.id.btn_reward_ad);
                    offlineCoinDialog.pulseView(linearLayout2);
                }
            });
        }
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.btn_reward_ad);
        if (linearLayout2 != null) {
            // A click on the ad button shows an ad through AdClickListener; a click on the ok
            // button closes this dialog through DismissClickListener.
            linearLayout2.setOnClickListener(new AdClickListener(this));
        }
        TextView textView3 = (TextView) findViewById(R.id.btn_reward_ok);
        if (textView3 != null) {
            textView3.setOnClickListener(new DismissClickListener(this));
        }
        TextView textView4 = (TextView) findViewById(R.id.btn_reward_ok);
        if (textView4 != null) {
            textView4.setText(getContext().getString(R.string.give_up_double));
        }
    }

    @Override
    public void onAdStarted() {
        // The dismiss callback fires when an ad starts; onAdStarted is the only place in this
        // class that invokes it.
        super.onAdStarted();
        IntEventReporter.INSTANCE.reportFallbackEvent();
        Function0<Unit> function0 = this.onDismissCallback;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        // Gravity 17 is CENTER, and -1 is MATCH_PARENT for both width and height, so the window
        // fills the screen.
        if (attributes != null) {
            attributes.gravity = 17;
        }
        if (attributes != null) {
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -1;
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // The attributes are changed in place, then set back so that the window applies them.
            window2.setAttributes(attributes);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringDecryptor.decode(""))));
        }
        // The spin starts in each onStart and is cleared in onStop, so it runs only while the
        // dialog is started.
        spinView((ImageView) findViewById(R.id.iv_coin_background));
    }

    @Override
    public void onStop() {
        super.onStop();
        ImageView imageView = (ImageView) findViewById(R.id.iv_coin_background);
        if (imageView != null) {
            imageView.clearAnimation();
        }
    }

    @Override
    public Pausable getAdController() {
        // Returns the loading view as the Pausable; a missing view yields null.
        return (AdLoadingView) findViewById(R.id.ad_loading_view);
    }

    /**
     * Scales the view from 1 to 0.8 and back on both axes, 800 ms per cycle after a 400 ms delay,
     * repeating without end (-1 is ValueAnimator.INFINITE). A null view is ignored.
     */
    private final void pulseView(View view) {
        if (view != null) {
            float[] fArr = {1.0f, 0.8f, 1.0f};
            ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.SCALE_X, Arrays.copyOf(fArr, fArr.length)), PropertyValuesHolder.ofFloat(View.SCALE_Y, Arrays.copyOf(fArr, fArr.length)));
            Preconditions2.checkExpressionValueIsNotNull(ofPropertyValuesHolder, StringDecryptor.decode(""));
            ofPropertyValuesHolder.setRepeatCount(-1);
            ofPropertyValuesHolder.setStartDelay(400L);
            ofPropertyValuesHolder.setDuration(800L);
            ofPropertyValuesHolder.start();
            this.animators.add(ofPropertyValuesHolder);
        }
    }

    private final void spinView(View view) {
        if (view != null) {
            view.clearAnimation();
            // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5f, 0.5f is the view's centre. The
            // view turns from 0 to 359 degrees over 2.4 s, linearly.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(2400L);
            rotateAnimation.setRepeatCount(-1);
            // Repeat mode 1 is Animation.RESTART, so with -1 repeats each turn starts again from 0
            // without end.
            rotateAnimation.setRepeatMode(1);
            view.startAnimation(rotateAnimation);
        }
    }
}
