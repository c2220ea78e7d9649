package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.daltedex.business.bbase;

import app.telemetry.MmkvStorage;
import app.telemetry.ReminderReceiver;
import app.telemetry.StringDecryptor;

import android.app.Application;

import com.fenririx.android.common.remoteconfig.CommonConfig;
import com.fenririx.android.common.remoteconfig.CommonConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.telemetry.AppContext;
import kotlin.Unit;

/**
 * The app's Application (WKApplication) and what it starts. WKApplication's start stops at a hidden string
 * (see the README), so these run under a plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartAppTest {

    /** WKApplication's common-SDK start hands the remote config its default; with nothing fetched yet, that is the config. */
    @Test
    public void remoteConfigAnswersTheDefaultTheApplicationSetsUntilAConfigIsFetched() {
        AppContext.INSTANCE.initialize(RuntimeEnvironment.getApplication(), ctx -> {
            ctx.getRemoteConfig().setDefaultCommonConfig(new CommonConfig("", 1));
            return Unit.INSTANCE;
        });
        assertEquals(1, CommonConfigManager.INSTANCE.getCommonConfig().getVersion());
    }

    /** The drink reminder that WKApplication registers answers its broadcast; with reminders off it posts nothing. */
    @Test
    public void reminderReceiverPostsNothingWhileDrinkRemindersAreOff() {
        Application app = RuntimeEnvironment.getApplication();
        bbase.caz.caz(app, null);
        MmkvStorage.COMPANION.initialize(app);
        ReminderReceiver.registrar.register(app);
        app.sendBroadcast(new Intent(StringDecryptor.decode("")));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
    }
}
