/*
 * Supplies the server-region settings from the context that bbase.application() returns; the
 * override host from EnvironmentHelper is used for every region, since the region argument is
 * ignored.
 */
package app.telemetry;

import android.content.Context;

import com.daltedex.business.bbase;

/**
 * 服务器区域：开启覆盖设置时，使用设置中的主机
 */
public class ContextInfoProvider extends RegionProvider {
    @Override
    protected Context getContext() {
        return bbase.application();
    }

    @Override
    protected boolean isEnabled() {
        return EnvironmentHelper.isOverrideEnabled(getContext());
    }

    @Override
    protected String getServerOverride(int region) {
        return EnvironmentHelper.getOverrideHost(getContext());
    }
}
