package app.telemetry;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class ByteStreamReader {
    private boolean littleEndian;
    private InputStream input;
    private int bytesRead;

    public ByteStreamReader() {
    }

    public ByteStreamReader(InputStream is, boolean littleEndian) {
        setInput(is, littleEndian);
    }

    public final void setInput(InputStream is, boolean littleEndian) {
        input = is;
        this.littleEndian = littleEndian;
        bytesRead = 0;
    }

    public final void close() {
        if (input != null) {
            try {
                input.close();
            } catch (IOException ignored) { }
            setInput(null, false);
        }
    }

    public final int readUInt32() throws IOException {
        return readUnsigned(4);
    }

    public final int readUnsigned(int length) throws IOException {
        if (length < 0 || length > 4) {
            throw new IllegalArgumentException();
        }
        int result = 0;
        if (!littleEndian) {
            // first byte is the most significant one
            int shift = 8 * (length - 1);
            while (shift >= 0) {
                int b = input.read();
                if (b == -1) {
                    throw new EOFException();
                }
                bytesRead++;
                result |= b << shift;
                shift -= 8;
            }
        } else {
            int shift = 0;
            while (shift != 8 * length) {
                int b = input.read();
                if (b == -1) {
                    throw new EOFException();
                }
                bytesRead++;
                result |= b << shift;
                shift += 8;
            }
        }
        return result;
    }

    public final int[] readIntArray(int count) throws IOException {
        if (count < 0) {
            throw new IOException("Invalid count: " + count);
        }
        // grow the array as data arrives so its size follows the stream
        int[] array = new int[Math.min(count, 1024)];
        for (int i = 0; i < count; i++) {
            if (i == array.length) {
                array = Arrays.copyOf(array, (int) Math.min((long) count, (long) array.length * 2));
            }
            array[i] = readUInt32();
        }
        return array;
    }

    public final void readIntsInto(int[] array, int offset, int count) throws IOException {
        while (count > 0) {
            array[offset] = readUInt32();
            count--;
            offset++;
        }
    }

    public final void skipBytes(int n) throws IOException {
        if (n > 0) {
            long skipped = input.skip(n);
            bytesRead += (int) skipped;
            if (skipped != n) {
                throw new EOFException();
            }
        }
    }

    public final void skipInt() throws IOException {
        skipBytes(4);
    }
}
