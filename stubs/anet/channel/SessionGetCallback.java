// Stand-in for Taobao's network SDK (anet.channel.SessionGetCallback), which no file declares and no registry serves: the answer of an asynchronous session lookup.
package anet.channel;

public interface SessionGetCallback {
    void onSessionGetSuccess(Session session);

    void onSessionGetFail();
}
