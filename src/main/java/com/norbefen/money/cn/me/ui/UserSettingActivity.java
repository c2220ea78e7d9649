/*
 * Settings screen with a back button, a logout button and a notification switch. It caches
 * looked-up views and sends clicks and switch changes through ClickAspect for tracing. onCreate
 * sets the layout, then updateViews sets the initial state and bindListeners attaches handlers.
 * Logout goes from the dialog's LogoutConfirmListener to requestLogout. That method calls AuthApi
 * on the IO scheduler, handles the reply on the main scheduler, signs the session out and leaves
 * through clearSessionAndFinish. The request's subscription is held in a CompositeDisposable that
 * onDestroy clears.
 */
package com.norbefen.money.cn.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.signin.bean.LogoutResp;

import java.util.HashMap;

import retrofit2.Response;

import app.telemetry.AuthApi;
import app.telemetry.BaseScreen;
import app.telemetry.ClickAspect;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import app.telemetry.DebugDetector;
import app.telemetry.DeviceInfo4;
import app.telemetry.DisposableUtils;
import app.telemetry.ActivityUtils;
import app.telemetry.IoScheduler;
import org.aspectj.lang.JoinPoint;
import app.telemetry.JoinPointFactory;
import app.telemetry.JoinPoint2;
import app.telemetry.Logger8;
import app.telemetry.LogoutDialog;
import app.telemetry.MainScheduler;
import app.telemetry.StatsLogger;
import app.telemetry.StepPrefs;
import app.telemetry.StringDecryptor;
import app.telemetry.CustomToast;
import app.telemetry.UserSession;
import app.telemetry.UserSettingClickAction;
import android.widget.CompoundButton;
import app.telemetry.UserSettingCheckedAction;
import app.telemetry.ValueConverter;

public final class UserSettingActivity extends BaseScreen implements View.OnClickListener {
    /**
     * Created lazily by findView. A null lookup result is stored too, but it reads back as a miss,
     * so that id is looked up again on the next call.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Holds the logout request subscription so that onDestroy can dispose of it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set once in the static initializer; each onClick builds its join point from it.
     */
    private static JoinPoint2.JoinPointStaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("UserSettingActivity.kt", UserSettingActivity.class);
        clickJoinPoint = factory.createStaticPart("method-execution",
                factory.createSignature("1", "onClick", "com.norbefen.money.cn.me.ui.UserSettingActivity", "android.view.View", "", "", "void"),
                70);
    }

    /**
     * While DebugDetector.isForceDebug is true, the logout button is disabled and hidden.
     * Otherwise it shows only for a logged-in session. The switch reflects the stored notification
     * preference and is skipped if the layout lacks it.
     */
    private void updateViews() {
        TextView tv_logout = (TextView) findView(R.id.tv_logout);
        tv_logout.setEnabled(!DebugDetector.isForceDebug());
        TextView tv_logout_btn = (TextView) findView(R.id.tv_logout);
        tv_logout_btn.setVisibility(UserSession.INSTANCE.isLoggedIn() && !DebugDetector.isForceDebug() ? View.VISIBLE : View.GONE);
        SwitchCompat sw_notification = (SwitchCompat) findView(R.id.sw_notification);
        if (sw_notification != null) {
            sw_notification.setChecked(StepPrefs.isNotificationEnabled());
        }
    }

    /**
     * Back and logout share this activity as their listener, and onViewClicked$aroundBody0 tells
     * them apart by view id. The switch gets its own listener so that its state reaches StepPrefs.
     */
    private void bindListeners() {
        ((ImageView) findView(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findView(R.id.tv_logout)).setOnClickListener(this);
        SwitchCompat swNotification = (SwitchCompat) findView(R.id.sw_notification);

        if (swNotification != null) {
            swNotification.setOnCheckedChangeListener(new NotificationSwitchListener(this));
        }
    }

    @Override
    public View findView(int i) {
        // Memoizes findViewById per id; for example, two calls for an existing R.id.iv_back do one
        // real lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(i);

        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    /**
     * Static bridges that let the response consumer and LogoutConfirmListener reach the private
     * instance methods.
     */
    public static final void clearSessionOf(UserSettingActivity activity) {
        activity.clearSessionAndFinish();
    }

    public static final void logout(UserSettingActivity activity) {
        activity.requestLogout();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set first: updateViews and bindListeners use findView results for the
        // back and logout views without null checks.
        setContentView(R.layout.activity_settings);
        // White status bar with dark icons; fitsSystemWindows keeps the content clear of the bar.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        updateViews();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        // Reports the switch's final checked state (false if the switch is absent), then clears
        // the disposables. Clearing disposes any pending logout request, so its response handler
        // does not run after the screen is destroyed.
        StatsLogger statsLogger = StatsLogger.INSTANCE;
        SwitchCompat swNotification = (SwitchCompat) findView(R.id.sw_notification);
        statsLogger.track06(swNotification != null && swNotification.isChecked());
        super.onDestroy();
        this.disposables.clear();
    }

    public static final void onViewClicked$aroundBody0(UserSettingActivity userSettingActivity, View view, JoinPoint joinPoint) {
        // A null view or an id that matches neither button does nothing.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;

        if (valueOf != null && valueOf.intValue() == com.happy.walk.health.money.R.id.iv_back) {
            userSettingActivity.finish();
        }
        else if (valueOf != null && valueOf.intValue() == com.happy.walk.health.money.R.id.tv_logout) {
            StatsLogger.INSTANCE.trackLogoutClick();
            // Logs the logout click and shows the confirmation dialog; the logout itself only
            // starts from its LogoutConfirmListener.
            new LogoutDialog(userSettingActivity, 0, 2, (DefaultConstructorMarker) null).setExitListener(new LogoutConfirmListener(userSettingActivity)).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Wraps this activity, the view and a fresh join point in a UserSettingClickAction for
        // ClickAspect.traceClick. onViewClicked$aroundBody0 takes the same three values.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, v);
        UserSettingClickAction clickAction = new UserSettingClickAction(new Object[]{this, v, joinPoint});
        ClickAspect.getInstance().traceClick(clickAction.linkClosureAndJoinPoint(69648));
    }

    private final void requestLogout() {
        Context mContext = this;
        // When offline, shows the network-error toast and sends no request.
        if (!DeviceInfo4.isNetworkConnected(mContext)) {
            CustomToast.Companion companion = CustomToast.Companion;
            String string = getString(R.string.network_error2);
            companion.makeText(mContext, string, 0).show();
            return;
        }

        CompositeDisposable compositeDisposable = this.disposables;

        // The request runs on the IO scheduler and its reply is delivered on the main thread, so
        // the handler can finish the activity. Errors go to ThrowableConsumer, which only prints
        // them.
        Disposable disposable = AuthApi.INSTANCE.logout()
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribe(new Consumer() {
                               @Override
                               public void accept(Object o) {
                                   onLogoutResponse((Response) o);
                               }

                               public final void onLogoutResponse(Response<LogoutResp> response) {
                                   LogoutResp logoutResp = response.body();

                                   // A missing body or a non-zero error code ends here silently,
                                   // leaving the session and screen unchanged.
                                   if (logoutResp == null || logoutResp.getErrorCode() != 0) {

                                       return;
                                   }
                                   // The value comes from one response header via
                                   // AuthApi.parseFieldFromPairs. Sign-out needs both a zero error
                                   // code and a non-empty value here.
                                   String parseFieldFromPairs = AuthApi.INSTANCE.parseFieldFromPairs(response.headers().get(StringDecryptor.decode("")));

                                   if (parseFieldFromPairs == null || parseFieldFromPairs.length() == 0) {

                                       return;
                                   }

                                   Logger8.info(StringDecryptor.decode("") + parseFieldFromPairs, new Object[0]);
                                   // The session is signed out with the parsed value before tasks
                                   // are stopped and the home screen is opened.
                                   UserSession.INSTANCE.signOut(parseFieldFromPairs);

                                   UserSettingActivity.clearSessionOf(UserSettingActivity.this);
                               }
                           },
                        ThrowableConsumer.INSTANCE);

        // Tracked so that onDestroy can cancel a request still in flight.
        DisposableUtils.add(compositeDisposable, disposable);
    }

    /**
     * Stops background tasks, opens the home screen, then finishes this activity.
     */
    private final void clearSessionAndFinish() {
        Context context = this;
        ActivityUtils.stopTasks(context);
        ActivityUtils.navigateHome(context, true);
        finish();
    }

    /**
     * Switch listener that sends each change through ClickAspect.traceLongClick.
     * applyNotificationState takes the same listener, button, state and join point, then saves the
     * choice and starts or stops tasks to match.
     */
    public static final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
        final UserSettingActivity activity;
        private static JoinPoint2.JoinPointStaticPart changeJoinPoint;

        static {
            initJoinPoint();
        }

        NotificationSwitchListener(UserSettingActivity userSettingActivity) {
            this.activity = userSettingActivity;
        }

        public static final void applyNotificationState(NotificationSwitchListener notificationSwitchListener, CompoundButton compoundButton, boolean z, JoinPoint joinPoint) {
            // In both branches the preference is written before tasks are started or stopped.
            if (z) {
                StepPrefs.setNotificationEnabled(true);
                ActivityUtils.startTasks(notificationSwitchListener.activity);
            } else {
                StepPrefs.setNotificationEnabled(false);
                ActivityUtils.stopTasks(notificationSwitchListener.activity);
            }
        }

        private static void initJoinPoint() {
            JoinPointFactory factory = new JoinPointFactory("UserSettingActivity.kt", NotificationSwitchListener.class);
            changeJoinPoint = factory.createStaticPart("method-execution",
                    factory.createSignature("11", "onCheckedChanged", "com.norbefen.money.cn.me.ui.UserSettingActivity$initListeners$1", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"),
                    53);
        }

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
            // The boolean is boxed so that it fits the Object arguments of the join point and the
            // action.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(changeJoinPoint, this, this, buttonView, ValueConverter.box(z));
            UserSettingCheckedAction checkedAction = new UserSettingCheckedAction(new Object[]{this, buttonView, ValueConverter.box(z), joinPoint});
            ClickAspect.getInstance().traceLongClick(checkedAction.linkClosureAndJoinPoint(69648));
        }
    }
}
