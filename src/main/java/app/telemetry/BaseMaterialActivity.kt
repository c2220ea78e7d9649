package app.telemetry

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.eldedor.android.mediation.api.OnMaterialCloseListener

/**
 * A screen that shows the enter material (the popup ad configured as "enter") when it opens and
 * [hasMaterial] says it was asked for; [onExitFailed] follows when none could be shown, [onExitClosed] when it is closed.
 */
abstract class BaseMaterialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldLoadMaterial() && hasMaterial()) {
            showEnterMaterial()
        }
    }

    /** Whether an enter material is configured at all. */
    protected open fun shouldLoadMaterial(): Boolean = EnterMaterial.getInstance().material2 != null

    /** Whether this start asked for the enter material. */
    protected open fun hasMaterial(): Boolean = false

    private fun showEnterMaterial() {
        val material = EnterMaterial.getInstance()
        material.setPopupCallback(object : BaseMaterial.Callback2 {
            override fun onSuccess() {
            }

            override fun onFailed2() {
                onExitFailed()
            }
        })
        material.setCloseListener(OnMaterialCloseListener { onExitClosed() })
        material.show()
    }

    protected open fun onExitFailed() {
    }

    protected open fun onExitClosed() {
    }
}
