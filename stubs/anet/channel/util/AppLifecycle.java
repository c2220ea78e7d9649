// Stand-in for Taobao's network SDK (anet.channel.util.AppLifecycle), which no file declares and no registry serves: the app's foreground/background record.
package anet.channel.util;

public class AppLifecycle {
    public static volatile long lastEnterBackgroundTime = 0;
}
