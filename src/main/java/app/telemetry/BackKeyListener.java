package app.telemetry;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener of the app's dialogs: hands the release of the back key to {@link #onBackKey()};
 * the dialog then goes on as it would (it closes when it is cancelable).
 */
public abstract class BackKeyListener implements DialogInterface.OnKeyListener {

    public abstract void onBackKey();

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.getAction() == KeyEvent.ACTION_UP) {
            onBackKey();
        }
        return false;
    }
}
