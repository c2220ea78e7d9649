/*
 * Keeps one shared pool of 65536-byte scratch arrays so callers can borrow one with obtain and
 * return it with recycle instead of allocating each time. Both methods lock the same queue, so any
 * thread may use the single instance.
 */
package com.huawei.updatesdk.sdk.buffer.pool;

import java.util.ArrayDeque;
import java.util.Queue;

import com.huawei.updatesdk.sdk.base.util.log.core.Logger;

import app.telemetry.StringDecryptor;

public final class BufferPool {
    private static final BufferPool INSTANCE = new BufferPool();
    private final Queue<byte[]> queue = new ArrayDeque<byte[]>(0);

    
    private BufferPool() {
    }

    
    public static BufferPool getInstance() {
        return INSTANCE;
    }

    
    public void recycle(byte[] buffer) {
        // only buffers of the pooled size are kept, at most 32 of them
        if (buffer.length != 65536) {
            return;
        }
        synchronized (queue) {
            // The size check happens before the lock, so arrays of the wrong size are dropped
            // without any waiting.
            if (queue.size() < 32 && !queue.offer(buffer)) {
                Logger.error(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }
        }
    }

    
    public byte[] obtain() {
        byte[] buffer;
        synchronized (queue) {
            buffer = queue.poll();
        }

        // if the buffer is null, create a new one
        if (null == buffer) {
            buffer = new byte[65536];
        }

        // A reused array is not cleared and may still hold bytes from its last user, so callers
        // must track how many bytes they filled themselves.
        return buffer;
    }
}
