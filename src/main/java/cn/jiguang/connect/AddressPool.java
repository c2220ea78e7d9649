/*
 * Holds resolved candidate addresses split by IP family and hands them out one at a time, removing
 * each one as it is taken. addHost sorts usable HostPorts into an IPv4 or an IPv6 set by the
 * runtime type of their address, keeping insertion order and dropping duplicates by host and port.
 * selectHost turns a policy number into a preferred family and a flag for whether the other family
 * may be used, and pickHost draws from the sets. Each successful pick appends its family to a
 * shared history that pickHost reads so the other family also gets turns.
 */
package cn.jiguang.connect;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import cn.jiguang.log.Logger2;

/**
 * 用于保存IP地址数组，向外提供IP地址选择功能
 */
public final class AddressPool {
    private LinkedHashSet<HostPort> ipv4Hosts = new LinkedHashSet<>();
    private LinkedHashSet<HostPort> ipv6Hosts = new LinkedHashSet<>();
    /**
     * Gains one entry per picked address of a known family (true for IPv6) and is never trimmed;
     * only its last two entries are read.
     */
    private List<Boolean> familyHistory = new ArrayList<>();

    /**
     * @param preferIpv6  是否优先选IPv6
     * @param onlyPreferred 是否不混合使用IPv6和IPv4地址
     */
    private HostPort pickHost(boolean preferIpv6, boolean onlyPreferred) {
        LinkedHashSet<HostPort> preferred, fallback;
        if (preferIpv6) {
            preferred = ipv6Hosts;
        } else {
            preferred = ipv4Hosts;
        }
        // 如果选择只连首选，不去连备选
        if (onlyPreferred) {
            fallback = null;
        } else {
            // 设置了优先链接IPv6，备用选IPv4
            if (preferIpv6) {
                fallback = ipv4Hosts;
            } else {
                fallback = ipv6Hosts;
            }
        }

        HostPort pick;
        // With the other family disabled or empty, only the preferred set is polled, so the result
        // is null once that set is empty too.
        if (fallback == null || fallback.isEmpty()) {
            // 没有备用，直接从首选取一个
            pick = pollFirst(preferred);
        } else {
            if (preferred == null || preferred.isEmpty()) {
                // 没有首选项，直接从备用选一个
                pick = pollFirst(fallback);
            } else {
                // 同时存在IPv4和IPv6地址时，约定首选类型（例如IPv6），其他类型（例如IPv4）只在首选类型连续选择两次之后选择一次。
                // 以此来实现首选IPv6的设计，同时避免一直选IPv6导致IPv4的HostPort得不到机会尝试
                boolean pickFallback = false;
                // Fallback is taken only when the two most recent picks were both of the preferred
                // family; e.g. preferring IPv6 with history [true, true], an IPv4 host is
                // returned, history becomes [true, true, false], and the next pick is IPv6 again.
                if (familyHistory.size() >= 2) {
                    for (int i = familyHistory.size() - 1; i >= familyHistory.size() - 2; --i) {
                        if (familyHistory.get(i) != preferIpv6) {
                            pickFallback = false;
                            break;
                        }
                        pickFallback = true;
                    }
                }
                if (!pickFallback) {
                    pick = pollFirst(preferred);
                } else {
                    pick = pollFirst(fallback);
                }
            }
        }
        return pick;
    }

    /**
     * 从集合中取出并移除第一个元素
     */
    private static <T> T pollFirst(Collection<T> queue) {
        T first = null;
        if (queue != null && !queue.isEmpty()) {
            Iterator<T> iterator = queue.iterator();
            if (iterator.hasNext()) {
                first = iterator.next();
                // Removing the element the iterator returned first takes the oldest entry of a
                // LinkedHashSet.
                queue.remove(first);
            }
        }
        return first;
    }


    /**
     * 获取一个HostPort
     *
     * @param policy 获取策略
     * @return 获取的HostPort，如果返回null，则表示没有可用的HostPort
     */
    public HostPort selectHost(int policy) {
        Logger2.debug(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode("") + ipv4Hosts + app.telemetry.StringDecryptor.decode("") + ipv6Hosts);
        HostPort result;
        // Policy 0 prefers IPv4 and may use IPv6, 3 prefers IPv6 and may use IPv4, 1 is IPv4 only,
        // 2 is IPv6 only; any other value yields null and leaves the sets untouched.
        switch (policy) {
            case 0:
                result = pickHost(false, false);
                break;
            case 3:
                result = pickHost(true, false);
                break;
            case 1:
                result = pickHost(false, true);
                break;
            case 2:
                result = pickHost(true, true);
                break;
            default:
                result = null;
                break;
        }
        Logger2.debug(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode("") + result);

        // Only a non-null pick with an IPv4 or IPv6 address is recorded, so a null result leaves
        // the history unchanged.
        if (result != null) {
            if (result.address instanceof Inet4Address) {
                familyHistory.add(false);
            } else if (result.address instanceof Inet6Address) {
                familyHistory.add(true);
            }
        }
        return result;
    }

    public void clear() {
        try {
            ipv4Hosts.clear();
            ipv6Hosts.clear();
        } catch (Throwable e) {

        }
    }

    /**
     * Returns false for an unusable host and for one whose address is null or of neither family;
     * true only when the host was new to its set.
     */
    public boolean addHost(HostPort host) {
        if (!host.isUsable()) {
            return false;
        }

        if (host.address instanceof Inet4Address) {
            return ipv4Hosts.add(host);
        }

        if (host.address instanceof Inet6Address) {
            return ipv6Hosts.add(host);
        }

        return false;
    }
}
