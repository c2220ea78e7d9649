package cn.jiguang.connect;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;

import cn.jiguang.config.SdkConfig;
import cn.jiguang.device3.IoUtils;
import cn.jiguang.dns.DnsResolver;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;

/**
 * 触发DNS请求
 */
public final class HostResolver implements Callable {
    
    private NetProbe config;
    private LinkedHashSet<HostPort> triedHosts = new LinkedHashSet<>();

    public HostResolver(NetProbe config) {
        this.config = config;
    }

    /**
     * 依次尝试默认地址、缓存地址和DNS解析出的地址，并等待结果
     */
    @Override
    public Object call() {
        final AddressPool addressPool = new AddressPool();
        final ResultWaiter resultWaiter = new ResultWaiter(5, 2000, null);

        // 使用默认IP开始连接
        final LinkedHashSet<HostPort> defaultHostPorts = HostPort.fromMap(SdkConfig.getDefaultPorts());
        defaultHostPorts.removeAll(triedHosts);
        List<HostPort> defaultHostPortList = IoUtils.shuffleToList(defaultHostPorts);
        Logger2.debug(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode("") + defaultHostPortList);
        boolean finished = false;
        for (HostPort hostPort: defaultHostPortList) {
            if (tryHost(hostPort, resultWaiter, addressPool)) {
                finished = true;
                break;
            }
        }

        if (!finished) {
            // 检查最新获取的IP
            final String value = SpHelper.getValue(config.context, PrefEntry.stringEncryptedWithFlag(true));
            HostPort prevHostPort = HostPort.parse(value);
            Logger2.debug(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode("") + prevHostPort);
            if (!tryHost(prevHostPort, resultWaiter, addressPool)) {
                final String newValue = SpHelper.getValue(config.context, PrefEntry.stringEncryptedWithFlag(false));
                prevHostPort = HostPort.parse(newValue);
                Logger2.debug(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode("") + prevHostPort);
                tryHost(prevHostPort, resultWaiter, addressPool);
            }
        }

        Logger2.debug(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode(""));

        Object result;
        // 先直接查找可用的
        do {
            final int timeout = 1000 * 60;
            result = resultWaiter.waitFor(timeout);
            if (result instanceof ResolveResult2) {
                return (ResolveResult2) result;
            }

            // DNS获取
            tryHosts(resultWaiter, addressPool);
            Logger2.debug(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode(""));
            result = resultWaiter.waitFor(timeout);
        } while (false);

        resultWaiter.shutdown(false);

        if (result instanceof ResolveResult2) {
            return (ResolveResult2) result;
        }

        return null;
    }

    /**
     * 先尝试配置的主机列表，再尝试DNS解析得到的主机
     */
    private void tryHosts(ResultWaiter waiter, AddressPool pool) {
        LinkedHashSet<HostPort> allHosts = HostPort.parseList(SpHelper.getValue(config.context, PrefEntry.stringEncryptedOther()));
        if (allHosts.isEmpty()) {
            allHosts = HostPort.fromMap(SdkConfig.getHostPorts());
        }
        allHosts.removeAll(triedHosts);
        List<HostPort> shuffledHosts = IoUtils.shuffleToList(allHosts);
        Logger2.debug(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode("") + shuffledHosts);
        for (HostPort hostPort: shuffledHosts) {
            if (tryHost(hostPort, waiter, pool)){
                return;
            }
        }

        // 通过DNS来解析
        LinkedHashSet<HostPort> dnsBackHosts = DnsResolver.getInstance().lookup(SdkConfig.getPlatform(), 10 * 1000);
        shuffledHosts.clear();
        if (dnsBackHosts != null) {
            dnsBackHosts.removeAll(triedHosts);
            shuffledHosts = IoUtils.shuffleToList(dnsBackHosts);
        }
        Logger2.debug(app.telemetry.StringDecryptor.decode(""), app.telemetry.StringDecryptor.decode("") + shuffledHosts);
        for (HostPort hostPort: shuffledHosts) {
            if (tryHost(hostPort, waiter, pool)) {
                return;
            }
        }
    }

    /**
     * 解析主机名，并把得到的一个新地址加入地址池进行尝试
     *
     * @param hostPort 需要解析的主机
     * @return 是否已经得到结果
     */
    private boolean tryHost(HostPort hostPort, ResultWaiter waiter, AddressPool pool) {
        if (waiter.isFinished()) {
            return true;
        }

        if (hostPort == null || !hostPort.isUsable()) {
            // 跳过非法的HostPort
            return false;
        }

        if (triedHosts.contains(hostPort)) {
            // 跳过已经尝试过的HostPort
            return false;
        }

        // DNS解析
        final InetAddress[] questionIps = cn.jiguang.net.DnsResolver.getInstance().resolve(config.context, hostPort.host, 3 * 1000, false);
        if (questionIps == null || questionIps.length == 0) {
            // 当前hostPort没有解析出ip，下一个
            return false;
        }
        final List<InetAddress> shuffledIps = IoUtils.shuffleToList(Arrays.asList(questionIps));
        for (InetAddress ip : shuffledIps) {
            if (waiter.isFinished()) {
                return true;
            }

            HostPort newHostPort = new HostPort(ip, hostPort.port);
            if (!triedHosts.contains(newHostPort) && pool.addHost(newHostPort)) {
                triedHosts.add(newHostPort);
                waiter.submit(new LookupTask(config, waiter, pool));
                break;
            }
        }

        // 将当前域名放到已尝试列表
        triedHosts.add(hostPort);
        return false;
    }
}
