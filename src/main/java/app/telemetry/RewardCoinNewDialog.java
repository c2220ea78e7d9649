package app.telemetry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

public final class RewardCoinNewDialog extends NativeAdDialog {
    private int coinAmount;
    private int textColor;
    private String message;
    private String okText;
    // 标题
    private TextView titleView;
    
    private LinearLayout rewardContainer;
    private ImageView iconView;
    private AdLoadingView loadingView;
    
    @Override
    public Pausable getAdController() {
        return getAdLoadingView();
    }
    
    public RewardCoinNewDialog(Context context, boolean autoDismiss) {
        super(context, autoDismiss, 0, 4, null);
        message = "";
    }
    
    public final RewardCoinNewDialog setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
        return this;
    }
    
    public final void setMessage(String message) {
        if (message != null) {
            this.message = message;
        }
    }
    
    
    public final void setTextColor(int textColor) {

        this.textColor = textColor;
    }

    public final void setOkText(String text) {
        okText = text;
    }
    
    @Override
    public void loadData() {
        setContentView(R.layout.dialog_reward_coin_new1);
        
        
        // 标题
        titleView = findViewById(com.happy.walk.health.money.R.id.mw);
        
        // 文案
        String coinAmountPlural = CoinTextFormatter.INSTANCE.getPluralCoins(getContext(), coinAmount);
        String congratulationMsg = getContext().getString(R.string.coin_congratulation) + getContext().getString(R.string.coin_congratulation_coins, coinAmountPlural);
        if (titleView != null) {
            titleView.setText(congratulationMsg);
        }
        
        TextView subTitleView = findViewById(com.happy.walk.health.money.R.id.mv);
        
        CharSequence messageText = message;
        if (messageText.length() > 0) {
            if (subTitleView != null) {
                subTitleView.setVisibility(View.VISIBLE);
            }
            
            if (subTitleView != null) {
                subTitleView.setText((CharSequence)message);
            }
        } else if (subTitleView != null) {
            subTitleView.setVisibility(View.GONE);
        }
        
        if (textColor != 0) {
            if (subTitleView != null) {
                subTitleView.setTextColor(textColor);
            }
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
            hinttt.setOnEndListener( new NumberAnimTextView.OnEndListener(){

                @Override
                public void onEnd() {
                    NumberAnimTextView numberAnimTextView = findViewById(R.id.text_reward_hint);
                    if( numberAnimTextView!= null) {
                        numberAnimTextView.setText(getContext().getString( R.string.x_two_times));
                    }

                    RelativeLayout relativeLayout =  findViewById(R.id.rv_btn_reward_ad_container);
                    dispatchAdClick(RewardCoinNewDialog.this, relativeLayout);
                }
            });
        }

        
        CharSequence okTextValue = okText;
        boolean okTextEmpty = false;
        if (okTextValue == null || okTextValue.length() == 0) {
            okTextEmpty = true;
        }
        
        if (true != okTextEmpty) {
             TextView textView = findViewById(R.id.btn_reward_ok);
            if(textView!=null) textView.setText((CharSequence)okText);
        }
    }
    
    
    @Override
    public void bindViews() {
        Window window = getWindow();
        if (window != null) {
           window.setBackgroundDrawable((Drawable)(new ColorDrawable(Color.parseColor(StringDecryptor.decode("RgZRBFUICAEH")))));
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
        return (ADNeonView)findViewById(R.id.neon_ad_view);
    }
    
    @Override
    public int getAdSlot() {
        return UiHelper.getScreenWidth(this) - UiHelper.dpToPx(this, 40.0F);
    }
    
    public static final void dispatchAdClick(RewardCoinNewDialog dialog, View view) {
        dialog.pulseView(view);
    }
}
