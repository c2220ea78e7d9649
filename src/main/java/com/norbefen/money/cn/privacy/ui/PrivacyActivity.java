/*
 * Shows a screen with a back button and two rows that open the privacy policy and the user
 * agreement in CommonWebActivity. onCreate sets the layout, styles the status bar and registers
 * this activity as the click listener for all three views. onClick does not route clicks itself:
 * it wraps each one in a join point and hands it to ClickAspect. dispatchClick holds the routing
 * by view id.
 */
package com.norbefen.money.cn.privacy.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.web.view.CommonWebActivity;

import java.util.HashMap;

import app.telemetry.BaseScreen;
import app.telemetry.ClickAspect;
import app.telemetry.PrivacyClickTask;
import app.telemetry.PrivacyConfig;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class PrivacyActivity extends BaseScreen implements View.OnClickListener {
   private HashMap viewCache68;
   /**
    * Describes the onClick execution. It is set once by the static initializer, so it is ready
    * before any click can arrive.
    */
   private static JoinPoint2.StaticPart onClickJoinPoint = null;

   static {
      initJoinPoints();
   }

   @Override
   public View findView(int id) {
      if (viewCache68 == null) viewCache68 = new HashMap();
      View view = (View) viewCache68.get(Integer.valueOf(id));
      // A null result from findViewById is stored as well, but get then returns null again, so
      // that id is looked up afresh on every call.
      if (view == null) viewCache68.put(Integer.valueOf(id), view = findViewById(id));
      return view;
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The layout has to be set before bindClickListeners runs, because findView searches this
      // content for the three ids.
      setContentView(R.layout.activity_privacy);
      ImmersionBar bar = ImmersionBar.with(this);
      Preconditions2.checkNotNullExpressionValue(bar, StringDecryptor.decode(""));
      bar.statusBarColor(R.color.white).fitsSystemWindows(true).statusBarDarkFont(true).init();
      bindClickListeners();
   }

   private static void initJoinPoints() {
      JoinPointFactory factory = new JoinPointFactory("PrivacyActivity.kt", PrivacyActivity.class);
      onClickJoinPoint = factory.makeExecution("method-execution", factory.makeMethodSignature("1", "onClick", "com.norbefen.money.cn.privacy.ui.PrivacyActivity", "android.view.View", "v", "", "void"), 39);
   }

   /**
    * Routes a click by view id. Back closes the activity, and each row opens a web page with a
    * title taken from a string resource. A null view or any other id does nothing.
    */
   public static final void dispatchClick(PrivacyActivity activity, View view, JoinPoint2 joinPoint) {
      Integer viewId;
      if (view != null) {
         viewId = Integer.valueOf(view.getId());
      } else {
         viewId = null;
      }

      if (viewId == null || viewId != R.id.iv_back) {
         if (viewId == null || viewId != R.id.fl_privacy_policy) {
            if (viewId != null && viewId == R.id.fl_user_agreement) {
               String title = activity.getResources().getString(R.string.title_user_agreement);
               // The agreement page uses PrivacyConfig.getCachedValue(), while the policy branch
               // below uses fetchPrivacyValue(). All other start arguments are the same in both
               // branches.
               CommonWebActivity.Companion.start((Context)activity, PrivacyConfig.getCachedValue(), title, null, true, null, false);
            }
         } else {
            String title = activity.getResources().getString(R.string.title_privacy_policy);
            CommonWebActivity.Companion.start((Context)activity, PrivacyConfig.fetchPrivacyValue(), title, null, true, null, false);
         }
      } else {
         activity.finish();
      }

   }

   @Override
   public void onClick(View view) {
      JoinPoint2 joinPoint = JoinPointFactory.createJoinPoint(onClickJoinPoint, this, this, view);
      ClickAspect aspect = ClickAspect.getInstance();
      // Hands the click to the click aspect as a join point
      aspect.traceClick(new PrivacyClickTask(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
   }

   private final void bindClickListeners() {
      ((ImageView)this.findView(R.id.iv_back)).setOnClickListener((View.OnClickListener)this);
      ((FrameLayout)this.findView(R.id.fl_privacy_policy)).setOnClickListener((View.OnClickListener)this);
      ((FrameLayout)this.findView(R.id.fl_user_agreement)).setOnClickListener((View.OnClickListener)this);
   }
}
