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
import com.norbefen.money.cn.utils.ABTest;
import com.norbefen.money.cn.widget.NumberAnimTextView;

import java.util.List;

public final class RewardAdDialog extends NativeAdDialog {
    private int coinAmount;
    private String message = "";
    // 标题
    private TextView titleView;
    private LinearLayout rewardContainer;
    
    private ImageView iconView;
    private AdLoadingView loadingView;
    
    
   
    @Override
    public Pausable getAdController() {
        return getAdLoadingView();
    }
    
    
    
    public RewardAdDialog(Context context, boolean autoDismiss) {
        super(context, autoDismiss, 0, 4, null);
    }
    
    public final RewardAdDialog setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
        return this;
    }
    
    public final void setMessage(String message) {
        if (message != null) {
            this.message = message;
        }
    }
    
    @Override
    public void loadData() {
        setContentView(R.layout.dialog_reward_coin_new1);
        
        // 标题
        titleView = findViewById(com.happy.walk.health.money.R.id.mw);
        
        // 描述文案
        TextView subtitleView = findViewById(com.happy.walk.health.money.R.id.mv);
        CharSequence messageText = message;
        if (messageText.length() > 0) {
            if (subtitleView != null) {
                subtitleView.setVisibility(View.VISIBLE);
            }
            
            if (subtitleView != null) {
                subtitleView.setText((CharSequence)message);
            }
        } else if (subtitleView != null) {
            subtitleView.setVisibility(View.GONE);
        }
        
        // 文案
        String coinAmountPlural = CoinTextFormatter.INSTANCE.getPluralCoins(getContext(), coinAmount);
        String congratulationMsg =
                getContext().getString( R.string.coin_congratulation) + getContext().getString(R.string.coin_congratulation_coins,coinAmountPlural);
        if (titleView != null) {
            titleView.setText(congratulationMsg);
        }

        rewardContainer = findViewById(com.happy.walk.health.money.R.id.gw);
        iconView = findViewById(com.happy.walk.health.money.R.id.yc);
        loadingView = findViewById(com.happy.walk.health.money.R.id.c9);
        
        NumberAnimTextView NumberAnimTextViewhint = findViewById(R.id.text_reward_hint);
        if(NumberAnimTextViewhint!=null) ViewKt.setVisible(NumberAnimTextViewhint, true);
        
         NumberAnimTextView hint =  findViewById(R.id.text_reward_hint);
        if(hint!=null) hint.setFromNumber(coinAmount);
        
        NumberAnimTextView hintt = findViewById(R.id.text_reward_hint);
        if(hintt!=null) hintt.setNumber(coinAmount * 2);
        
        NumberAnimTextView hinttt = findViewById(R.id.text_reward_hint);
        if(hinttt!=null) {
            hinttt.setOnEndListener(new NumberAnimTextView.OnEndListener(){

                @Override
                public void onEnd() {
                    NumberAnimTextView numberAnimTextView = findViewById(R.id.text_reward_hint);
                    if( numberAnimTextView!= null) {
                        numberAnimTextView.setText(getContext().getString( R.string.x_two_times));
                    }

                    RelativeLayout relativeLayout = findViewById(R.id.rv_btn_reward_ad_container);
                    dispatchAdClick(RewardAdDialog.this, relativeLayout);
                }
            });
        }
        
        if (ABTest.INSTANCE.isStepTaskDoubleTextOptEnabled()) {
            TextView rewardTextView = findViewById(R.id.tv_reward_ad);
            if (rewardTextView != null) {
                rewardTextView.setText(getContext().getString(R.string.double_coins2));
            }
            
            ImageView rewardIconView = findViewById(R.id.iv_reward_ad);
            if (rewardIconView != null) {
                ViewKt.setVisible((View)rewardIconView, false);
            }
        } else {
            TextView rewardTextView = findViewById(R.id.tv_reward_ad);
            if (rewardTextView != null) {
                rewardTextView.setText(getContext().getString(R.string.double_coins));
            }
            
            ImageView rewardIconView = findViewById(R.id.iv_reward_ad);
            if (rewardIconView != null) {
                ViewKt.setVisible((View)rewardIconView, true);
            }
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
        return ListUtils.listOf(iconView);
    }
    
    
    public AdLoadingView getAdLoadingView() {
        return loadingView;
    }
    
    @Override
    public ViewGroup getAdContainer() {
        return (FrameLayout)findViewById(R.id.ad_view);
    }
    
    @Override
    public int getAdSlot() {
        return UiHelper.getScreenWidth(this) - UiHelper.dpToPx(this, 40.0f);
    }
    
    public static final void dispatchAdClick(RewardAdDialog adDialog, View view) {
        adDialog.pulseView(view);
    }
}
