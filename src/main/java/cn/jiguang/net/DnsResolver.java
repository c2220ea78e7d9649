/*
 * Resolves host names to addresses with two cache levels. The first is the in-memory addressCache,
 * filled by DnsLookupTask. The second is a set of preference entries keyed by host that hold the
 * addresses as text and their fetch time. resolve returns a literal address directly, and
 * otherwise returns cached addresses that are within the 15-minute fresh window. Failing that, it
 * posts a DnsLookupTask through CoreEvents and may wait for it. Entries older than 10 hours are
 * not used at all; older-than-fresh entries serve only as a fallback when the new lookup fails or
 * is not awaited.
 */
package cn.jiguang.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import cn.jiguang.action2.CoreEvents;
import cn.jiguang.device3.StringUtils2;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static app.telemetry.StringDecryptor.decode;

public final class DnsResolver {
    private static volatile DnsResolver instance;
    private static final Object instanceLock = new Object();

    /**
     * Maps a host to its addresses and the time in ms they were fetched. It is written by
     * DnsLookupTask, and by getIpFromDnsCache when that method loads an entry from preferences.
     */
    final Map<String, Pair<InetAddress[], Long>> addressCache = new HashMap();

    /**
     * 36000000 ms is 10 hours; past this age a cached entry is ignored entirely.
     */
    private long cacheTtlMillis = 36000000;

    /**
     * 900000 ms is 15 minutes; up to this age a cached entry is returned without a new lookup.
     */
    private long staleWindowMillis = 900000;


    private DnsResolver() {
    }

    public static DnsResolver getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new DnsResolver();
                }
            }
        }
        return instance;
    }

    /**
     * Only strings for which StringUtils2.isEmail or StringUtils2.hasMultipleAtSigns returns true
     * are passed to InetAddress.getByName. Anything else, or a failed parse, gives null, and
     * resolve then goes on to the cache.
     */
    private static InetAddress parseLiteralAddress(String str) {
        if (StringUtils2.isEmail(str) || StringUtils2.hasMultipleAtSigns(str)) {
            try {
                return InetAddress.getByName(str);
            } catch (UnknownHostException e) {
                Logger2.warn(decode(""), new StringBuilder(decode("")).append(e).toString());
            }
        }
        return null;
    }

    /**
     * 解析ip
     */
    public final InetAddress[] resolve(Context context, String host, long timeoutMillis, boolean refreshIfStale) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        InetAddress parsedIp = parseLiteralAddress(host);
        if (parsedIp != null) {
            return new InetAddress[]{parsedIp};
        }
        long ttl = this.cacheTtlMillis;
        long staleWindow = this.staleWindowMillis;
        Pair<InetAddress[], Long> pair = this.addressCache.get(host);
        boolean notInMemory = false;
        if (pair == null || pair.first == null) {
            notInMemory = true;
        }
        // Without a memory entry the fetch time comes from preferences, and getIpFromDnsCache will
        // then also load the stored addresses.
        long cachedAt = notInMemory ? ((Long) SpHelper.getValue(context, PrefEntry.longWithSuffix(host))).longValue() : pair.second.longValue();
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the cache only when now <= cachedAt + ttl. Example: for an entry fetched at T, a
        // call at T + 20 min gets the cached addresses marked stale (20 > 15 min), while a call at
        // T + 11 h gets null.
        Pair<InetAddress[], Boolean> cached = (currentTimeMillis > ttl + cachedAt ? 1 : (currentTimeMillis == ttl + cachedAt ? 0 : -1)) <= 0 ? getIpFromDnsCache(context, host, notInMemory, pair, cachedAt, currentTimeMillis, staleWindow) : null;
        InetAddress[] ipFromCacheOrNet = cached != null ? cached.first : null;
        // A fresh entry is returned at once. If refreshIfStale is set, a background lookup is
        // still posted so the cache gets renewed.
        if (cached != null && !((Boolean) cached.second).booleanValue()) {
            if (refreshIfStale) {
                CoreEvents.postRunnable(new FutureTask(new DnsLookupTask(context, host, this)));
            }
            Logger2.debug(decode(""), new StringBuilder(decode("")).append(Arrays.toString(ipFromCacheOrNet)).toString());
            return ipFromCacheOrNet;
        }
        FutureTask futureTask = new FutureTask(new DnsLookupTask(context, host, this));
        CoreEvents.postRunnable(futureTask);
        // A timeout of 0 returns the cached value, possibly stale or null, without waiting; the
        // posted task still runs and updates the cache. Otherwise the lookup result wins, and a
        // timeout, failure or null result falls back to the cached value.
        if (timeoutMillis != 0) {
            InetAddress[] inetAddressArr = null;
            try {
                Logger2.debug(decode(""), new StringBuilder(decode("")).append(host).toString());
                inetAddressArr = (InetAddress[]) futureTask.get(timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (Throwable th) {
                Logger2.warn(decode(""), new StringBuilder(decode("")).append(th).toString());
            }
            if (inetAddressArr != null) {
                Logger2.debug(decode(""), new StringBuilder(decode("")).append(Arrays.toString(inetAddressArr)).toString());
                return inetAddressArr;
            }
            Logger2.debug(decode(""), new StringBuilder(decode("")).append(Arrays.toString(ipFromCacheOrNet)).toString());
            return ipFromCacheOrNet;
        }
        Logger2.debug(decode(""), new StringBuilder(decode("")).append(Arrays.toString(ipFromCacheOrNet)).toString());
        return ipFromCacheOrNet;
    }

    /**
     * 从内存或本地存储读取缓存的地址；second 表示缓存是否已过时
     */
    private Pair<InetAddress[], Boolean> getIpFromDnsCache(Context context, String host, boolean cacheChk, Pair<InetAddress[], Long> pair, long cachedAt, long currentTime, long expires) {
        InetAddress[] addresses = null;
        // Parses each stored part with parseLiteralAddress and drops the parts it rejects. A
        // non-empty result is copied into memory with the stored time, so the next call skips
        // preferences.
        if (cacheChk) {
            String stored = (String) SpHelper.getValue(context, PrefEntry.stringEncryptedWithSuffix(host));
            if (!TextUtils.isEmpty(stored)) {
                List list = new LinkedList();
                for (String part : stored.split(decode(""))) {
                    InetAddress parsedIp2 = parseLiteralAddress(part);
                    if (parsedIp2 != null) {
                        list.add(parsedIp2);
                    }
                }
                if (!list.isEmpty()) {
                    addresses = (InetAddress[]) list.toArray(new InetAddress[0]);
                }
            }
            if (addresses != null) {
                pair = new Pair<>(addresses, Long.valueOf(cachedAt));
                this.addressCache.put(host, pair);
            }
        } else {
            addresses = (InetAddress[]) pair.first;
        }
        if (addresses != null) {
            // The flag is true (stale) when more than expires ms have passed since cachedAt; a
            // null return means nothing usable was cached.
            return new Pair<>(addresses, Boolean.valueOf(!(currentTime <= cachedAt + expires)));
        }
        return null;
    }

}
