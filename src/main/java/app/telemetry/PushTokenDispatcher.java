package app.telemetry;

import android.text.TextUtils;
import android.util.Pair;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.Channel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class PushTokenDispatcher {
    private static final String TAG = PushTokenDispatcher.class.getSimpleName();
    private static PushCallback4 callback;
    private static Map<Channel, Pair<String, String>> pendingPushInfo = new ConcurrentHashMap<>();
    private static Map<Channel, PushChannel> activeChannels = new ConcurrentHashMap<>();
    private static Timer tokenTimer;
    private static String lastAccount;

    private static Map<Channel, String> lastTokens = new HashMap<>();

    public static void putPushInfo(Channel channel, String param0, String param1) {
        if (ChannelSupport.isChannelSupported(channel)) {
            pendingPushInfo.put(channel, new Pair<>(param0, param1));
        }
    }

    public static void start(PushCallback4 callback) {
        lastAccount = Environment2.getPolicy().getToken();
        PushTokenDispatcher.callback = callback;
        for (Channel channel : Channel.values()) {
            if (pendingPushInfo.containsKey(channel) && PushSupport.isSupported(channel)) {
                Pair<String, String> info = pendingPushInfo.get(channel);
                PushChannel channelInstance = PushChannelFactory.createChannel(channel);
                channelInstance.initialize(Environment2.getContext().getApplicationContext());
                channelInstance.setPushInfo(info.first, info.second, PushTokenDispatcher.callback);
                channelInstance.start();
                activeChannels.put(channel, channelInstance);
            }
        }

        if (!activeChannels.isEmpty()) {
            startTokenPolling();
        }
    }

    private static void startTokenPolling() {
        if (tokenTimer == null) {
            tokenTimer = new Timer();
            tokenTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    String token = Environment2.getPolicy().getToken();
                    String report = null;
                    Iterator<Map.Entry<Channel, PushChannel>> iter
                            = activeChannels.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry<Channel, PushChannel> entry = iter.next();
                        if (entry == null) {
                            continue;
                        }
                        Channel pushChannel = entry.getKey();
                        PushChannel channel = entry.getValue();
                        String prevToken = lastTokens.get(pushChannel);
                        if (channel != null) {
                            report = channel.getToken();
                            TLog.cba(StringDecryptor.decode("KQQMUQZQ"),
                                    pushChannel.getChannelName() + StringDecryptor.decode("Xw==") + report);
                            if (TextUtils.isEmpty(report)) {
                                continue;
                            }
                            if (!TextUtils.equals(token, lastAccount)
                                    || !TextUtils.equals(report, prevToken)) {
                                callback.onTokenChanged(pushChannel, report);
                            }

                            if (!TextUtils.equals(report, prevToken)) {
                                lastTokens.put(pushChannel, report);
                            }
                        }
                    }
                    lastAccount = token;
                }
            }, 10 * 1000L, 60 * 1000);
        }
    }
}
