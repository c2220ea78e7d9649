package app.telemetry;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog in which EmailChooser lists the e-mail apps to pick from (EmailChooser sets its content).
 */
class ChooserDialog extends Dialog {

    ChooserDialog(Context context) {
        super(context);
    }
}
