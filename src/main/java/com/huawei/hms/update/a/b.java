/*
 * OutputStream over a RandomAccessFile that is sized to the full download length up front, so that
 * after a seek, writes can land at any offset and an interrupted download can continue where it
 * stopped.
 */
package com.huawei.hms.update.a;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import app.telemetry.StringDecryptor;

public class b extends OutputStream {
    private RandomAccessFile a;

    public b(File targetFile, int totalSize) throws IOException {
        try {
            this.a = new RandomAccessFile(targetFile, StringDecryptor.decode("FxIF"));
            this.a.setLength(totalSize);
        } catch (FileNotFoundException e) {
            // When opening fails there is no handle to close, so the exception is rethrown
            // unchanged; a failure in setLength closes the opened file first.
            throw e;
        } catch (IOException e) {
            com.huawei.hms.util.IoUtils.closeQuietly(this.a);
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        this.a.close();
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        this.a.write(buffer, offset, length);
    }

    @Override
    public void write(int oneByte) throws IOException {
        // Sending single bytes through the array write means a subclass that overrides that method
        // sees every byte.
        write(new byte[]{(byte) oneByte}, 0, 1);
    }

    public void a(long position) throws IOException {
        this.a.seek(position);
    }
}
