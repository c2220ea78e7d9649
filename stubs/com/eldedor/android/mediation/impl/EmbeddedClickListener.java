// Stand-in for the ad mediation SDK's click on a pop-up native ad's view (com.eldedor.android.mediation.impl.EmbeddedClickListener),
// which no registry serves: the ad's own view takes the click; this adds nothing.
package com.eldedor.android.mediation.impl;

import android.app.Activity;
import android.view.View;

public class EmbeddedClickListener implements View.OnClickListener {
    public EmbeddedClickListener(Activity activity, String style) {
    }

    @Override
    public void onClick(View v) {
    }
}
