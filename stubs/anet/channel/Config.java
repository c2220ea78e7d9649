// Stand-in for Taobao's network SDK (anet.channel.Config), which no file declares and no registry serves: an app key and environment.
package anet.channel;

import anet.channel.entity.ENV;
import java.util.HashMap;
import java.util.Map;

public class Config {
    private static final Map<String, Config> CONFIGS = new HashMap<>();
    public final String appkey;
    public final ENV env;
    public final String authCode;

    private Config(String appkey, ENV env, String authCode) {
        this.appkey = appkey;
        this.env = env;
        this.authCode = authCode;
    }

    public static synchronized Config getConfig(String appkey, ENV env) {
        return CONFIGS.get(appkey + env);
    }

    public static class Builder {
        private String appkey;
        private ENV env = ENV.ONLINE;
        private String authCode;

        public Builder setAppkey(String appkey) { this.appkey = appkey; return this; }
        public Builder setEnv(ENV env) { this.env = env; return this; }
        public Builder setAuthCode(String authCode) { this.authCode = authCode; return this; }

        public Config build() {
            Config c = new Config(appkey, env, authCode);
            synchronized (Config.class) {
                CONFIGS.put(appkey + env, c);
            }
            return c;
        }
    }
}
