package app.telemetry;

import bbab.daemon.VivoPushReceiver;

import com.daltedex.lamech.push.Channel;

public class PushChannelFactory {
    public static PushChannel createChannel(Channel channel) {
        if (Channel.HUAWEI.equals(channel)) {
            return new HuaweiPushChannel();
        }

        if (Channel.MI_PUSH.equals(channel)) {
            return new MiPushChannel();
        }

        if (Channel.OPPO.equals(channel)) {
            return new OppoPushChannel();
        }

        if (Channel.VIVO.equals(channel)) {
            return new VivoPushReceiver();
        }

        if (Channel.XINGE.equals(channel)) {
            return new XinGePushChannel();
        }

        throw new UnsupportedOperationException(channel.getChannelName());
    }
}
