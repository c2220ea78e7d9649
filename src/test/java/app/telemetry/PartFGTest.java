package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Parts F and G (app.telemetry L-R): their activities, services and receivers as Android starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartFGTest {

    /** An activity of the app that handles the intents it is launched with. */
    public static class PushLinkActivity extends LaunchActivity implements IntentHandlerActivity {
        int intercepted;

        @Override
        public void onLaunchIntercepted() {
            intercepted++;
        }
    }

    @Test
    public void launchActivityOpens() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        assertNull(activity.getCustomParams());
    }

    @Test
    public void pushLinkInLaunchIntentIsIntercepted() {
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
        controller.newIntent(new Intent().putExtra("", "https://push.invalid/again"));
        assertEquals(1, controller.get().intercepted);
    }

    @Test
    public void secondClickWithinIntervalIsRapid() {
        View view = new View(RuntimeEnvironment.getApplication());
        View other = new View(RuntimeEnvironment.getApplication());
        assertFalse(RapidClickGuard.INSTANCE.isRapidClick(view, 60000L));
        assertTrue(RapidClickGuard.INSTANCE.isRapidClick(view, 60000L));
        assertFalse(RapidClickGuard.INSTANCE.isRapidClick(other, 60000L));
        assertFalse(RapidClickGuard.INSTANCE.isRapidClick(view, 0L));
    }

    @Test
    public void reportFlagsAreKeptInTheStore() {
        MmkvStorage.COMPANION.initialize(RuntimeEnvironment.getApplication());
        assertTrue(ReportConfig2.INSTANCE.isFlagSet(3));
        ReportConfig2.INSTANCE.setFlag(3, false);
        assertFalse(ReportConfig2.INSTANCE.isFlagSet(3));
        assertTrue(ReportConfig2.INSTANCE.isFlagSet(4));
    }
}
