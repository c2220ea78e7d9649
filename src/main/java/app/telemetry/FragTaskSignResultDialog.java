/*
 * Dialog that fills its window and shows a title, a subtitle, optional action and give-up texts, a
 * spinning foreground image and an embedded ad. The constructor stores the texts and derives a
 * session id and an ad view id. It then inflates the layout and, in that order, wires the
 * listeners, binds the text and starts the ad load. Factory.show builds the dialog, attaches the
 * confirm and dismiss callbacks and shows it. The ad arrives through a callback that stores the
 * material and then fills the ad container. Callbacks are read through their getters when an event
 * fires, so setting them after construction still takes effect.
 */
package app.telemetry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltedex.business.bbase;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.norbefen.money.cn.R;

public final class FragTaskSignResultDialog extends AppCompatDialog {
   private String title;
   private String subTitle;
   private String actionText;
   private String giveUpText;
   private String slotId;
   private String taskName;
   private String taskSource;
   private Function0<Unit> confirmCallback;
   /**
    * Called with true when the back key closes the dialog; when null, nothing is notified.
    */
   private Function1<? super Boolean, Unit> dismissCallback;
   private String dialogTag;
   /**
    * Fixed for the dialog's lifetime and passed with viewId to every EventLogger6 and
    * AdMaterialHelper call for this dialog's ad.
    */
   private final String sessionId;
   /**
    * Ad slot id, resolved once in the constructor and used by loadAd and showAdView.
    */
   private int viewId;
   /**
    * Set by the load callback and null until an ad has loaded.
    */
   private IEmbeddedMaterial embeddedMaterial;
   public static final FragTaskSignResultDialog.Factory Companion = new FragTaskSignResultDialog.Factory((DefaultConstructorMarker)null);

   public final String getTaskName() {
      return this.taskName;
   }

   public final String getTaskSource() {
      return this.taskSource;
   }

   public FragTaskSignResultDialog(Context context, String title, String subTitle, String actionText, String giveUpText, String slotId, String taskName, String taskSource, int themeResId) {
      super(context, themeResId);
      // title, subTitle, slotId and taskName must be non-null; actionText, giveUpText and
      // taskSource may be null.
      Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
      Intrinsics.checkNotNullParameter(title, StringDecryptor.decrypt(""));
      Intrinsics.checkNotNullParameter(subTitle, StringDecryptor.decrypt(""));
      Intrinsics.checkNotNullParameter(slotId, StringDecryptor.decrypt(""));
      Intrinsics.checkNotNullParameter(taskName, StringDecryptor.decrypt(""));
      this.title = title;
      this.subTitle = subTitle;
      this.actionText = actionText;
      this.giveUpText = giveUpText;
      this.slotId = slotId;
      this.taskName = taskName;
      this.taskSource = taskSource;
      // dialogTag must be set before sessionId, which concatenates it.
      this.dialogTag = FragTaskSignResultDialog.class.getSimpleName();
      // Includes System.currentTimeMillis, so dialogs built in different milliseconds get
      // different session ids.
      this.sessionId = DeviceInfo4.md5Hex(bbase.cca() + this.dialogTag + System.currentTimeMillis());
      this.viewId = AdMaterialManager.INSTANCE.resolveDavinciId(32);
      this.setCanceledOnTouchOutside(false);
      // Must come before the three calls below: each looks up views with findViewById, and
      // bindText throws if the title view is missing.
      this.setContentView(R.layout.dialog_frag_task_sign_result_coin);
      this.initListeners();
      this.bindText();
      // Runs after setContentView, so showAdView can find its containers even if the load callback
      // fires at once.
      this.loadAd();
   }

   public final Function0<Unit> getOnConfirm() {
      return this.confirmCallback;
   }

   public final void setOnConfirm(Function0<Unit> action) {
      this.confirmCallback = action;
   }

   /**
    * The cast only narrows the stored wildcard type; the listener is only ever invoked with a
    * Boolean.
    */
   public final Function1<Boolean, Unit> getOnDismiss() {
      return (Function1<Boolean, Unit>) this.dismissCallback;
   }

   public final void setOnDismiss(Function1<? super Boolean, Unit> action) {
      this.dismissCallback = action;
   }

   /**
    * Static accessors let the anonymous load callback set the private material and show it through
    * the dialog instance.
    */
   public static final void setMaterial(FragTaskSignResultDialog dialog, IEmbeddedMaterial material) {
      dialog.embeddedMaterial = material;
   }

   public static final void showAd(FragTaskSignResultDialog dialog) {
      dialog.showAdView();
   }

   private final void bindText() {
      TextView titleView = (TextView)this.findViewById(R.id.tv_title);
      Intrinsics.checkNotNullExpressionValue(titleView, StringDecryptor.decrypt(""));
      titleView.setText((CharSequence)this.title);
      TextView subTitleView = (TextView)this.findViewById(R.id.tv_sub_title);
      Intrinsics.checkNotNullExpressionValue(subTitleView, StringDecryptor.decrypt(""));
      subTitleView.setText((CharSequence)this.subTitle);
      // A null or empty actionText leaves tv_action with whatever text the layout gives it.
      CharSequence action = (CharSequence)this.actionText;
      if (action != null && action.length() != 0) {
         TextView actionView = (TextView)this.findViewById(R.id.tv_action);
         Intrinsics.checkNotNullExpressionValue(actionView, StringDecryptor.decrypt(""));
         actionView.setText((CharSequence)this.actionText);
      }

      CharSequence giveUp = (CharSequence)this.giveUpText;
      // The give-up label is made visible (0 is View.VISIBLE) only when there is text; otherwise
      // it keeps its layout visibility.
      if (giveUp != null && giveUp.length() != 0) {
         TextView giveUpView = (TextView)this.findViewById(R.id.tv_give_up);
         Intrinsics.checkNotNullExpressionValue(giveUpView, StringDecryptor.decrypt(""));
         giveUpView.setVisibility(0);
         TextView giveUpLabel = (TextView)this.findViewById(R.id.tv_give_up);
         Intrinsics.checkNotNullExpressionValue(giveUpLabel, StringDecryptor.decrypt(""));
         giveUpLabel.setText((CharSequence)this.giveUpText);
      }

      // Starts the endless spin on iv_foreground; startRotation ignores a missing view.
      this.startRotation((View)((ImageView)this.findViewById(R.id.iv_foreground)));
   }

   private final void initListeners() {
      ConstraintLayout actionLayout = (ConstraintLayout)this.findViewById(R.id.cl_action);
      // The null checks let a layout without cl_action or tv_give_up still build; that view then
      // gets no click listener.
      if (actionLayout != null) {
         actionLayout.setOnClickListener(new ActionClickListener(this));
      }

      TextView giveUpView = (TextView)this.findViewById(R.id.tv_give_up);
      if (giveUpView != null) {
         giveUpView.setOnClickListener(new GiveUpClickListener(this));
      }

      // Returns false, so the key event is not consumed.
      DialogInterface.OnKeyListener listener = new DialogInterface.OnKeyListener() {
         @Override
         public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Back key released: dismiss and report it like a give-up
            if (keyCode == 4 && event != null && event.getRepeatCount() == 0 && event.getAction() == 1) {
               FragTaskSignResultDialog.this.dismiss();
               // Reported before onDismiss runs, with the task name and source read when the key
               // fires.
               EventReporter5.INSTANCE.reportStartEvent(StringDecryptor.decrypt(""), FragTaskSignResultDialog.this.getTaskName(), FragTaskSignResultDialog.this.getTaskSource());
               Function1<Boolean, Unit> onDismiss = FragTaskSignResultDialog.this.getOnDismiss();
               if (onDismiss != null) {
                  onDismiss.invoke(true);
               }

               // Removing the listener keeps a second back press from reporting again and calling
               // onDismiss twice.
               FragTaskSignResultDialog.this.setOnKeyListener(null);
            }

            return false;
         }
      };
      // Reported once per dialog while the constructor sets up listeners, with slotId as its first
      // argument.
      EventReporter5.INSTANCE.reportEndEvent(this.slotId, this.taskName, this.taskSource);
      this.setOnKeyListener(listener);
   }

   private final void loadAd() {
      // Logs the start and enables the slot before the load; showAdView later logs against the
      // same viewId and sessionId.
      EventLogger6.logStart(this.viewId, this.sessionId);
      AdMaterialHelper.setSlotEnabled(this.viewId, true);
      Context context = this.getContext();
      if (context != null) {
         // The width is screen width minus dpToPx(context, 92); if that returns 276 on a 1080 px
         // screen, the width is 804. This is skipped when there is no context.
         float adWidth = (float)DeviceInfo4.getScreenWidth(context) - UnitUtils.dpToPx(context, 92);
         bbase.cbk().caz(this.viewId, adWidth);
      }

      // The callback may fire after the constructor returns, and it must store the material before
      // calling showAdView, which reads it.
      AdMaterialHelper.loadAndShow(this.viewId, this.sessionId, (AdMaterialHelper.EmbeddedMaterialCallback)(new AdMaterialHelper.EmbeddedMaterialCallback() {
         @Override
         public final void onLoaded(IEmbeddedMaterial material) {
            FragTaskSignResultDialog.setMaterial(FragTaskSignResultDialog.this, material);
            FragTaskSignResultDialog.showAd(FragTaskSignResultDialog.this);
         }
      }));
   }

   private final void showAdView() {
      FrameLayout container = (FrameLayout)this.findViewById(R.id.ad_view);
      // Without ad_view, nothing is shown or logged and fl_ad_view keeps its layout state.
      if (container != null) {
         AdMaterialHelper.showEmbeddedMaterial((ViewGroup)container, this.embeddedMaterial);
         EventLogger6.logStartWithValue(this.viewId, this.sessionId, null);
         FrameLayout adFrame = (FrameLayout)this.findViewById(R.id.fl_ad_view);
         Intrinsics.checkNotNullExpressionValue(adFrame, StringDecryptor.decrypt(""));
         // fl_ad_view is made fully opaque and visible (0 is View.VISIBLE) only after the material
         // is placed.
         adFrame.setAlpha(1.0F);
         adFrame = (FrameLayout)this.findViewById(R.id.fl_ad_view);
         Intrinsics.checkNotNullExpressionValue(adFrame, StringDecryptor.decrypt(""));
         adFrame.setVisibility(0);
      }

   }

   private final void startRotation(View view) {
      if (view != null) {
         view.clearAnimation();
         // Rotates from 0 to 359 degrees about the view's centre: type 1 is RELATIVE_TO_SELF with
         // pivots at 0.5, 0.5.
         RotateAnimation anim = new RotateAnimation(0.0F, 359.0F, 1, 0.5F, 1, 0.5F);
         anim.setInterpolator((Interpolator)(new LinearInterpolator()));
         anim.setDuration(2400L);
         // -1 is INFINITE and mode 1 is RESTART, so the view turns once every 2.4 s at a steady
         // rate until its animation is cleared.
         anim.setRepeatCount(-1);
         anim.setRepeatMode(1);
         view.startAnimation((Animation)anim);
      }

   }

   @Override
   public void onStop() {
      super.onStop();
      // Stops the endless spin when the dialog stops.
      ImageView foreground = (ImageView)this.findViewById(R.id.iv_foreground);
      if (foreground != null) {
         foreground.clearAnimation();
      }

   }

   @Override
   protected void onStart() {
      super.onStart();
      Window window = this.getWindow();
      // -1 is MATCH_PARENT for both dimensions. Setting it in onStart applies it on every show.
      WindowManager.LayoutParams lp = window != null ? window.getAttributes() : null;
      if (lp != null) {
         lp.width = -1;
      }

      if (lp != null) {
         lp.height = -1;
      }

      Window currentWindow = this.getWindow();
      if (currentWindow != null) {
         currentWindow.setAttributes(lp);
      }

   }

   public static final class Factory {
      private Factory() {
      }

      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * title, subTitle, slotId and taskName must be non-null. The callbacks are attached after
       * construction and before show, so they are in place before any user event.
       */
      public final FragTaskSignResultDialog show(Context context, String title, String subTitle, String actionText, String giveUpText, String slotId, String taskName, String taskSource, Function0<Unit> onConfirm, Function1<? super Boolean, Unit> onDismiss) {
         Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
         Intrinsics.checkNotNullParameter(title, StringDecryptor.decrypt(""));
         Intrinsics.checkNotNullParameter(subTitle, StringDecryptor.decrypt(""));
         Intrinsics.checkNotNullParameter(slotId, StringDecryptor.decrypt(""));
         Intrinsics.checkNotNullParameter(taskName, StringDecryptor.decrypt(""));
         FragTaskSignResultDialog dialog = new FragTaskSignResultDialog(context, title, subTitle, actionText, giveUpText, slotId, taskName, taskSource, R.style.Theme_Reward_Dialog);
         dialog.setCanceledOnTouchOutside(false);
         dialog.setOnConfirm(onConfirm);
         dialog.setOnDismiss(onDismiss);
         dialog.show();
         return dialog;
      }

      /**
       * Mask bit 256 sets onConfirm to null and bit 512 sets onDismiss to null, so mask 768 shows
       * the dialog with neither callback; other bits are ignored.
       */
      public static FragTaskSignResultDialog show$default(FragTaskSignResultDialog.Factory factory, Context context, String title, String subTitle, String actionText, String giveUpText, String slotId, String taskName, String taskSource, Function0 onConfirm, Function1 onDismiss, int mask, Object marker) {
         if ((mask & 256) != 0) {
            onConfirm = (Function0)null;
         }

         if ((mask & 512) != 0) {
            onDismiss = (Function1)null;
         }

         return factory.show(context, title, subTitle, actionText, giveUpText, slotId, taskName, taskSource, onConfirm, onDismiss);
      }
   }
}
