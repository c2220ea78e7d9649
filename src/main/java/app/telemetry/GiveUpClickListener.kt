package app.telemetry

import android.view.View

class GiveUpClickListener(private val dialog: SignResultDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        dialog.resultCallback?.invoke(false)
        AnalyticsEvents.sendQuad(StringDecryptor.decode("Cg4="), dialog.tag,
            dialog.placement, dialog.source
        )
    }

}
