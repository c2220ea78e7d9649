// Stand-in for Taobao's network SDK (anet.channel.SessionCenter), which no file declares and no registry serves: the long-lived (ACCS/SPDY) session pool. This build has no such server: no long-lived session is ever open, so each lookup finds none and the caller falls back to HTTP.
package anet.channel;

import anet.channel.entity.ENV;
import anet.channel.util.HttpUrl;

public class SessionCenter {
    private static final SessionCenter INSTANCE = new SessionCenter();

    public static SessionCenter getInstance() {
        return INSTANCE;
    }

    public static SessionCenter getInstance(Config config) {
        return INSTANCE;
    }

    public static void switchEnvironment(ENV env) {
    }

    public Session get(HttpUrl url, int typeLevel, long timeout) {
        return null;
    }

    public Session getThrowsException(HttpUrl url, int typeLevel, long timeout) throws Exception {
        return null;
    }

    public void asyncGet(HttpUrl url, int typeLevel, long timeout, SessionGetCallback callback) {
        callback.onSessionGetFail();
    }
}
