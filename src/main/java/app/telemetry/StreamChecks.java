/*
 * Checks that the next 32-bit value from a ByteStreamReader equals an expected one, else throws an
 * IOException naming both in hex, such as 1c0001 for 1835009.
 */
package app.telemetry;

import java.io.IOException;

public class StreamChecks {
    public static final void expectValue(ByteStreamReader byteStreamReader, int expected) throws IOException {
        int readUInt32 = byteStreamReader.readUInt32();
        if (readUInt32 != expected) {
            throw new IOException(StringDecryptor.decode("") + Integer.toHexString(expected) + StringDecryptor.decode("") + Integer.toHexString(readUInt32) + StringDecryptor.decode(""));
        }
    }
}
