/*
 * Keeps byte arrays under string keys in a SimpleDiskCache and serves them through CacheStore,
 * always using value slot 0 of an entry. Writes copy a stream into slot 0 through an editor and
 * then complete the edit. Reads copy slot 0's stream into an array sized by the recorded length.
 * getPath builds the file path of that slot. Apart from the constructor and close, failures come
 * back as false or null rather than as exceptions.
 */
package com.daltedex.ads.naga.internal;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.telemetry.StringDecryptor;

public class DiskCache implements CacheStore, Closeable {
    /**
     * Public and non-final, so it can be null; most methods check it before use, and readBytes
     * relies on its catch block instead.
     */
    public SimpleDiskCache diskCache;

    /**
     * Any IOException from opening the cache propagates to the caller.
     */
    public DiskCache(final File cacheDir, final long maxSize) throws IOException {
        diskCache = SimpleDiskCache.open(cacheDir, 1, 1, maxSize);
    }

    @Override
    public boolean contains(final String key) {
        // An exception during the lookup counts as a missing key.
        boolean result = false;
        try {
            if (diskCache != null) {
                final SimpleDiskCache.CacheSnapshot snapshot = diskCache.get(key);
                result = (snapshot != null);
            }
        } catch (Throwable e) {
        }
        return result;
    }

    @Override
    public String getPath(final String key) {
        if (diskCache != null) {
            // The path is the directory, a separator, the key, a decoded suffix and slot index 0.
            // It is built whether or not the entry exists.
            return diskCache.directory + File.separator + key + StringDecryptor.decode("Sw==") + 0;
        }
        return null;
    }

    @Override
    public byte[] readBytes(final String key) {
        SimpleDiskCache.CacheSnapshot snapshot = null;
        try {
            snapshot = diskCache.get(key);
            if (snapshot != null) {
                InputStream inputStream = snapshot.streams[0];
                if (inputStream != null) {
                    // The array is sized from the recorded length of slot 0, cast to int.
                    int size = (int) snapshot.lengths[0];
                    byte[] bytes = new byte[size];
                    int count, pos = 0;
                    inputStream = new BufferedInputStream(inputStream);
                    try {
                        // read can return fewer bytes than requested, so the loop moves pos
                        // forward and shrinks size until the array is full or the stream ends. For
                        // example, with a length of 10, a first read of 6 leaves pos 6 and size 4,
                        // and a second read of 4 brings size to 0. If the stream ends early, the
                        // rest of the array stays zero.
                        do {
                            count = inputStream.read(bytes, pos, size);
                            if (count == -1) {
                                break;
                            }
                            pos += count;
                            size -= count;
                            if (size <= 0) {
                                break;
                            }
                        } while (true);
                    } finally {
                        AdUtils.closeQuietly(inputStream);
                    }
                    return bytes;
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        if (diskCache != null) {
            diskCache.close();
        }
    }

    @Override
    public boolean putBytes(final String key, final byte[] data) {
        // Null data throws a NullPointerException from the ByteArrayInputStream constructor
        // instead of returning false.
        return putStream(key, new ByteArrayInputStream(data));
    }

    @Override
    public boolean putStream(final String key, final InputStream inputStream) {
        if (diskCache == null) return false;

        SimpleDiskCache.CacheEditor editor = null;
        try {
            editor = diskCache.edit(key, -1L);
            // A null editor means the entry cannot be edited, which is reported as false.
            if (editor == null) return false;
            OutputStream out = new BufferedOutputStream(editor.newOutputStream(0));
            // A null input stream stores an empty value.
            if (inputStream != null) {
                final byte[] buffer = new byte[0x1000];
                int count;
                while ((count = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            // The output is flushed and closed before the edit is completed, so every copied byte
            // reaches slot 0 first.
            out.flush();
            out.close();
            diskCache.flush();
            // An editor already marked committed is completed with false and its key removed;
            // otherwise it is completed with true.
            if (editor.committed) {
                editor.outer.completeEdit(editor, false);
                editor.outer.remove(editor.entry.key);
            } else {
                editor.outer.completeEdit(editor, true);
            }
            return true;
        } catch (Exception e) {
            // On any failure the editor is aborted and false is returned, and errors from the
            // abort are ignored. The input stream is never closed here, so the caller still owns
            // it.
            try {
                if (editor != null) {
                    editor.abort();
                }
            } catch (IOException e2) {
            }

            return false;
        }
    }
}
