// Stand-in for JPush core's choice of the report channel the server names (cn.jiguang.channel.ChannelSelector),
// which no registry serves: no report channel runs here, so the choice it is given changes nothing.
package cn.jiguang.channel;

public final class ChannelSelector {
    private ChannelSelector() {
    }

    public static void select(int channel) {
    }
}
