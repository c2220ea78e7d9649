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

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.ad.AdLoadingView;
import com.norbefen.money.cn.main.widget.ADNeonView;

import java.util.List;

// RewardCoinDialog——金币奖励Dialog
public final class RewardCoinDialog3 extends NativeAdDialog {
    
    private int coinAmount;
    private String message = "";
    
    //= 
    // NOTE: 内部 view
    //= 
    private TextView titleView;
    private LinearLayout rewardContainer;
    private ImageView iconView;
    private AdLoadingView loadingView;
    
    //= 
    // NOTE: 外部访问 view
    //= 
    @Override
    public Pausable getAdController() {
        return getAdLoadingView();
    }
    
    public RewardCoinDialog3(Context context, boolean autoDismiss) {
        super(context, autoDismiss, 0, 4, null);
    }
    
    //= 
    // NOTE: 配置
    //= 
    public final RewardCoinDialog3 setCoinAmount(int coin) {
        coinAmount = coin;
        return this;
    }
    
    public final void setMessage(String message) {
        if (message != null) {
            this.message = message;
        }
    }
        
    //= 
    // NOTE: 覆写
    //= 
    @Override
    public void loadData() {
        setContentView(R.layout.dialog_reward_coin_new1);
        
        // NOTE: 标题
        titleView = findViewById(com.happy.walk.health.money.R.id.mw);
        
        // NOTE: 描述文案
        TextView subtitleView = findViewById(com.happy.walk.health.money.R.id.mv);
        CharSequence messageText = message;
        if (messageText.length() > 0) {
            if (subtitleView != null) {
                subtitleView.setVisibility(View.VISIBLE);
            }

            if (subtitleView != null) {
                subtitleView.setText(message);
            }
        } else if (subtitleView != null) {
            subtitleView.setVisibility(View.GONE);
        }
        
        //= 
        // NOTE: 设置文案
        //= 
        String coinText = CoinTextFormatter.INSTANCE.getPluralCoins(getContext(), coinAmount);
        String titleText = getContext().getString(R.string.coin_congratulation) +
                getContext().getString(R.string.coin_congratulation_coins, coinText);
        if (titleView != null) {
           titleView.setText(titleText);
        }

        rewardContainer = findViewById(com.happy.walk.health.money.R.id.gw);
        iconView = findViewById(com.happy.walk.health.money.R.id.yc);
        loadingView = findViewById(com.happy.walk.health.money.R.id.c9);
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
        return ListUtils.listOf(iconView);
    }
    
    public AdLoadingView getAdLoadingView() {
        return loadingView;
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
