/*
 * Shows or requests popup material as the app moves between background and foreground, driven by
 * the PopupLifecycle.ActivityStatus passed to dispatchShow. It remembers whether the previous
 * status was in the background. A return to the foreground on an activity matching the show
 * trigger shows material, and a foreground-to-foreground update requests it.
 */
package com.eldedor.android.mediation.wrapper;

import androidx.lifecycle.LifecycleObserver;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class ResumePopup extends ActivityPopup implements LifecycleObserver {
    /**
     * This starts false, so the first foreground status counts as staying in the foreground and
     * requests material rather than showing it.
     */
    private boolean mLastIsRunInBackground;

    public static class Builder extends ActivityPopup.Builder {
        @Override
        public ResumePopup build() {
            ResumePopup popup = new ResumePopup();
            this.putValues((ActivityPopup) popup);
            return popup;
        }
    }

    @Override
    protected void dispatchShow(final PopupLifecycle.ActivityStatus status) {
        Preconditions2.checkNotNullParameter((Object)status, StringDecryptor.decode(""));
        // Example: the previous status was background and the current one is foreground on a
        // subclass of the trigger class, so material is shown. The same transition on any other
        // activity shows nothing. Going into the background takes neither branch.
        if (this.mLastIsRunInBackground && !status.isRunInBackground()) {
            if (this.getShowTrigger().getClzz().isAssignableFrom(status.getActivity().getClass())) {
                this.checkAndShowMaterial();
            }
        } else if (!this.mLastIsRunInBackground && !status.isRunInBackground()) {
            this.checkAndRequestMaterial();
        }

        // This is updated on every call, including calls that took no branch.
        this.mLastIsRunInBackground = status.isRunInBackground();
    }
}
