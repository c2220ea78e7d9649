// Stand-in for the maker's push SDK (com.daltedex.lamech.push, served by no registry): the push channels.
package com.daltedex.lamech.push;

public enum Channel {
    MI_PUSH, HUAWEI, VIVO, OPPO, XINGE;

    /** The channel's name in the SDK's logs and errors. */
    public String getChannelName() {
        return name();
    }
}
