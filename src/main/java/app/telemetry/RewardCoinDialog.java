package app.telemetry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.ad.AdLoadingView;
import com.norbefen.money.cn.ad.CommonAdLoadingView;
import com.norbefen.money.cn.main.widget.ADNeonView;
import com.norbefen.money.cn.widget.NumberAnimTextView;

import java.util.Arrays;
import java.util.List;

import kotlin.text.StringsKt;

public final class RewardCoinDialog extends NativeAdDialog {
    private int coinAmount;
    private TextView coinText;
    private String subtitle = "";
    private int subtitleColor;
    private String buttonText;
    private ImageView iconImage;
    private boolean neonAd;
    private AdLoadingView adLoadingView;
    private LinearLayout adContainer;
    // The range screen's coin dialog (setCoinCount): its own layout, title and loading view.
    private boolean rangeCoin;
    private String successText;
    private CommonAdLoadingView rangeLoadingView;

    public static void attachAdView(RewardCoinDialog rewardCoinDialog, View view) {
        rewardCoinDialog.pulseView(view);
    }

    @Override
    public Pausable getAdController() {
        if (rangeCoin) {
            return (Pausable) this.rangeLoadingView;
        }
        return getAdLoadingView();
    }

    public RewardCoinDialog(Context context, boolean flag) {
        super(context, flag, 0, 4, null);
        Preconditions2.checkNotNull(context, StringDecryptor.decode("BgoPQABATA=="));
    }

    public final RewardCoinDialog withNeonAd(boolean neonAd) {
        this.neonAd = neonAd;
        return this;
    }

    public final RewardCoinDialog withCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
        return this;
    }

    public final RewardCoinDialog setCoinCount(int i) {
        this.coinAmount = i;
        this.rangeCoin = true;
        return this;
    }

    public final void setSubtitle(String text) {
        if (text != null) {
            this.subtitle = text;
        }
    }

    public final void setSubtitleColor(int color) {
        this.subtitleColor = color;
    }

    public final void setButtonText(String text) {
        this.buttonText = text;
    }

    @Override
    public void loadData() {
        if (rangeCoin) {
            loadRangeData();
            return;
        }
        setContentView(R.layout.dialog_fuli_reward_coin);
        this.coinText = (TextView) findViewById(com.happy.walk.health.money.R.id.mw);
        CoinTextFormatter coinTextFormatter = CoinTextFormatter.INSTANCE;
        Context context = getContext();
        Preconditions2.requireNonNull(context, StringDecryptor.decode("BgoPQABATA=="));
        String pluralCoins = coinTextFormatter.getPluralCoins(context, this.coinAmount);
        String string = getContext().getString(R.string.coin_congratulation);
        Context context2 = getContext();
        String text = string + context2.getString(R.string.coin_congratulation_coins, pluralCoins);
        TextView textView = this.coinText;
        if (textView != null) {
            textView.setText(text);
        }
        TextView sub = findViewById(com.happy.walk.health.money.R.id.mv);
        boolean hasSubtitle = subtitle.length()>0;

        if (hasSubtitle) {
            if (sub != null) {
                sub.setVisibility(0);
            }
            if (sub != null) {
                sub.setText(subtitle);
            }
        } else if (sub != null) {
            sub.setVisibility(8);
        }
        if (subtitleColor != 0 && sub != null) {
            sub.setTextColor(subtitleColor);
        }

        this.adContainer = findViewById(com.happy.walk.health.money.R.id.gw);
        this.iconImage = findViewById(com.happy.walk.health.money.R.id.yc);
        this.adLoadingView = findViewById(com.happy.walk.health.money.R.id.c9);

        NumberAnimTextView numberAnimTextView = findViewById(R.id.text_reward_hint);
        if (numberAnimTextView != null) {
            ViewKt.setVisible(numberAnimTextView, true);
        }
        NumberAnimTextView numberAnimTextView2 = findViewById(R.id.text_reward_hint);
        if (numberAnimTextView2 != null) {
            numberAnimTextView2.setFromNumber(this.coinAmount);
        }
        NumberAnimTextView numberAnimTextView3 = findViewById(R.id.text_reward_hint);
        if (numberAnimTextView3 != null) {
            numberAnimTextView3.setNumber(this.coinAmount * 2);
        }
        NumberAnimTextView numberAnimTextView4 = findViewById(R.id.text_reward_hint);
        if (numberAnimTextView4 != null) {
            numberAnimTextView4.setOnEndListener(new NumberAnimTextView.OnEndListener() {
                public final void onEnd() {
                    NumberAnimTextView textView = findViewById(R.id.text_reward_hint);
                    if (textView != null) {
                        textView.setText(getContext().getString(R.string.x_two_times));
                    }
                    RewardCoinDialog.this.pulseView((RelativeLayout) findViewById(R.id.rv_btn_reward_ad_container));
                }
            });
        }

        CharSequence buttonText = this.buttonText;
        boolean isEmpty = buttonText == null || buttonText.length() == 0;
        if (!isEmpty) {
            TextView textView2 = findViewById(R.id.btn_reward_ok);
            if (textView2 != null) {
                textView2.setText(this.buttonText);
            }
        }
    }


    private void loadRangeData() {
        setContentView(R.layout.dialog_reward_range_coin);
        this.coinText = (TextView) findViewById(com.happy.walk.health.money.R.id.mw);

        // Set title text
        CoinTextFormatter coinTextFormatter = CoinTextFormatter.INSTANCE;
        Context context = getContext();
        Preconditions2.checkNotNullExpressionValue(context, StringDecryptor.decode(""));
        String numberStr = coinTextFormatter.getPluralCoins(context, this.coinAmount);
        String title = this.successText;
        if (title == null) {
            title = getContext().getString(R.string.steal_coins_success);
        }
        String rewardedHint = getContext().getString(R.string.coin_congratulation_coins, numberStr);
        String coinTemplate = String.format(StringDecryptor.decode(""), Arrays.copyOf(new Object[]{Integer.valueOf(this.coinAmount)}, 1));
        Preconditions2.checkNotNullExpressionValue(coinTemplate, StringDecryptor.decode(""));
        int rewardedStart = coinTemplate.length();

        if (this.coinText != null) {
            SpannableStringBuilder strBuilder = new SpannableStringBuilder();
            strBuilder.append((CharSequence) title);
            int color = ContextCompat.getColor(getContext(), R.color.color_main);
            ForegroundColorSpan span = new ForegroundColorSpan(color);

            // The leading part of the hint is drawn in the main color
            int start = strBuilder.length();
            Preconditions2.checkNotNullExpressionValue(rewardedHint, StringDecryptor.decode(""));
            strBuilder.append((CharSequence) StringsKt.take(rewardedHint, rewardedStart));
            strBuilder.setSpan(span, start, strBuilder.length(), 17);

            strBuilder.append((CharSequence) StringsKt.drop(rewardedHint, rewardedStart));
            TextView titleView = this.coinText;
            if (titleView != null) {
                titleView.setText(new SpannedString(strBuilder));
            }
        }

        // Initialize views
        adContainer = (LinearLayout) findViewById(com.happy.walk.health.money.R.id.gw);
        iconImage = (ImageView) findViewById(com.happy.walk.health.money.R.id.yc);
        rangeLoadingView = (CommonAdLoadingView) findViewById(com.happy.walk.health.money.R.id.c9);

        // Set extra hint view
        NumberAnimTextView extraHintView = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
        if (extraHintView != null) {
            ViewKt.setVisible(extraHintView, true);
        }
        extraHintView = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
        if (extraHintView != null) {
            extraHintView.setFromNumber(this.coinAmount);
        }
        extraHintView = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
        if (extraHintView != null) {
            extraHintView.setNumber(this.coinAmount * 2);
        }
        extraHintView = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
        if (extraHintView != null) {
            extraHintView.setOnEndListener(new NumberAnimTextView.OnEndListener() {
                @Override
                public final void onEnd() {
                    TextView hintTextView = (TextView) findViewById(R.id.text_reward_hint);
                    if (hintTextView != null) {
                        hintTextView.setText(getContext().getString(R.string.x_two_times));
                    }

                    attachAdView(RewardCoinDialog.this, (RelativeLayout) findViewById(R.id.rv_btn_reward_ad_container));
                }
            });
        }
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();

        LinearLayout splitLine = (LinearLayout) findViewById(R.id.view_split_line);
        if (splitLine != null) {
            ViewKt.setVisible(splitLine, true);
        }
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();

        LinearLayout splitLine = (LinearLayout) findViewById(R.id.view_split_line);
        if (splitLine != null) {
            ViewKt.setVisible(splitLine, false);
        }
    }

    @Override
    public void bindViews() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringDecryptor.decode("RgZRBFUICAEH"))));
        }
    }

    @Override
    public List<View> getAnimatedViews() {
        return ListUtils.listOf(this.iconImage);
    }

    public AdLoadingView getAdLoadingView() {
        return this.adLoadingView;
    }

    @Override
    public ViewGroup getAdContainer() {
        ViewGroup adView;
        if (this.neonAd) {
            adView = (ADNeonView) findViewById(R.id.neon_ad_view);
        } else {
            adView = (FrameLayout) findViewById(R.id.ad_view);
        }
        return adView;
    }

    @Override
    public int getAdSlot() {
        int screenHeight = UiHelper.getScreenWidth(this);
        int dpToPx = UiHelper.dpToPx(this, 40.0f);
        int adSlotHeight = screenHeight - dpToPx;
        if (!this.neonAd) {
            adSlotHeight -= UiHelper.dpToPx(this, 24.0f);
        }
        return adSlotHeight;
    }
}
