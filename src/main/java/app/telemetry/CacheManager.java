/*
 * Keeps a process-wide list of caches, each paired with a handler and a priority, and picks the
 * cache to use for a request. register adds an entry under the write lock and re-sorts by
 * priority. getCache walks the list under the read lock in ascending priority order and returns
 * the first cache whose handler accepts the URL and extras. clearAll clears every registered cache
 * and ignores any failure.
 */
package app.telemetry;

import anet.channel.util.ALog;

import anetwork.channel.cache.Cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CacheManager {
    /**
     * Re-sorted by ascending priority after every register call, and the same cache may be added
     * more than once.
     */
    private static List<PrioritizedCache> cacheList = new ArrayList<PrioritizedCache>();
    private static final ReentrantReadWriteLock cacheLock = new ReentrantReadWriteLock();
    private static final ReentrantReadWriteLock.ReadLock readLock = cacheLock.readLock();
    private static final ReentrantReadWriteLock.WriteLock writeLock = cacheLock.writeLock();

    /**
     * Rejects a null cache or handler. Entries with equal priority keep their registration order
     * because Collections.sort is stable.
     */
    public static void register(Cache cache, CacheHandler cacheHandler, int priority) {
        if (cache == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }

        if (cacheHandler == null) {
            throw new IllegalArgumentException(StringDecryptor.decode(""));
        }
        writeLock.lock();
        try {
            cacheList.add(new PrioritizedCache(cache, cacheHandler, priority));
            Collections.sort(cacheList);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Returns null when the list is empty or no handler accepts. If the priority-1 and priority-5
     * handlers both accept, the priority-1 cache is returned.
     */
    public static Cache getCache(String url, Map<String, String> extra) {
        try {
            readLock.lock();
            for (PrioritizedCache cacheWrapper : cacheList) {
                if (cacheWrapper.handler.handleCache(url, extra)) {
                    return cacheWrapper.cache;
                }
            }
        } finally {
            readLock.unlock();
        }
        return null;
    }

    public static void clearAll() {
        ALog.w(StringDecryptor.decode(""), StringDecryptor.decode(""), null);
        for (PrioritizedCache p : cacheList) {
            try {
                // A failing clear is swallowed, so the remaining caches are still cleared.
                p.cache.clear();
            } catch (Exception e) {
            }
        }
    }

    static class PrioritizedCache implements Comparable {
        final Cache cache;

        final CacheHandler handler;

        final int priority;

        @Override
        public int compareTo(Object o) {
            return comparePriority((PrioritizedCache)o);
        }

        PrioritizedCache(Cache cache, CacheHandler handler, int priority) {
            this.cache = cache;
            this.handler = handler;
            this.priority = priority;
        }

        /**
         * A negative result sorts this entry first; priorities 1 and 5 give -4.
         */
        public int comparePriority(PrioritizedCache another) {
            return priority - another.priority;
        }
    }

}
