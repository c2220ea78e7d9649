package app.telemetry;

import android.content.Context;

import com.daltedex.business.bbase;

public class DefaultUploadConfig extends NetworkConfig2 {

    public DefaultUploadConfig(Context context) {
    }

    @Override
    protected Context getContext() {
        return bbase.cbd();
    }

    @Override
    protected String getAppUserAgent() {
        return bbase.cca();
    }

    @Override
    protected boolean isEnabled() {
        return bbase.caz();
    }

    @Override
    protected void reset() {
        ActivationManager2.isActivated(bbase.cbd());
    }

    @Override
    protected int getPort() {
        return ServerUrl.getPort(false);
    }

    @Override
    protected int getSecurePort() {
        return ServerUrl.getPort(true);
    }

    @Override
    protected String getHost() {
        if (!EnvironmentHelper.isOverrideEnabled(getContext())) {
            return ServerUrl.getHost2();
        }
        return EnvironmentHelper.getOverrideHost(getContext());
    }

    @Override
    protected long getDelay() {
        if (isRealtimeWindow()) {
            return 5 * 1000L;
        }
        return super.getDelay();
    }

    private boolean isRealtimeWindow() {
        long install = System.currentTimeMillis() - SettingsCache.getInstance().getLong(StringDecryptor.decode(""), 0L);
        long window = bbase.cba().getUsage().getRealtimeUploadTime();
        if (window <= 0) {
            window = 3600;
        }
        return install > 0 && install <= window * 1000L;
    }

    @Override
    public void logError(String tag, Throwable throwable) {
    }

    @Override
    protected void setLoggingEnabled(boolean enabled) {

    }

    @Override
    protected long getCacheTimeout() {
        return 600 * 1000L;
    }
}
