package app.telemetry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.ad.AdLoadingView;
import com.norbefen.money.cn.main.widget.ADNeonView;
import com.norbefen.money.cn.widget.NumberAnimTextView;

import java.util.List;

public final class RewardCoinDialog2 extends NativeAdDialog {
    private ImageView coinImage;
    private int coinAmount;
    private LinearLayout adContainer;
    private TextView titleView;
    private int cupCount;
    private String subtitle = "";
    private String eventName = "";
    private AdLoadingView adLoadingView;

    public static final void animatePulse(RewardCoinDialog2 dialog, View view) {
        dialog.pulseView(view);
    }

    @Override
    public Pausable getAdController() {
        return getAdLoadingView();
    }

    public RewardCoinDialog2(Context context, boolean z) {
        super(context, z, 0, 4, null);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode(""));
    }

    public final void setEventName(String str) {
        Preconditions2.checkParameterIsNotNull(str, StringDecryptor.decode(""));
        this.eventName = str;
    }

    public final RewardCoinDialog2 setCoinAmount(int i) {
        this.coinAmount = i;
        return this;
    }

    public final void setSubtitle(String str) {
        if (str != null) {
            this.subtitle = str;
        }
    }

    public final RewardCoinDialog2 setCupCount(int i) {
        this.cupCount = i;
        return this;
    }

    @Override
    public void loadData() {
        String str;
        setContentView(R.layout.dialog_dw_reward_coin);
        this.titleView = (TextView) findViewById(com.happy.walk.health.money.R.id.mw);
        TextView textView = (TextView) findViewById(com.happy.walk.health.money.R.id.mv);
        if (this.subtitle.length() > 0) {
            if (textView != null) {
                textView.setVisibility(0);
            }
            if (textView != null) {
                textView.setText(this.subtitle);
            }
        } else if (textView != null) {
            textView.setVisibility(8);
        }
        CoinTextFormatter coinTextFormatter = CoinTextFormatter.INSTANCE;
        Context context = getContext();
        Preconditions2.checkExpressionValueIsNotNull(context, StringDecryptor.decode(""));
        String pluralCoins = coinTextFormatter.getPluralCoins(context, this.coinAmount);
        if (this.coinAmount > 0) {
            str = getContext().getString(R.string.coin_congratulation) + getContext().getString(R.string.coin_congratulation_coins, pluralCoins);
            TextView textView2 = this.titleView;
            if (textView2 != null) {
                textView2.setText(str);
            }
        } else {
            str = getContext().getString(R.string.cup_title, Integer.valueOf(this.cupCount));
            Preconditions2.checkExpressionValueIsNotNull(str, StringDecryptor.decode(""));
            if (this.cupCount >= 8) {
                str = getContext().getString(R.string.cup_enough_title, Integer.valueOf(8));
                Preconditions2.checkExpressionValueIsNotNull(str, StringDecryptor.decode(""));
            }
            TextView textView3 = this.titleView;
            if (textView3 != null) {
                textView3.setText(str);
            }
        }
        this.adContainer = (LinearLayout) findViewById(com.happy.walk.health.money.R.id.gw);
        this.coinImage = (ImageView) findViewById(com.happy.walk.health.money.R.id.yc);
        this.adLoadingView = (AdLoadingView) findViewById(com.happy.walk.health.money.R.id.c9);
        if (this.coinAmount > 0) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.btn_reward_ad);
            if (linearLayout != null) {
                linearLayout.setVisibility(0);
            }
            TextView textView4 = (TextView) findViewById(R.id.btn_reward_ok);
            if (textView4 != null) {
                textView4.setVisibility(0);
            }
            LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.btn_more);
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(8);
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
                numberAnimTextView2.setFromNumber(this.coinAmount);
            }
            NumberAnimTextView numberAnimTextView3 = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
            if (numberAnimTextView3 != null) {
                numberAnimTextView3.setNumber(this.coinAmount * 2);
            }
            NumberAnimTextView numberAnimTextView4 = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
            if (numberAnimTextView4 != null) {
                numberAnimTextView4.setOnEndListener(new NumberAnimTextView.OnEndListener() {
                    @Override
                    public final void onEnd() {
                        NumberAnimTextView textView5 = (NumberAnimTextView) RewardCoinDialog2.this.findViewById(R.id.text_reward_hint);
                        if (textView5 != null) {
                            textView5.setText(RewardCoinDialog2.this.getContext().getString(R.string.x_two_times));
                        }
                        RewardCoinDialog2 rewardCoinDialog2 = RewardCoinDialog2.this;
                        LinearLayout linearLayout3 = (LinearLayout) rewardCoinDialog2.findViewById(R.id.btn_reward_ad);
                        rewardCoinDialog2.pulseView(linearLayout3);
                    }
                });
            }
        } else {
            LinearLayout linearLayout4 = (LinearLayout) findViewById(R.id.btn_reward_ad);
            if (linearLayout4 != null) {
                linearLayout4.setVisibility(8);
            }
            TextView textView5 = (TextView) findViewById(R.id.btn_reward_ok);
            if (textView5 != null) {
                textView5.setVisibility(8);
            }
            LinearLayout linearLayout5 = (LinearLayout) findViewById(R.id.btn_more);
            if (linearLayout5 != null) {
                linearLayout5.setVisibility(0);
            }
            ImageView imageView3 = (ImageView) findViewById(R.id.iv_coin_foreground);
            if (imageView3 != null) {
                imageView3.setImageResource(R.drawable.ic_dw_dialog_sign);
            }
            ImageView imageView4 = (ImageView) findViewById(R.id.iv_coin_background);
            if (imageView4 != null) {
                imageView4.setVisibility(8);
            }
            NumberAnimTextView numberAnimTextView5 = (NumberAnimTextView) findViewById(R.id.text_reward_hint);
            if (numberAnimTextView5 != null) {
                ViewKt.setVisible(numberAnimTextView5, false);
            }
        }
        TextView textView6 = (TextView) findViewById(R.id.btn_reward_ok);
        if (textView6 != null) {
            textView6.setText(getContext().getString(R.string.give_up_double));
        }
        if (Preconditions2.areEqual(StringDecryptor.decode(""), this.eventName)) {
            EventTracker2.INSTANCE.trackAmount(this.eventName, Integer.valueOf(this.cupCount));
        } else {
            EventTracker2.INSTANCE.trackCombo(Boolean.valueOf(this.coinAmount > 0), StringDecryptor.decode(""), this.eventName, Integer.valueOf(this.cupCount));
        }
    }

    @Override
    public void bindViews() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor(StringDecryptor.decode(""))));
        }
    }

    @Override
    public List<View> getAnimatedViews() {
        return ListUtils.singletonList(this.coinImage);
    }

    public AdLoadingView getAdLoadingView() {
        return this.adLoadingView;
    }

    @Override
    public ViewGroup getAdContainer() {
        return (ADNeonView) findViewById(R.id.neon_ad_view);
    }

    @Override
    public int getAdSlot() {
        return UiHelper.getScreenWidth(this) - UiHelper.dpToPx(this, 40.0f);
    }
}
