package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorSet;
import android.app.Application;
import android.util.Xml;
import android.view.View;

import anet.channel.bytes.ByteArray;

import com.daltedex.business.bbase;
import com.daltedex.business.func.apptracer.PageType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * app.telemetry streams and stored data: how queued and read bytes come out, how a cut-short config is parsed,
 * how extra data is saved and how days between two times are counted; and how the monitors keep their
 * samples, session durations and pulse.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartStreamTest {

    @Test
    public void queuedBytesAreReadAsUnsignedValuesUntilTheEndMarker() throws Exception {
        ByteQueueStream stream = new ByteQueueStream();
        stream.append(ByteArray.wrap(new byte[] {(byte) 0xFF, (byte) 0x80, 0x41}));
        stream.finish();

        assertEquals(0xFF, stream.readByte());
        assertEquals(0x80, stream.readByte());
        assertEquals(0x41, stream.readByte());
        assertEquals(-1, stream.readByte());
    }

    @Test
    public void littleEndianReaderTakesTheFirstByteAsLeastSignificant() throws Exception {
        byte[] data = {0x01, 0x00, 0x1C, 0x00};

        assertEquals(0x001C0001, new ByteStreamReader(new ByteArrayInputStream(data), true).readUInt32());
        assertEquals(0x01001C00, new ByteStreamReader(new ByteArrayInputStream(data), false).readUInt32());
    }

    @Test
    public void aConfigCutShortInsideASettingsOrPatternBlockEndsItsParse() throws Exception {
        Constructor<ConfigLoader2> create = ConfigLoader2.class.getDeclaredConstructor(NetworkConfig2.class);
        create.setAccessible(true);
        final ConfigLoader2 loader = create.newInstance((NetworkConfig2) null);
        for (String block : new String[] {"parseSettings", "parsePatterns"}) {
            final Method parse = ConfigLoader2.class.getDeclaredMethod(block, XmlPullParser.class);
            parse.setAccessible(true);
            final XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader("<config><item"));
            final Object[] result = new Object[1];
            Thread run = new Thread(() -> {
                try {
                    result[0] = parse.invoke(loader, parser);
                } catch (Exception e) {
                    result[0] = e;
                }
            });
            run.setDaemon(true);
            run.start();
            run.join(5000);
            assertFalse(block, run.isAlive());
            assertFalse(block, result[0] instanceof Throwable);
        }
    }

    @Test
    public void extraDataSetAgainIsSavedWithBothEntries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> saved = new ArrayList<>();
        ConfigStore store = new ConfigStore(app, null) {
            @Override
            void saveAbConfig(JSONObject config) {
                saved.add(config.toString());
            }
        };
        ConfigManager manager = new ConfigManager(app, store);
        HashMap<String, Object> first = new HashMap<>();
        first.put("a", 1);
        manager.setExtraData(first);
        HashMap<String, Object> second = new HashMap<>();
        second.put("b", 2);
        manager.setExtraData(second);

        assertEquals(2, saved.size());
        JSONObject last = new JSONObject(saved.get(1));
        assertEquals(1, last.getInt("a"));
        assertEquals(2, last.getInt("b"));
    }

    @Test
    public void daysAcrossASpringForwardAreCountedWhole() {
        TimeZone original = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(2024, Calendar.MARCH, 9, 12, 0);
            long before = calendar.getTimeInMillis();
            calendar.set(2024, Calendar.MARCH, 11, 12, 0);

            assertEquals(2, DateUtil2.daysBetween(before, calendar.getTimeInMillis()));
        } finally {
            TimeZone.setDefault(original);
        }
    }

    @Test
    public void theLooperMonitorKeepsSamplesWhenNoLargerSampleCountWasGiven() throws Exception {
        Field samples = LooperMonitor2.class.getDeclaredField("mSamples");
        samples.setAccessible(true);
        samples.set(null, new ArrayList<LooperMonitor2.Sample>());
        Method next = LooperMonitor2.class.getDeclaredMethod("nextSampleSlot");
        next.setAccessible(true);
        next.invoke(null);

        assertEquals(1, LooperMonitor2.getSampleList().size());
    }

    @Test
    public void durationsStillPendingWhenASessionTimesOutInSleepAreReportedOnResume() throws Exception {
        bbase.caz.caz(RuntimeEnvironment.getApplication(), null);
        Constructor<PageTrackerImpl> create = PageTrackerImpl.class.getDeclaredConstructor();
        create.setAccessible(true);
        PageTrackerImpl tracker = create.newInstance();
        Field eventsField = bbase.Usage.class.getDeclaredField("events");
        eventsField.setAccessible(true);
        List<?> events = (List<?>) eventsField.get(bbase.cbl());
        int before = events.size();
        tracker.onPageResumed("page", null);
        int firstResume = events.size() - before;
        tracker.recordPageStart("page", PageType.activity);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tracker.recordPageEnd("page", false, PageType.activity, null);
        tracker.onPagePaused("page", null);
        Field page = PageTrackerImpl.class.getDeclaredField("pageRecord");
        page.setAccessible(true);
        // the device slept past the timeout: time since boot moved on, uptime did not
        ((TimedRecord) page.get(tracker)).elapsedTime -= PageTrackerImpl.getSessionTimeout() + 1;
        before = events.size();
        tracker.onPageResumed("page", null);

        assertTrue(events.size() - before > firstResume);
    }

    @Test
    public void aCancelledPulseStaysStopped() {
        AnimatorSet pulse = PulseAnimationBuilder.create(new View(RuntimeEnvironment.getApplication())).build();
        pulse.cancel();

        assertFalse(pulse.isStarted());
    }
}
