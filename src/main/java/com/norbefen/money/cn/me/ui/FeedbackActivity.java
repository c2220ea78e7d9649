/*
 * A feedback screen that collects a phone number and a message, checks both, and submits them on a
 * background thread. Back and commit clicks reach onClick, which wraps them in a join point and
 * hands them to ClickAspect; handleClick then either closes the screen or calls submitFeedback.
 * The submission's subscription is held in a CompositeDisposable that onDestroy clears, so its
 * callbacks stop once the screen is gone. Results arrive on the main thread: errors go to
 * ErrorConsumer, and completion shows a success toast and finishes the activity.
 */
package com.norbefen.money.cn.me.ui;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.business.bbase;
import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;

import java.util.HashMap;

import io.reactivex.functions.Action;
import app.telemetry.BaseScreen;
import app.telemetry.ClickAspect;
import io.reactivex.functions.Consumer;
import app.telemetry.CustomToast;
import app.telemetry.DeviceInfo4;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import app.telemetry.DisposableUtils;
import app.telemetry.FeedBackRepository;
import app.telemetry.FeedbackClickAction;
import app.telemetry.IoScheduler;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.MainScheduler;
import app.telemetry.Preconditions2;
import app.telemetry.RapidClickGuard;
import app.telemetry.StatsLogger;
import app.telemetry.StringDecryptor;
import app.telemetry.ToastHelper;

public final class FeedbackActivity extends BaseScreen implements View.OnClickListener {
   private static JoinPoint2.StaticPart onClickStaticPart = null;
   /**
    * Lazily created map from view id to looked-up view, filled by findView.
    */
   private HashMap viewCache;
   private final CompositeDisposable disposables = new CompositeDisposable();

   static {
      initStaticParts();
   }

   /**
    * Runs once from the static initializer and records the onClick signature that each join point
    * built in onClick refers to.
    */
   private static void initStaticParts() {
      JoinPointFactory factory = new JoinPointFactory("FeedbackActivity.kt", FeedbackActivity.class);
      onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.norbefen.money.cn.me.ui.FeedbackActivity", "android.view.View", "", "", "void"), 49);
   }

   @Override
   public View findView(int _$_id) {
      // A null lookup result is stored, but it still misses on the next get, so a missing view is
      // looked up again on every call.
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }
      View view = (View)this.viewCache.get(_$_id);
      if (view == null) {
         view = this.findViewById(_$_id);
         this.viewCache.put(_$_id, view);
      }
      return view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_mine_feedback);
      ImmersionBar bar = ImmersionBar.with(this);
      Preconditions2.checkNotNullExpressionValue(bar, StringDecryptor.decode(""));
      bar.statusBarColor(R.color.white);
      bar.fitsSystemWindows(true);
      bar.statusBarDarkFont(true);
      bar.init();
      // Listeners are attached only after setContentView, because findView needs the inflated
      // layout; before it the lookups return null and setOnClickListener would throw.
      this.initListeners();
   }

   private final void initListeners() {
      ((ImageView)this.findView(R.id.iv_back)).setOnClickListener((View.OnClickListener)this);
      ((TextView)this.findView(R.id.tv_commit)).setOnClickListener((View.OnClickListener)this);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Clearing disposes any pending submission, so its success toast and finish never run after
      // the screen is destroyed.
      this.disposables.clear();
   }

   // Click logic, invoked through the aspect closure built in onClick.
   public static final void handleClick(FeedbackActivity activity, View view, JoinPoint2 joinPoint) {
      // A null view gives a null id, which matches neither branch, so the click is ignored.
      Integer viewId = view != null ? view.getId() : null;
      if (!(viewId != null && viewId == R.id.iv_back)) {
         if (viewId != null && viewId == R.id.tv_commit) {
            activity.submitFeedback(view);
         }
      } else {
         activity.finish();
      }
   }

   private final void submitFeedback(View view) {
      // With no network, only the error toast appears and nothing is read or sent.
      if (!DeviceInfo4.isNetworkConnected((Context)this)) {
         CustomToast.Companion toast = CustomToast.Companion;
         Application application = bbase.getAppContext();
         Preconditions2.checkNotNullExpressionValue(application, StringDecryptor.decode(""));
         Context context = (Context)application;
         String message = bbase.getAppContext().getString(R.string.network_error2);
         Preconditions2.checkNotNullExpressionValue(message, StringDecryptor.decode(""));
         toast.makeText(context, (CharSequence)message, 0).show();
      } else if (!RapidClickGuard.isRapidClick$default(RapidClickGuard.INSTANCE, view, 0L, 2, null)) {
         EditText input = (EditText)this.findView(R.id.et_phone);
         // A missing field or null text falls back to an empty string, which then fails the checks
         // below.
         String phone = "";
         if (input != null) {
            Editable phoneText = input.getText();
            String phoneValue = phoneText != null ? phoneText.toString() : null;
            phone = phoneValue != null ? phoneValue : "";
         }

         input = (EditText)this.findView(R.id.et_content);
         String content = "";
         if (input != null) {
            Editable contentText = input.getText();
            String contentValue = contentText != null ? contentText.toString() : null;
            content = contentValue != null ? contentValue : "";
         }

         // Only the length is checked: "0123456789" (10 characters) shows the phone hint and sends
         // nothing, while any 11 characters pass.
         if (phone.length() != 11) {
            ToastHelper.showToast(this, R.string.login_phone_number_input_hint, 0, 2, null);
         } else if (((CharSequence)content).length() == 0) {
            ToastHelper.showToast(this, R.string.feedback_content_empty, 0, 2, null);
         } else {
            // Tracking happens before the request starts, so it is recorded even if the submission
            // later fails.
            StatsLogger.INSTANCE.track29(content, phone);
            CompositeDisposable disposables = this.disposables;
            // The request runs on the io scheduler and its callbacks on the main thread, where the
            // toasts and finish are called.
            Disposable disposable = FeedBackRepository.submitFeedBack$default(FeedBackRepository.instance, phone, content, null, 4, null)
                  .subscribeOn(IoScheduler.io())
                  .observeOn(MainScheduler.main())
                  .subscribe((Consumer)SuccessConsumer.INSTANCE, (Consumer)ErrorConsumer.INSTANCE, (Action)new Action() {
                     @Override
                     public final void run() {
                        CustomToast.Companion toast = CustomToast.Companion;
                        Application application = bbase.getAppContext();
                        Preconditions2.checkNotNullExpressionValue(application, StringDecryptor.decode(""));
                        Context context = (Context)application;
                        String message = bbase.getAppContext().getString(R.string.feedback_commit_success);
                        Preconditions2.checkNotNullExpressionValue(message, StringDecryptor.decode(""));
                        toast.makeText(context, (CharSequence)message, 1).show();
                        // Runs only when the stream completes without error; on error
                        // ErrorConsumer shows its toast instead and the screen stays open.
                        FeedbackActivity.this.finish();
                     }
                  });
            Preconditions2.checkNotNullExpressionValue(disposable, StringDecryptor.decode(""));
            // Registering the disposable is what lets onDestroy cancel this request.
            DisposableUtils.addDisposable(disposables, disposable);
         }
      }
   }

   // Routes the click through ClickAspect, which then runs handleClick.
   @Override
   public void onClick(View view) {
      JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      // The array follows handleClick's parameter order: activity, view, join point.
      Object[] args = new Object[]{this, view, joinPoint};
      aspect.traceClick((new FeedbackClickAction(args)).linkClosureAndJoinPoint(69648));
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }
}
