package app.telemetry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RewardCoinDialog7 extends NativeAdDialog {
   @Override
   public Pausable getAdController() {
      return (Pausable)this.getAdLoadingView();
   }

   public RewardCoinDialog7(@NotNull Context context, boolean autoDismiss) {
      super(context, autoDismiss, 0, 4, (DefaultConstructorMarker)null);
   }

   @Nullable
   private AdLoadingView adLoadingView;
   @Nullable
   private LinearLayout rewardLayout;
   @Nullable
   private ImageView coinImage;
   private int coins;
   @Nullable
   private TextView titleView;
   @NotNull
   private String message = "";

   @NotNull
   public final RewardCoinDialog7 setCoins(int coins) {
      this.coins = coins;
      return this;
   }

   public final void setMessage(@Nullable String message) {
      if (message != null) {
         this.message = message;
      }

   }

   @Override
   public void loadData() {
      this.setContentView(R.layout.dialog_reward_coin_new1);
      this.titleView = (TextView)this.findViewById(com.happy.walk.health.money.R.id.mw);
      TextView messageView = (TextView)this.findViewById(com.happy.walk.health.money.R.id.mv);
      boolean hasMessage = true;
      if (((CharSequence)this.message).length() <= 0) {
         hasMessage = false;
      }

      if (hasMessage) {
         if (messageView != null) {
            messageView.setVisibility(0);
         }

         if (messageView != null) {
            messageView.setText((CharSequence)this.message);
         }
      } else if (messageView != null) {
         messageView.setVisibility(8);
      }

      CoinTextFormatter formatter = CoinTextFormatter.INSTANCE;
      Context context = this.getContext();
      String coinText = formatter.getPluralCoins(context, this.coins);
      context = this.getContext();
      String title = context.getString(R.string.coin_congratulation) + this.getContext().getString(R.string.coin_congratulation_coins, coinText);
      TextView currentTitleView = this.titleView;
      if (currentTitleView != null) {
         currentTitleView.setText((CharSequence)title);
      }

      this.rewardLayout = (LinearLayout)this.findViewById(com.happy.walk.health.money.R.id.gw);
      this.coinImage = (ImageView)this.findViewById(com.happy.walk.health.money.R.id.yc);
      this.adLoadingView = (AdLoadingView)this.findViewById(com.happy.walk.health.money.R.id.c9);
   }

   @Override
   public void bindViews() {
      Window window = this.getWindow();
      if (window != null) {
         window.setBackgroundDrawable((Drawable)(new ColorDrawable(Color.parseColor(StringDecryptor.decode("RgZRBFUICAEH")))));
      }

   }

   @Override
   @NotNull
   public List<View> getAnimatedViews() {
      return ListUtils.listOf(this.coinImage);
   }

   @Nullable
   public AdLoadingView getAdLoadingView() {
      return this.adLoadingView;
   }

   @Override
   public ViewGroup getAdContainer() {
      return (ADNeonView)this.findViewById(R.id.neon_ad_view);
   }

   @Override
   public int getAdSlot() {
      return UiHelper.getScreenWidth(this) - UiHelper.dpToPx(this, 40.0F);
   }
}
