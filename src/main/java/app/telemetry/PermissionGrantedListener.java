/*
 * Runs when the permission is granted: logs, starts HeartDetectActivity with source attached as an
 * Intent extra, and closes the host when finishAfter is set.
 */
package app.telemetry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norbefen.money.cn.heart.ui.HeartDetectActivity;

import java.util.List;

final class PermissionGrantedListener implements PermissionListener {
    final Activity hostActivity;
    final String source;
    final boolean finishAfter;

    @Override
    public final void onResult(List<String> list) {
        Logger8.log(StringDecryptor.decode(""), new Object[0]);
        hostActivity.startActivity(new Intent((Context) hostActivity, HeartDetectActivity.class).putExtra(StringDecryptor.decode(""), source));
        // Finish comes only after the launch is issued, so HeartDetectActivity replaces the host;
        // with finishAfter false the host stays underneath.
        if (finishAfter) {
            hostActivity.finish();
        }
    }

    PermissionGrantedListener(Activity hostActivity, String str, boolean finishAfter) {
        this.hostActivity = hostActivity;
        this.source = str;
        this.finishAfter = finishAfter;
    }
}
