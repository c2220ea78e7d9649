/*
 * File helpers: recursive deletion of a directory's contents and closing that drops checked
 * failures, plus a shared charset constant.
 */
package com.daltedex.ads.naga.internal;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import app.telemetry.StringDecryptor;

public final class IoUtils
{
    public static final Charset CHARSET = Charset.forName(StringDecryptor.decode(""));

    static
    {
        Charset.forName(StringDecryptor.decode(""));
    }

    /**
     * Deletes depth-first, emptying each subdirectory before deleting it, and leaves the directory
     * itself in place. A null listing (not a directory, or unreadable) or any failed delete throws
     * IOException, and files already removed stay removed.
     */
    public static void deleteRecursively(File directory) throws IOException
    {
        final File[] files = directory.listFiles();
        if (files == null)
        {
            throw new IOException(StringDecryptor.decode("") + directory);
        }
        for (File target : files)
        {
            if (target.isDirectory())
            {
                deleteRecursively(target);
            }
            if (!target.delete())
            {
                throw new IOException(StringDecryptor.decode("") + target);
            }
        }
    }

    /**
     * Null is ignored; runtime exceptions still propagate, while checked exceptions from close are
     * swallowed.
     */
    public static void closeQuietly(Closeable closeable)
    {
        if (closeable != null)
        {
            try
            {
                closeable.close();
            }
            catch (RuntimeException rethrown)
            {
                throw rethrown;
            }
            catch (Exception ignored)
            {
            }
        }
    }
}
