/*
 * Robolectric tests that bring up activities, services and helpers as Android would create them,
 * then check how each handles what it is given. ListeningService and PushLinkActivity record what
 * reaches them (received intents, interception count), so the tests can count calls. The
 * dispatcher tests only work if the service's binder is registered for its component before
 * dispatch, and if the main looper is drained before the check. The last two tests cover
 * RapidClickGuard and ReportConfig2, which needs MmkvStorage initialised first.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Parts F and G (app.telemetry L-R): their activities, services and receivers as Android starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartFGTest {

    /** An activity of the app that handles the intents it is launched with. */
    public static class PushLinkActivity extends LaunchActivity implements IntentHandlerActivity {
        /**
         * Counts calls to onLaunchIntercepted, which the push-link tests expect to be exactly 1 or
         * 0.
         */
        int intercepted;

        @Override
        public void onLaunchIntercepted() {
            intercepted++;
        }
    }

    /** A service of the app that takes intents sent to it by broadcast (as StepCounterService does). */
    public static class ListeningService extends ReceiverService {
        /**
         * Keeps each intent in arrival order, so the test can check both the count and the action.
         */
        final List<Intent> received = new ArrayList<>();

        @Override
        public void onGetIntent(Intent intent) {
            received.add(intent);
        }
    }

    /** A preference screen of the app (as the privacy settings page). */
    public static class SettingsScreen extends PrivacyBaseActivity {
    }

    @Test
    public void receiverServiceGetsIntentsThroughTheDispatcher() {
        Application app = RuntimeEnvironment.getApplication();
        // Only create() is run, which is enough for onBind to hand back a binder.
        ListeningService service = Robolectric.buildService(ListeningService.class).create().get();
        ComponentName name = new ComponentName(app, ListeningService.class);
        Intent intent = new Intent("step").setComponent(name);
        // Robolectric then answers bindService for this component with this service's binder,
        // which is how the dispatcher reaches this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(intent));
        SafeDispatcher.isMainThread().dispatch(app, ListeningService.class, intent);
        // Connection callbacks and delivery are posted to the main looper, so it must be drained
        // before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, service.received.size());
        assertEquals("step", service.received.get(0).getAction());
    }

    @Test
    public void dispatchToAnotherServiceIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        ListeningService service = Robolectric.buildService(ListeningService.class).create().get();
        // The intent names a different component from the target class, and the test expects such
        // a dispatch to deliver nothing.
        Intent intent = new Intent("step").setComponent(new ComponentName(app, "other.Service"));
        SafeDispatcher.isMainThread().dispatch(app, ListeningService.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.received.isEmpty());
    }

    @Test
    public void privacyScreenOpensWithAPlainList() {
        SettingsScreen activity = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        ListView list = activity.getListView();
        // A plain list here means no divider drawable and a divider height of 0.
        assertNull(list.getDivider());
        assertEquals(0, list.getDividerHeight());
    }

    @Test
    public void launchActivityOpens() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        // Launched with no extras, the screen is expected to have no custom params.
        assertNull(activity.getCustomParams());
    }

    @Test
    public void pushLinkInLaunchIntentIsIntercepted() {
        // The link is carried under the empty extra key that the launch check reads.
        Intent intent = new Intent().putExtra("", "https://push.invalid/open");
        PushLinkActivity activity = Robolectric.buildActivity(PushLinkActivity.class, intent).setup().get();
        assertEquals(1, activity.intercepted);
    }

    @Test
    public void plainLaunchIsNotIntercepted() {
        PushLinkActivity activity = Robolectric.buildActivity(PushLinkActivity.class, new Intent()).setup().get();
        assertEquals(0, activity.intercepted);
    }

    @Test
    public void newIntentIsHandledButNotInterceptedAgain() {
        Intent intent = new Intent().putExtra("", "https://push.invalid/open");
        ActivityController<PushLinkActivity> controller = Robolectric.buildActivity(PushLinkActivity.class, intent).setup();
        // A second intent arriving after launch must not bump the count, so interception happens
        // only once per launch.
        controller.newIntent(new Intent().putExtra("", "https://push.invalid/again"));
        assertEquals(1, controller.get().intercepted);
    }

    @Test
    public void secondClickWithinIntervalIsRapid() {
        View view = new View(RuntimeEnvironment.getApplication());
        View other = new View(RuntimeEnvironment.getApplication());
        // Worked example: the first click is not rapid, and the same view again within 60000 ms
        // is. A different view keeps its own record, and an interval of 0 never counts as rapid.
        assertFalse(RapidClickGuard.INSTANCE.isRapidClick(view, 60000L));
        assertTrue(RapidClickGuard.INSTANCE.isRapidClick(view, 60000L));
        assertFalse(RapidClickGuard.INSTANCE.isRapidClick(other, 60000L));
        assertFalse(RapidClickGuard.INSTANCE.isRapidClick(view, 0L));
    }

    @Test
    public void reportFlagsAreKeptInTheStore() {
        // ReportConfig2 keeps its flags in MmkvStorage, so the store must be initialised before
        // any flag is read.
        MmkvStorage.COMPANION.initialize(RuntimeEnvironment.getApplication());
        // Flag 3 starts set; clearing it is stored, and flag 4 stays set, so flags are
        // independent.
        assertTrue(ReportConfig2.INSTANCE.isFlagSet(3));
        ReportConfig2.INSTANCE.setFlag(3, false);
        assertFalse(ReportConfig2.INSTANCE.isFlagSet(3));
        assertTrue(ReportConfig2.INSTANCE.isFlagSet(4));
    }
}
