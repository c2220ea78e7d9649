package com.daltedex.ads.naga.internal;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.telemetry.StringDecryptor;

public class FileCache implements Cache
{
    public File file;
    public final FileCleaner owner;
    public RandomAccessFile raf;

    public FileCache(final File file, final FileCleaner owner) throws AdException2 {
        if (owner == null) {
            throw new NullPointerException();
        }
        this.owner = owner;
        try {
            AdUtils.makeDirs(file.getParentFile());
            final boolean exists = file.exists();
            File target;
            if (exists) {
                target = file;
            }
            else {
                target = new File(file.getParentFile(), file.getName() + StringDecryptor.decode(""));
            }
            this.file = target;
            this.raf = new RandomAccessFile(this.file, StringDecryptor.decode(exists ? "" : ""));
        }
        catch (IOException ex) {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decode(""));
            sb.append(file);
            sb.append(StringDecryptor.decode(""));
            throw new AdException2(sb.toString(), ex);
        }
    }

    @Override
    public int read(final byte[] buffer, final long offset, final int length) throws AdException2 {
        synchronized (this) {
            try {
                this.raf.seek(offset);
                return this.raf.read(buffer, 0, length);
            }
            catch (IOException ex) {
                throw new AdException2(String.format(StringDecryptor.decode(""), length, offset, this.size(), buffer.length), ex);
            }
        }
    }

    @Override
    public long size() throws AdException2 {
        synchronized (this) {
            try {
                return (int)this.raf.length();
            }
            catch (IOException ex) {
                final StringBuilder sb = new StringBuilder();
                sb.append(StringDecryptor.decode(""));
                sb.append(this.file);
                throw new AdException2(sb.toString(), ex);
            }
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (this) {
            return !this.file.getName().endsWith(StringDecryptor.decode(""));
        }
    }

    @Override
    public void close() throws AdException2 {
        synchronized (this) {
            try {
                this.raf.close();
                this.owner.clean(this.file);
            }
            catch (IOException ex) {
                final StringBuilder sb = new StringBuilder();
                sb.append(StringDecryptor.decode(""));
                sb.append(this.file);
                throw new AdException2(sb.toString(), ex);
            }
        }
    }

    @Override
    public void write(final byte[] data, final int length) throws AdException2 {
        synchronized (this) {
            try {
                if (this.isComplete()) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append(StringDecryptor.decode(""));
                    sb.append(this.file);
                    sb.append(StringDecryptor.decode(""));
                    throw new AdException2(sb.toString());
                }
                this.raf.seek(this.size());
                this.raf.write(data, 0, length);
            }
            catch (IOException ex) {
                final Object[] args = { length, this.raf, data.length };
                throw new AdException2(String.format(StringDecryptor.decode(""), args), ex);
            }
        }
    }

    @Override
    public void commit() throws AdException2 {
        synchronized (this) {
            if (this.isComplete()) {
                return;
            }
            this.close();
            // drop the temporary suffix from the file name
            final File file = new File(this.file.getParentFile(), this.file.getName().substring(0, this.file.getName().length() - 9));
            if (!this.file.renameTo(file)) {
                final StringBuilder sb = new StringBuilder();
                sb.append(StringDecryptor.decode(""));
                sb.append(this.file);
                sb.append(StringDecryptor.decode(""));
                sb.append(file);
                sb.append(StringDecryptor.decode(""));
                throw new AdException2(sb.toString());
            }
            this.file = file;
            try {
                this.raf = new RandomAccessFile(this.file, StringDecryptor.decode(""));
                this.owner.clean(this.file);
            }
            catch (IOException ex) {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(StringDecryptor.decode(""));
                sb2.append(this.file);
                sb2.append(StringDecryptor.decode(""));
                throw new AdException2(sb2.toString(), ex);
            }
        }
    }
}
