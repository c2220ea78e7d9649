package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.sdk.service.LinkProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * vivo push's turn-on, as bbab.daemon.VivoPushReceiver.start asks it of PushClient (the receiver's main-process
 * check needs a hidden service name, so it is asked here directly): the command goes through the SDK's
 * PushCommandHandler and dispatch.PushStarter to the phone's push service, which is what answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartVIVANETTest {
    private static final String PUSH_SERVICE = "com.vivo.pushservice";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void installPushService(boolean enabled, long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = PUSH_SERVICE;
        info.setLongVersionCode(versionCode);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PUSH_SERVICE;
        info.applicationInfo.enabled = enabled;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    private static List<Integer> turnOn() {
        final List<Integer> states = new ArrayList<>();
        PushClient.getInstance(app()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                states.add(state);
            }
        });
        ShadowLooper.idleMainLooper();
        return states;
    }

    @Test
    public void turnOnWithoutAPushServiceSendsNothing() {
        assertFalse(PushClient.getInstance(app()).isSupport());
        assertTrue(turnOn().isEmpty());
        assertNull(shadowOf(app()).getNextStartedService());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void turnOnIsStartedAsTheOldPushServiceAndLeftForItToAnswer() {
        installPushService(true, 20);
        assertTrue(PushClient.getInstance(app()).isSupport());
        assertTrue(turnOn().isEmpty());
        Intent sent = shadowOf(app()).getNextStartedService();
        assertEquals(PUSH_SERVICE, sent.getPackage());
        assertTrue(carriesValue(sent, app().getPackageName()));
    }

    @Test
    public void aNewerPushServiceIsReachedThroughItsProxyActivity() {
        installPushService(true, 300);
        turnOn();
        assertNull(shadowOf(app()).getNextStartedService());
        Intent proxy = shadowOf(app()).getNextStartedActivity();
        assertEquals(PUSH_SERVICE, proxy.getComponent().getPackageName());
        assertEquals(LinkProxyActivity.class.getName(), proxy.getComponent().getClassName());
        assertTrue((proxy.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aSwitchedOffPushServiceAnswersBlockedAndOnlyGetsAPing() {
        installPushService(false, 20);
        assertEquals(java.util.Collections.singletonList(1004), turnOn());
        Intent sent = shadowOf(app()).getNextStartedService();
        assertEquals(PUSH_SERVICE, sent.getPackage());
    }

    private static boolean carriesValue(Intent sent, String value) {
        for (String key : sent.getExtras().keySet()) {
            if (value.equals(sent.getExtras().get(key))) {
                return true;
            }
        }
        return false;
    }
}
