// Stand-in for Tencent Bugly's init strategy (com.tencent.bugly.BuglyStrategy), which no file declares and no
// registry serves: the settings handed to Bugly.init; the app overrides the channel.
package com.tencent.bugly;

public class BuglyStrategy {

    private String appChannel;

    public BuglyStrategy() {
    }

    public synchronized String getAppChannel() {
        return appChannel;
    }
}
