/*
 * Invokes the dialog's give-up callback if set, then dismisses the dialog.
 */
package app.telemetry

import android.view.View

class ExtraAwardClickListener(private val dialog: ExtraAwardDialog) : View.OnClickListener {

    override fun onClick(it: View) {
        dialog.giveUpCallback?.invoke()
        dialog.dismiss()
    }
}
