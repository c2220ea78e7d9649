// Stand-in for the business SDK's resume material (com.daltedex.business.func.material.resume.ResumeMaterial), which
// no registry serves: the page shown when the app comes back to the front, with its ad. It keeps what the app sets
// (whether the ad is on, the page to show); the ad slot comes from the SDK's configuration, which is not fetched here,
// so there is no slot, no ad and no time to show the page for.
package com.daltedex.business.func.material.resume;

import com.daltedex.business.base.AccountConfig;
import com.daltedex.business.bbase;

import app.telemetry.PageProvider;

public final class ResumeMaterial {
    private static final ResumeMaterial instance = new ResumeMaterial();

    public long lastFinishedAt;
    private boolean enabled;
    private PageProvider pageProvider;
    private ProgressListener progressListener;

    private ResumeMaterial() {
    }

    public static ResumeMaterial cbi() {
        return instance;
    }

    /** Whether the resume ad is on. */
    public boolean cbh() {
        return enabled;
    }

    /** Turns the resume ad on or off. */
    public void caz(boolean enable) {
        enabled = enable;
    }

    /** The page the app shows while the ad loads. */
    public void caz(PageProvider provider) {
        pageProvider = provider;
    }

    public PageProvider getPageProvider() {
        return pageProvider;
    }

    /** How long the page shows: no configured slot, no time. */
    public long getDurationMillis() {
        return 0L;
    }

    public AccountConfig.MaterialBean getMaterialBean() {
        return bbase.getConfig().getMaterial().getResume();
    }

    /** The ad shows when the app turned it on and the configuration gave it a slot. */
    public boolean isAdEnabled() {
        return enabled && getMaterialBean() != null;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public boolean isBackBlocked() {
        return false;
    }

    public void onClosed() {
    }

    /** Asks for the next resume ad: there is no fill. */
    public void reload() {
    }

    /** Told how far the page's time has run. */
    public interface ProgressListener {
        void onProgress(long elapsedMillis);
    }
}
