/*
 * Runs a click later: run hands the stored activity, view and join point to
 * PrivacyActivity.dispatchClick and ignores its own args.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.privacy.ui.PrivacyActivity;

public class PrivacyClickTask extends BaseTask {
    public PrivacyClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PrivacyActivity.dispatchClick((PrivacyActivity) ((Object[]) this.state)[0], (View) ((Object[]) this.state)[1], (JoinPoint2) ((Object[]) this.state)[2]);
        return null;
    }
}
