package cn.jiguang.connect;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.alarm.CodedException;
import cn.jiguang.connection.TcpSocket;
import cn.jiguang.config.SdkConfig;
import cn.jiguang.device3.IoUtils;
import cn.jiguang.device3.NetworkUtils2;
import cn.jiguang.dns.DnsResolver;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;
import app.telemetry.StringDecryptor;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Collects candidate hosts from the cached lists, the DNS results and the
 * fallback lookups and funnels them through the AddressPool vetting +
 * ConnectTask attempts. Retains the per-instance dedupe set so a given host
 * is only dialed once across phases.
 */
public final class AddressSelector {

    private LookupTask lookTask;
    /**
     * The connection-oriented socket callback
     */
    private SocketReader callback;
    /**
     * Used in the circular process to check whether the address has been tried
     */
    private LinkedHashSet<HostPort> tried = new LinkedHashSet<HostPort>();

    /**
     * Results for dns and tcp connection callbacks
     */
    private ResultWaiter resultHolder = new ResultWaiter(5, 2000, null);

    /**
     * Validation & pooling
     */
    private AddressPool limiter = new AddressPool();

    /**
     * Context and probe state
     */
    private NetProbe probe;

    public AddressSelector(NetProbe probe) {
        this.probe = probe;
    }

    /**
     * Iterates over all the addresses read to try to connect to each address
     */
    private void tryConnectAll() {
        HostPort host1 = HostPort.parse(SpHelper.getValue(this.probe.context, PrefEntry.stringEncryptedWithFlagB(true)));
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + host1);
        if (connectTo(host1)) {
            return;
        }
        HostPort host2 = HostPort.parse(SpHelper.getValue(this.probe.context, PrefEntry.stringEncryptedWithFlagB(false)));
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + host2);
        if (connectTo(host2)) {
            return;
        }
        LinkedHashSet<HostPort> hosts3 = loadSignedCacheHosts();
        if (hosts3 != null) {
            hosts3.removeAll(this.tried);
        }
        LinkedList<HostPort> hosts3x = IoUtils.shuffleToList(hosts3);
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + hosts3x);
        for (HostPort host : hosts3x) {
            if (connectTo(host)) {
                return;
            }
        }
        LinkedHashSet<HostPort> hosts4 = DnsResolver.getInstance().lookup(SdkConfig.getChannel(this.probe.context), 10000);
        hosts3x.clear();
        if (hosts4 != null) {
            hosts4.removeAll(this.tried);
            hosts3x = IoUtils.shuffleToList(hosts4);
        }
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + hosts3x);
        Iterator<HostPort> it = hosts3x.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            if (connectTo(it.next())) {
                return;
            }
        }
    }

    /**
     * Try to connect multiple addresses
     */
    private void connectSet(LinkedHashSet<HostPort> dnsLookupSet) {
        dnsLookupSet.removeAll(this.tried);
        if (!dnsLookupSet.isEmpty()) {
            LinkedHashSet<HostPort> hosts = HostFilter.filter(this.probe.context, dnsLookupSet, 0);
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + hosts);
            Iterator<HostPort> it = hosts.iterator();
            while (it.hasNext()) {
                if (connectTo(it.next())) {
                    return;
                }
            }
        }
    }

    /**
     * Try to connect multiple addresses until the given uptime deadline
     */
    private void connectSetWithTimeout(LinkedHashSet<HostPort> hosts, long timeout) {
        this.limiter.clear();
        this.resultHolder.reset();
        hosts.removeAll(this.tried);
        hosts = HostFilter.filter(this.probe.context, hosts, System.currentTimeMillis());
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + hosts);
        if (hosts.isEmpty()) {
            return;
        }
        Iterator<HostPort> it = hosts.iterator();
        while (it.hasNext()) {
            HostPort host = it.next();
            if (SystemClock.uptimeMillis() >= timeout || connectTo(host)) {
                return;
            }
        }
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        long timeout2 = timeout - SystemClock.uptimeMillis();
        if (timeout2 > 0 && this.resultHolder.await(timeout2) == null && this.lookTask == null) {
            Set<String> malformed = new HashSet<String>();
            for (HostPort host2 : hosts) {
                if (this.tried.contains(host2)) {
                    malformed.add(host2.host);
                }
            }
            int netStack = this.probe.getNetType();
            HostPort target = HostPort.parse(SpHelper.getValue(this.probe.context, PrefEntry.stringEncryptedWithFlag(netStack == 1 || netStack == 0)));
            if (target != null) {
                InetAddress[] addresses = cn.jiguang.net.DnsResolver.getInstance().resolve(this.probe.context, target.host, 3000, false);
                if (addresses != null && addresses.length > 0) {
                    target.address = addresses[0];
                    long timeout3 = timeout - SystemClock.uptimeMillis();
                    if (timeout3 < 10) {
                        return;
                    }
                    this.lookTask = new LookupTask(this.probe, target, malformed);
                    Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + target + StringDecryptor.decode("") + malformed);
                    FutureTask<ResolveResult2> task = new FutureTask<ResolveResult2>(this.lookTask);
                    try {
                        JCoreManager.onEvent(null, null, 11, StringDecryptor.decode(""), null, task);
                        LinkedHashSet<HostPort> backup = null;
                        ResolveResult2 result = task.get(timeout3, TimeUnit.MILLISECONDS);
                        if (result != null) {
                            backup = result.hosts;
                        }
                        if (backup != null && !backup.isEmpty()) {
                            this.probe.recordState(result.stateFlag);
                            connectSetWithTimeout(backup, timeout);
                        }
                    } catch (Throwable e) {
                        Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
                    }
                }
            }
        }
    }

    /**
     * Try to connect to one address; returns true when the selection should stop
     */
    private boolean connectTo(HostPort host) {
        if (this.callback.stopped) {
            this.resultHolder.fail(new CodedException(-991, null));
            return true;
        } else if (this.resultHolder.isCancelled() == true) {
            return true;
        } else {
            if (host != null && host.isUsable() && !this.tried.contains(host)) {
                InetAddress[] addresses = cn.jiguang.net.DnsResolver.getInstance().resolve(this.probe.context, host.host, 3000, false);
                if (addresses == null || addresses.length == 0) {
                    return false;
                }
                for (InetAddress address : IoUtils.shuffleToList(Arrays.asList(addresses))) {
                    if (this.callback.stopped) {
                        this.resultHolder.fail(new CodedException(-991, null));
                        return true;
                    } else if (this.resultHolder.isCancelled() == true) {
                        return true;
                    } else {
                        HostPort hostCur = new HostPort(address, host.port);
                        if (!this.tried.contains(hostCur) && this.limiter.addHost(hostCur)) {
                            this.tried.add(hostCur);
                            this.resultHolder.submit(new ConnectTask(this.probe, this.resultHolder, this.limiter, this.callback));
                            break;
                        }
                    }
                }
                this.tried.add(host);
                return false;
            }
            return false;
        }
    }

    /**
     * Builds a host list on the fixed ports 7000 and 7002-7009 from the
     * first resolved address of the configured domain.
     */
    private LinkedHashSet<HostPort> loadSignedCacheHosts() {
        LinkedHashSet<HostPort> ret;
        String domain;
        InetAddress[] addresses;
        try {
            domain = SdkConfig.getAppKey(this.probe.context);
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + domain);
            if (!TextUtils.isEmpty(domain)) {
                addresses = cn.jiguang.net.DnsResolver.getInstance().resolve(this.probe.context, domain, 3000, false);
                if (addresses == null || addresses.length == 0) {
                    return null;
                }
                LinkedList<InetAddress> list = IoUtils.shuffleToList(Arrays.asList(addresses));
                if (list.isEmpty()) {
                    return null;
                }
                String address = list.get(0).getHostAddress();
                ret = new LinkedHashSet<HostPort>();
                ret.add(new HostPort(address, 7000));
                ret.add(new HostPort(address, 7002));
                ret.add(new HostPort(address, 7003));
                ret.add(new HostPort(address, 7004));
                ret.add(new HostPort(address, 7005));
                ret.add(new HostPort(address, 7006));
                ret.add(new HostPort(address, 7007));
                ret.add(new HostPort(address, 7008));
                ret.add(new HostPort(address, 7009));
                return ret;
            }
            return null;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Runs the address selection phases and waits for the first connection result.
     */
    public final TcpSocket connect(SocketReader callback2) throws Exception {
        this.callback = callback2;
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        this.limiter = new AddressPool();
        long end = SystemClock.uptimeMillis() + 12000;
        LinkedHashSet<HostPort> bootList = HostPort.parseList(SpHelper.getValue(this.probe.context, PrefEntry.stringEncrypted()));
        boolean hasBootList = !bootList.isEmpty();
        String netId = NetworkUtils2.getNetworkTypeName(this.probe.context);
        boolean isNetChange;
        if (!TextUtils.isEmpty(netId)) {
            String lastNetId = SpHelper.getValue(this.probe.context, PrefEntry.stringEncryptedAlt());
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + netId + StringDecryptor.decode("") + lastNetId);
            isNetChange = !netId.equalsIgnoreCase(lastNetId);
        } else {
            isNetChange = true;
        }
        long lastTime = SpHelper.getValue(this.probe.context, PrefEntry.longZero()).longValue();
        // The boot list goes first only on an unchanged network inside the stored time window
        boolean bootListFirst = !isNetChange && !IoUtils.isOutsideWindow(lastTime, 180000);
        if (hasBootList && bootListFirst) {
            connectSet(bootList);
        }
        ResolveResult2 result = this.probe.runWithTimeout(12000);
        LinkedHashSet<HostPort> dnsHosts = null;
        if (result != null) {
            dnsHosts = result.hosts;
        }
        if (dnsHosts == null || dnsHosts.isEmpty()) {
            if (hasBootList && !bootListFirst) {
                connectSet(bootList);
            }
        } else {
            this.probe.recordState(result.stateFlag);
            connectSetWithTimeout(dnsHosts, end);
        }
        tryConnectAll();
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
        Object value = this.resultHolder.await(60000);
        this.resultHolder.setActive(false);
        if (value instanceof TcpSocket) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return (TcpSocket) value;
        } else if (value instanceof Exception) {
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + value);
            throw ((Exception) value);
        } else {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + value);
            throw new CodedException(1, null);
        }
    }
}
