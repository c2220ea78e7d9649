/*
 * Callable action deleting calendar events with the given title; does nothing when activity is
 * null.
 */
package app.telemetry

import android.app.Activity

internal class DeniedDialogAction(
    private val activity: Activity?,
    private val title: String,
) : () -> Unit {
    override fun invoke() {
        activity?.let { CalendarReminder2.deleteEventsByTitle(it, title) }
    }
}
