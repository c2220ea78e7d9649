// Stand-in for the maker's business SDK's channel setting (com.daltedex.business.base.ChannelConfig),
// which no registry serves: the release channel this build was given; none is given here.
package com.daltedex.business.base;

public class ChannelConfig {
    private String channel = "";

    public String getChannel() {
        return channel;
    }
}
