/*
 * Click handler object: it ignores the clicked view, binds the material to the stored image view,
 * then runs onAdClick.
 */
package app.telemetry

import kotlin.Unit

import android.view.View
import android.widget.ImageView

class NagaClickCallback(
        private val nagaMaterial: AdMaterialWrapper,
        private val nagaImage: ImageView,
        private val onAdClick: () -> Unit
) :
        (View) -> Unit {
    override operator fun invoke(it: View) {
        nagaMaterial.bindView(nagaImage)
        onAdClick()
    }
}
