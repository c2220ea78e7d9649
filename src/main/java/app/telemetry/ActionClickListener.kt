package app.telemetry

import android.content.Context
import android.view.View

internal class ActionClickListener(
    private val helper: PunchFinishDialogHelper,
    private val context: Context,
) : View.OnClickListener {
    override fun onClick(v: View) {
        PunchEventReporter.INSTANCE.reportEventPair(
            StringDecryptor.decode(""),
            StringDecryptor.decode("")
        )
        helper.onConfirmClick(context)
    }
}
