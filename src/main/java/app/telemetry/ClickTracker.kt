/*
 * Turns view and dialog clicks into pageTransfer calls on the shared AnalyticsTracker, and does
 * nothing until AnalyticsCore is initialized. For views, it builds a default label from the
 * class's track name plus the part of the view path from '#' on. The first labelMap entry whose
 * key equals the path, or whose sanitized key matches as a regex inside it, overrides that label.
 * Both click methods share the last-click fields, so a repeat of the same target and label within
 * 50 ms is dropped.
 */
package app.telemetry

import app.telemetry.Logger4.logError
import android.content.DialogInterface
import android.view.View

class ClickTracker {

    private val tracker by lazy { AnalyticsTracker.getInstance() }
    /**
     * Keys are matched against view paths and values replace the label. Iteration order decides
     * which matching entry wins.
     */
    private var labelMap: Map<String, String> = mapOf("" to "")
    private var lastTarget: String = ""
    private var lastLabel: String = ""
    /**
     * Shared by both click methods, so a dialog click changes the state a later view click
     * compares against.
     */
    private var lastClickTime: Long = 0L

    fun trackViewClick(view: View) {
        if (!AnalyticsCore.isInitialized()) return

        val path = ViewPathResolver.getViewPath(view)
        logError("", "" + path)

        // For example, track name "Button" and path "Main#ok" give "Button#ok", because substring
        // keeps the '#'.
        var label = getTrackName(view.javaClass) + if (path.contains('#')) path.substring(path.indexOf('#')) else ""
        for (entry in labelMap) {
            val k = entry.key.trim()
            val l = entry.value.trim()
            if (k.equals(path, ignoreCase = true)) {
                label = l
                break
            } else if (Regex(sanitizeName(k), RegexOption.IGNORE_CASE).containsMatchIn(path)) {
                label = l
                break
            }
        }

        // Ignore a repeated click on the same target within 50 ms
        val now = System.currentTimeMillis()
        // Example: the same path and label at 1000 ms and 1030 ms drops the second click, while
        // one at 1060 ms passes. Dropped clicks don't update the timestamp.
        if (path == lastTarget && label == lastLabel && Math.abs(now - lastClickTime) < 50) return

        lastTarget = path
        lastLabel = label
        lastClickTime = now

        logError("", "" + label)
        tracker.pageTransfer(label, path, null)
    }

    fun trackDialogClick(di: DialogInterface, i: Int) {
        if (!AnalyticsCore.isInitialized()) return

        val label = getTrackName(di.javaClass)
        // Appending the button index gives each dialog button its own path while they all share
        // one label.
        val path = getTrackName(di.javaClass) + "" + i.toString()

        val now = System.currentTimeMillis()
        if (path == lastTarget && label == lastLabel && Math.abs(now - lastClickTime) < 50) return

        lastTarget = path
        lastLabel = label
        lastClickTime = now

        tracker.pageTransfer(label, path, null)
    }

    fun getTrackName(c: Class<*>): String =
        if (c.isAnnotationPresent(Labeled::class.java)) {
            // A Labeled annotation's value takes precedence over the class name.
            c.getAnnotation(Labeled::class.java).value
        } else {
            val parts = c.canonicalName.split(Regex("")).dropLastWhile { it.isEmpty() }
            if (parts.size > 1) parts[parts.size - 1] else c.canonicalName
        }

    fun sanitizeName(name: String): String =
        name.replace("", "").replace("", "").replace("", "").replace("", "")

    companion object {
        @Volatile
        private var instance: ClickTracker? = null

        fun getInstance(): ClickTracker =
            instance ?: synchronized(this) {
                instance ?: ClickTracker().also { instance = it }
            }
    }
}
