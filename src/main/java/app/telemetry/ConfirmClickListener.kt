package app.telemetry

import android.view.View

class ConfirmClickListener(private val dialog: SignResultDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        dialog.confirmCallback?.invoke()
        AnalyticsEvents.sendQuad(StringDecryptor.decode(""), dialog.tag,
            dialog.placement, dialog.source
        )
    }

}
