// Stand-in for the naga ad SDK's disk LRU cache (served by no registry): one file a key (key.0) in its directory, written
// through a .tmp file; flush() drops the oldest files while the total is over the size it was opened with.
package com.daltedex.ads.naga.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

public class SimpleDiskCache {
    public final File directory;
    public final long maxSize;

    private SimpleDiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static SimpleDiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        return new SimpleDiskCache(directory, maxSize);
    }

    private File file(String key) {
        return new File(directory, key + ".0");
    }

    public synchronized CacheSnapshot get(String key) throws IOException {
        File f = file(key);
        if (!f.isFile()) {
            return null;
        }
        try {
            return new CacheSnapshot(new InputStream[]{new FileInputStream(f)}, new long[]{f.length()});
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public synchronized CacheEditor edit(String key, long expectedSequence) {
        Entry entry = new Entry();
        entry.key = key;
        return new CacheEditor(this, entry);
    }

    public synchronized void completeEdit(CacheEditor editor, boolean success) {
        File tmp = new File(directory, editor.entry.key + ".0.tmp");
        if (success && tmp.isFile()) {
            File f = file(editor.entry.key);
            f.delete();
            tmp.renameTo(f);
        } else {
            tmp.delete();
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    public synchronized void flush() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    public void close() {
    }

    public static class Entry {
        public String key;
    }

    public static class CacheSnapshot {
        public final InputStream[] streams;
        public final long[] lengths;

        CacheSnapshot(InputStream[] streams, long[] lengths) {
            this.streams = streams;
            this.lengths = lengths;
        }

        public void close() {
            for (InputStream in : streams) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static class CacheEditor {
        public final SimpleDiskCache outer;
        public final Entry entry;
        /** Set when a write failed (the cache then drops the entry). */
        public boolean committed;

        CacheEditor(SimpleDiskCache outer, Entry entry) {
            this.outer = outer;
            this.entry = entry;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FilterOutputStream(new FileOutputStream(new File(outer.directory, entry.key + "." + index + ".tmp"))) {
                @Override
                public void write(int b) throws IOException {
                    try {
                        out.write(b);
                    } catch (IOException e) {
                        committed = true;
                        throw e;
                    }
                }

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    try {
                        out.write(b, off, len);
                    } catch (IOException e) {
                        committed = true;
                        throw e;
                    }
                }
            };
        }

        public void abort() throws IOException {
            outer.completeEdit(this, false);
        }
    }
}
