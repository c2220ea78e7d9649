/*
 * Retry-button handler: it restarts loading in the owning WindmillLoadActivity, then reports
 * onClosed to the shared mediation listener when one is registered.
 */
package bbab.daemon;

import android.view.View;

import app.telemetry.MediationHolder;

public class TryAgainClickListener implements View.OnClickListener {
    final WindmillLoadActivity activity;

    TryAgainClickListener(WindmillLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startLoad();

        if (MediationHolder.getListener() != null) {
            MediationHolder.getListener().onClosed();
        }
    }
}
