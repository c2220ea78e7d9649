package app.telemetry;

import android.content.Context;

public class Environment2 {
    private EnvironmentConfig policy = new DefaultEnvironmentConfig();
    private KeyValueStore handler = new NoOpKeyValueStore();
    private ContextProvider provider = new NullContextProvider();

    static class InstanceHolder {
        private static Environment2 INSTANCE = new Environment2();
    }

    public static Environment2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static EnvironmentConfig getPolicy() {
        return InstanceHolder.INSTANCE.policy;
    }

    public static KeyValueStore getHandler() {
        return InstanceHolder.INSTANCE.handler;
    }

    public static Context getContext() {
        return InstanceHolder.INSTANCE.provider.getContext();
    }

    public static boolean hasContext() {
        return InstanceHolder.INSTANCE.provider.getContext() != null;
    }

    private Environment2() {
    }

    public void setProvider(ContextProvider provider1) {
        provider = provider1;
    }

    public void setPolicy(EnvironmentConfig policy1) {
        policy = policy1;
    }

    public void setHandler(KeyValueStore handler1) {
        handler = handler1;
    }
}
