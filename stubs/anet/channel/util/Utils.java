// Stand-in for Taobao's network SDK (anet.channel.util.Utils), which no file declares and no registry serves: network helpers.
package anet.channel.util;

public class Utils {
    public static float getNetworkTimeFactor() {
        return 1.0f;
    }
}
