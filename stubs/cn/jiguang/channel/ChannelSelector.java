// Stand-in for JPush core's choice of the report channel the server names (cn.jiguang.channel.ChannelSelector),
// which no registry serves: it keeps the channel number last given (-1 when the setting named none).
package cn.jiguang.channel;

public final class ChannelSelector {
    private static volatile int selected = -1;

    private ChannelSelector() {
    }

    public static void select(int channel) {
        selected = channel;
    }
}
