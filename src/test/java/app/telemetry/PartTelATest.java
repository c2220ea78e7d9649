package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.happy.walk.health.money.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * app.telemetry A-E: the rules its classes rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartTelATest {

    @Before
    public void setUp() {
        MmkvStorage.COMPANION.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void calendarRemindersAreTheMorningNoonAndEveningEventsOfTheDayAsked() {
        List<ScheduledReward> events = CalendarReminder2.INSTANCE.buildEvents(1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        int[] hours = {7, 12, 20};
        assertEquals(3, events.size());
        for (int i = 0; i < hours.length; i++) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(events.get(i).getDelay());
            assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
            assertEquals(hours[i], at.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, at.get(Calendar.SECOND));
        }
    }

    @Test
    public void coinToastShowsItsTitleAndMessageInItsOwnView() {
        CoinToast.showToast(RuntimeEnvironment.getApplication(), "+20", "coins added");
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals("+20", ((TextView) toast.getView().findViewById(R.id.b04)).getText().toString());
        assertEquals("coins added", ((TextView) toast.getView().findViewById(R.id.atl)).getText().toString());
    }

    /** The walk history's back arrow goes through the click aspect into its own closure (BackClickInvoker), which closes the screen. */
    @Test
    public void walkHistoryBackArrowClosesTheScreenThroughItsClickClosure() {
        com.norbefen.money.cn.recording.ui.WalkHistoryActivity screen =
                Robolectric.buildActivity(com.norbefen.money.cn.recording.ui.WalkHistoryActivity.class).setup().get();
        screen.findViewById(com.norbefen.money.cn.R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anOldRendererClearingItselfLeavesTheNewerOneBound() {
        final List<Integer> shown = new ArrayList<>();
        BaseBinding<String> binding = new BaseBinding<String>() {
            public void onStart() { }
            public void onStop() { }
            public void onReload() { }
            protected String getData() { return "data"; }
        };
        class Recorder implements Renderer<String> {
            public void render(String data) { }
            public void setVisibility(int visibility) { shown.add(visibility); }
            public View createView(ViewGroup parent) { return null; }
        }
        Recorder old = new Recorder();
        binding.setRenderer(old);
        binding.setRenderer(new Recorder());
        binding.clearRenderer(old);
        binding.setVisibility(View.VISIBLE);
        assertEquals(1, shown.size());
    }
}
