package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.embedapplog.InitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Bytedance AppLog's engine parts: the session that numbers the events and opens a session with its launch record,
 * and the batch store's retry rule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartAPPLOGTest {

    private static ErrorRecord page(long time, long duration) {
        ErrorRecord page = new ErrorRecord();
        page.message = "Main";
        page.createdAt = time;
        page.duration = duration;
        return page;
    }

    // The header's fillers ask for system services by hidden names (NetworkUtils2 stops on the empty one), so the
    // header's app version, which a launch record keeps, is given here.
    private static ConfigManager header(Application app, ConfigStore settings) {
        return new ConfigManager(app, settings) {
            @Override
            public String getStringWithRetry() {
                return "1.0";
            }

            @Override
            public int getIntWithRetry() {
                return 1;
            }
        };
    }

    @Test
    public void sessionOpensWithLaunchAndRenewsAfterTimeout() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigStore settings = new ConfigStore(app, new InitConfig("1", "test"));
        ConfigProvider session = new ConfigProvider(header(app, settings), settings);
        ArrayList<DataRecord> saves = new ArrayList<>();

        assertTrue(session.collect(page(1000L, -1L), saves));
        assertEquals(2, saves.size());
        SessionRecord launch = (SessionRecord) saves.get(0);
        assertEquals("1.0", launch.sessionId);
        String first = session.id;
        assertEquals(first, launch.label);
        assertEquals(first, saves.get(1).label);
        assertTrue(saves.get(1).sequence > launch.sequence);
        assertTrue(session.isReady());

        assertFalse(session.collect(page(2000L, 1000L), saves));
        long timeout = settings.getTimeoutMillis();
        assertFalse(session.collect(page(2000L + timeout, -1L), saves));
        assertEquals(first, session.id);
        assertFalse(session.collect(page(3000L + timeout, 1000L), saves));
        assertTrue(session.collect(page(4000L + 2 * timeout, -1L), saves));
        assertNotEquals(first, session.id);
    }

    @Test
    public void backgroundRecordEndsSession() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigStore settings = new ConfigStore(app, new InitConfig("1", "test"));
        ConfigProvider session = new ConfigProvider(header(app, settings), settings);
        ArrayList<DataRecord> saves = new ArrayList<>();
        session.collect(page(1000L, -1L), saves);
        int saved = saves.size();

        assertFalse(session.collect(ConfigProvider.createRecord(), saves));
        assertEquals(saved, saves.size());
        assertTrue(session.collect(page(5000L, -1L), saves));
        assertNotNull(session.id);
    }

    @Test
    public void batchFailingSixthTimeIsDropped() {
        EventStore store = new EventStore(RuntimeEnvironment.getApplication(), null, null);
        EventBatch tired = new EventBatch();
        tired.status = 5;
        EventBatch fresh = new EventBatch();
        fresh.status = 1;
        ArrayList<EventBatch> deletes = new ArrayList<>();
        ArrayList<EventBatch> updates = new ArrayList<>();
        updates.add(tired);
        updates.add(fresh);

        store.updateRecords(deletes, updates);

        assertEquals(1, deletes.size());
        assertSame(tired, deletes.get(0));
        assertEquals(1, updates.size());
        assertSame(fresh, updates.get(0));
    }
}
