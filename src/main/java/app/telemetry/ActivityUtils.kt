package app.telemetry

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the app's pages from the links that pushes, banners and web pages carry. */
object ActivityUtils {
    private const val EXTRA_SOURCE = "source"

    /** Opens the page [target] links to, inside this app; false when no page of the app answers it. */
    @JvmStatic
    fun start(context: Context, source: String?, target: String?, newTask: Boolean): Boolean {
        if (target.isNullOrEmpty()) {
            return false
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target))
            .setPackage(context.packageName)
            .putExtra(EXTRA_SOURCE, source)
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (intent.resolveActivity(context.packageManager) == null) {
            return false
        }
        context.startActivity(intent)
        return true
    }
}
