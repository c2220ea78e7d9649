/*
 * Resolves one host name for DnsResolver, which wraps the task in a FutureTask and posts it to run
 * away from the caller. The lookup keeps at most three IPv4 and three IPv6 addresses. It stores
 * them with the current time in the resolver's shared addressCache. It also persists the addresses
 * as text, plus that time, in preferences under keys derived from the host, so they can be read
 * back after a restart.
 */
package cn.jiguang.net;

import android.content.Context;
import android.util.Pair;

import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static app.telemetry.StringDecryptor.decode;

final class DnsLookupTask implements Callable<InetAddress[]> {
    private Context context;
    private String host;
    private DnsResolver resolver;

    DnsLookupTask(Context context, String host, DnsResolver dnsResolver) {
        this.context = context;
        this.host = host;
        this.resolver = dnsResolver;
    }


    /**
     * 解析主机，最多保留3个IPv4和3个IPv6地址，并写入缓存
     */
    private InetAddress[] lookupAll() {
        // Stays null when the name cannot be resolved, so call returns null in that case.
        InetAddress[] addresses = null;
        try {
            addresses = InetAddress.getAllByName(this.host);
        } catch (UnknownHostException e) {
            Logger2.warn(decode(""), new StringBuilder(decode("")).append(e).toString());
        }
        InetAddress[] inetAddresses = addresses;
        if (inetAddresses == null || inetAddresses.length <= 0) {
            return addresses;
        }
        List<InetAddress> list = new ArrayList<>();
        StringBuilder sb;
        int length = inetAddresses.length;
        int ipv4Count = 0;
        int ipv6Count = 0;
        boolean add;
        int i2 = 0;
        sb = new StringBuilder();
        // Keeps addresses in the order returned. Example: four IPv4 followed by two IPv6 yields
        // the first three IPv4 and both IPv6. Addresses of any other type are dropped, and the
        // loop stops early once both counts reach three.
        while (i2 < length) {
            InetAddress inetAddress = inetAddresses[i2];
            if (ipv4Count < 3 && (inetAddress instanceof Inet4Address)) {
                ipv4Count++;
                add = true;
            } else if (ipv6Count >= 3 || !(inetAddress instanceof Inet6Address)) {
                add = false;
            } else {
                ipv6Count++;
                add = true;
            }
            if (add) {
                list.add(inetAddress);
                sb.append(inetAddress.getHostAddress());

                sb.append(decode(""));
            }
            if (ipv4Count == 3 && ipv6Count == 3) {
                break;
            }
            i2++;
        }
        // Nothing is cached or persisted when no address was kept.
        if (list.isEmpty()) {
            return null;
        }
        addresses = (InetAddress[]) list.toArray(new InetAddress[0]);
        long currentTimeMillis = System.currentTimeMillis();
        Logger2.debug(decode(""), new StringBuilder(decode("")).append(this.host).append(decode("")).append(Arrays.toString(addresses)).toString());
        // The in-memory entry is written before persisting, so it stays in place even if the
        // preference write below fails.
        this.resolver.addressCache.put(this.host, new Pair(addresses, currentTimeMillis));
        try {
            // Drops the last character appended after the final address. It then stores the joined
            // text and the same timestamp together; any failure here is ignored.
            sb.deleteCharAt(sb.length() - 1);
            SpHelper.putValues(this.context, PrefEntry.stringEncryptedWithSuffix(this.host).withValue(sb.toString()), PrefEntry.longWithSuffix(this.host).withValue(currentTimeMillis));
        } catch (Throwable ignored) {

        }
        return addresses;
    }

    @Override
    public final InetAddress[] call() {
        return lookupAll();
    }
}
