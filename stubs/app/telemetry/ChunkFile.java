// Stand-in for Pangle downloader's random-access output file (socialbase.downloader.model RandomAccessOutputStream): writes the downloaded bytes at a file position.
package app.telemetry;

import com.ss.android.socialbase.downloader.exception.DownloadException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ChunkFile {
    private final RandomAccessFile file;
    private final FileOutputStream fileOut;
    private final BufferedOutputStream out;

    public ChunkFile(File target, int bufferSize) throws DownloadException {
        try {
            file = new RandomAccessFile(target, "rw");
            fileOut = new FileOutputStream(file.getFD());
            out = bufferSize > 0
                    ? new BufferedOutputStream(fileOut, Math.max(8192, Math.min(bufferSize, 131072)))
                    : new BufferedOutputStream(fileOut);
        } catch (IOException e) {
            throw new DownloadException(1039, e);
        }
    }

    public void seek(long position) throws IOException {
        out.flush();
        file.getChannel().position(position);
    }

    public void write(byte[] data, int off, int len) throws IOException {
        out.write(data, off, len);
    }

    public void sync() throws IOException {
        out.flush();
        file.getFD().sync();
    }

    public void close() throws IOException {
        try {
            out.close();
        } finally {
            file.close();
        }
    }
}
