/*
 * Shows a modal dialog that can only be closed through its two buttons, because outside taps,
 * cancellation and the back key are all ignored. Either button logs an event with pageName, runs
 * the caller-supplied onActionClick callback, and then dismisses the dialog.
 */
package app.telemetry

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDialog
import com.norbefen.money.cn.R

class GiftRainErrorDialog constructor(
    context: Context,
    themeResId: Int = R.style.CustomDialog
) : AppCompatDialog(context, themeResId){
    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_gift_rain_error)
        initViews()
    }

    /**
     * Left empty so the back key cannot close the dialog.
     */
    override fun onBackPressed() {
    }

    private fun initViews() {
        findViewById<RelativeLayout>(R.id.rl_btn_ok)?.setOnClickListener {
            GiftRainEventLogger.INSTANCE.logEventWithName(pageName, 0)
            onActionClick()
            dismiss()
        }

        findViewById<ImageView>(R.id.btnClose)?.setOnClickListener {
            GiftRainEventLogger.INSTANCE.logEventWithName(pageName, 0)
            onActionClick()
            dismiss()
        }
    }

    /**
     * Assign this before the user can tap a button; the default does nothing.
     */
    var onActionClick: () -> Unit = {}

    val pageName: String = ""
}
