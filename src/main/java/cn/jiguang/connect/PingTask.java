package cn.jiguang.connect;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;
import app.telemetry.StringDecryptor;

import java.net.DatagramSocket;

/**
 * Sends the stored probe records to the target over UDP and clears them on success.
 */
final class PingTask implements Runnable {
    final NetProbe manager;
    final HostPort target;

    PingTask(NetProbe manager, HostPort target) {
        this.manager = manager;
        this.target = target;
    }

    @Override
    public final void run() {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            String str = SpHelper.getValue(this.manager.context, PrefEntry.primaryStringEncrypted());
            if (TextUtils.isEmpty(str)) {
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return;
            }
            byte[] bytes = DeviceRegistrar.encryptPayload(StringDecryptor.decode(""), str);
            Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + bytes.length + StringDecryptor.decode("") + target.address + StringDecryptor.decode("") + target.port);
            if (NetProbe.sendPing(target.address, target.port, socket, bytes)) {
                Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + str);
                SpHelper.putValues(this.manager.context, PrefEntry.longZeroAlt().withValue(Long.valueOf(SystemClock.elapsedRealtime())));
                synchronized (this.manager) {
                    this.manager.history.clear();
                }
                SpHelper.putValues(this.manager.context, PrefEntry.primaryStringEncrypted().withValue((String) null));
                return;
            }
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + str);
        } catch (Throwable th) {
            Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + th);
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Throwable th2) {
                    Logger2.warn(StringDecryptor.decode(""), StringDecryptor.decode("") + th2.getMessage());
                }
            }
        }
    }
}
