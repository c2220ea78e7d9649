package app.telemetry;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import anet.channel.bytes.ByteArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;

/**
 * app.telemetry byte streams: how queued and read bytes come out.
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
}
