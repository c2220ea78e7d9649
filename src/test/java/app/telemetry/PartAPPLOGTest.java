package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Bytedance AppLog's batch store: its retry rule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PartAPPLOGTest {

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
