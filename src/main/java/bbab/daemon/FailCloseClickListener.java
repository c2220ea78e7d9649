/*
 * Click handler for the failure view's close button; it finishes the owning WindmillLoadActivity
 * unless that activity is already finishing.
 */
package bbab.daemon;

import android.view.View;

public class FailCloseClickListener implements View.OnClickListener {
    final WindmillLoadActivity activity;

    FailCloseClickListener(WindmillLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
