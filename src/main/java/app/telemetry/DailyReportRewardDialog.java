package app.telemetry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.ad.AdLoadingView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DailyReportRewardDialog extends NativeAdDialog {
   @NotNull
   private String lastTitle;
   public static final String TITLE_DEFAULT;
   public static final String TITLE_NOT_LOGGED_IN;
   public static final String TITLE_LOGGED_IN;
   public static final Companion Companion;

   @Override
   public Pausable getAdController() {
      return (Pausable)((AdLoadingView)this.findViewById(R.id.ad_loading_view));
   }

   public DailyReportRewardDialog(@NotNull Context context, boolean autoDismiss) {
      super(context, autoDismiss, 0, 4, (DefaultConstructorMarker)null);
      this.lastTitle = StringDecryptor.decode("");
   }

   private int count;

   public final void setCount(int count) {
      this.count = count;
   }

   @Override
   public void loadData() {
      this.setContentView(R.layout.dialog_daily_report_reward);
      this.contentReady = true;
      this.refreshState();
   }

   @Nullable
   private ShareDialogHelper.Callback2 callback;

   @NotNull
   public final DailyReportRewardDialog setCallback(@Nullable ShareDialogHelper.Callback2 callback) {
      this.callback = callback;
      return this;
   }

   @Override
   public void bindViews() {
      Window window = this.getWindow();
      if (window != null) {
         window.setBackgroundDrawable((Drawable)(new ColorDrawable(Color.parseColor(StringDecryptor.decode("")))));
      }

   }

   @Override
   @NotNull
   public List<View> getAnimatedViews() {
      return ListUtils.emptyList();
   }

   @Override
   public ViewGroup getAdContainer() {
      return (FrameLayout)this.findViewById(R.id.ad_view);
   }

   @Override
   public int getAdSlot() {
      return UiHelper.getScreenWidth(this) - UiHelper.dpToPx(this, 24.0F) - UiHelper.dpToPx(this, 40.0F);
   }

   @Override
   protected void onContentReady() {
      super.onContentReady();
      View splitLine = this.findViewById(R.id.view_split_line);
      if (splitLine != null) {
         ViewKt.setVisible(splitLine, true);
      }

   }

   @Override
   protected void onAdClosed() {
      super.onAdClosed();
      View splitLine = this.findViewById(R.id.view_split_line);
      if (splitLine != null) {
         ViewKt.setVisible(splitLine, false);
      }

   }

   private boolean contentReady;
   private boolean loggedIn;

   public final void refreshState() {
      if (this.contentReady) {
         if (this.callback != null) {
            ShareDialogHelper.Callback2 currentCallback = this.callback;
            boolean isLogged = currentCallback != null ? currentCallback.isLoggedIn() : false;
            String title = isLogged ? TITLE_LOGGED_IN : TITLE_NOT_LOGGED_IN;
            this.loggedIn = isLogged;
            if (!Intrinsics.areEqual(this.lastTitle, title)) {
               this.lastTitle = title;
               PunchEventReporter.INSTANCE.reportTag(StringDecryptor.decode(""));
            }

            LinearLayout layout1 = (LinearLayout)this.findViewById(R.id.btn_reward_ad);
            if (layout1 != null) {
               layout1.setVisibility(isLogged ? 0 : 8);
            }

            LinearLayout layout2 = (LinearLayout)this.findViewById(R.id.btn_reward_login);
            if (layout2 != null) {
               layout2.setVisibility(isLogged ? 8 : 0);
            }

            ImageView coinImage = (ImageView)this.findViewById(R.id.iv_coin_foreground);
            if (coinImage != null) {
               coinImage.setVisibility(isLogged ? 8 : 0);
            }

            ImageView coinImage2 = (ImageView)this.findViewById(R.id.iv_coin_foreground_success);
            if (coinImage2 != null) {
               coinImage2.setVisibility(isLogged ? 0 : 8);
            }

            TextView titleView = (TextView)this.findViewById(R.id.dialog_title);
            if (titleView != null) {
               titleView.setText((CharSequence)(isLogged ? this.getContext().getString(R.string.report_share_login_get, new Object[]{this.count}) : this.getContext().getString(R.string.report_share_result, new Object[]{this.count})));
            }

         }
      }
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }

   static {
      TITLE_DEFAULT = StringDecryptor.decode("");
      TITLE_NOT_LOGGED_IN = StringDecryptor.decode("");
      TITLE_LOGGED_IN = StringDecryptor.decode("");
      Companion = new Companion((DefaultConstructorMarker)null);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
