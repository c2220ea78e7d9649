// Stand-in for the ad mediation SDK's close button of a banner ad's screen (com.eldedor.android.mediation.impl.StripCloseListener),
// which no registry serves: it closes the ad's screen.
package com.eldedor.android.mediation.impl;

import android.app.Activity;
import android.view.View;

public class StripCloseListener implements View.OnClickListener {
    private final Activity activity;

    public StripCloseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
