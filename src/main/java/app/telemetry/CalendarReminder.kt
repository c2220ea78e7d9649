/*
 * Writes one-hour events with a reminder into the device calendar through the calendar content
 * provider, and later finds or deletes them by matching a text column against a given string.
 * Before any write, getOrCreateCalendarId reuses the first calendar the provider lists or creates
 * one from the account fields held here. triggerSystemCalendarReminder then inserts the event and
 * a reminder row tied to the new event id. requestCalendarPermission counts permanent denials in
 * the default key-value store and, on a later one, shows a settings dialog kept in currentDialog
 * until dismissPermissionSettingsDialog closes it.
 */
package app.telemetry

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import com.norbefen.money.cn.R
import java.util.Calendar
import java.util.TimeZone

object CalendarReminder {
    /**
     * Held so that a new dialog or dismissPermissionSettingsDialog can clear the listener and
     * close the one currently shown; it is not reset to null after dismissal.
     */
    private var currentDialog: CommonLRDialog? = null
    // Reminder value stored after an event and its reminder were written
    private var reminderMinutes = 1
    private var calendarsUri = StringDecryptor.decode("")
    private var eventsUri = StringDecryptor.decode("")
    private var remindersUri = StringDecryptor.decode("")
    /**
     * Length of every inserted event: 3,600,000 ms is 60 × 60 × 1000, so dtEnd is one hour after
     * dtStart.
     */
    private var oneHourMillis = 3600000
    private var calendarName = StringDecryptor.decode("")
    private var accountName = StringDecryptor.decode("")
    private var accountType = StringDecryptor.decode("")
    private var displayName = StringDecryptor.decode("")
    private var minutesPrefKey = StringDecryptor.decode("")
    /**
     * Named store used only for the minutes value; the denial counter uses the default store
     * instead.
     */
    private val preferences = MmkvStorage.getNamed(StringDecryptor.decode(""))
    private var heartEnableValue = StringDecryptor.decode("")
    private var reservedValue = StringDecryptor.decode("")

    /**
     * Despite the name, this writes the given minutes into the named store;
     * triggerSystemCalendarReminder calls it with reminderMinutes once both inserts succeed.
     */
    fun getLastSetCalendarPreMin(minutes: Int) {
        preferences.putInt(minutesPrefKey, minutes)
    }

    /**
     * Returns 0 when nothing has been stored yet.
     */
    fun getLastSetCalendarMinutes(): Int {
        return preferences.getInt(minutesPrefKey, 0)
    }

    fun autoCalendarHeartEnable(): String {
        return heartEnableValue
    }

    /**
     * Whether both calendar permissions are granted.
     */
    fun hasCalendarAccess(): Boolean {
        // Both checks must pass, so one missing permission alone makes this false.
        return PermissionUtils.hasPermission(this, StringDecryptor.decode("")) &&
                PermissionUtils.hasPermission(this, StringDecryptor.decode(""))
    }

    /**
     * Requests the calendar permissions. After repeated denials without rationale,
     * shows the dialog leading to the app settings.
     */
    fun requestCalendarPermission(
        activity: Activity?,
        onGranted: (() -> Unit)? = null,
        onDenied: (() -> Unit)? = null
    ) {
        // Without an activity no request is started and neither callback runs.
        if (activity == null) return

        PermissionRequester.with(activity)
            .permissions(StringDecryptor.decode(""), StringDecryptor.decode(""))
            .onGranted(object : PermissionListener {
                override fun onResult(data: List<String>) {
                    // On grant, ActivationManager is refreshed and the granted list logged before
                    // the caller's callback runs.
                    ActivationManager.refresh()
                    Logger8.log(StringDecryptor.decode("") + data)
                    onGranted?.invoke()
                }
            })
            .onDenied(object : PermissionListener {
                override fun onResult(data: List<String>) {
                    Logger8.log(StringDecryptor.decode("") + data)
                    // The caller's onDenied runs before the settings-dialog decision, so it fires
                    // on every denial, permanent or not.
                    onDenied?.invoke()
                    // Counted as permanent unless the system would show a rationale for both
                    // permissions; if either rationale is off, this is true.
                    val permanentlyDenied = !(ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecryptor.decode("")) &&
                            ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecryptor.decode("")))
                    if (permanentlyDenied) {
                        // Worked case: with nothing stored the count is 0 + 1 = 1, so it is only
                        // saved. On the next permanent denial it reads 1 and gets 2, which shows
                        // the dialog. The higher count is not written back, so each further
                        // permanent denial reads 1 again and shows the dialog.
                        val count = MmkvStorage.getDefault().getInt(StringDecryptor.decode(""), 0) + 1
                        if (count <= 1) {
                            // First time: only record the count
                            MmkvStorage.getDefault().putInt(StringDecryptor.decode(""), count)
                        } else {
                            showPermissionSettingsDialog(activity, "")
                        }
                    }
                }
            })
            .start()
    }

    // The old calendar reminder as CalendarReminder2 checks it: how often the permission was refused, and its
    // events, found and deleted by the account type they were written with.
    fun getRequestCount(): Int {
        return MmkvStorage.getDefault().getInt(StringDecryptor.decode(""), 0)
    }

    fun getAccountType(): String {
        return accountType
    }

    fun hasEvent(context: Context, content: String): Boolean {
        // Unlike isEventInCalendar, this queries without checking permissions first;
        // getEventFromCalendar returns false if the query throws.
        return getEventFromCalendar(context, content)
    }

    fun deleteEvent(context: Context, content: String) {
        deleteEventFromCalendar(context, content)
    }

    /**
     * Returns whether calendar access is granted and a matching event exists.
     */
    fun isEventInCalendar(context: Context, content: String): Boolean {
        // Short-circuits so the provider is not queried when access is missing.
        return hasCalendarAccess() && getEventFromCalendar(context, content)
    }

    /**
     * Returns whether an event matching the given text exists.
     */
    fun getEventFromCalendar(context: Context, content: String): Boolean {
        var cursor: Cursor? = null
        var isExists = false
        try {
            // The selection filters on the provider side with content as its only argument; the
            // loop below compares again in code.
            cursor = context.contentResolver.query(Uri.parse(eventsUri), null, StringDecryptor.decode(""), arrayOf(content), null)
            if (cursor == null) {
                return false
            }
            /**
             * Loop to check whether a matching event exists
             */
            val eventsCount = cursor.count
            if (eventsCount > 0) {
                cursor.moveToFirst()
                // while no match is found, continue with the next event.
                while (!cursor.isAfterLast) {
                    val eventDesc = cursor.getString(cursor.getColumnIndex(StringDecryptor.decode("")))
                    // An empty content never counts as a match, even if the provider returned
                    // rows.
                    if (!TextUtils.isEmpty(content) && (content == eventDesc)) {
                        isExists = true
                        break
                    }
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            // Any failure, such as refused provider access, is logged and the method returns
            // false.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return isExists
    }

    /**
     * Deletes the matching event, requesting the calendar permissions first if needed.
     */
    fun manualTriggerReminder(activity: Activity?, eventTitle: String) {
        // Despite its name, this only removes events matching eventTitle: with access it deletes
        // at once, otherwise it asks for permission and deletes in the grant callback.
        if (hasCalendarAccess()) {
            if (activity != null) {
                deleteEventFromCalendar(activity, eventTitle)
            }
        } else {
            requestCalendarPermission(activity, onGranted = {
                if (activity != null) {
                    deleteEventFromCalendar(activity, eventTitle)
                }
            })
        }
    }

    /**
     * Inserts a one-hour event starting at beginTime together with its reminder.
     */
    fun triggerSystemCalendarReminder(context: Context, eventTitle: String, id: String, beginTime: Long): Boolean {
        return try {
            // A negative id means no existing calendar was found and none could be created, so
            // nothing is inserted.
            val calendarId = getOrCreateCalendarId(context)
            if (calendarId < 0) return false

            val values = ContentValues()
            values.put(StringDecryptor.decode(""), eventTitle)
            values.put(StringDecryptor.decode(""), id)
            values.put(StringDecryptor.decode(""), calendarId)

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = beginTime
            // Setting and reading back the millis yields beginTime unchanged; e.g. beginTime
            // 1,000,000 gives dtStart 1,000,000 and dtEnd 4,600,000.
            val dtStart = calendar.getTime().time

            calendar.timeInMillis = oneHourMillis + dtStart
            val dtEnd = calendar.getTime().time

            values.put(StringDecryptor.decode(""), dtStart)
            values.put(StringDecryptor.decode(""), dtEnd)
            values.put(StringDecryptor.decode(""), StringDecryptor.decode(""))
            values.put(StringDecryptor.decode(""), 1)
            values.put(StringDecryptor.decode(""), StringDecryptor.decode(""))

            val uri = context.contentResolver.insert(Uri.parse(eventsUri), values)
            if (uri != null) {
                // The new event's id is the last path segment of the returned URI and links the
                // reminder row to it.
                val eventId = ContentUris.parseId(uri)
                val rValues = ContentValues()
                rValues.put(StringDecryptor.decode(""), eventId)
                rValues.put(StringDecryptor.decode(""), 0)
                rValues.put(StringDecryptor.decode(""), 1)
                val rUri = context.contentResolver.insert(Uri.parse(remindersUri), rValues)
                // The result is true only when both the event and its reminder were inserted, and
                // only then is reminderMinutes stored.
                if (rUri != null) {
                    getLastSetCalendarPreMin(reminderMinutes)
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Deletes the events matching the given text.
     */
    fun deleteEventFromCalendar(context: Context, content: String) {
        // A null cursor ends the call with no deletion; unlike getEventFromCalendar, exceptions
        // are not caught here.
        val cursor = context.contentResolver.query(
            Uri.parse(eventsUri),
            null,
            StringDecryptor.decode(""),
            arrayOf(content),
            null
        ) ?: return

        // use closes the cursor on every exit, including the early break.
        cursor.use {
            if (it.count > 0) {
                it.moveToFirst()
                while (!it.isAfterLast) {
                    val eventDesc = it.getString(it.getColumnIndex(StringDecryptor.decode("")))
                    if (!TextUtils.isEmpty(content) && (content == eventDesc)) {
                        // Each matching row is deleted by appending its id to the events URI, so
                        // several events with the same text are all removed.
                        val id = it.getInt(it.getColumnIndex(StringDecryptor.decode("")))
                        val deleteUri: Uri = ContentUris.withAppendedId(Uri.parse(eventsUri), id.toLong())
                        // A result of -1 stops the scan, and any later matches are left in place.
                        if (context.contentResolver.delete(deleteUri, null, null) == -1) break
                    }
                    it.moveToNext()
                }
            }
        }
    }

    /**
     * Shows the dialog that leads to the app settings after the permission was denied.
     */
    fun showPermissionSettingsDialog(activity: Activity?, pageTag: String) {
        if (activity == null) return
        // Closing any earlier dialog first keeps at most one tracked in currentDialog.
        dismissPermissionSettingsDialog()
        currentDialog = CommonLRDialog(StringDecryptor.decode(""), true, activity).also {
            it.setTitles(
                activity.getString(R.string.calander_permission_denied_dialog_title),
                activity.getString(R.string.heart_permission_denied_dialog_msg)
            )
            it.setLeftText(activity.getString(R.string.heart_permission_denied_dialog_cancel))
            it.setRightText(activity.getString(R.string.heart_permission_denied_dialog_ok))
            it.setListener(object : CommonLRDialog.Listener {
                override fun onLeftClick() {
                    // cancel
                }

                override fun onRightClick() {
                    // The right button sends the user to the app's permission settings page.
                    ActivityUtils.openPermissionSettings(activity)
                }
            })
            if (!it.isShowing()) {
                it.show()
            }
        }
    }

    /**
     * Dismisses the current dialog.
     */
    fun dismissPermissionSettingsDialog() {
        // The listener is cleared before dismissing; currentDialog keeps its reference, so a later
        // call repeats both steps on the same dialog.
        currentDialog?.clearListener()
        currentDialog?.dismiss()
    }

    private fun getCalendarId(context: Context): Int {
        // There is no selection, so the first row the provider returns is used, whichever account
        // it belongs to; a null or empty result gives -1.
        val calendars = context.contentResolver.query(Uri.parse(calendarsUri), null, null, null, null) ?: return -1
        return calendars.use {
            if (it.count <= 0) -1 else {
                it.moveToFirst()
                it.getInt(it.getColumnIndex(StringDecryptor.decode("")))
            }
        }
    }

    private fun createCalendar(context: Context): Long {
        // The new calendar takes the device's current default time zone id.
        val timeZone: TimeZone = TimeZone.getDefault()
        val values = ContentValues()
        values.put(StringDecryptor.decode(""), calendarName)
        values.put(StringDecryptor.decode(""), accountName)
        values.put(StringDecryptor.decode(""), accountType)
        values.put(StringDecryptor.decode(""), displayName)
        values.put(StringDecryptor.decode(""), 1)
        values.put(StringDecryptor.decode(""), android.graphics.Color.BLUE)
        values.put(StringDecryptor.decode(""), CalendarContract.Calendars.CAL_ACCESS_OWNER)
        values.put(StringDecryptor.decode(""), 1)
        values.put(StringDecryptor.decode(""), timeZone.getID())
        values.put(StringDecryptor.decode(""), accountName)
        values.put(StringDecryptor.decode(""), 0)

        // The calendars URI carries three query parameters, two of them the account name and type
        // also stored in the row.
        var calUri: Uri =
            Uri.parse(calendarsUri).buildUpon().appendQueryParameter(StringDecryptor.decode(""), StringDecryptor.decode(""))
                .appendQueryParameter(StringDecryptor.decode(""), accountName)
                .appendQueryParameter(StringDecryptor.decode(""), accountType).build()
        val result = context.contentResolver.insert(calUri, values)
        // The id comes from the returned URI, and a null insert result maps to -1.
        val id = if (result == null) -1L else ContentUris.parseId(result)
        return id
    }

    /**
     * Get the existing calendar ID; if there is none, create a calendar and look it up again.
     */
    private fun getOrCreateCalendarId(context: Context): Int {
        // Worked case: with no calendars, getCalendarId gives -1, createCalendar inserts one, and
        // its id is found by querying again rather than taken from the Long result. If creation
        // returns -1, so does this method.
        var id: Int = getCalendarId(context)
        if (id >= 0) return id
        val result = createCalendar(context)
        return if (result >= 0) getCalendarId(context) else -1
    }
}
