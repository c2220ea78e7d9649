package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.business.bbase;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.ad.CommonAdLoadingView;
import com.norbefen.money.cn.widget.round.RoundButton;

public final class FragTaskNewUserPrizeDialog extends AdDialog {
    private Function0<Unit> cancelCallback;
    private Function0<Unit> confirmCallback;
    private String buttonText;
    private String dialogTitle;
    private String imageUrl;
    private String secondaryButtonText;
    private String subtitle;
    private boolean showAd;

    public FragTaskNewUserPrizeDialog(Context context) {
        super(context, R.style.CustomDialog);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
    }

    public final void setDialogTitle(String value) {
        this.dialogTitle = value;
    }

    public final void setImageUrl(String value) {
        this.imageUrl = value;
    }

    public final void setSubtitle(String value) {
        this.subtitle = value;
    }

    public final void setShowAd(boolean value) {
        this.showAd = value;
    }

    public final boolean loadAd() {
        return this.showAd;
    }

    public final void setButtonText(String value) {
        this.buttonText = value;
    }

    public final Function0<Unit> getConfirmCallback() {
        return this.confirmCallback;
    }

    public final void setConfirmCallback(Function0<Unit> value) {
        this.confirmCallback = value;
    }

    public final void setSecondaryButtonText(String value) {
        this.secondaryButtonText = value;
    }

    public final void setCancelCallback(Function0<Unit> value) {
        this.cancelCallback = value;
    }

    public final Function0<Unit> getCancelCallback() {
        return this.cancelCallback;
    }

    @Override
    public int getAdHeight() {
        return AdMaterialManager.INSTANCE.resolveDavinciId(32);
    }

    @Override
    public void show() {
        super.show();
        startRotation((ImageView) findViewById(R.id.img_bg));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable((Drawable) new ColorDrawable(0));
        }
        WindowManager.LayoutParams layoutParams = null;
        Window window2 = getWindow();
        if (window2 != null) {
            layoutParams = window2.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.gravity = 17;
        }
        if (layoutParams != null) {
            layoutParams.height = -1;
        }
        if (layoutParams != null) {
            layoutParams.width = -1;
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setAttributes(layoutParams);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ImageView imageView = (ImageView) findViewById(R.id.img_bg);
        if (imageView != null) {
            imageView.clearAnimation();
        }
    }

    @Override
    public String getAdPositionKey() {
        String md5 = DeviceInfo4.md5Hex(bbase.cca() + StringDecryptor.decode("") + System.currentTimeMillis());
        Preconditions2.checkNotNullExpressionValue(md5, StringDecryptor.decode(""));
        return md5;
    }

    @Override
    public ViewGroup getAdContainer() {
        return (FrameLayout) findViewById(R.id.fl_ad_view);
    }

    public final void loadAd(Context context, int advertismentId) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        if (!DeviceInfo4.isNetworkConnected(context)) {
            CustomToast.Companion companion = CustomToast.Companion;
            String string = context.getString(R.string.network_error2);
            Preconditions2.checkNotNullExpressionValue(string, StringDecryptor.decode(""));
            companion.makeText(context, (CharSequence) string, 0).show();
            return;
        }
        if (advertismentId == 0) {
            return;
        }
        AdMaterialManager.INSTANCE.loadIncentive(context, advertismentId, new AdMaterialManager.LoadFlowListener() {
            @Override
            public void onLoadStart() {
                FragTaskNewUserPrizeDialog.this.hideAdLoading();
            }

            @Override
            public void onLoadEnd() {
                String string = context.getString(R.string.ad_load_failed);
                Preconditions2.checkNotNullExpressionValue(string, StringDecryptor.decode(""));
                CustomToast.Companion companion = CustomToast.Companion;
                companion.makeText(context, (CharSequence) string, 0).show();
            }

            @Override
            public void onLoadFailed() {
                FragTaskNewUserPrizeDialog.this.showAdLoading();
            }

            @Override
            public void onLoadSuccess() {
                FragTaskNewUserPrizeDialog.this.showAdLoading();
            }

        }, new AdMaterialManager.IncentiveListener() {
            private boolean rewarded;

            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onRewarded() {
                this.rewarded = true;
            }

            @Override
            public void onClose() {
                if (this.rewarded) {
                    FragTaskNewUserPrizeDialog.this.invokeConfirmCallback();
                    this.rewarded = false;
                }
            }

            @Override
            public void onDismissed() {
            }
        });
    }

    @Override
    public int getAdWidth() {
        return UiHelper.getScreenWidth(this) - UiHelper.dpToPx(this, 44.0f);
    }

    @Override
    public void setupViews() {
        boolean titleEmpty;
        boolean subtitleEmpty;
        boolean buttonTextEmpty;
        setCanceledOnTouchOutside(false);
        setContentView((int) R.layout.dialog_frag_task_new_user_prize);
        ImageView imageView = (ImageView) findViewById(R.id.img_fragment);
        if (imageView != null) {
            ImageLoaderKt.loadImageWithOptions$default(imageView, this.imageUrl, null, 0, 0, false, false, 0, false, 62, null);
        }
        CharSequence titleText = this.dialogTitle;
        boolean secondaryEmpty = true;
        if (titleText == null || titleText.length() == 0) {
            titleEmpty = true;
        } else {
            titleEmpty = false;
        }
        if (!titleEmpty) {
            TextView textView = (TextView) findViewById(R.id.text_title);
            Preconditions2.checkNotNullExpressionValue(textView, StringDecryptor.decode(""));
            textView.setText((String) this.dialogTitle);
        }
        CharSequence subtitleText = this.subtitle;
        if (subtitleText == null || subtitleText.length() == 0) {
            subtitleEmpty = true;
        } else {
            subtitleEmpty = false;
        }
        if (!subtitleEmpty) {
            TextView textView2 = (TextView) findViewById(R.id.text_subtitle);
            Preconditions2.checkNotNullExpressionValue(textView2, StringDecryptor.decode(""));
            textView2.setVisibility(0);
            TextView textView3 = (TextView) findViewById(R.id.text_subtitle);
            Preconditions2.checkNotNullExpressionValue(textView3, StringDecryptor.decode(""));
            textView3.setText((String) this.subtitle);
        }
        CharSequence buttonLabel = this.buttonText;
        if (buttonLabel == null || buttonLabel.length() == 0) {
            buttonTextEmpty = true;
        } else {
            buttonTextEmpty = false;
        }
        if (buttonTextEmpty) {
            TextView textView4 = (TextView) findViewById(R.id.btn_action);
            Preconditions2.checkNotNullExpressionValue(textView4, StringDecryptor.decode(""));
            textView4.setText((String) UiHelper.getStringOrNull(R.string.accept_fragments));
        } else {
            TextView textView5 = (TextView) findViewById(R.id.btn_action);
            Preconditions2.checkNotNullExpressionValue(textView5, StringDecryptor.decode(""));
            textView5.setText((String) this.buttonText);
        }
        ((TextView) findViewById(R.id.btn_action)).setOnClickListener((View.OnClickListener) new PrimaryClickListener(this));
        CharSequence secondaryText = this.secondaryButtonText;
        if (secondaryText != null) {
            if (secondaryText.length() != 0) {
                secondaryEmpty = false;
            }
        }
        if (secondaryEmpty) {
            RoundButton roundButton = (RoundButton) findViewById(R.id.btn_secondary_action);
            Preconditions2.checkNotNullExpressionValue(roundButton, StringDecryptor.decode(""));
            roundButton.setVisibility(8);
        } else {
            RoundButton roundButton2 = (RoundButton) findViewById(R.id.btn_secondary_action);
            Preconditions2.checkNotNullExpressionValue(roundButton2, StringDecryptor.decode(""));
            roundButton2.setVisibility(0);
            RoundButton roundButton3 = (RoundButton) findViewById(R.id.btn_secondary_action);
            Preconditions2.checkNotNullExpressionValue(roundButton3, StringDecryptor.decode(""));
            roundButton3.setText((String) this.secondaryButtonText);
        }
        ((RoundButton) findViewById(R.id.btn_secondary_action)).setOnClickListener((View.OnClickListener) new SecondaryClickListener(this));
    }

    private final void invokeConfirmCallback() {
        Function0<Unit> function0 = this.confirmCallback;
        if (function0 != null) {
            Unit unit = function0.invoke();
        }
    }

    private final Pausable getAdLoadingView() {
        return (CommonAdLoadingView) findViewById(R.id.ad_loading_view);
    }

    private final void hideAdLoading() {
        Pausable adLoadingView = getAdLoadingView();
        if (adLoadingView != null) {
            adLoadingView.resume();
        }
    }

    private final void showAdLoading() {
        Pausable adLoadingView = getAdLoadingView();
        if (adLoadingView != null) {
            adLoadingView.pause();
        }
    }

    private final void startRotation(View viewFocusItem) {
        if (viewFocusItem != null) {
            viewFocusItem.clearAnimation();
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(2400);
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setRepeatMode(1);
            viewFocusItem.startAnimation(rotateAnimation);
        }
    }
}
