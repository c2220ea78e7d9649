/*
 * Drawable consumer: when an image view exists, it makes adView visible and sets the drawable;
 * without one, nothing changes, adView's visibility included.
 */
package app.telemetry

import kotlin.Unit

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class NagaImageCallback(
        private val nagaImage: ImageView?,
        private val adView: ViewGroup
) : (Drawable?) -> Unit {
    override operator fun invoke(drawable: Drawable?) {
        nagaImage?.let {
            adView.visibility = View.VISIBLE
            it.setImageDrawable(drawable)
        }
    }
}
