package app.telemetry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.norbefen.money.cn.ad.CommonAdLoadingView;
import com.norbefen.money.cn.widget.NumberAnimTextView;

import java.util.Arrays;
import java.util.List;

public final class RewardCoinDialog extends NativeAdDialog {
    private int coinCount;
    private LinearLayout buttonLayout;
    private TextView titleView;
    private String successText;
    private ImageView iconView;
    private CommonAdLoadingView adLoadingView;

    public static void attachAdView(RewardCoinDialog rewardCoinDialog, View view) {
        rewardCoinDialog.pulseView(view);
    }

    public RewardCoinDialog(Context context, boolean cancelable) {
        super(context, cancelable, 0, 4, null);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
    }

    public final RewardCoinDialog setCoinCount(int i) {
        this.coinCount = i;
        return this;
    }

    @Override
    public void loadData() {
        setContentView(R.layout.dialog_reward_range_coin);
        this.titleView = (TextView) findViewById(com.happy.walk.health.money.R.id.mw);

        // Set title text
        CoinTextFormatter coinTextFormatter = CoinTextFormatter.INSTANCE;
        Context context = getContext();
        Preconditions2.checkNotNullExpressionValue(context, StringDecryptor.decode(""));
        String numberStr = coinTextFormatter.getPluralCoins(context, this.coinCount);
        String title = this.successText;
        if (title == null) {
            title = getContext().getString(R.string.steal_coins_success);
        }
        String rewardedHint = getContext().getString(R.string.coin_congratulation_coins, numberStr);
        String coinTemplate = String.format(StringDecryptor.decode(""), Arrays.copyOf(new Object[]{Integer.valueOf(this.coinCount)}, 1));
        Preconditions2.checkNotNullExpressionValue(coinTemplate, StringDecryptor.decode(""));
        int rewardedStart = coinTemplate.length();

        if (this.titleView != null) {
            SpannableStringBuilder strBuilder = new SpannableStringBuilder();
            strBuilder.append((CharSequence) title);
            int color = ContextCompat.getColor(getContext(), R.color.color_main);
            ForegroundColorSpan span = new ForegroundColorSpan(color);

            // The leading part of the hint is drawn in the main color
            int start = strBuilder.length();
            Preconditions2.checkNotNullExpressionValue(rewardedHint, StringDecryptor.decode(""));
            strBuilder.append((CharSequence) StringSlices.take(rewardedHint, rewardedStart));
            strBuilder.setSpan(span, start, strBuilder.length(), 17);

            strBuilder.append((CharSequence) StringSlices.drop(rewardedHint, rewardedStart));
            TextView titleView = this.titleView;
            if (titleView != null) {
                titleView.setText(new SpannedString(strBuilder));
            }
        }

        // Initialize views
        buttonLayout = (LinearLayout) findViewById(com.happy.walk.health.money.R.id.gw);
        iconView = (ImageView) findViewById(com.happy.walk.health.money.R.id.yc);
        adLoadingView = (CommonAdLoadingView) findViewById(com.happy.walk.health.money.R.id.c9);

        // Set extra hint view
        NumberAnimTextView extraHintView = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
        if (extraHintView != null) {
            ViewKt.setVisible(extraHintView, true);
        }
        extraHintView = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
        if (extraHintView != null) {
            extraHintView.setFromNumber(this.coinCount);
        }
        extraHintView = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
        if (extraHintView != null) {
            extraHintView.setNumber(this.coinCount * 2);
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
        final Window window = getWindow();
        if (window != null) {
            Drawable transparentDrawable = new ColorDrawable(Color.parseColor(StringDecryptor.decode("")));
            window.setBackgroundDrawable(transparentDrawable);
        }
    }

    @Override
    public List<View> getAnimatedViews() {
        return ListUtils.singletonList(this.iconView);
    }

    @Override
    public Pausable getAdController() {
        return (Pausable) this.adLoadingView;
    }

    @Override
    public ViewGroup getAdContainer() {
        return (FrameLayout) findViewById(R.id.ad_view);
    }

    @Override
    public int getAdSlot() {
        return (UiHelper.getScreenHeight(this) - UiHelper.dpToPx(this, 24.0f)) - UiHelper.dpToPx(this, 40.0f);
    }
}
