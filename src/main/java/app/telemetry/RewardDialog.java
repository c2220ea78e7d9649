package app.telemetry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.ad.AdLoadingView;
import com.norbefen.money.cn.main.widget.ADNeonView;
import com.norbefen.money.cn.rain.ui.GiftRainPddLink;

import java.util.List;

/**
 * 领取Dialog 弹窗展示
 */
public final class RewardDialog extends NativeAdDialog {

    public RewardDialog(Context context, boolean disableBackPressEvent) {
        super(context, disableBackPressEvent, 0, 4, null);
        Preconditions2.checkParameterNotNull(context, StringDecryptor.decode("BgoPQABATA=="));
    }
    private int coinAmount;
    private boolean showPddLink;

    @Override
    public Pausable getAdController() {
        return (Pausable) getLoadingView();
    }

    public final void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    @Override
    public void loadData() {
        setContentView(R.layout.dialog_gift_rain_reward_v2);
        CoinTextFormatter coinTextFormatter = CoinTextFormatter.INSTANCE;
        Context context = getContext();
        Preconditions2.checkNotNull(context, StringDecryptor.decode("BgoPQABATA=="));

        //金币显示文字
        String pluralCoins = coinTextFormatter.getPluralCoins(context, coinAmount);
        String str = getContext().getString(R.string.coin_congratulation) + getContext().getString(R.string.coin_congratulation_coins, pluralCoins);

        TextView textView = (TextView) findViewById(R.id.dialog_title);
        if (textView != null) {
            textView.setText((CharSequence) str);
        }
        this.showPddLink = RainSettings.INSTANCE.isExpired();
        RainSettings.INSTANCE.setTimestamp(System.currentTimeMillis());
        if (this.showPddLink) {
            GiftRainPddLink giftRainPddLink = (GiftRainPddLink) findViewById(R.id.pdd_link);
            if (giftRainPddLink != null) {
                giftRainPddLink.setVisibility(View.VISIBLE);
            }
        } else {
            GiftRainPddLink giftRainPddLink2 = (GiftRainPddLink) findViewById(R.id.pdd_link);
            if (giftRainPddLink2 != null) {
                giftRainPddLink2.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void bindViews() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable((Drawable) new ColorDrawable(Color.parseColor(StringDecryptor.decode("RgdSBFUICAEH"))));
        }
    }

    @Override
    public List<View> getAnimatedViews() {
        return ListUtils.singletonList((ImageView) findViewById(R.id.iv_coin_background));
    }

    public AdLoadingView getLoadingView() {
        return (AdLoadingView) findViewById(R.id.ad_loading_view);
    }

    @Override
    public ViewGroup getAdContainer() {
        if (this.showPddLink) {
            return null;
        }
        return (ADNeonView) findViewById(R.id.neon_ad_view);
    }

    @Override
    public int getAdSlot() {
        return UiHelper.getScreenWidth(this) - UiHelper.dpToPx(this, 40.0f);
    }
}
