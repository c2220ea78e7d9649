// Stand-in for JPush core's sharing of one connection among the apps that carry the SDK
// (cn.jiguang.channel.ChannelManager), which no registry serves: no other app shares this app's connection, so
// nothing is pending for one, no request goes out for it, no file of it is cached, and a packet addressed to
// another app's id is dropped.
package cn.jiguang.channel;

import android.content.Context;

public final class ChannelManager {
    private static final ChannelManager INSTANCE = new ChannelManager();

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public void resendPending(Context context) {
    }

    public void onTimerTick(Context context, int level) {
    }

    public void handleResponse(Context context, long appId, byte[] data) {
    }

    public void sendSingleMessageRequest(Context context, long uid) {
    }

    public static void deleteCachedFile(Context context, String packageName) {
    }
}
