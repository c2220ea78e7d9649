// Stand-in for the ad mediation SDK's close button of a pop-up ad (com.eldedor.android.mediation.impl.CloseClickListener),
// which no registry serves: it closes the ad's screen.
package com.eldedor.android.mediation.impl;

import android.app.Activity;
import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    private final Activity activity;

    public CloseClickListener(Activity activity, String style) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
