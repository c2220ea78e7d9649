package app.telemetry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.ad.AdLoadingView;
import com.norbefen.money.cn.main.widget.ADNeonView;
import com.norbefen.money.cn.widget.NumberAnimTextView;

import java.util.List;

public final class RewardCoinDialog5 extends NativeAdDialog {
    private LinearLayout adContainer;
    private AdLoadingView adLoadingView;
    private TextView titleView;
    private int coinCount;
    private boolean doubleReward;
    private ImageView rewardImage;

    public static final void bindAdView(RewardCoinDialog5 rewardCoinDialog, View view) {
        rewardCoinDialog.pulseView(view);
    }

    @Override
    public Pausable getAdController() {
        return (Pausable) getAdLoadingView();
    }

    public RewardCoinDialog5(Context context, boolean neon) {
        super(context, neon, 0, 4, null);
        Preconditions2.checkNotNull(context, StringDecryptor.decode("BgoPQABATA=="));
    }

    public final RewardCoinDialog5 setDoubleReward(boolean doubleReward) {
        this.doubleReward = doubleReward;
        return this;
    }

    public final RewardCoinDialog5 setCoinCount(int coins) {
        this.coinCount = coins;
        return this;
    }

    @Override
    public void loadData() {
        setContentView(R.layout.dialog_medal_reward_coin);
        this.titleView = (TextView) findViewById(com.happy.walk.health.money.R.id.mw);
        CoinTextFormatter coinTextFormatter = CoinTextFormatter.INSTANCE;
        Context context = getContext();
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode("BgoPQABATA=="));
        String pluralCoins = coinTextFormatter.getPluralCoins(context, this.coinCount);
        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(R.string.coin_congratulation)).append(getContext().getString(R.string.coin_congratulation_coins, new Object[]{pluralCoins}));
        String string = sb.toString();
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(string);
        }
        this.adContainer = (LinearLayout) findViewById(com.happy.walk.health.money.R.id.gw);
        this.rewardImage = (ImageView) findViewById(com.happy.walk.health.money.R.id.yc);
        this.adLoadingView = (AdLoadingView) findViewById(com.happy.walk.health.money.R.id.c9);
        NumberAnimTextView numberAnimTextView = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
        if (numberAnimTextView != null) {
            ViewKt.setVisible(numberAnimTextView, true);
        }
        NumberAnimTextView numberAnimTextView2 = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
        if (numberAnimTextView2 != null) {
            numberAnimTextView2.setFromNumber(this.coinCount);
        }
        NumberAnimTextView numberAnimTextView3 = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
        if (numberAnimTextView3 != null) {
            numberAnimTextView3.setNumber(this.coinCount * 2);
        }
        NumberAnimTextView numberAnimTextView4 = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
        if (numberAnimTextView4 != null) {
            numberAnimTextView4.setOnEndListener(new NumberAnimTextView.OnEndListener() {
                @Override
                public final void onEnd() {
                    NumberAnimTextView numberAnimTextView5 = (NumberAnimTextView) RewardCoinDialog5.this.findViewById(R.id.text_reward_hint);
                    if (numberAnimTextView5 != null) {
                        numberAnimTextView5.setText(RewardCoinDialog5.this.getContext().getString(R.string.x_two_times));
                    }
                    RewardCoinDialog5 rewardCoinDialog5 = RewardCoinDialog5.this;
                    RewardCoinDialog5.bindAdView(rewardCoinDialog5, (RelativeLayout) rewardCoinDialog5.findViewById(R.id.rv_btn_reward_ad_container));
                }
            });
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
        return ListUtils.singletonList(this.rewardImage);
    }

    public AdLoadingView getAdLoadingView() {
        return this.adLoadingView;
    }

    @Override
    public ViewGroup getAdContainer() {
        return this.doubleReward ? (ADNeonView) findViewById(R.id.neon_ad_view) : (FrameLayout) findViewById(R.id.ad_view);
    }

    @Override
    public int getAdSlot() {
        int screenHeight = UiHelper.getScreenWidth(this) - UiHelper.dpToPx(this, 40.0f);
        if (!this.doubleReward) {
            return screenHeight - UiHelper.dpToPx(this, 24.0f);
        }
        return screenHeight;
    }
}
