/*
 * Keeps a set of reward reminders in the device calendar by finding or creating one calendar,
 * inserting each event with a one-hour span and a reminder row, and deleting matching events
 * before each rewrite. A named key-value store holds the permission state, install time and
 * reminder flag, and checkAndSyncReminders reads it to decide whether to leave the calendar alone,
 * write one event or rewrite the full set. syncEvents is the shared write path: with permission it
 * deletes then inserts at once, otherwise it runs the same steps from the grant callback of
 * requestPermission. Each dialog is held in a field so a new one first dismisses the old.
 */
package app.telemetry

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import androidx.core.app.ActivityCompat
import com.daltedex.business.bbase
import com.norbefen.money.cn.R
import java.util.Calendar
import java.util.TimeZone

object CalendarReminder2 {
    /**
     * Held so each show call can clear the listener and dismiss the previous dialog before
     * replacing it.
     */
    private var permissionDialog: CommonLRDialog? = null
    private var serialDialog: CommonLRDialog? = null
    /**
     * Added to each event's start time to get its end, 3,600,000 ms.
     */
    private const val eventDurationMillis = 60 * 60 * 1000 // 1 hour
    /**
     * Named store shared by every read and write of the keys below.
     */
    private val preferences = MmkvStorage.getNamed(StringDecryptor.decode(""))
    private val reminderKey = StringDecryptor.decode("")
    private val installTimeKey = StringDecryptor.decode("")
    private val calendarTitle = StringDecryptor.decode("")
    private val accountName = StringDecryptor.decode("")
    private val accountType = StringDecryptor.decode("")
    private val ownerAccount = StringDecryptor.decode("")
    private val permissionStateKey = StringDecryptor.decode("")

    /**
     * Stored state read by checkAndSyncReminders: 0 and 1 can lead to rewrites, and stateDenied
     * stops it early; insertEvent writes stateDenied after a full event-plus-reminder insert.
     */
    fun setPermissionState(i: Int) {
        preferences.putInt(permissionStateKey, i)
    }


    /**
     * Value that makes checkAndSyncReminders return at once.
     */
    private val stateDenied = 2

    /**
     * Gives 0 when nothing has been stored yet.
     */
    fun getPermissionState() = preferences.getInt(permissionStateKey,0)

    private val firstRun = preferences.getLong(StringDecryptor.decode(""), 0).let {
        it == 0L
    }

    /**
     * Decides how to refresh the calendar from the stored state. Trace: state 2 returns; state 0
     * with existing rows deletes them, writes the single zero-delay copy and returns; otherwise,
     * if state 1 found rows, or CalendarReminder's request count is 1 and it holds its event, both
     * sets are deleted and the three events from buildEvents(0) are written. Any exception is
     * printed and swallowed.
     */
    fun checkAndSyncReminders(activity: Activity) {
        try {
            var shouldSync = false
            var needReschedule = false

            if (getPermissionState() == stateDenied) {
                return
            }

            if (getPermissionState() == 1) {
                shouldSync = hasReminders(bbase.cbd())
            }

            // Checks for events written under CalendarReminder's account type, which are cleared
            // below alongside this object's own.
            if (CalendarReminder.getRequestCount() == 1) {
                needReschedule = CalendarReminder.hasEvent(bbase.cbd(), CalendarReminder.getAccountType())
            }

            if (getPermissionState() == 0) {
                if (hasReminders(bbase.cbd())) {
                    deleteAllEvents(bbase.cbd())
                    // The empty callback means the result of this rewrite is not acted on.
                    syncEvent(activity, ScheduledReward.copyWithDelay(0), { })
                    return
                }
            }

            if (needReschedule || shouldSync) {
                CalendarReminder.deleteEvent(activity, CalendarReminder.getAccountType())
                deleteAllEvents(bbase.cbd())
                syncEvents(activity, buildEvents(0), { })
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Keeps the first recorded time: once a non-zero time is stored, later calls are ignored
     * whatever value they pass.
     */
    fun setInstallTime(time: Long) {
        if (preferences.getLong(installTimeKey, 0) == 0L) {
            preferences.putLong(installTimeKey, time)
        }
    }

    val installTime: Long
        get() = preferences.getLong(installTimeKey, 0)

    fun setReminderEnabled(enabled: Boolean) {
        preferences.putBoolean(reminderKey, enabled)
    }

    val isReminderEnabled: Boolean
        get() = preferences.getBoolean(reminderKey, false)

    /**
     * Compares formatted dates via DateUtils2; with no install time recorded it returns false,
     * even for days of 0.
     */
    fun hasBeenInstalledFor(days: Int): Boolean {
        if (installTime == 0L) return false
        val installDate = DateUtils2.formatDate(installTime)
        val today = DateUtils2.formatToday()
        return DateUtils2.daysBetween(today, installDate) >= days
    }

    /**
     * Three events, each built from the same delay, in the order short, default, random.
     */
    fun buildEvents(delay: Int): List<ScheduledReward> {
        return listOf(
            ScheduledReward.createShortDelay(delay),
            ScheduledReward.createDefaultDelay(delay),
            ScheduledReward.createRandomDelay(delay)
        )
    }


    /**
     * Both permissions must be held; if either is missing, syncEvents goes through
     * requestPermission instead.
     */
    fun hasCalendarPermissions(): Boolean {
        return PermissionUtils.hasPermission(
            this,
            StringDecryptor.decode("")
        ) && PermissionUtils.hasPermission(this, StringDecryptor.decode(""))
    }

    /**
     * Does nothing when activity is null, so neither callback runs. On grant, ActivationManager is
     * refreshed before onGranted; on denial onDenied runs first, then a settings dialog may
     * follow.
     */
    fun requestPermission(activity: Activity?, onGranted: (() -> Unit)?, onDenied: (() -> Unit)?) {
        if (activity != null) {
            PermissionRequester.with(activity)
                .permissions(StringDecryptor.decode(""), StringDecryptor.decode(""))
                .onGranted(object : PermissionListener {
                    override fun onResult(permissions: List<String>) {
                        ActivationManager.refresh()
                        Logger8.log(StringDecryptor.decode("") + permissions)
                        onGranted?.invoke()
                    }
                })
                .onDenied(object : PermissionListener {
                    override fun onResult(permissions: List<String>) {
                        Logger8.log(StringDecryptor.decode("") + permissions)
                        onDenied?.invoke()
                        // Runs unless a rationale would be shown for both permissions;
                        // shouldShowRequestPermissionRationale returns false when the user has
                        // chosen not to be asked again.
                        if (!(ActivityCompat.shouldShowRequestPermissionRationale(
                                activity,
                                StringDecryptor.decode("")
                            ) && ActivityCompat.shouldShowRequestPermissionRationale(
                                activity,
                                StringDecryptor.decode("")
                            ))
                        ) {
                            // The first refusal is only counted; later ones show the settings dialog
                            val countBefore =
                                MmkvStorage.getDefault().getInt(StringDecryptor.decode(""), 0) + 1
                            // Example: a stored 0 gives 1, which is saved; on a later refusal the
                            // stored 1 gives 2, so the dialog shows and the count stays 1.
                            if (countBefore <= 1) {
                                MmkvStorage.getDefault().putInt(
                                    StringDecryptor.decode(""),
                                    countBefore
                                )
                            } else {
                                showPermissionDeniedDialog(activity, "")
                            }
                        }
                    }
                })
                .start()
        }
    }

    /**
     * Wraps a single event so it goes through the same delete-then-insert path.
     */
    fun syncEvent(activity: Activity?, event: ScheduledReward, callback: ((Boolean) -> Unit)?) {
        syncEvents(activity, listOf(event), callback)
    }

    /**
     * A null activity reports false without touching the calendar. Both branches delete the
     * matching events before inserting, so earlier events from this object are replaced rather
     * than duplicated.
     */
    fun syncEvents(activity: Activity?, events: List<ScheduledReward>, callback: ((Boolean) -> Unit)?) {
        if (activity == null) {
            callback?.invoke(false)
            return
        }

        if (hasCalendarPermissions()) {
            deleteAllEvents(activity)
            var insertedCount = 0

            for (event in events) {
                val success = insertEvent(activity, event.title, event.subtitle, event.delay)
                if (success) insertedCount++
            }

            // True only if every insert succeeded; an empty list gives 0 >= 0, so true.
            val allSuccess = insertedCount >= events.size
            callback?.invoke(allSuccess)
        } else {
            // The same delete and insert steps run later, inside the grant callback; a denial
            // reports false.
            requestPermission(
                activity,
                {
                    deleteAllEvents(activity)
                    var insertedCount = 0

                    for (event in events) {
                        val success = insertEvent(activity, event.title, event.subtitle, event.delay)
                        if (success) insertedCount++
                    }

                    val allSuccess = insertedCount >= events.size
                    callback?.invoke(allSuccess)
                },
                { callback?.invoke(false) }
            )
        }
    }

    /**
     * Returns true only when both the event row and its reminder row are inserted; a missing
     * calendar, a null URI or any exception gives false. The event is placed in the calendar found
     * or created by getOrCreateCalendarId.
     */
    fun insertEvent(context: Context, title: String, description: String, triggerTime: Long): Boolean {
        try {
            val calendarId = getOrCreateCalendarId(context)
            if (calendarId < 0) {
                return false
            }

            val values = ContentValues().apply {
                put(StringDecryptor.decode(""), title)
                put(StringDecryptor.decode(""), description)
                put(StringDecryptor.decode(""), calendarId)
            }

            // The end is the start plus one hour, e.g. a start of 1,000 ms gives an end of
            // 3,601,000 ms.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = triggerTime
            val startTime = calendar.time.time
            calendar.timeInMillis = startTime + eventDurationMillis
            val endTime = calendar.time.time

            values.put(StringDecryptor.decode(""), startTime)
            values.put(StringDecryptor.decode(""), endTime)
            values.put(StringDecryptor.decode(""), StringDecryptor.decode(""))
            values.put(StringDecryptor.decode(""), 1)
            values.put(StringDecryptor.decode(""), StringDecryptor.decode(""))

            // The new event's id is parsed from the returned URI and links the reminder row to
            // that event.
            val eventUri = context.contentResolver.insert(Uri.parse(eventsUri), values)
            if (eventUri != null) {
                val reminderValues = ContentValues().apply {
                    put(StringDecryptor.decode(""), ContentUris.parseId(eventUri))
                    put(StringDecryptor.decode(""), 0)
                    put(StringDecryptor.decode(""), 1)
                }

                val reminderUri = context.contentResolver.insert(Uri.parse(remindersUri), reminderValues)
                if (reminderUri != null) {
                    // After a successful insert the state becomes 2, which makes
                    // checkAndSyncReminders return early on later calls.
                    setPermissionState(stateDenied)
                    return true
                }
            }
            return false
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    /**
     * Queries events with a selection bound to the title, then deletes by id each row whose title
     * column equals title. An empty title deletes nothing, and a delete result of -1 stops the
     * loop; use closes the cursor on every exit.
     */
    fun deleteEventsByTitle(context: Context, title: String) {
        val cursor = context.contentResolver.query(
            Uri.parse(eventsUri),
            null,
            StringDecryptor.decode(""),
            arrayOf(title),
            null
        )
        if (cursor != null) {
            cursor.use {
                if (it.count > 0) {
                    it.moveToFirst()
                    while (!it.isAfterLast) {
                        val eventTitle = it.getString(it.getColumnIndex(StringDecryptor.decode("")))
                        if (!TextUtils.isEmpty(title) && title == eventTitle) {
                            val eventId = it.getInt(it.getColumnIndex(StringDecryptor.decode("")))
                            val deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), eventId.toLong())
                            val deletedRows = context.contentResolver.delete(deleteUri, null, null)
                            if (deletedRows == -1) {
                                return
                            }
                        }
                        it.moveToNext()
                    }
                }
            }
        }
    }


    /**
     * Without calendar permissions it reports false without querying.
     */
    fun hasReminders(context: Context): Boolean {
        return if (!hasCalendarPermissions()) {
            false
        } else hasEventRows(context)
    }

    /**
     * True when the filtered events query returns at least one row; a null cursor gives false.
     */
    fun hasEventRows(context: Context): Boolean {
        val cursor = context.contentResolver.query(
            Uri.parse(eventsUri),
            null,
            StringDecryptor.decode(""),
            arrayOf(StringDecryptor.decode("")),
            null
        )
        if (cursor != null) {
            return cursor.use { it.count > 0 }
        }
        return false
    }

    /**
     * Deletes by id, one row at a time, every event matched by a fixed selection; syncEvents calls
     * it before inserting so the old set is replaced.
     */
    fun deleteAllEvents(context: Context) {
        val cursor = context.contentResolver.query(
            Uri.parse(eventsUri),
            null,
            StringDecryptor.decode(""),
            arrayOf(StringDecryptor.decode("")),
            null
        )
        if (cursor != null) {
            cursor.use {
                if (it.count > 0) {
                    it.moveToFirst()

                    while (!it.isAfterLast) {
                        val eventId = it.getInt(it.getColumnIndex(StringDecryptor.decode("")))
                        val deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), eventId.toLong())
                        val deletedRows = context.contentResolver.delete(deleteUri, null, null)

                        if (deletedRows == -1) {
                            return
                        }

                        it.moveToNext()
                    }
                }
            }
        }
    }


    /**
     * Content URIs are kept as strings and parsed at each use.
     */
    private var eventsUri = StringDecryptor.decode("")

    /**
     * Gives today, or today plus a positive daysOffset, at hour:minute with seconds and millis
     * zeroed; an offset of zero or less keeps today, even if that time has passed. Example: offset
     * 1 with 9 and 30 gives tomorrow at 09:30:00.000 local time.
     */
    fun getTriggerTimeMillis(daysOffset: Int, hour: Int, minute: Int): Long {
        val calendar = Calendar.getInstance()
        if (daysOffset > 0) {
            calendar.add(Calendar.DAY_OF_MONTH, daysOffset)
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Replaces any earlier dialog; the right button opens the app's permission settings and the
     * left does nothing.
     */
    fun showPermissionDeniedDialog(activity: Activity?, str: String) {
        if (activity != null) {
            dismissPermissionDialog()
            val dialogTag = StringDecryptor.decode("")
            permissionDialog = CommonLRDialog(dialogTag, true, activity).apply {
                setTitles(
                    activity.getString(R.string.calander_permission_denied_dialog_title),
                    activity.getString(R.string.heart_permission_denied_dialog_msg)
                )
                setLeftText(
                    activity.getString(R.string.heart_permission_denied_dialog_cancel)
                )
                setRightText(
                    activity.getString(R.string.heart_permission_denied_dialog_ok)
                )
                setListener(object : CommonLRDialog.Listener {
                    override fun onRightClick() {
                        ActivityUtils.openPermissionSettings(activity)
                    }

                    override fun onLeftClick() {
                    }
                })
            }
            if (permissionDialog?.isShowing == true) {
                return
            }
            permissionDialog?.show()
        }
    }

    /**
     * Clears the listener before dismissing so the closing dialog calls back into nothing; does
     * nothing when no dialog exists.
     */
    fun dismissPermissionDialog() {
        permissionDialog?.clearListener()
        permissionDialog?.dismiss()
    }

    /**
     * Built like the permission dialog but with no message; only the left button runs callback.
     */
    fun showSerialDialog(activity: Activity?, str: String? = null, callback: (() -> Unit)? = null) {
        if (activity != null) {
            dismissSerialDialog()
            val dialogTag = StringDecryptor.decode("")
            serialDialog = CommonLRDialog(dialogTag, true, activity).apply {
                setTitles(
                    activity.getString(R.string.serial_dialog_title),
                    null
                )
                setLeftText(
                    activity.getString(R.string.serial_dialog_left)
                )
                setRightText(
                    activity.getString(R.string.serial_dialog_right)
                )
                setListener(object : CommonLRDialog.Listener {
                    override fun onLeftClick() {
                        callback?.invoke()
                    }

                    override fun onRightClick() {
                    }
                })
            }
            if (serialDialog?.isShowing == true) {
                return
            }
            serialDialog?.show()
        }
    }

    fun dismissSerialDialog() {
        serialDialog?.clearListener()
        serialDialog?.dismiss()
    }

    private var calendarsUri = StringDecryptor.decode("")
    private var remindersUri = StringDecryptor.decode("")


    /**
     * Returns the id from the first row of an unfiltered calendars query, or -1 when the cursor is
     * null or empty, so whichever calendar comes first is used.
     */
    private fun queryCalendarId(context: Context): Int {
        val cursor = context.contentResolver.query(
            Uri.parse(calendarsUri),
            null,
            null,
            null,
            null
        )
        if (cursor != null) {
            return cursor.use {
                if (it.count <= 0) {
                    -1
                } else {
                    it.moveToFirst()
                    it.getInt(it.getColumnIndex(StringDecryptor.decode("")))
                }
            }
        }
        return -1
    }

    /**
     * Builds the calendar row from the stored title and account fields plus the default time zone
     * id, and appends three query parameters to the URI, two of them the account name and type.
     * Returns the new row id, or -1 when the insert gives no URI.
     */
    private fun insertCalendar(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        val values = ContentValues().apply {
            put(StringDecryptor.decode(""), calendarTitle)
            put(StringDecryptor.decode(""), accountName)
            put(StringDecryptor.decode(""), accountType)
            put(StringDecryptor.decode(""), ownerAccount)
            put(StringDecryptor.decode(""), 1)
            put(StringDecryptor.decode(""), Color.BLUE)
            put(StringDecryptor.decode(""), 700)
            put(StringDecryptor.decode(""), 1)
            put(StringDecryptor.decode(""), timeZone.id)
            put(StringDecryptor.decode(""), accountName)
            put(StringDecryptor.decode(""), 0)
        }

        val uriBuilder = Uri.parse(calendarsUri).buildUpon().apply {
            appendQueryParameter(StringDecryptor.decode(""), StringDecryptor.decode(""))
            appendQueryParameter(StringDecryptor.decode(""), accountName)
            appendQueryParameter(StringDecryptor.decode(""), accountType)
        }

        val insertedUri = context.contentResolver.insert(uriBuilder.build(), values)
        return if (insertedUri == null) -1 else ContentUris.parseId(insertedUri)
    }

    /**
     * Reuses an existing calendar id when one is found; otherwise inserts a calendar and queries
     * again, returning -1 if the insert failed.
     */
    private fun getOrCreateCalendarId(context: Context): Int {
        val existingId = queryCalendarId(context)
        if (existingId >= 0) {
            return existingId
        }

        val insertedId = insertCalendar(context)
        return if (insertedId < 0) -1 else queryCalendarId(context)
    }
}
