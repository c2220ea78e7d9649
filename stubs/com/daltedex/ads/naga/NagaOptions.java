// Stand-in for the naga ad SDK's init options (com.daltedex.ads.naga.NagaOptions, served by no registry): the app id and
// where the SDK asks for the channel, token, OAID and device id when a request needs them, set through its Builder.
package com.daltedex.ads.naga;

public class NagaOptions {
    public String appId;
    public ValueProvider appChannel;
    public ValueProvider token;
    public ValueProvider oaid;
    public ValueProvider deviceId;

    public interface ValueProvider {
        String get() throws Exception;
    }

    public static class Builder {
        private final NagaOptions options = new NagaOptions();

        public Builder appId(String appId) {
            options.appId = appId;
            return this;
        }

        public Builder appChannel(ValueProvider appChannel) {
            options.appChannel = appChannel;
            return this;
        }

        public Builder token(ValueProvider token) {
            options.token = token;
            return this;
        }

        public Builder oaid(ValueProvider oaid) {
            options.oaid = oaid;
            return this;
        }

        public Builder deviceId(ValueProvider deviceId) {
            options.deviceId = deviceId;
            return this;
        }

        public NagaOptions build() {
            return options;
        }
    }
}
