package cn.jiguang.connect;

import android.os.SystemClock;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.concurrent.Callable;

import app.telemetry.StringDecryptor;
import cn.jiguang.alarm.CodedException;
import cn.jiguang.config.SdkConfig;
import cn.jiguang.device4.DeviceInfo2;
import cn.jiguang.device3.IoUtils;
import cn.jiguang.device3.StringUtils2;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;
import cn.jiguang.connection.TcpSocket;
import cn.jiguang.connection.TcpSocketImpl;

public final class ConnectTask implements Callable {
    private final ResultWaiter waiter;
    private final NetProbe netProbe;
    private final AddressPool addressPool;
    private final SocketReader socketReader;

    public ConnectTask(NetProbe netProbe, ResultWaiter waiter, AddressPool addressPool, SocketReader socketReader) {
        this.waiter = waiter;
        this.netProbe = netProbe;
        this.addressPool = addressPool;
        this.socketReader = socketReader;
    }

    private TcpSocket connect() {
        try {
            if (this.addressPool != null) {
                int netType = this.netProbe.getNetType();
                HostPort hostPort = this.addressPool.selectHost(netType);
                if (this.waiter.isCancelled()) {
                    return null;
                }
                if (this.socketReader == null || this.socketReader.stopped) {
                    CodedException error = new CodedException(-991, null);
                    this.waiter.setError(error);
                    return null;
                } else if (hostPort == null) {
                    return null;
                } else {
                    // A configured host and port take precedence over the selected ones
                    if (!TextUtils.isEmpty(SdkConfig.channel)) {
                        hostPort.host = SdkConfig.channel;
                        hostPort.address = InetAddress.getByName(SdkConfig.channel);
                    }
                    if (SdkConfig.platform > 0) {
                        hostPort.port = SdkConfig.platform;
                    }
                    Logger2.debugPublic(StringDecryptor.decode(""), StringDecryptor.decode("") + hostPort.address + StringDecryptor.decode("") + hostPort.port);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    TcpSocket socket = new TcpSocketImpl(8128, 20);
                    int result = socket.connect(hostPort.host, hostPort.port);
                    if (this.waiter.isCancelled()) {
                        IoUtils.closeQuietly(socket);
                        return null;
                    } else if (this.socketReader.stopped) {
                        CodedException error = new CodedException(-991, null);
                        this.waiter.setError(error);
                        IoUtils.closeQuietly(socket);
                        return null;
                    } else if (result == 0) {
                        boolean z = (hostPort.address instanceof Inet4Address) || StringUtils2.isEmail(hostPort.host);
                        SpHelper.putValues(this.netProbe.context, new PrefEntry[]{PrefEntry.stringEncryptedWithFlagB(z).withValue(hostPort.toString())});
                        Logger2.infoPublic(StringDecryptor.decode(""), StringDecryptor.decode("") + hostPort.address + StringDecryptor.decode("") + hostPort.port);
                        this.waiter.setResult(socket);
                        ProbeRecorder.record(this.netProbe.context, hostPort, 1, 0L);
                        return socket;
                    } else {
                        long uptimeMillis2 = SystemClock.uptimeMillis() - uptimeMillis;
                        this.netProbe.recordResult(2, hostPort.host, hostPort.port, DeviceInfo2.currentServerSeconds(this.netProbe.context), uptimeMillis2, result);
                        Logger2.info(StringDecryptor.decode(""), StringDecryptor.decode("") + result + StringDecryptor.decode("") + hostPort.address + StringDecryptor.decode("") + hostPort.port + StringDecryptor.decode("") + uptimeMillis2);
                        ProbeRecorder.record(this.netProbe.context, hostPort, -1, uptimeMillis2);
                        IoUtils.closeQuietly(socket);
                        return null;
                    }
                }
            }
        } catch (Throwable th) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + th);
        }
        return null;
    }

    @Override
    public final Object call() {
        return connect();
    }
}
