package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.ad.AdLoadingView;
import com.norbefen.money.cn.rain.ui.CountDownTextView;
import com.norbefen.money.cn.widget.round.RoundButton;

/**
 * 跳过礼物雨的倒计时弹框
 */
public final class SkipGiftRainCountDownDialog extends AdDialog2 {

    private IEmbeddedMaterial adMaterial;
    private String requestId;
    private int countDownSeconds;
    private Function1<? super Boolean, Unit> resultCallback;
    private final Context dialogContext;

    public SkipGiftRainCountDownDialog(Context context) {
        super(context, 0, 2, null);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        this.dialogContext = context;
        String md5Hex = DeviceInfo4.md5Hex(bbase.cca() + StringDecryptor.decode("") + System.currentTimeMillis());
        this.requestId = md5Hex;
    }

    // Gives the click listeners access to the context the dialog was created with.
    public static final Context getDialogContext(SkipGiftRainCountDownDialog dialog) {
        return dialog.dialogContext;
    }

    public final void setCountDownSeconds(int countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
    }

    public final Function1<Boolean, Unit> onAdShown() {
        return (Function1<Boolean, Unit>) resultCallback;
    }

    public final void setResultCallback(Function1<? super Boolean, Unit> result) {
        this.resultCallback = result;
    }

    @Override
    public void setupContent() {
        setContentView(R.layout.dialog_skip_gift_rain_count_down);
        if (this.countDownSeconds <= 0) {
            dismiss();
        }
        CountDownTextView countDownTextView = (CountDownTextView)findViewById(R.id.text_title);
        countDownTextView.setBaseText(StringDecryptor.decode(""));
        countDownTextView.setFormat(StringDecryptor.decode(""), StringDecryptor.decode(""));
        countDownTextView.setBlocked(false);
        countDownTextView.setAutoHide(false);
        countDownTextView.setCustomFormat(true);
        countDownTextView.setTimeFormatHHMMSS(StringDecryptor.decode(""));
        countDownTextView.setTimeFormatMMSS(StringDecryptor.decode(""));
        countDownTextView.setTimeFormatSS(StringDecryptor.decode(""));
        countDownTextView.setForceEnableMMSS(true);
        countDownTextView.setFinishListener(new CountDownCallback(this));
        ((CountDownTextView)findViewById(R.id.text_title)).startCountDownSeconds(countDownSeconds);
        ((LinearLayout)findViewById(R.id.btn_action)).setOnClickListener(new ActionClickListener(this));
        ((RoundButton)findViewById(R.id.btn_secondary_action)).setOnClickListener(new SecondaryClickListener(this));
        ((ImageView) findViewById(R.id.img_btn_close)).setOnClickListener(new CloseClickListener(this));
        onAdDismissed();
    }

    @Override
    public void onAdStarted() {
        super.onAdStarted();
        Function1<? super Boolean, Unit> function1 = this.resultCallback;
        if (function1 != null) {
            function1.invoke(Boolean.valueOf(true));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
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
            window2.setAttributes(attributes);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringDecryptor.decode(""))));
        }
        View imgBg = findViewById(R.id.img_bg);
        startSpinAnimation((ImageView) imgBg);
    }

    @Override
    public void onStop() {
        super.onStop();
        ImageView imgBg = (ImageView) findViewById(R.id.img_bg);
        if (imgBg != null) {
            imgBg.clearAnimation();
        }
    }

    private final void startSpinAnimation(final View view) {
        if (view != null) {
            view.clearAnimation();
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(2400);
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            view.startAnimation(rotateAnimation);
        }
    }

    @Override
    public Pausable getAdController() {
        return (AdLoadingView) findViewById(R.id.ad_loading_view);
    }

    private void onAdDismissed() {
        bbase.cbl().caz(getAdSlot(), this.requestId);
        if (getContext() != null) {
            int width = getAdWidth();

            bbase.cbk().caz(this.getAdSlot(), width);
        }
        AdMaterialManager adMaterialManager = AdMaterialManager.INSTANCE;
        int adSlot = getAdSlot();
        String str = requestId;
        Preconditions2.checkNotNullExpressionValue(str, StringDecryptor.decode(""));
        adMaterialManager.loadEmbeddedMaterial(adSlot, str, new AdMaterialManager.EmbeddedMaterialCallback() {
            @Override
            public void onEmbeddedLoaded(IEmbeddedMaterial material) {
                Preconditions2.checkNotNullParameter(material, StringDecryptor.decode(""));
                SkipGiftRainCountDownDialog.this.adMaterial = material;
                SkipGiftRainCountDownDialog.this.revealAdView();
            }
        }, new NoOpCallback());
    }

    private final int getAdWidth() {
        return (UiHelper.getScreenWidth(this) - UiHelper.dpToPx(this, 32.0f));
    }

    private final int getAdSlot() {
        AdMaterialManager adMaterialManager = AdMaterialManager.INSTANCE;
        return adMaterialManager.resolveDavinciId(0);
    }

    private final void revealAdView() {
        ViewGroup viewGroup = (ViewGroup) findViewById(com.daltedex.business.R.id.ad_view);
        if (viewGroup != null) {
            AdMaterialManager.INSTANCE.showLotteryAd(viewGroup, this.adMaterial);
        } else {
            return;
        }

        bbase.cbl().caz(getAdSlot(), this.requestId, null);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.ad_view);
        if (frameLayout != null) {
            frameLayout.setAlpha(1.0f);
        }
        FrameLayout frameLayout2 = (FrameLayout) findViewById(R.id.ad_view);
        if (frameLayout2 != null) {
            frameLayout2.setVisibility(View.VISIBLE);
        }
    }
}
