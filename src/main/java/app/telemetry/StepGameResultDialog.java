package app.telemetry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.stepgame.bean.LastPeriodInfo;
import com.norbefen.money.cn.stepgame.bean.LastPeriodRacesInfo;

public final class StepGameResultDialog extends AppCompatDialog {
   public static final StepGameResultDialog.Companion Companion = new StepGameResultDialog.Companion();
   private Function0<Unit> onDismiss;
   private final LastPeriodInfo info;
   private boolean skipped;

   public final LastPeriodInfo getInfo() {
      return this.info;
   }

   public StepGameResultDialog(String from, boolean disableCancel, Context context, LastPeriodInfo info, int themeResId) {
      super(context, themeResId);
      this.info = info;
      this.setCanceledOnTouchOutside(false);
      if (disableCancel) {
         this.setCancelable(!disableCancel);
      }

      this.setContentView(R.layout.dialog_step_game_get_result);
      this.updateContent();
      this.initListener();
   }

   public final Function0<Unit> getOnDismiss() {
      return this.onDismiss;
   }

   public final void setOnDismiss(Function0<Unit> onDismiss) {
      this.onDismiss = onDismiss;
   }

   private final void updateContent() {
      boolean isPeriodEmpty = StepGameHelper.INSTANCE.isPeriodEmpty(this.info);
      boolean hasNewRewards = StepGameHelper.INSTANCE.hasNewRewards(this.info);
      if (isPeriodEmpty) {
         ImageView coinBackground = (ImageView)this.findViewById(R.id.iv_coin_background);
         if (coinBackground != null) {
            ViewKt.setVisible(coinBackground, false);
         }

         ImageView coinForeground = (ImageView)this.findViewById(R.id.iv_coin_foreground);
         if (coinForeground != null) {
            coinForeground.setImageResource(R.drawable.iv_step_game_dialog_un_sign);
         }
      } else {
         if (!hasNewRewards) {
            this.skipped = true;
            this.dismiss();
            return;
         }

         ImageView coinBackground = (ImageView)this.findViewById(R.id.iv_coin_background);
         if (coinBackground != null) {
            ViewKt.setVisible(coinBackground, true);
         }

         this.startCoinRotation((ImageView)this.findViewById(R.id.iv_coin_background));
         ImageView coinForeground = (ImageView)this.findViewById(R.id.iv_coin_foreground);
         if (coinForeground != null) {
            coinForeground.setImageResource(R.drawable.lucky_reward_pop_coins);
         }
      }

      if (this.info.getRaces().size() < 2) {
         this.skipped = true;
         this.dismiss();
      } else {
         LastPeriodRacesInfo left = (LastPeriodRacesInfo)this.info.getRaces().get(0);
         LastPeriodRacesInfo right = (LastPeriodRacesInfo)this.info.getRaces().get(1);
         int totalGetCoin = left.getRewardCoins() + right.getRewardCoins();
         Integer leftTimes = left.getRewardFreeDrawTimes();
         int totalGetTimes = leftTimes != null ? leftTimes.intValue() : 0;
         Integer rightTimes = right.getRewardFreeDrawTimes();
         totalGetTimes += rightTimes != null ? rightTimes.intValue() : 0;
         if (totalGetCoin <= 0 && totalGetTimes <= 0) {
            TextView title = (TextView)this.findViewById(R.id.dialog_title);
            if (title != null) {
               title.setText(this.getContext().getString(R.string.step_game_dialog_end_failed_title));
            }
         } else if (totalGetCoin > 0 && totalGetTimes > 0) {
            TextView title = (TextView)this.findViewById(R.id.dialog_title);
            if (title != null) {
               title.setText(this.getContext().getString(R.string.step_game_dialog_end_coin_and_times_title, Integer.valueOf(totalGetCoin), Integer.valueOf(totalGetTimes)));
            }
         } else if (totalGetTimes > 0) {
            TextView title = (TextView)this.findViewById(R.id.dialog_title);
            if (title != null) {
               title.setText(this.getContext().getString(R.string.step_game_dialog_end_times_title, Integer.valueOf(totalGetTimes)));
            }
         } else {
            TextView title = (TextView)this.findViewById(R.id.dialog_title);
            if (title != null) {
               title.setText(this.getContext().getString(R.string.steal_double_coins_success, Integer.valueOf(totalGetCoin)));
            }
         }

         TextView tips = (TextView)this.findViewById(R.id.dialog_tips);
         if (tips != null) {
            tips.setText(this.getContext().getString(R.string.step_game_dialog_end_des, this.info.getPeriodId()));
         }

         TextView leftTitle = (TextView)this.findViewById(R.id.tv_left_game_title);
         if (leftTitle != null) {
            leftTitle.setText(this.getContext().getString(R.string.notifi_step_title, Integer.valueOf(left.getStepsTarget())));
         }

         TextView rightTitle = (TextView)this.findViewById(R.id.tv_right_game_title);
         if (rightTitle != null) {
            rightTitle.setText(this.getContext().getString(R.string.notifi_step_title, Integer.valueOf(right.getStepsTarget())));
         }

         this.bindPlayerResult((TextView)this.findViewById(R.id.tv_left_game_get), this.info.getSteps(), left);
         this.bindPlayerResult((TextView)this.findViewById(R.id.tv_right_game_get), this.info.getSteps(), right);
         String totalEvent = totalGetCoin <= 0 ? StringDecryptor.decode("") : StringDecryptor.decode("");
         EventLogger4.INSTANCE.reportPair(totalEvent, this.info.getPeriodId());
         String leftEvent = left.getRewardCoins() <= 0 ? StringDecryptor.decode("") : StringDecryptor.decode("");
         EventLogger4.INSTANCE.reportCount(leftEvent, this.info.getPeriodId(), Integer.valueOf(left.getStepsTarget()));
         String rightEvent = right.getRewardCoins() <= 0 ? StringDecryptor.decode("") : StringDecryptor.decode("");
         EventLogger4.INSTANCE.reportCount(rightEvent, this.info.getPeriodId(), Integer.valueOf(right.getStepsTarget()));
      }
   }

   private final void bindPlayerResult(TextView textView, int currentSteps, LastPeriodRacesInfo playerInfo) {
      if (playerInfo.isSignUp()) {
         int target = playerInfo.getStepsTarget();
         int repeatedSteps = target - currentSteps;
         Integer rewardTimes = playerInfo.getRewardFreeDrawTimes();
         int freeTimes = rewardTimes != null ? rewardTimes.intValue() : 0;
         if (playerInfo.getRewardCoins() <= 0 && freeTimes <= 0) {
            if (textView != null) {
               textView.setTextColor(Color.parseColor(StringDecryptor.decode("")));
            }

            if (textView != null) {
               textView.setText(this.getContext().getString(R.string.step_game_no_get_target_str, Integer.valueOf(repeatedSteps)));
            }
         } else if (playerInfo.getRewardCoins() > 0 && freeTimes > 0) {
            if (textView != null) {
               textView.setTextColor(Color.parseColor(StringDecryptor.decode("")));
            }

            if (textView != null) {
               textView.setText(this.getContext().getString(R.string.step_game_get_coin_and_times_str, Integer.valueOf(playerInfo.getRewardCoins()), Integer.valueOf(freeTimes)));
            }
         } else if (playerInfo.getRewardCoins() <= 0 && freeTimes > 0) {
            if (textView != null) {
               textView.setTextColor(Color.parseColor(StringDecryptor.decode("")));
            }

            if (textView != null) {
               textView.setText(this.getContext().getString(R.string.step_game_get_times_str, Integer.valueOf(freeTimes)));
            }
         } else if (playerInfo.getRewardCoins() > 0 && freeTimes <= 0) {
            if (textView != null) {
               textView.setTextColor(Color.parseColor(StringDecryptor.decode("")));
            }

            if (textView != null) {
               textView.setText(this.getContext().getString(R.string.step_game_get_coin_str, Integer.valueOf(playerInfo.getRewardCoins())));
            }
         }
      } else {
         if (textView != null) {
            textView.setTextColor(Color.parseColor(StringDecryptor.decode("")));
         }

         if (textView != null) {
            textView.setText(this.getContext().getString(R.string.step_game_result_un_sign_up));
         }
      }

   }

   private final void startCoinRotation(View view) {
      if (view != null) {
         view.clearAnimation();
         RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 359.0F, 1, 0.5F, 1, 0.5F);
         rotateAnimation.setInterpolator((Interpolator)(new LinearInterpolator()));
         rotateAnimation.setDuration(2400L);
         rotateAnimation.setRepeatCount(-1);
         rotateAnimation.setRepeatMode(1);
         view.startAnimation((Animation)rotateAnimation);
      }

   }

   private final void initListener() {
      ImageView closeButton = (ImageView)this.findViewById(R.id.iv_close);
      if (closeButton != null) {
         closeButton.setOnClickListener(new StepGameResultDialog.CloseClickListener(this));
      }

      LinearLayout gameButton = (LinearLayout)this.findViewById(R.id.ll_game_btn);
      if (gameButton != null) {
         gameButton.setOnClickListener(new StepGameResultDialog.ButtonClickListener(this));
      }

   }

   @Override
   public void onBackPressed() {
      EventLogger4.INSTANCE.reportTriple(StringDecryptor.decode(""), this.info.getPeriodId(), StringDecryptor.decode(""));
      super.onBackPressed();
   }

   @Override
   protected void onStart() {
      super.onStart();
      Window window = this.getWindow();
      WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
      if (attributes != null) {
         attributes.width = -1;
      }

      if (attributes != null) {
         attributes.height = -1;
      }

      window = this.getWindow();
      if (window != null) {
         window.setAttributes(attributes);
      }

   }

   @Override
   public void onStop() {
      super.onStop();
      ImageView coinBackground = (ImageView)this.findViewById(R.id.iv_coin_background);
      if (coinBackground != null) {
         coinBackground.clearAnimation();
      }

   }

   public static final class Companion {
      private Companion() {
      }

      public final StepGameResultDialog showDialog(Context context, LastPeriodInfo info, String from) {
         StepGameResultDialog dialog = new StepGameResultDialog(from, false, context, info, R.style.Theme_Reward_Dialog);
         dialog.setCanceledOnTouchOutside(false);
         if (!dialog.skipped) {
            dialog.show();
         }
         return dialog;
      }
   }

   static final class CloseClickListener implements View.OnClickListener {
      private static JoinPoint.StaticPart onClickStaticPart = null;
      final StepGameResultDialog dialog;

      static {
         initJoinPoints();
      }

      CloseClickListener(StepGameResultDialog dialog) {
         this.dialog = dialog;
      }

      private static void initJoinPoints() {
         Factory factory = new Factory("StepGameResultDialog.kt", StepGameResultDialog.CloseClickListener.class);
         onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.stepgame.dialog.StepGameResultDialog$initListener$1", "android.view.View", "it", "", "void"), 150);
      }

      static final void handleClick(StepGameResultDialog.CloseClickListener listener, View view, JoinPoint joinPoint) {
         EventLogger4.INSTANCE.reportTriple(StringDecryptor.decode(""), listener.dialog.getInfo().getPeriodId(), StringDecryptor.decode(""));
         listener.dialog.dismiss();
      }

      @Override
      public final void onClick(View view) {
         // The click runs through the aspect, which calls handleClick via the closure.
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
         ClickAspect clickAspect = ClickAspect.getInstance();
         Object[] state = {this, view, joinPoint};
         clickAspect.traceClick(new CloseClickClosure8(state).linkClosureAndJoinPoint(69648));
      }
   }

   static final class ButtonClickListener implements View.OnClickListener {
      private static JoinPoint.StaticPart onClickStaticPart = null;
      final StepGameResultDialog dialog;

      static {
         initJoinPoints();
      }

      ButtonClickListener(StepGameResultDialog dialog) {
         this.dialog = dialog;
      }

      private static void initJoinPoints() {
         Factory factory = new Factory("StepGameResultDialog.kt", StepGameResultDialog.ButtonClickListener.class);
         onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.stepgame.dialog.StepGameResultDialog$initListener$2", "android.view.View", "it", "", "void"), 158);
      }

      static final void handleClick(StepGameResultDialog.ButtonClickListener listener, View view, JoinPoint joinPoint) {
         listener.dialog.dismiss();
         Function0<Unit> onDismiss = listener.dialog.getOnDismiss();
         if (onDismiss != null) {
            onDismiss.invoke();
         }
      }

      @Override
      public final void onClick(View view) {
         // The click runs through the aspect, which calls handleClick via the closure.
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
         ClickAspect clickAspect = ClickAspect.getInstance();
         Object[] state = {this, view, joinPoint};
         clickAspect.traceClick(new ButtonClickClosure(state).linkClosureAndJoinPoint(69648));
      }
   }
}
