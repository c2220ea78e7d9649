/*
 * Drives the MiPush path without a device. A channel made by PushChannelFactory is initialized,
 * given a PushCallback4 that records each call as text, and added to the static PushRegistry.
 * MiPushReceiver's callbacks then feed it a registration result and a message. The test checks the
 * token the channel keeps and the exact calls the callback saw, in order.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.daltedex.lamech.push.Channel;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bbab.daemon.MiPushReceiver;

/** The maker's push SDK, trackers and sampling in app.telemetry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartTelMakerTest {

    @After
    public void tearDown() {
        // PushRegistry.listeners is static and outlives the test, so a channel left in it would
        // also receive what the receivers of later tests deliver.
        PushRegistry.listeners.clear();
    }

    /** Xiaomi's receiver hands the registration id and messages to the push SDK's Xiaomi channel, which tells the SDK once per new token. */
    @Test
    public void miChannelTakesTheReceiversRegistrationAndMessages() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> told = new ArrayList<>();
        PushChannel channel = PushChannelFactory.createChannel(Channel.MI_PUSH);
        channel.initialize(app);
        channel.setPushInfo("key", "id", new PushCallback4() {
            public void onRegistered(Channel c, String token) { told.add("registered " + c); }
            public void onTokenChanged(Channel c, String token) { told.add(c + " token " + token); }
            public void onMessageArrived(Channel c, String content) { told.add(c + " message " + content); }
            public void onNotificationClicked(Channel c, String data) { told.add(c + " clicked " + data); }
        });
        PushRegistry.addListener((PushListener) channel);

        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand("");
        result.setResultCode(0L);
        result.setCommandArguments(Collections.singletonList("reg-1"));
        MiPushReceiver receiver = new MiPushReceiver();
        receiver.onCommandResult(app, result);
        // The same registration result is delivered twice, but the expected list holds a single
        // token entry and no onRegistered call, so a repeated token must not reach onTokenChanged
        // again.
        receiver.onCommandResult(app, result);
        MiPushMessage message = new MiPushMessage();
        message.setMessageId("m1");
        message.setContent("hello");
        receiver.onReceivePassThroughMessage(app, message);
        // The notification arrival adds nothing to told; only the pass-through message shows up,
        // as one onMessageArrived call.
        receiver.onNotificationMessageArrived(app, message);

        assertEquals("reg-1", channel.getToken());
        assertEquals(List.of("MI_PUSH token reg-1", "MI_PUSH message hello"), told);
    }
}
