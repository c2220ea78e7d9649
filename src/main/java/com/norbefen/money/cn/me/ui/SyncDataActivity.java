/*
 * Lets the user sync data by signing in, either with a phone number and verification code or
 * through WxLoginPresenter's login flow. Each login button first opens a confirm dialog, and
 * confirming either calls the presenter or opens the phone dialog. The EventSink methods
 * logMessage, logPair, logEvent and logValue run AuthApi requests on the IO scheduler, handle
 * results on the main thread, and hold every subscription in one CompositeDisposable that is
 * cleared in onDestroy. A successful login clears and refills UserSession, then starts
 * MainActivity as a fresh task.
 */
package com.norbefen.money.cn.me.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.main.ui.MainActivity;
import com.norbefen.money.cn.signin.bean.AccountInfo;
import com.norbefen.money.cn.signin.bean.LoginResp;
import com.norbefen.money.cn.signin.bean.LoginUser;
import com.norbefen.money.cn.signin.bean.VerificationResp;

import java.util.HashMap;

import retrofit2.HttpException;
import retrofit2.Response;

import app.telemetry.AuthApi;
import app.telemetry.BaseScreen;
import app.telemetry.CommonLRDialog;
import app.telemetry.ClickAspect;
import app.telemetry.ActivityUtils;
import app.telemetry.ContentViewProvider;
import app.telemetry.CustomToast;
import app.telemetry.EventSink;
import app.telemetry.Logger8;
import app.telemetry.StatsLogger;
import app.telemetry.StringDecryptor;
import app.telemetry.SyncDataByPhoneDialog;
import app.telemetry.SyncDataClickAction;
import app.telemetry.ToastHelper;
import app.telemetry.UserSession;
import app.telemetry.WxLoginPresenter;

import app.telemetry.MainScheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import app.telemetry.DisposableUtils;
import app.telemetry.IoScheduler;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import org.aspectj.lang.JoinPoint;
import app.telemetry.JoinPointFactory;

public final class SyncDataActivity extends BaseScreen implements View.OnClickListener, EventSink, ContentViewProvider {
   /**
    * Created on first use by findView so that repeat lookups skip findViewById; a null result is
    * stored, but it is looked up again on the next call.
    */
   private HashMap viewCache;
   /**
    * Holds each network subscription started here; clearing it in onDestroy stops result callbacks
    * from reaching a finished screen.
    */
   private final CompositeDisposable disposables = new CompositeDisposable();
   /**
    * Replaced on every showSyncDialog call, after the previous dialog has been dismissed and its
    * listener cleared.
    */
   private CommonLRDialog syncDialog;
   private WxLoginPresenter loginPresenter;
   /**
    * The phone-entry dialog. It is set in showLoginDialog and nulled on dismiss, on cancel and in
    * onDestroy, so verification results reach it only while it is open.
    */
   private SyncDataByPhoneDialog loadingDialog;
   public static final SyncDataActivity.Companion companion = new SyncDataActivity.Companion((DefaultConstructorMarker)null);
   /**
    * Built once in the static block and reused for every onClick join point.
    */
   private static final JoinPoint.StaticPart onClickJoinPoint;

   @Override
   public View findView(int id) {
      // The map is created lazily, so a lookup made before any other works without setup.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   /**
    * These static bridges let the anonymous listeners below reach private members of the activity.
    */
   public static final void openLoginDialogFor(SyncDataActivity activity) {
      activity.showLoginDialog();
   }

   public static final WxLoginPresenter getLoginPresenter(SyncDataActivity activity) {
      return activity.loginPresenter;
   }

   public static final void setLoadingDialog(SyncDataActivity activity, SyncDataByPhoneDialog loadingDialog) {
      activity.loadingDialog = loadingDialog;
   }

   public static final CommonLRDialog getSyncDialog(SyncDataActivity activity) {
      return activity.syncDialog;
   }

   public static final void onSyncSuccess(SyncDataActivity activity) {
      activity.navigateToMain();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before any findView call, since the view lookups below depend on
      // it.
      this.setContentView(R.layout.activity_sync_data);
      ImmersionBar statusBarColor = ImmersionBar.with((Activity)this);
      Preconditions2.checkNotNullExpressionValue(statusBarColor, StringDecryptor.decode(""));
      // White status bar with dark icons; fitsSystemWindows keeps the content from drawing under
      // the bar.
      statusBarColor.statusBarColor(R.color.white);
      statusBarColor.fitsSystemWindows(true);
      statusBarColor.statusBarDarkFont(true);
      statusBarColor.init();
      // The presenter is created before the buttons are wired, so a confirm click with
      // usePresenter true finds it non-null.
      this.initPresenter();
      // Wires iv_back, tv_login_phone and tv_login_wx to this activity's onClick.
      this.isDeclaredActivity();
      StatsLogger.INSTANCE.trackPageShown();
   }

   private final void initPresenter() {
      // The activity acts as both the presenter's content-view provider (see getContentView) and
      // its event sink for results.
      this.loginPresenter = new WxLoginPresenter((ContentViewProvider)this, (EventSink)this);
   }

   private final void isDeclaredActivity() {
      ((ImageView)this.findView(R.id.iv_back)).setOnClickListener((View.OnClickListener)this);
      ((TextView)this.findView(R.id.tv_login_phone)).setOnClickListener((View.OnClickListener)this);
      ((TextView)this.findView(R.id.tv_login_wx)).setOnClickListener((View.OnClickListener)this);
   }

   /**
    * Builds a new confirm dialog on each call. usePresenter picks what the right button does: true
    * calls presenter.login, false opens the phone dialog. A null activity does nothing.
    */
   public final void showSyncDialog(final Activity activity, final boolean usePresenter) {
      if (activity != null) {
         // Clears and closes any earlier dialog first, so two confirm dialogs never stack and an
         // old listener cannot fire.
         this.dismissSyncDialog();
         this.syncDialog = new CommonLRDialog(StringDecryptor.decode(""), true, (Context)activity, 0, 8, (DefaultConstructorMarker)null);
         CommonLRDialog dialog = this.syncDialog;
         if (dialog != null) {
            dialog.setTitles(this.getString(R.string.dialog_sync_data), (String)null);
         }

         dialog = this.syncDialog;
         if (dialog != null) {
            dialog.setLeftText(this.getString(R.string.sync_data_think_again));
         }

         dialog = this.syncDialog;
         if (dialog != null) {
            dialog.setRightText(this.getString(R.string.sync_data_sure));
         }

         dialog = this.syncDialog;
         if (dialog != null) {
            dialog.setListener((CommonLRDialog.Listener)(new CommonLRDialog.Listener() {
               @Override
               public void onLeftClick() {
                  // The left button only records the click here.
                  StatsLogger.INSTANCE.trackDialogClick(StringDecryptor.decode(""));
               }

               @Override
               public void onRightClick() {
                  StatsLogger.INSTANCE.trackDialogClick(StringDecryptor.decode(""));
                  // usePresenter is captured from the showSyncDialog argument; handleClick passes
                  // false for the phone button and true for tv_login_wx.
                  if (usePresenter) {
                     WxLoginPresenter presenter = SyncDataActivity.getLoginPresenter(SyncDataActivity.this);
                     if (presenter != null) {
                        presenter.login((Bundle)null);
                     }
                  } else {
                     SyncDataActivity.openLoginDialogFor(SyncDataActivity.this);
                  }

               }
            }));
         }

         dialog = this.syncDialog;
         if (dialog != null) {
            dialog.setOnKeyListener((DialogInterface.OnKeyListener)(new DialogInterface.OnKeyListener() {
               @Override
               public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                  boolean handled;
                  // 4 is the back key
                  if (keyCode == 4) {
                     // Records the back press, then closes the current dialog; returning true
                     // consumes the key, and any other key returns false for default handling.
                     StatsLogger.INSTANCE.trackDialogClick(StringDecryptor.decode(""));
                     CommonLRDialog current = SyncDataActivity.getSyncDialog(SyncDataActivity.this);
                     if (current != null) {
                        current.dismiss();
                     }
                     handled = true;
                  } else {
                     handled = false;
                  }

                  return handled;
               }
            }));
         }

         dialog = this.syncDialog;
         // The dialog was just created, so it is normally not showing, and each call shows it once
         // and records one show event.
         if (dialog == null || !dialog.isShowing()) {
            dialog = this.syncDialog;
            if (dialog != null) {
               dialog.show();
            }

            StatsLogger.INSTANCE.trackDialogShown();
         }
      }

   }

   /**
    * Clearing the listener before dismiss keeps a closing dialog from delivering a button
    * callback. Does nothing when no dialog has been built.
    */
   public final void dismissSyncDialog() {
      CommonLRDialog dialog = this.syncDialog;
      if (dialog != null) {
         dialog.clearListener();
      }

      dialog = this.syncDialog;
      if (dialog != null) {
         dialog.dismiss();
      }

   }

   @Override
   public View getContentView() {
      // Gives the presenter the tv_login_wx view as its content view.
      return (TextView)this.findView(R.id.tv_login_wx);
   }

   private final void showLoginDialog() {
      SyncDataActivity current = this;
      // May be null; FocusOnShowListener then only sets focus and skips the keyboard.
      InputMethodManager inputMethodManager = (InputMethodManager)ContextCompat.getSystemService((Context)this, InputMethodManager.class);
      SyncDataByPhoneDialog dialog = new SyncDataByPhoneDialog((Context)current);
      // The dialog reports phone and code entries back through this activity's EventSink methods.
      dialog.setPresenter((EventSink)this);
      dialog.setOnShowListener((DialogInterface.OnShowListener)(new FocusOnShowListener(dialog, inputMethodManager)));
      // Both dismiss and cancel null the field, so later results from logMessage skip a closed
      // dialog instead of updating it.
      dialog.setOnDismissListener((DialogInterface.OnDismissListener)(new DialogInterface.OnDismissListener() {
         @Override
         public final void onDismiss(DialogInterface dialogInterface) {
            SyncDataActivity.setLoadingDialog(SyncDataActivity.this, (SyncDataByPhoneDialog)null);
         }
      }));
      dialog.setOnCancelListener((DialogInterface.OnCancelListener)(new DialogInterface.OnCancelListener() {
         @Override
         public final void onCancel(DialogInterface dialogInterface) {
            SyncDataActivity.setLoadingDialog(SyncDataActivity.this, (SyncDataByPhoneDialog)null);
         }
      }));
      // Stored before show, so the field is set by the time the dialog can send a request.
      this.loadingDialog = dialog;
      dialog.show();
   }

   /**
    * Does not close the dialog; it calls resetCountdown on it. logMessage calls it when the
    * verification request returns code 2000.
    */
   public final void dismissLoadingDialog() {
      SyncDataByPhoneDialog dialog = this.loadingDialog;
      if (dialog != null) {
         dialog.resetCountdown();
      }

   }

   /**
    * Passes a failure code and message to the open phone dialog; it does nothing once the dialog
    * is gone.
    */
   public final void updateLoadingDialog(int resultCode, String desc) {
      Preconditions2.checkParameterIsNotNull(desc, StringDecryptor.decode(""));
      SyncDataByPhoneDialog dialog = this.loadingDialog;
      if (dialog != null) {
         dialog.submitCode(resultCode, desc);
      }

   }

   @Override
   public void logMessage(String phone) {
      Preconditions2.checkParameterIsNotNull(phone, StringDecryptor.decode(""));
      CompositeDisposable composite = this.disposables;
      // subscribeOn keeps the network call off the main thread; observeOn brings results back to
      // it so the dialog is touched only on the UI thread.
      Disposable disposable = AuthApi.INSTANCE.requestVerification(StringDecryptor.decode(""), phone).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe((Consumer)(new Consumer() {
         public final void handleResult(VerificationResp res) {
            if (res.getResultCode() == 2000) {
               SyncDataActivity.this.dismissLoadingDialog();
            } else {
               SyncDataActivity.this.updateLoadingDialog(res.getResultCode(), StringDecryptor.decode(""));
            }

         }

         @Override
         public void accept(Object value) {
            this.handleResult((VerificationResp)value);
         }
      }), (Consumer)(new Consumer() {
         public final void handleError(Throwable t) {
            t.printStackTrace();
            if (t instanceof HttpException) {
               SyncDataActivity.this.updateLoadingDialog(-2, StringDecryptor.decode(""));
            } else {
               SyncDataActivity.this.updateLoadingDialog(-1, StringDecryptor.decode(""));
            }

         }

         @Override
         public void accept(Object value) {
            this.handleError((Throwable)value);
         }
      }));
      Preconditions2.checkNotNullExpressionValue(disposable, StringDecryptor.decode(""));
      // Tracked so that onDestroy can cancel a request still in flight.
      DisposableUtils.add(composite, disposable);
   }

   @Override
   public void logPair(final String phone, String code) {
      Preconditions2.checkParameterIsNotNull(phone, StringDecryptor.decode(""));
      Preconditions2.checkParameterIsNotNull(code, StringDecryptor.decode(""));
      CompositeDisposable composite = this.disposables;
      Disposable disposable = AuthApi.INSTANCE.loginWithCredentials(StringDecryptor.decode(""), phone, code).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe((Consumer)(new Consumer() {
         public final void handleResponse(Response res) {
            Preconditions2.checkNotNullExpressionValue(res, StringDecryptor.decode(""));
            if (res.isSuccessful()) {
               if (res.body() != null) {
                  LoginResp loginResp = (LoginResp)res.body();
                  if (loginResp != null && loginResp.getErrorCode() == 0) {
                     // The user id comes from a response header through parseFieldFromPairs; a
                     // null or empty value counts as failure.
                     String userId = AuthApi.INSTANCE.parseFieldFromPairs(res.headers().get(StringDecryptor.decode("")));
                     if (userId != null && userId.length() != 0) {
                        // The old session is cleared before the new user is saved, so nothing from
                        // an earlier account stays behind.
                        UserSession.INSTANCE.clearSession();
                        Logger8.debug(StringDecryptor.decode("") + userId, new Object[0]);
                        UserSession.INSTANCE.saveUser(new LoginUser(phone, (String)null, (String)null, 6, (DefaultConstructorMarker)null));
                        // Sign-in is completed before onSyncSuccess, which starts MainActivity and
                        // finishes this screen.
                        UserSession.INSTANCE.completeSignIn(userId);
                        SyncDataActivity.onSyncSuccess(SyncDataActivity.this);
                        StatsLogger.INSTANCE.trackLoginResult(StringDecryptor.decode(""));
                     } else {
                        SyncDataActivity.this.logValue(StringDecryptor.decode(""), -100, StringDecryptor.decode(""));
                     }
                  } else {
                     SyncDataActivity activity = SyncDataActivity.this;
                     String scheme = StringDecryptor.decode("");
                     LoginResp body = (LoginResp)res.body();
                     if (body == null) {
                        Preconditions2.throwNpe();
                     }

                     activity.logValue(scheme, body.getErrorCode(), StringDecryptor.decode(""));
                  }
               } else {
                  SyncDataActivity.this.logValue(StringDecryptor.decode(""), -100, StringDecryptor.decode(""));
               }
            } else {
               SyncDataActivity.this.logValue(StringDecryptor.decode(""), -2, StringDecryptor.decode(""));
            }

         }

         @Override
         public void accept(Object value) {
            this.handleResponse((Response)value);
         }
      }), (Consumer)(new Consumer() {
         public final void handleError(Throwable t) {
            t.printStackTrace();
            // Any stream error, whether network or parsing, ends as -1 and shows the network-error
            // toast.
            SyncDataActivity.this.logValue(StringDecryptor.decode(""), -1, StringDecryptor.decode(""));
         }

         @Override
         public void accept(Object value) {
            this.handleError((Throwable)value);
         }
      }));
      Preconditions2.checkNotNullExpressionValue(disposable, StringDecryptor.decode(""));
      DisposableUtils.add(composite, disposable);
   }

   @Override
   public void logEvent(final String token) {
      CompositeDisposable composite = this.disposables;
      AuthApi authApi = AuthApi.INSTANCE;
      String scheme = StringDecryptor.decode("");
      if (token == null) {
         Preconditions2.throwNpe();
      }

      Disposable disposable = authApi.loginWithToken(scheme, token).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe((Consumer)(new Consumer() {
         public final void handleResponse(Response res) {
            Logger8.debug(StringDecryptor.decode("") + token, new Object[0]);
            Preconditions2.checkNotNullExpressionValue(res, StringDecryptor.decode(""));
            if (res.isSuccessful()) {
               if (res.body() != null) {
                  LoginResp loginResp = (LoginResp)res.body();
                  if (loginResp != null && loginResp.getErrorCode() == 0) {
                     String userId = AuthApi.INSTANCE.parseFieldFromPairs(res.headers().get(StringDecryptor.decode("")));
                     if (userId != null && userId.length() != 0) {
                        Logger8.debug(StringDecryptor.decode("") + userId, new Object[0]);
                        UserSession.INSTANCE.clearSession();
                        UserSession session = UserSession.INSTANCE;
                        LoginResp firstBody = (LoginResp)res.body();
                        AccountInfo info;
                        String headimgurl;
                        // Each field falls back to null when the body or its account info is
                        // missing, so a partial body still completes sign-in.
                        if (firstBody != null && (info = firstBody.getAccountInfo()) != null) {
                           headimgurl = info.getHeadimgurl();
                        } else {
                           headimgurl = null;
                        }

                        LoginResp secondBody = (LoginResp)res.body();
                        String nickname;
                        if (secondBody != null && (info = secondBody.getAccountInfo()) != null) {
                           nickname = info.getNickname();
                        } else {
                           nickname = null;
                        }

                        // No phone is stored for this login type; the phone argument is null.
                        session.saveUser(new LoginUser((String)null, headimgurl, nickname));
                        UserSession.INSTANCE.completeSignIn(userId);
                        SyncDataActivity.onSyncSuccess(SyncDataActivity.this);
                        StatsLogger.INSTANCE.trackLoginResult(StringDecryptor.decode(""));
                     } else {
                        SyncDataActivity.this.logValue(StringDecryptor.decode(""), -100, StringDecryptor.decode(""));
                     }
                  } else {
                     SyncDataActivity activity = SyncDataActivity.this;
                     String failScheme = StringDecryptor.decode("");
                     LoginResp body = (LoginResp)res.body();
                     if (body == null) {
                        Preconditions2.throwNpe();
                     }

                     activity.logValue(failScheme, body.getErrorCode(), StringDecryptor.decode(""));
                  }
               } else {
                  SyncDataActivity.this.logValue(StringDecryptor.decode(""), -100, StringDecryptor.decode(""));
               }
            } else {
               SyncDataActivity.this.logValue(StringDecryptor.decode(""), -2, StringDecryptor.decode(""));
            }

         }

         @Override
         public void accept(Object value) {
            this.handleResponse((Response)value);
         }
      }), (Consumer)(new Consumer() {
         public final void handleError(Throwable t) {
            t.printStackTrace();
            SyncDataActivity.this.logValue(StringDecryptor.decode(""), -1, StringDecryptor.decode(""));
         }

         @Override
         public void accept(Object value) {
            this.handleError((Throwable)value);
         }
      }));
      Preconditions2.checkNotNullExpressionValue(disposable, StringDecryptor.decode(""));
      DisposableUtils.add(composite, disposable);
   }

   @Override
   public void logValue(String scheme, int errorCode, String message) {
      Preconditions2.checkParameterIsNotNull(scheme, StringDecryptor.decode(""));
      Preconditions2.checkParameterIsNotNull(message, StringDecryptor.decode(""));
      Logger8.info(StringDecryptor.decode("") + errorCode + StringDecryptor.decode("") + message);
      // Falls back to a fixed value when the launching intent has no such extra.
      String from = this.getIntent().getStringExtra(StringDecryptor.decode(""));
      if (from == null) {
         from = StringDecryptor.decode("");
      }

      switch (errorCode) {
         case -4:
            // -4 ends the screen without a toast.
            StatsLogger.INSTANCE.trackLoginResult(StringDecryptor.decode(""));
            this.finish();
            return;
         case -3:
            StatsLogger.INSTANCE.trackLoginResult(StringDecryptor.decode(""));
            CustomToast.Companion.makeText((Context)this, R.string.login_wx_uninstalled, 0).show();
            return;
         case -2:
            StatsLogger.INSTANCE.trackLoginResult(StringDecryptor.decode(""));
            CustomToast.Companion.makeText((Context)this, R.string.login_failed, 0).show();
            return;
         case -1:
            CustomToast.Companion.makeText((Context)this, R.string.network_error, 0).show();
            StatsLogger.INSTANCE.trackLoginResult(StringDecryptor.decode(""));
            return;
         case 5001:
            CustomToast.Companion.makeText((Context)this, R.string.verification_code_error, 0).show();
            StatsLogger.INSTANCE.trackLoginResult(StringDecryptor.decode(""));
            return;
         default:
            StatsLogger.INSTANCE.trackLoginResult(StringDecryptor.decode(""));
            CustomToast.Companion.makeText((Context)this, R.string.login_failed, 0).show();
      }
   }

   @Override
   public void onDestroy() {
      // Closing the phone dialog before the activity goes away keeps its window from outliving the
      // activity; the field is then nulled.
      SyncDataByPhoneDialog dialog = this.loadingDialog;
      if (dialog != null) {
         dialog.dismiss();
      }

      this.loadingDialog = (SyncDataByPhoneDialog)null;
      // Clearing drops pending AuthApi callbacks, so none runs against the destroyed activity.
      this.disposables.clear();
      super.onDestroy();
   }

   // Click body, invoked through the click aspect's closure
   public static final void handleClick(SyncDataActivity activity, View v, JoinPoint joinPoint) {
      // A null view leaves id null, which fails every comparison, so nothing happens; unknown ids
      // are ignored in the same way.
      Integer id = null;
      if (v != null) {
         id = v.getId();
      }

      // The outer branch covers everything except the back button, which finishes the screen.
      if (id == null || id != R.id.iv_back) {
         if (id != null && id == R.id.tv_login_phone) {
            StatsLogger.INSTANCE.trackButtonClick(StringDecryptor.decode(""));
            activity.showSyncDialog((Activity)activity, false);
         } else if (id != null && id == R.id.tv_login_wx) {
            StatsLogger.INSTANCE.trackButtonClick(StringDecryptor.decode(""));
            activity.showSyncDialog((Activity)activity, true);
         }
      } else {
         activity.finish();
      }

   }

   @Override
   public void onClick(View v) {
      // Packs this activity, the view and the join point into a closure for
      // ClickAspect.traceClick, which receives it instead of the click being handled directly
      // here.
      JoinPoint joinPoint = JoinPointFactory.makeJP(onClickJoinPoint, this, this, v);
      ClickAspect.getInstance().traceClick(new SyncDataClickAction(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
   }

   private final void navigateToMain() {
      // The success toast is shown before navigating, so it is visible over the new screen.
      String message = this.getString(R.string.toast_sync_data_success);
      Preconditions2.checkNotNullExpressionValue(message, StringDecryptor.decode(""));
      // Kotlin default-argument overload
      ToastHelper.showToast(this, message, 0, 2, null);
      Context context = (Context)this;
      // Called before MainActivity is started.
      ActivityUtils.prepareForMain(context);
      Intent intent = new Intent(context, MainActivity.class);
      // Marks the launch for MainActivity with a boolean extra set to true.
      intent.putExtra(StringDecryptor.decode(""), true);
      // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
      intent.setFlags(268468224);
      this.startActivity(intent);
      // Finishing ends this screen directly rather than leaving it to the task flags alone.
      this.finish();
   }

   static {
      // Runs once at class load and describes onClick's signature as a method-execution join
      // point, which every click then reuses.
      JoinPointFactory factory = new JoinPointFactory("SyncDataActivity.kt", SyncDataActivity.class);
      onClickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.norbefen.money.cn.me.ui.SyncDataActivity", "android.view.View", "", "", "void"), 371);
   }

   /**
    * Empty holder whose public constructor only forwards to the private one.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
