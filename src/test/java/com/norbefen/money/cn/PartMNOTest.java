/*
 * Robolectric tests that build each declared service, receiver, provider and screen of the app and
 * its bundled SDKs, drive it through its lifecycle or entry call, and check the result through
 * Robolectric shadows: started services and activities, the foreground notification, registered
 * receivers, dialogs and `isFinishing`. Started intents queue on the application's shadow, and
 * each test drains or reads only what its own calls put there. Static state in the tested classes
 * outlives a single test, as the comments on the custom tabs cache and the push flag note, so
 * those tests reset it before relying on it. Asynchronous work is awaited by idling the main
 * looper or by polling with short sleeps up to a fixed bound.
 */
package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldedor.android.mediation.impl.toutiao.TTRelayPopupActivity;
import com.huawei.hms.update.receiver.UpdateReceiver;
import com.qq.e.comm.DownloadService;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.SharedPreferencedUtil;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.vivo.push.command.AliasesCommand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.jiguang.internal.JConstants;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.util.TagAliasValidator;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.CustomTabsPackageFinder;
import app.telemetry.JPushManager;
import app.telemetry.ServerLocator;
import app.telemetry.StringDecryptor;
import app.telemetry.WebLauncher;
import bbab.daemon.BrowserLaunchActivity;
import bbab.daemon.DaemonJobService;
import bbab.daemon.DaemonJobService2;
import bbab.daemon.DefaultPushReceiver;
import bbab.daemon.NetworkChangeReceiver;
import bbab.daemon.StartupReceiver;
import bbab.daemon.SwitchReceiver;
import bbab.daemon.VivoPushReceiver;
import bbab.daemon.GuardForegroundService;
import bbab.daemon.MiPushReceiver;
import bbab.daemon.PackageRemovedReceiver;
import bbab.daemon.PermissionGuideActivity;
import bbab.daemon.PrivacyImproveActivity;
import bbab.daemon.ResumePrepageActivity;
import bbab.daemon.PermissionRequestActivity;
import bbab.daemon.SecondaryForegroundService;
import bbab.daemon.WindmillLoadActivity;

/**
 * Parts M, N and O: the SDKs' components that the app declares, and their rules. They run under a plain
 * Application: none of them needs the app's own one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartMNOTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Collects the class names of every service started since the last drain, in start order.
     */
    private static List<String> startedServices() {
        List<String> names = new ArrayList<>();
        Intent intent;
        // `getNextStartedService` removes each intent from the shadow's queue, so the loop ends
        // once the queue is empty and a second call returns an empty list.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void daemonJobStartsBothForegroundServicesAndFinishes() {
        // `setupService` creates the service and runs `onCreate`, as the system would before a job
        // is delivered.
        DaemonJobService service = Robolectric.setupService(DaemonJobService.class);
        // A `true` return means the job keeps running after `onStartJob` returns, so its work is
        // posted rather than done inline.
        assertTrue(service.onStartJob(null));
        // Runs the work that `onStartJob` posted to the main looper; the started services and the
        // finished flag only show after this.
        ShadowLooper.idleMainLooper();
        List<String> started = startedServices();
        assertTrue(started.contains(GuardForegroundService.class.getName()));
        assertTrue(started.contains(SecondaryForegroundService.class.getName()));
        // The job reports itself finished once both services are started, so the scheduler does
        // not hold it open.
        assertTrue(shadowOf(service).getIsJobFinished());
    }

    @Test
    public void secondDaemonJobPollsAtOnceAndIsNotRescheduledOnStop() {
        DaemonJobService2 service = Robolectric.setupService(DaemonJobService2.class);
        assertTrue(service.onStartJob(null));
        // No looper idle is needed here, unlike the first job: this service starts the guard
        // service during `onStartJob` itself.
        assertTrue(startedServices().contains(GuardForegroundService.class.getName()));
        // Returning `false` from `onStopJob` tells the scheduler not to reschedule the job when it
        // is stopped early.
        assertFalse(service.onStopJob(null));
    }

    @Test
    public void guardServiceRunsInTheForegroundAndSticks() {
        GuardForegroundService service = Robolectric.setupService(GuardForegroundService.class);
        // The start id 1 and flags 0 match a first, non-redelivered start.
        int mode = service.onStartCommand(new Intent(app(), GuardForegroundService.class), 0, 1);
        // `START_STICKY` makes the system recreate the service after it is killed.
        assertEquals(Service.START_STICKY, mode);
        // A foreground notification is present only if `startForeground` was called while handling
        // the start.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // A `null` binder means clients cannot bind to the guard service; it runs only through
        // `startService`.
        assertNull(service.onBind(new Intent()));
    }

    @Test
    public void secondaryServiceRunsInTheForeground() {
        SecondaryForegroundService service = Robolectric.setupService(SecondaryForegroundService.class);
        // An intent with no component or extras is enough: the service goes foreground whatever it
        // is started with.
        service.onStartCommand(new Intent(), 0, 1);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void pushReceiverIsDeclaredAndTakesABroadcast() {
        // An explicit class on the intent makes the package manager match only this receiver's
        // manifest entry, whatever the action.
        Intent intent = new Intent("push").setClass(app(), DefaultPushReceiver.class);
        List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one match shows the receiver is declared once in the merged manifest.
        assertEquals(1, receivers.size());
        // An empty JSON object as the message must be taken without throwing.
        new DefaultPushReceiver().onReceive(app(), intent.putExtra("msg", "{}"));
        // A `null` intent must not throw either.
        new DefaultPushReceiver().onReceive(app(), null);
    }

    @Test
    public void bootReachesTheStartupReceiverWhichStartsTheSdk() {
        // Limiting the boot broadcast to this package keeps receivers from other packages out of
        // the result.
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app().getPackageName());
        List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(boot, 0);
        boolean declared = false;
        for (ResolveInfo info : receivers) {
            // `|=` keeps the flag true once any matching receiver is found, whatever its position
            // in the list.
            declared |= StartupReceiver.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(declared);
        // The receiver is called directly with the boot intent; the test passes if this does not
        // throw.
        new StartupReceiver().onReceive(app(), boot);
    }

    @Test
    public void networkChangeReceiverRegistersItselfAndTakesAChange() {
        // Registration is dynamic, at run time, so the check goes through the shadow's registered
        // receivers rather than the manifest.
        NetworkChangeReceiver.register(app());
        boolean registered = false;
        // Each wrapper holds a receiver passed to `registerReceiver`; one of them must be a
        // `NetworkChangeReceiver`.
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app()).getRegisteredReceivers()) {
            registered |= w.broadcastReceiver instanceof NetworkChangeReceiver;
        }
        assertTrue(registered);
        // A broadcast with an arbitrary action is taken without throwing.
        new NetworkChangeReceiver().onReceive(app(), new Intent("change"));
    }

    @Test
    public void switchReceiverIsDeclaredAndIgnoresAToggleBeforeTheUsageTrackerStarts() {
        // `setClassName` ties the toggle to this receiver, so the query below checks that its
        // manifest entry exists.
        Intent toggle = new Intent(SwitchReceiver.ACTION_DEBUG_TOGGLE).setClassName(app(), SwitchReceiver.class.getName());
        assertEquals(1, app().getPackageManager().queryBroadcastReceivers(toggle, 0).size());
        // The toggle carries an empty key value.
        new SwitchReceiver().onReceive(app(), toggle.putExtra(SwitchReceiver.EXTRA_KEY, ""));
        // The usage tracker was never started in this test, and the toggle must not start it.
        assertFalse(app.telemetry.UsageTracker.isInitialized());
    }

    @Test
    public void preferenceProviderHandsBackWhatWasWrittenAndNothingForAnUnknownKey() {
        bbab.daemon.PreferenceProvider2 provider =
                Robolectric.setupContentProvider(bbab.daemon.PreferenceProvider2.class, "com.norbefen.money.cn.daemon.preferences");
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("channel", "store");
        android.net.Uri base = android.net.Uri.parse("content://com.norbefen.money.cn.daemon.preferences/prefs");
        // Each key in the `ContentValues` is stored under its own name.
        provider.insert(base, values);
        // Reads use the path `prefs/<key>/<type>`; here the type segment is `string`, so the value
        // comes back as text in column 0.
        android.database.Cursor written = provider.query(base.buildUpon().appendPath("channel").appendPath("string").build(), null, null, null, null);
        assertTrue(written.moveToFirst());
        assertEquals("store", written.getString(0));
        android.database.Cursor unknown = provider.query(base.buildUpon().appendPath("other").appendPath("string").build(), null, null, null, null);
        // A key that was never written gives an empty cursor rather than `null`.
        assertEquals(0, unknown.getCount());
    }

    @Test
    public void tarkPreferenceProviderKeepsAnUpdateUntilApplyIsCalled() throws Exception {
        // Initializes MMKV first, as the app's start would, so the provider can open its storage.
        com.tencent.mmkv.MMKV.initialize(app()); // as the app's start does; its preferences sit beside MMKV ones
        bbab.daemon.PreferenceProvider provider =
                Robolectric.setupContentProvider(bbab.daemon.PreferenceProvider.class, "com.norbefen.money.cn.tark.preferences");
        // The last path segment, `tark`, is the preferences file the provider reads and writes.
        Uri prefs = Uri.parse("content://com.norbefen.money.cn.tark.preferences/tark");
        android.content.ContentValues values = new android.content.ContentValues();
        // type index and value share the hidden column name: index 2 is INT, so the int 2 is written
        values.put(StringDecryptor.decode(""), 2);
        // The selection names the key. With the key `count` the update reports 0.
        assertEquals(0, provider.update(prefs, values, "count", null));
        // With an empty selection there is no key, and the provider answers -1.
        assertEquals(-1, provider.update(prefs, values, "", null));
        // The update is only staged. Until it is applied, a read of `count` as `INT` finds no row.
        assertEquals(0, provider.query(prefs, null, "count", null, "INT").getCount());
        // Calling the provider with the file name `tark` as argument applies the staged update to
        // that file.
        provider.call(StringDecryptor.decode(""), "tark", null);
        // the app's apply advice commits the editor on its background writer
        android.database.Cursor written = provider.query(prefs, null, "count", null, "INT");
        // Polls up to 100 times at 20 ms, about 2 s in all, because the apply lands on a
        // background writer rather than on this thread.
        for (int i = 0; i < 100 && written.getCount() == 0; i++) {
            Thread.sleep(20);
            written = provider.query(prefs, null, "count", null, "INT");
        }
        assertTrue(written.moveToFirst());
        // The staged value 2 is now stored under `count` and reads back as an int.
        assertEquals(2, written.getInt(0));
    }

    @Test
    public void adDataProviderAnswersNoRowWhenItsTableIsNotThere() {
        bbab.daemon.AdDataProvider provider =
                Robolectric.setupContentProvider(bbab.daemon.AdDataProvider.class, "com.norbefen.money.cn.daemon.addata");
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("slot", "x");
        // With no table to insert into, the provider returns a URI whose text is `-1` instead of a
        // row URI.
        assertEquals("-1", provider.insert(Uri.parse("content://com.norbefen.money.cn.daemon.addata/ads"), values).toString());
    }

    @Test
    public void alertScreenShowsThePrivacyDialogAndClosesOnceTheUserAgrees() {
        // Without the payload extra the screen has nothing to show, so it finishes during `setup`.
        assertTrue(Robolectric.buildActivity(bbab.daemon.AlertDialogActivity.class,
                new Intent(app(), bbab.daemon.AlertDialogActivity.class)).setup().get().isFinishing());
        Intent withPayload = new Intent(app(), bbab.daemon.AlertDialogActivity.class)
                .putExtra(bbab.daemon.AlertDialogActivity.EXTRA_PAYLOAD, "{\"title\":\"t\",\"message\":\"m\"}");
        Activity screen = Robolectric.buildActivity(bbab.daemon.AlertDialogActivity.class, withPayload).setup().get();
        // With a payload the screen stays open and shows the privacy dialog.
        assertFalse(screen.isFinishing());
        // `getLatestDialog` returns the last dialog shown in this test, which is the privacy
        // dialog just opened.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        android.widget.TextView message = dialog.findViewById(com.norbefen.money.cn.R.id.privacy_policy_guide_summary_middle_text);
        // The middle text of the dialog includes the policy text from the app's string resources.
        assertTrue(message.getText().toString().contains(app().getString(com.norbefen.money.cn.R.string.privacy_guide_touchpal_privacy_policy_text)));
        dialog.findViewById(com.norbefen.money.cn.R.id.privacy_policy_guide_agree_btn).performClick();
        // Runs the work that the agree click posts to the main looper, so the agreement, the
        // dismiss and the finish have all happened before the checks below.
        ShadowLooper.idleMainLooper();
        // Agreeing is stored in the `PrivacyManager` singleton.
        assertTrue(app.telemetry.PrivacyManager.getInstance(app()).isAgreed());
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void vivoReceiverHandsANewRegistrationIdToItsListenerOnce() {
        final List<String> tokens = new ArrayList<>();
        VivoPushReceiver receiver = new VivoPushReceiver();
        // The receiver needs the context before `setPushInfo` and `start` are called.
        receiver.initialize(app());
        // Only `onTokenChanged` records anything, so the list shows how often the listener heard
        // of a new token.
        receiver.setPushInfo(app().getPackageName(), null, new app.telemetry.PushCallback4() {
            public void onRegistered(com.daltedex.lamech.push.Channel channel, String token) { }
            public void onTokenChanged(com.daltedex.lamech.push.Channel channel, String token) { tokens.add(channel + ":" + token); }
            public void onMessageArrived(com.daltedex.lamech.push.Channel channel, String content) { }
            public void onNotificationClicked(com.daltedex.lamech.push.Channel channel, String data) { }
        });
        receiver.start();
        // No token is known before a registration broadcast arrives.
        assertNull(receiver.getToken());
        // The action and the extra key are both hidden strings; the extra carries the registration
        // id `reg-1`.
        Intent registered = new Intent(StringDecryptor.decode("")).putExtra(StringDecryptor.decode(""), "reg-1");
        receiver.onReceive(app(), registered);
        // Delivering the same id a second time must not notify the listener again.
        receiver.onReceive(app(), registered);
        // The listener is told once, and the channel prints as `VIVO`.
        assertEquals(java.util.Collections.singletonList("VIVO:reg-1"), tokens);
        assertEquals("reg-1", receiver.getToken());
    }

    @Test
    public void xiaomiRegistrationReachesThePushListenersOnlyWhenItSucceeded() {
        final List<String> regIds = new ArrayList<>();
        // The listener is added to the static `PushRegistry`, so it is built here with a fresh
        // list of its own.
        app.telemetry.PushRegistry.addListener(new app.telemetry.PushListener() {
            public void onRegister(String regId) { regIds.add(regId); }
            public void onMessage(String messageId, String content) { }
            public void onNotificationArrived(String content) { }
            public void onNotificationClicked(String content) { }
        });
        com.xiaomi.mipush.sdk.MiPushCommandMessage result = new com.xiaomi.mipush.sdk.MiPushCommandMessage();
        // The command name is a hidden string; its first argument, `mi-1`, is the registration id.
        result.setCommand(StringDecryptor.decode(""));
        result.setCommandArguments(java.util.Collections.singletonList("mi-1"));
        // A non-zero result code counts as a failed registration.
        result.setResultCode(70000001L);
        new MiPushReceiver().onReceiveRegisterResult(app(), result);
        // After the failed registration, no listener has been told of it.
        assertTrue(regIds.isEmpty());
        // Result code 0 counts as success, so the same message now reaches the listener with its
        // id.
        result.setResultCode(0L);
        new MiPushReceiver().onReceiveRegisterResult(app(), result);
        assertEquals(java.util.Collections.singletonList("mi-1"), regIds);
    }

    @Test
    public void removingTheCustomTabsBrowserForgetsIt() {
        // Installs a fake browser first, so that `findCustomTabsPackage` finds it and caches it.
        String browser = installCustomTabsBrowser();
        assertEquals(browser, CustomTabsPackageFinder.findCustomTabsPackage(app()));

        PackageRemovedReceiver receiver = new PackageRemovedReceiver();
        // The intent's action is a hidden string and its data is a `package:` URI. Removing a
        // package other than the cached browser leaves the cache as it was.
        receiver.onReceive(app(), new Intent(StringDecryptor.decode(""), Uri.parse("package:com.other")));
        assertEquals(browser, CustomTabsPackageFinder.getCachedPackage());
        // Removing the cached browser's own package clears the cache.
        receiver.onReceive(app(), new Intent(StringDecryptor.decode(""), Uri.parse("package:" + browser)));
        assertNull(CustomTabsPackageFinder.getCachedPackage());
    }

    @Test
    public void aPageOpenedOffScreenGoesThroughTheBrowserLaunchScreenIntoTheCustomTab() {
        String browser = installCustomTabsBrowser();
        Uri page = Uri.parse("http://www.example.com/page");
        // Opening from the application context, with no activity on screen, routes the page
        // through `BrowserLaunchActivity` rather than straight to the tab.
        WebLauncher.getInstance().open(app(), new androidx.browser.customtabs.CustomTabsIntent.Builder().build(), page, null, null);
        Intent launch = shadowOf(app()).getNextStartedActivity();
        assertEquals(BrowserLaunchActivity.class.getName(), launch.getComponent().getClassName());
        // Building the launch screen with the queued intent runs its `onCreate`, which starts the
        // custom tab.
        Activity activity = Robolectric.buildActivity(BrowserLaunchActivity.class, launch).setup().get();
        // This intent is read from the activity's own shadow, since the launch screen, not the
        // application, starts the tab.
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(page, tab.getData());
        // The tab intent is pinned to the package that offered the custom tabs service.
        assertEquals(browser, tab.getPackage());
        // Once it has handed the page on, the launch screen finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutACustomTabsBrowserAPageOpensInTheWebScreenWhoseBackClosesIt() {
        CustomTabsPackageFinder.clearCachedPackage(); // another test's browser may be remembered
        // The `LaunchParams` are passed here but were `null` in the browser case.
        WebLauncher.getInstance().open(app(), new androidx.browser.customtabs.CustomTabsIntent.Builder().build(),
                Uri.parse("https://www.example.com/page"), null, new WebLauncher.LaunchParams());
        Intent launch = shadowOf(app()).getNextStartedActivity();
        // With no custom tabs package available, `WebLauncher` falls back to the app's own web
        // view screen.
        assertEquals(bbab.daemon.DefaultWebviewActivity.class.getName(), launch.getComponent().getClassName());
        bbab.daemon.DefaultWebviewActivity screen =
                Robolectric.buildActivity(bbab.daemon.DefaultWebviewActivity.class, launch).setup().get();
        android.view.ViewGroup page = screen.findViewById(com.norbefen.money.cn.R.id.layout);
        // The web view is the first child of the screen's `layout` container.
        android.webkit.WebView web = (android.webkit.WebView) page.getChildAt(0);
        // The shadow records the last URL loaded, which must be the requested page unchanged.
        assertEquals("https://www.example.com/page", shadowOf(web).getLastLoadedUrl());
        // Back with no page history closes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /**
     * Registers a fake browser. It needs both entries: one lists it as a handler for `http` VIEW
     * intents, and one marks it as offering a custom tabs service.
     */
    private static String installCustomTabsBrowser() {
        String browser = "com.example.browser";
        ResolveInfo view = new ResolveInfo();
        view.activityInfo = new ActivityInfo();
        view.activityInfo.packageName = browser;
        view.activityInfo.name = "Main";
        // An activity `ResolveInfo` for a plain `http` VIEW intent makes the package count as a
        // browser.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), view);
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = browser;
        tabs.serviceInfo.name = "Tabs";
        // A service `ResolveInfo` for the custom tabs service action, limited to that package,
        // marks it as supporting custom tabs.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent("android.support.customtabs.action.CustomTabsService").setPackage(browser), tabs);
        return browser;
    }

    @Test
    public void permissionScreenWithoutAPendingRequestClosesAtOnce() {
        // Opened directly, with no request queued through `request`, the screen has nothing to ask
        // and finishes during `setup`.
        Activity activity = Robolectric.buildActivity(PermissionRequestActivity.class,
                new Intent(app(), PermissionRequestActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionGuideShowsHuaweiStepsAndItsSetupButtonOpensTheSettings() {
        // The inner intent carries the guide's layout id, here the one with the Huawei steps; its
        // action `settings` identifies it when it is started later.
        Intent settings = new Intent("settings").putExtra("", com.norbefen.money.cn.R.layout.dialog_pm_huawei_guide);
        // The screen is opened with the settings intent stored in its extras.
        Intent intent = new Intent(app(), PermissionGuideActivity.class).putExtra("", settings);
        Activity activity = Robolectric.buildActivity(PermissionGuideActivity.class, intent).setup().get();
        android.widget.TextView step = activity.findViewById(com.norbefen.money.cn.R.id.hw_guide_setup_2);
        // The second step names the app by its label from the package manager.
        assertTrue(step.getText().toString().contains(app().getApplicationInfo().loadLabel(app().getPackageManager())));
        activity.findViewById(com.norbefen.money.cn.R.id.btn_setup).performClick();
        // The setup button starts the settings intent it was given and then closes the screen.
        assertEquals("settings", shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyScreenShowsItsTitledToolbarWhoseBackClickCloses() {
        // Built with no intent, the screen still lays out its toolbar.
        Activity activity = Robolectric.buildActivity(PrivacyImproveActivity.class).setup().get();
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(com.norbefen.money.cn.R.id.toolbar);
        // The toolbar title comes from the help-improve string resource.
        assertEquals(activity.getString(com.norbefen.money.cn.R.string.optpage_help_improve), toolbar.getTitle().toString());
        assertFalse(activity.isFinishing());
        // The navigation button is an `ImageButton` child of the toolbar, so clicking each such
        // child presses back.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumePageShowsTheAppsPageAndClosesWhenItsTimeRunsOutWithNoAd() throws Exception {
        final androidx.fragment.app.Fragment page = new androidx.fragment.app.Fragment();
        // Hands over a page provider whose fragment is the one created above; the screen shows
        // that fragment.
        com.daltedex.business.bbase.cbr().cbc().caz(new app.telemetry.PageProvider() {
            public int getTabIndex() { return 0; }
            public androidx.fragment.app.Fragment getFragment() { return page; }
        });
        // The same object takes a flag set to `true` here; it is put back to `false` at the end of
        // the test.
        com.daltedex.business.bbase.cbr().cbc().caz(true);
        // `start` is called with the application context and queues the launch intent, which is
        // read back on the next line.
        ResumePrepageActivity.start(app());
        Intent launch = shadowOf(app()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(ResumePrepageActivity.class, launch).setup().get();
        // The provider's fragment is attached to the screen.
        assertTrue(page.isAdded());
        // Waits up to 50 rounds of 20 ms, idling the main looper each time, for the screen's time
        // to run out with no ad shown.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        // Clears the provider and the flag so that later tests see them unset.
        com.daltedex.business.bbase.cbr().cbc().caz((app.telemetry.PageProvider) null);
        com.daltedex.business.bbase.cbr().cbc().caz(false);
    }

    @Test
    public void permissionRequestOpensItsScreenInANewTask() {
        // The callback does nothing here; only the launch of the screen is checked.
        PermissionRequestActivity.request(app(), new String[]{"android.permission.CAMERA"}, permissions -> { });
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(new ComponentName(app(), PermissionRequestActivity.class), next.getComponent());
        // The request is started from the application context, and starting an activity outside an
        // activity needs `FLAG_ACTIVITY_NEW_TASK`.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void downloadDelegateOpensInANewTaskAndClosesWhenItsHiddenRequestKeyReadsNone() {
        // With no intent data the delegate screen finishes during `setup`.
        assertTrue(Robolectric.buildActivity(TTDelegateActivity.class).setup().get().isFinishing());
        // Passing a URL to this static call queues an intent that opens the delegate screen.
        TTDelegateActivity.caz("https://example.com/app");
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(new ComponentName(app(), TTDelegateActivity.class), next.getComponent());
        // The flag is needed because the call starts the screen without an activity context.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Even the queued intent leads the screen to finish at once, because the request key it
        // looks for reads none.
        assertTrue(Robolectric.buildActivity(TTDelegateActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void updateReceiverHandsTheDownloadExtrasToItsHandler() {
        List<Message> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // `Message.obtain(msg)` copies the message, because the looper recycles the
                // original once `handleMessage` returns.
                messages.add(Message.obtain(msg));
            }
        };
        UpdateReceiver receiver = new UpdateReceiver(handler);
        // A `null` intent is ignored, and no message is sent.
        receiver.onReceive(app(), null);
        // An intent with the right action but no extras sends nothing either.
        receiver.onReceive(app(), new Intent(StringDecryptor.decode("")));
        Intent withExtras = new Intent(StringDecryptor.decode("")).putExtra("progress", 40);
        receiver.onReceive(app(), withExtras);
        // The handler runs on the main looper, so the message is delivered only when the looper is
        // idled.
        ShadowLooper.idleMainLooper();
        assertEquals(1, messages.size());
        // Only the intent with extras produced a message, with `what` 101 and the intent's extras
        // as a `Bundle` in `obj`.
        assertEquals(101, messages.get(0).what);
        assertEquals(40, ((Bundle) messages.get(0).obj).getInt("progress"));
    }

    @Test
    public void aliasCommandIsNumberedBySetOrUnset() {
        // Setting an alias gives command number 2002.
        assertEquals(2002, new AliasesCommand(true, "alias", "com.example", new ArrayList<>()).getCommand());
        // Unsetting gives 2003, and a `null` list is accepted there.
        assertEquals(2003, new AliasesCommand(false, "alias", "com.example", null).getCommand());
    }

    @Test
    public void gdtDownloadServiceWithoutItsAdPluginDoesNotStick() {
        DownloadService service = Robolectric.setupService(DownloadService.class);
        // A `null` intent gives `START_NOT_STICKY`, so the system will not restart the service for
        // it.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1));
        // The extra key is a hidden string, and its value is the app id.
        Intent withAppId = new Intent(app(), DownloadService.class).putExtra(StringDecryptor.decode(""), "1101152570");
        // With the app id set the answer is still not sticky, because the ad plugin is absent.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(withAppId, 0, 2));
        // The service cannot be bound.
        assertNull(service.onBind(withAppId));
    }

    @Test
    public void gdtPreferencesAreWrittenOffTheMainThreadAndReadBack() throws Exception {
        // Initialization reports failure here, since no plugin is present, yet it still makes the
        // preference store usable.
        assertFalse(GDTADManager.getInstance().initWith(app(), "1101152570"));
        SharedPreferencedUtil.putInt("launches", 3);
        SharedPreferencedUtil.putString("plugin", "none");
        // The writes run off the main thread, so the test polls every 20 ms for up to 5 s until
        // both values read back.
        long deadline = System.currentTimeMillis() + 5000;
        while ((SharedPreferencedUtil.getInt("launches", 0) != 3 || SharedPreferencedUtil.getString("plugin", null) == null)
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(3, SharedPreferencedUtil.getInt("launches", 0));
        assertEquals("none", SharedPreferencedUtil.getString("plugin", null));
        // A key never written returns the default that the caller passed in.
        assertEquals(7L, SharedPreferencedUtil.getLong("absent", 7L));
    }

    @Test
    public void relayPopupWithoutAPendingAdClosesAtOnce() {
        // With no pending ad set, the popup finishes during `setup`.
        Activity activity = Robolectric.buildActivity(TTRelayPopupActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void relayPopupShowsItsPendingAdAndClosesOnItsDismissBroadcast() {
        List<Activity> shownOn = new ArrayList<>();
        // The ad type is used as a functional interface here; the method reference records each
        // activity the ad is shown on.
        com.bytedance.sdk.openadsdk.TTNativeExpressAd ad = shownOn::add;
        // The ad is stored statically before the popup is built, and the popup shows it during its
        // creation.
        TTRelayPopupActivity.setPendingAd(ad);
        TTRelayPopupActivity activity = Robolectric.buildActivity(TTRelayPopupActivity.class).setup().get();
        assertEquals(1, shownOn.size());
        assertFalse(activity.isFinishing());
        // The close broadcast carries an ad id; `hashCode() + 1` does not match the shown ad, so
        // the popup stays open.
        activity.sendBroadcast(new Intent(TTRelayPopupActivity.closeAction).putExtra(StringDecryptor.decode(""), ad.hashCode() + 1));
        // Robolectric delivers the broadcast only when the main looper is idled.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        // A broadcast carrying the shown ad's own hash code matches it, so the popup finishes.
        activity.sendBroadcast(new Intent(TTRelayPopupActivity.closeAction).putExtra(StringDecryptor.decode(""), ad.hashCode()));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void jpushStartsOnceAndOnlyWhenAsked() throws ReflectiveOperationException {
        // the process's flags: other tests of this run may have started push already
        java.lang.reflect.Field started = JPushManager.class.getDeclaredField("initialized");
        started.setAccessible(true);
        started.set(null, false);
        // `isCallInit` records whether the push SDK's init was called, and it is cleared too.
        JConstants.isCallInit.set(false);
        JPushManager.init(app(), false);
        // With `false`, `init` returns without starting push.
        assertFalse(JConstants.isCallInit.get());
        JPushManager.init(app(), true);
        // With `true`, `init` starts push and the SDK flag is set.
        assertTrue(JConstants.isCallInit.get());
    }

    @Test
    public void serverLocatorNeedsItsProviderAndFallsBackToItsRegion() {
        try {
            // With no provider set, the region lookup throws `IllegalArgumentException`. The
            // `AssertionError` is not caught by that clause, so it fails the test if no exception
            // is thrown.
            ServerLocator.getDefaultRegion(true);
            throw new AssertionError("no provider");
        } catch (IllegalArgumentException expected) {
        }
        // The provider only has to supply a context, here the test application.
        ServerLocator.setProvider(new app.telemetry.RegionProvider() {
            @Override
            protected android.content.Context getContext() {
                return app();
            }
        });
        // With the provider set, the default region is 2.
        assertEquals(2, ServerLocator.getDefaultRegion(true));
        // Region 99 has no server of its own, so the loopback address is returned.
        assertEquals("127.0.0.1", ServerLocator.getServerAddressForRegion(99));
        // Region 2 with the flag set uses port 443.
        assertEquals(443, ServerLocator.getPortForRegion(2, true));
    }

    @Test
    public void tagsAndAliasesAreCheckedBeforeTheyAreSent() {
        // An empty alias passes the check, with code 0.
        assertEquals(0, TagAliasValidator.validateAlias(""));
        // `new String(new char[41])` makes 41 NUL characters, and `replace` turns them into 41
        // letters, one more than the alias allows.
        assertEquals(JPushInterface.ErrorCode.TOO_LONG_ALIAS, TagAliasValidator.validateAlias(new String(new char[41]).replace('\0', 'a')));
        java.util.Set<String> tags = new java.util.HashSet<>();
        // The inclusive bound gives 1001 distinct tags, `t0` to `t1000`, one more than allowed.
        for (int i = 0; i <= 1000; i++) {
            tags.add("t" + i);
        }
        assertEquals(JPushInterface.ErrorCode.TOO_MANY_TAGS, TagAliasValidator.validateTags(tags));
    }

    @Test
    public void policyProviderAnswersButCannotOpenItsUnnamedStore() {
        Uri uri = Uri.parse("content://com.norbefen.money.cn.mediation.policy/request");
        // The provider is reached through the resolver and returns no MIME type for this URI.
        assertNull(app().getContentResolver().getType(uri));
        try {
            // The query is expected to throw `StringIndexOutOfBoundsException` through the
            // resolver; the `AssertionError` is raised only if it returns.
            app().getContentResolver().query(uri, null, null, null, null);
            throw new AssertionError("the store's name is a hidden string: it cannot open");
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void preferenceProviderAnswersWhatWasPutAndNothingForAnUnknownKey() {
        // Unlike the earlier provider test, this one goes through the `ContentResolver`, so the
        // authority is resolved from the manifest.
        String root = "content://com.norbefen.money.cn.daemon.preferences/prefs/";
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("launches", 5);
        app().getContentResolver().insert(Uri.parse(root), values);
        // The `int` type segment reads the stored value back as an int in column 0.
        android.database.Cursor known = app().getContentResolver().query(Uri.parse(root + "launches/int"), null, null, null, null);
        assertTrue(known.moveToFirst());
        assertEquals(5, known.getInt(0));
        android.database.Cursor unknown = app().getContentResolver().query(Uri.parse(root + "absent/int"), null, null, null, null);
        // An absent key again gives an empty cursor.
        assertEquals(0, unknown.getCount());
    }

    @Test
    public void windmillWithoutAMaterialIdClosesAtOnce() {
        // Without a material id extra, the screen finishes during `setup`.
        Activity activity = Robolectric.buildActivity(WindmillLoadActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void windmillWithNoMediationShowsItsFailViewAndTriesAgainOrCloses() {
        // Material id 7 lets the screen start loading; with no mediation set up the load cannot
        // succeed.
        Intent intent = new Intent(app(), WindmillLoadActivity.class).putExtra(WindmillLoadActivity.EXTRA_MATERIAL_ID, 7);
        Activity activity = Robolectric.buildActivity(WindmillLoadActivity.class, intent).setup().get();
        android.view.View failView = activity.findViewById(com.norbefen.money.cn.R.id.load_fail_view);
        android.view.View raining = activity.findViewById(com.norbefen.money.cn.R.id.raining_view);
        // While loading, the raining view is shown.
        assertEquals(android.view.View.VISIBLE, raining.getVisibility());
        // Advancing the main looper 2 seconds of simulated time lets the load time out and show
        // the fail view.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(android.view.View.VISIBLE, failView.getVisibility());
        assertEquals(android.view.View.GONE, raining.getVisibility());
        // Try again hides the fail view and shows the raining view again, so loading restarts.
        activity.findViewById(com.norbefen.money.cn.R.id.btn_try_again).performClick();
        assertEquals(android.view.View.VISIBLE, raining.getVisibility());
        // The close button on the fail view finishes the screen.
        activity.findViewById(com.norbefen.money.cn.R.id.btn_fail_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
