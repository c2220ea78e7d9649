package cn.jiguang.connect;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.action2.CoreEvents;
import cn.jiguang.alarm.CodedException;
import cn.jiguang.alarm.SafeInvoker;
import cn.jiguang.appinfo.AppInfoHelper;
import cn.jiguang.net.IpStackDetector;
import cn.jiguang.bootstrap.Launcher;
import cn.jiguang.device4.DeviceInfo;
import cn.jiguang.device4.DeviceInfo2;
import cn.jiguang.device3.IoUtils;
import cn.jiguang.device3.NetworkUtils2;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefEntry;
import cn.jiguang.prefs.SpHelper;
import app.telemetry.StringDecryptor;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;

/**
 * Holds the context, the stored probe records and the IP stack state.
 * As a top-level member, other sub-tasks obtain data and configuration by referring to it.
 */
public class NetProbe {

    private static NetProbe instance;
    private int lastNetKey;
    private byte[] payloadCache;
    private int netType = 0;

    Context context;
    public final LinkedList<ProbeRecord> history;

    private NetProbe(Context context) {
        this.context = context;
        this.history = ProbeRecord.parseRecords(SpHelper.getValue(context, PrefEntry.primaryStringEncrypted()));
    }

    public static NetProbe getInstance(Context context) {
        if (instance == null) {
            synchronized (NetProbe.class) {
                if (instance == null) {
                    instance = new NetProbe(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the report request with app, device, network and location fields
     */
    private ReportRequest buildReport(int netKey) {
        String appKey = AppInfoHelper.getAppKey(context);
        long deviceTime = DeviceInfo2.currentServerSeconds(context);
        String mcc_mnc = NetworkUtils2.getNetworkOperator(context);
        long timestamp = System.currentTimeMillis();
        String lat = StringDecryptor.decode("");
        String lon = StringDecryptor.decode("");
        double latitude = 200.0;
        double longitude = 200.0;
        Object gps = SafeInvoker.callSafely(context, StringDecryptor.decode(""), null);
        if (gps instanceof Bundle) {
            try {
                Bundle bundle = (Bundle) gps;
                latitude = bundle.getDouble(lat);
                longitude = bundle.getDouble(lon);
                timestamp = bundle.getLong(StringDecryptor.decode(""));
            } catch (Throwable e) {
            }
        }
        return new ReportRequest(netKey, appKey, Launcher.sdkVersionName, deviceTime, mcc_mnc, latitude, longitude, timestamp);
    }

    /**
     * Stores a record, keeping the latest 30 in preferences
     */
    private synchronized void addRecord(ProbeRecord record) {
        history.add(record);
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + record.toJson().toString());
        while (history.size() > 30) {
            history.removeFirst();
        }
        JSONArray json = new JSONArray();
        for (ProbeRecord record2 : history) {
            json.put(record2.toJson());
        }
        PrefEntry<?>[] prefEntryArr = new PrefEntry[1];
        prefEntryArr[0] = PrefEntry.primaryStringEncrypted().withValue(json.toString());
        SpHelper.putValues(context, prefEntryArr);
    }

    /**
     * Sends the data over UDP; true when the decoded reply code is 0
     */
    static boolean sendPing(InetAddress address, int port, DatagramSocket socket, byte[] data) {
        boolean success = true;
        try {
            byte[] response = DeviceRegistrar.sendAndReceive(socket, new DatagramPacket(data, data.length, address, port));
            byte[] reply = DeviceRegistrar.decodePacket(response);
            if (reply != null) {
                if (reply.length != 0) {
                    short code;
                    if (reply.length == 1) {
                        code = (short) reply[0];
                    } else {
                        code = (short) (((0xff & reply[0]) << 8) | ((short) (reply[1] & 0xff)));
                    }
                    if (code != 0) {
                        success = false;
                    }
                    return success;
                }
            }
            throw new Exception(StringDecryptor.decode(""));
        } catch (Throwable e) {
            Logger2.error(StringDecryptor.decode(""), StringDecryptor.decode("") + e);
            return false;
        }
    }

    /**
     * Returns the preferred IP stack derived from the cached stack flags.
     */
    public final int getNetType() {
        if (netType == 0) {
            netType = IpStackDetector.getInstance().getStack(context);
        }
        IpStackDetector.getInstance();
        int type = IpStackDetector.getPreferredStack(netType);
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode("") + netType + StringDecryptor.decode("") + type);
        return type;
    }

    /**
     * Asynchronous DNS query with timeout
     */
    public final ResolveResult2 runWithTimeout(long timeout) {
        FutureTask<ResolveResult2> task = new FutureTask<>(new HostResolver(NetProbe.this));
        netType = 0;
        CoreEvents.postRunnable(task);
        ResolveResult2 resolveResult = null;
        try {
            resolveResult = task.get(timeout, TimeUnit.MILLISECONDS);
        } catch (ExecutionException | TimeoutException | InterruptedException t) {
        }
        return resolveResult;
    }

    /**
     * Record the result of this request
     */
    public final void recordResult(int type, String host, int port, long startTime, long endTime, int status) {
        if (!HostPort.isValid(host, port)) {
            return;
        }
        ProbeRecord record = new ProbeRecord();
        record.appKey = AppInfoHelper.getAppKey(context);
        record.type = type;
        record.target = new HostPort(host, port);
        record.startTime = startTime;
        record.endTime = endTime;
        record.status = status;
        record.networkType = NetworkUtils2.getNetworkTypeCode(context);
        record.deviceTime = DeviceInfo2.currentServerSeconds(context);
        record.latitude = 200.0;
        record.longitude = 200.0;
        record.timestamp = System.currentTimeMillis();
        Object result = SafeInvoker.callSafely(context, StringDecryptor.decode(""), null);
        if (result instanceof Bundle) {
            try {
                Bundle bundle = (Bundle) result;
                record.latitude = bundle.getDouble(StringDecryptor.decode(""));
                record.longitude = bundle.getDouble(StringDecryptor.decode(""));
                record.timestamp = bundle.getLong(StringDecryptor.decode(""));
            } catch (Throwable e) {
            }
        }
        addRecord(record);
    }

    /**
     * Start Timing Probe
     */
    public final void probeHostAsync(HostPort target) {
        boolean enable = SpHelper.getValue(this.context, PrefEntry.booleanFalseDefault()).booleanValue();
        if (!enable) {
            return;
        }
        long last = SpHelper.getValue(this.context, PrefEntry.longZeroAlt()).longValue();
        if (IoUtils.isOutsideWindow(last, 3600000)) {
            CoreEvents.postRunnable(new PingTask(this, target));
            return;
        }
        Logger2.debug(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    public final void recordState(boolean ipv4) {
        netType |= (ipv4) ? 1 : 2;
        IpStackDetector.getInstance().setStack(context, netType);
    }

    /**
     * Builds the encrypted report payload, cached until the network type changes.
     */
    public final byte[] buildPayload(Set<String> preferred) throws CodedException {
        int key = NetworkUtils2.getNetworkTypeCode(context);
        if (this.payloadCache != null) {
            if (this.lastNetKey == key) {
                return this.payloadCache;
            }
        }
        this.lastNetKey = key;
        try {
            this.payloadCache = DeviceRegistrar.encryptPayload(StringDecryptor.decode(""), buildReport(key).withHosts(preferred).toString());
            return this.payloadCache;
        } catch (Exception e) {
            throw new CodedException(2, StringDecryptor.decode("") + e);
        }
    }
}
