/*
 * Runs the settings screen. onCreate inflates the layout, styles the status bar, then calls
 * updateViews and initListeners. updateViews sets which rows show, and their text, from login
 * state, A/B flags and debug flags. initListeners gives each row a small static listener that
 * holds the activity. Back and logout clicks go through the activity's own onClick. Logout asks
 * for confirmation, checks the network, calls the logout endpoint off the main thread and, on
 * success, signs the session out and restarts the app task. Views are found through a per-activity
 * cache, and the logout subscription lives in a CompositeDisposable that is cleared in onDestroy.
 */
package com.norbefen.money.cn.me.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.bgpermission.BgPermissionDetailActivity;
import com.norbefen.money.cn.debug.TestActivity;
import com.norbefen.money.cn.privacy.ui.PrivacyActivity;
import com.norbefen.money.cn.signin.bean.LogoutResp;
import com.norbefen.money.cn.signin.ui.AccountSafeActivity;
import com.norbefen.money.cn.utils.ABTest;
import com.norbefen.money.cn.widget.ItemBarWithIconLayout;

import java.util.HashMap;

import retrofit2.Response;

import app.telemetry.AppEventReporter;
import app.telemetry.AuthApi;
import app.telemetry.BaseScreen;
import app.telemetry.ActivityUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import app.telemetry.CustomToast;
import app.telemetry.DesktopDialogSdk;
import app.telemetry.DeviceInfo4;
import io.reactivex.disposables.Disposable;
import app.telemetry.DisposableUtils;
import app.telemetry.EventReporter7;
import app.telemetry.EventTracker;
import app.telemetry.IoScheduler;
import app.telemetry.Logger8;
import app.telemetry.LogoutDialog;
import app.telemetry.MainScheduler;
import app.telemetry.StatsLogger;
import app.telemetry.StringDecryptor;
import app.telemetry.UserSession;
import app.telemetry.DebugDetector;

/**
 * <pre>
 *     desc   : 设置界面
 * </pre>
 */
public final class SettingNewActivity extends BaseScreen implements View.OnClickListener {

    /**
     * Raw map from an Integer view id to its View, filled by findView and created on first use.
     */
    private HashMap viewCache;
    /**
     * Holds the logout request subscription so onDestroy can dispose it and a late response is not
     * handled by a dead activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View findView(int id) {
        // A null result from findViewById is stored too, but get then returns null again, so a
        // missing id is looked up afresh on every call.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View it = (View)viewCache.get(Integer.valueOf(id));
        if (it == null) {
            it = findViewById(id);
            viewCache.put(Integer.valueOf(id), it);
        }
        return it;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_new);
        // Applies a white status bar with dark icons and fits content below it; init must come
        // last, after the settings it applies.
        ImmersionBar with = ImmersionBar.with(this);
        with.statusBarColor(R.color.white);
        with.fitsSystemWindows(true);
        with.statusBarDarkFont(true);
        with.init();
        updateViews();
        initListeners();
    }

    private void updateViews() {
        // When the no-login A/B flag is on, the logout button is gone (8 is View.GONE). Otherwise
        // it is disabled under forced debug and shown (0) only for a logged-in user without forced
        // debug. For example, logged in with forced debug gives a hidden, disabled button.
        if (ABTest.INSTANCE.isNoLoginEnabled()) {
            TextView tv_logout = (TextView) findView(R.id.tv_logout);
            tv_logout.setVisibility(8);
        } else {
            TextView tv_logout2 = (TextView) findView(R.id.tv_logout);
            tv_logout2.setEnabled(!DebugDetector.isForceDebug());
            TextView tv_logout3 = (TextView) findView(R.id.tv_logout);
            tv_logout3.setVisibility((!UserSession.INSTANCE.isLoggedIn() || DebugDetector.isForceDebug()) ? 8 : 0);
        }
        // The background-permission row and its divider are hidden here in every case.
        ItemBarWithIconLayout cb_bg_permission_set = (ItemBarWithIconLayout) findView(R.id.cb_bg_permission_set);
        cb_bg_permission_set.setVisibility(8);
        View view_bg_permission_divider = findView(R.id.view_bg_permission_divider);
        view_bg_permission_divider.setVisibility(8);
        ItemBarWithIconLayout cb_contact_us = (ItemBarWithIconLayout) findView(R.id.cb_contact_us);
        // The contact text is the prefix string followed by the group number string, with start
        // marking where the number begins.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.qq_group_prefix));
        Object[] spans = {new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_main)), new UnderlineSpan()};
        int start = builder.length();
        builder.append(getString(R.string.qq_group_number));
        // colour and underline only the group number part
        for (Object span : spans) {
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. With a 5-char prefix and a 9-char
            // number, both spans cover [5, 14), so only the number is coloured and underlined.
            builder.setSpan(span, start, builder.length(), 17);
        }
        cb_contact_us.setRightText(new SpannedString(builder));
        // getVersionName yields an empty string when the version cannot be read, so the row then
        // shows no version text.
        String versionName = getVersionName(this);
        ItemBarWithIconLayout cb_version = (ItemBarWithIconLayout) findView(R.id.cb_version);
        if (cb_version != null) {
            cb_version.setRightText(versionName);
        }
        // The account-safety row and its divider follow login state: setVisible(false) makes them
        // GONE, true makes them VISIBLE.
        ItemBarWithIconLayout cb_account_safe = (ItemBarWithIconLayout) findView(R.id.cb_account_safe);
        if (cb_account_safe != null) {
            ViewKt.setVisible(cb_account_safe, UserSession.INSTANCE.isLoggedIn());
        }
        View view_account_safe_divider = findView(R.id.view_account_safe_divider);
        if (view_account_safe_divider != null) {
            ViewKt.setVisible(view_account_safe_divider, UserSession.INSTANCE.isLoggedIn());
        }
    }

    /**
     * Back and logout are cast without null checks, so the layout must contain both. They route to
     * this activity's onClick, while every other row gets its own listener.
     */
    private void initListeners() {
        ((ImageView) findView(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findView(R.id.tv_logout)).setOnClickListener(this);
        ItemBarWithIconLayout cb_notifi_set = (ItemBarWithIconLayout) findView(R.id.cb_notifi_set);
        if (cb_notifi_set != null) {
            cb_notifi_set.setOnClickListener(new NotifiSetListener(this));
        }
        ItemBarWithIconLayout cb_remind_set = (ItemBarWithIconLayout) findView(R.id.cb_remind_set);
        if (cb_remind_set != null) {
            cb_remind_set.setOnClickListener(new RemindSetListener(this));
        }
        // true ^ flag is !flag, so the remind row is hidden when the remove-exit-dialog A/B flag
        // is on.
        ItemBarWithIconLayout cb_remind_set2 = (ItemBarWithIconLayout) findView(R.id.cb_remind_set);
        if (cb_remind_set2 != null) {
            ViewKt.setVisible(cb_remind_set2, true ^ ABTest.INSTANCE.isRemoveExitDialogEnabled());
        }
        ItemBarWithIconLayout cb_bg_permission_set = (ItemBarWithIconLayout) findView(R.id.cb_bg_permission_set);
        if (cb_bg_permission_set != null) {
            cb_bg_permission_set.setOnClickListener(new BgPermissionListener(this));
        }
        ItemBarWithIconLayout cb_contact_us = (ItemBarWithIconLayout) findView(R.id.cb_contact_us);
        if (cb_contact_us != null) {
            cb_contact_us.setOnClickListener(new CopyQqGroupListener(this));
        }
        ItemBarWithIconLayout cb_privacy = (ItemBarWithIconLayout) findView(R.id.cb_privacy);
        if (cb_privacy != null) {
            cb_privacy.setOnClickListener(new PrivacyListener(this));
        }
        ItemBarWithIconLayout cb_version = (ItemBarWithIconLayout) findView(R.id.cb_version);
        if (cb_version != null) {
            cb_version.setOnClickListener(new DebugListener(this));
        }
        ItemBarWithIconLayout cb_account_safe = (ItemBarWithIconLayout) findView(R.id.cb_account_safe);
        if (cb_account_safe != null) {
            cb_account_safe.setOnClickListener(new AccountSafeListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes any pending logout request, so its handler cannot restart the app
        // after this screen is gone.
        this.disposables.clear();
    }

    public static final class DebugListener implements View.OnClickListener {
        final SettingNewActivity activity;

        DebugListener(SettingNewActivity settingNewActivity) {
            this.activity = settingNewActivity;
        }

        @Override
        public final void onClick(View it) {
            // Without debug flags the version row click does nothing.
            if (DebugDetector.INSTANCE.hasDebugFlags()) {
                TestActivity.Companion.launch(this.activity);
            }
        }
    }

    public static final class AccountSafeListener implements View.OnClickListener {
        final SettingNewActivity activity;

        AccountSafeListener(SettingNewActivity settingNewActivity) {
            this.activity = settingNewActivity;
        }

        @Override
        public final void onClick(View it) {
            // Reports the end event, opens the account-safety screen and finishes this one, so
            // Back from there does not return here.
            AppEventReporter.INSTANCE.reportEnd();
            this.activity.startActivity(new Intent(this.activity, AccountSafeActivity.class));
            this.activity.finish();
        }
    }

    public static final class CopyQqGroupListener implements View.OnClickListener {
        final SettingNewActivity activity;

        CopyQqGroupListener(SettingNewActivity settingNewActivity) {
            this.activity = settingNewActivity;
        }

        @Override
        public final void onClick(View it) {
            StatsLogger.INSTANCE.trackContactUsClick();
            // Copies the same group number resource that updateViews shows after the prefix, then
            // shows a centred confirmation toast.
            String it2 = this.activity.getString(R.string.qq_group_number);
            this.activity.copyToClipboard(it2);
            CustomToast.Companion companion = CustomToast.Companion;
            SettingNewActivity settingNewActivity = this.activity;
            String string = settingNewActivity.getString(R.string.copied);
            CustomToast.Companion.showCentered$default(companion, settingNewActivity, string, 0, 4, (Object) null);
        }
    }

    public static final class PrivacyListener implements View.OnClickListener {
        final SettingNewActivity activity;

        PrivacyListener(SettingNewActivity settingNewActivity) {
            this.activity = settingNewActivity;
        }

        @Override
        public final void onClick(View it) {
            StatsLogger.INSTANCE.trackPrivacyClick();
            this.activity.startActivity(new Intent(this.activity, PrivacyActivity.class));
        }
    }

    public static final class BgPermissionListener implements View.OnClickListener {
        final SettingNewActivity activity;

        BgPermissionListener(SettingNewActivity settingNewActivity) {
            this.activity = settingNewActivity;
        }

        @Override
        public final void onClick(View it) {
            // Opens the background-permission detail screen and logs a screen event, both using
            // decoded string keys.
            BgPermissionDetailActivity.Companion.start(this.activity, StringDecryptor.decode(""));
            EventTracker.instance.logScreenEvent(StringDecryptor.decode(""));
        }
    }

    public static final class RemindSetListener implements View.OnClickListener {
        final SettingNewActivity activity;

        RemindSetListener(SettingNewActivity settingNewActivity) {
            this.activity = settingNewActivity;
        }

        @Override
        public final void onClick(View it) {
            // Sends a default report event, then hands the activity to DesktopDialogSdk.
            EventReporter7.INSTANCE.sendDefault();
            DesktopDialogSdk.logEvent$default(DesktopDialogSdk.INSTANCE, this.activity, null, 2, null);
        }
    }

    public static final class NotifiSetListener implements View.OnClickListener {
        final SettingNewActivity activity;

        NotifiSetListener(SettingNewActivity settingNewActivity) {
            this.activity = settingNewActivity;
        }

        @Override
        public final void onClick(View it) {
            // Tracks the click before opening the notification settings screen.
            StatsLogger.INSTANCE.trackNotifySettingClick();
            this.activity.startActivity(new Intent(this.activity, NotifiSetActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, so neither branch runs.
        Integer valueOf = v != null ? Integer.valueOf(v.getId()) : null;
        if (valueOf != null && valueOf.intValue() == com.happy.walk.health.money.R.id.iv_back) {
            StatsLogger.INSTANCE.trackBack(StringDecryptor.decode(""));
            finish();
        } else if (valueOf != null && valueOf.intValue() == com.happy.walk.health.money.R.id.tv_logout) {
            StatsLogger.INSTANCE.trackLogoutClick();
            // Opening the dialog does not log out; requestLogout runs only when the user confirms
            // through the dialog's exit listener.
            new LogoutDialog(this, 0, 2, null).setExitListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingNewActivity.this.requestLogout();
                }
            }).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tracking runs after super.onBackPressed, which starts finishing the activity.
        StatsLogger.INSTANCE.trackBack(StringDecryptor.decode(""));
    }

    private final void copyToClipboard(String text) {
        // The clip label is left empty. If no clipboard service is returned, the copy is skipped
        // silently, but the caller still shows the copied toast.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(StringDecryptor.decode(""));
        ClipData data = ClipData.newPlainText("", text);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(data);
        }
    }

    private final String getVersionName(Context context) {
        try {
            // A null context, a null PackageInfo or a null versionName all give an empty string.
            // Any exception, such as the package not being found, is printed and also gives an
            // empty string.
            PackageManager packageManager = context != null ? context.getPackageManager() : null;
            PackageInfo packageInfo = packageManager != null ? packageManager.getPackageInfo(context.getPackageName(), 0) : null;
            String str = packageInfo != null ? packageInfo.versionName : null;
            return str != null ? str : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private final void requestLogout() {
        SettingNewActivity settingNewActivity = this;
        // Without a network connection, a toast is shown and no request is made.
        if (!DeviceInfo4.isNetworkConnected(settingNewActivity)) {
            CustomToast.Companion companion = CustomToast.Companion;
            String string = getString(R.string.network_error2);
            companion.makeText(settingNewActivity, string, 0).show();
            return;
        }
        CompositeDisposable compositeDisposable = this.disposables;
        // The request runs on the IO scheduler and results come back on the main thread, because
        // the success path restarts activities.
        Disposable subscribe = AuthApi.INSTANCE.logout().subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe(new Consumer() {
            @Override
            public void accept(Object it) {
                handleResponse((Response) it);
            }

            public final void handleResponse(Response<LogoutResp> it) {
                LogoutResp resp = it.body();
                // Success needs a non-null body with error code 0 and a non-empty token parsed
                // from a response header. If the code is 1, or the header has no token, nothing
                // happens: no sign-out and no message.
                if (resp != null && resp.getErrorCode() == 0) {
                    AuthApi authApi = AuthApi.INSTANCE;
                    String token = authApi.parseFieldFromPairs(it.headers().get(StringDecryptor.decode("")));
                    if (token != null && token.length() != 0) {
                        Logger8.log(StringDecryptor.decode("") + token, new Object[0]);
                        // The session is signed out with the parsed token before clearLoginState
                        // restarts the task, so the restarted app sees the logged-out state.
                        UserSession.INSTANCE.signOut(token);
                        SettingNewActivity.this.clearLoginState();
                    }
                }
            }
        }, (Consumer) ((ErrorConsumer)ErrorConsumer.INSTANCE));
        // Adding the subscription to disposables ties its lifetime to this activity through
        // onDestroy.
        DisposableUtils.add(compositeDisposable, subscribe);
    }

    private final void clearLoginState() {
        SettingNewActivity settingNewActivity = this;
        // Clears the task's activity stack, restarts the app, then finishes this screen.
        ActivityUtils.clearTask(settingNewActivity);
        ActivityUtils.restart(settingNewActivity, true);
        finish();
    }

    /**
     * Shared error handler for the logout request: a failure is only printed, and the user sees no
     * message.
     */
    static final class ErrorConsumer<T> implements Consumer {
        public static final ErrorConsumer INSTANCE = new ErrorConsumer<>();

        ErrorConsumer() {
        }

        @Override
        public void accept(Object obj) {
            printError((Throwable) obj);
        }

        public final void printError(Throwable e) {
            e.printStackTrace();
        }
    }
}
