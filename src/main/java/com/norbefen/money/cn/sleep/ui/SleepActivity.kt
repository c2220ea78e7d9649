/*
 * Shows a sleep-record screen. It reads a source tag from the launching intent, draws a background
 * from a URI string kept in DailyPreferences.accountToken, and fills the night count, start and
 * end time, duration and a same-time-sleepers percentage from SleepViewModel LiveData. On a new
 * day whose monthly settlement flag is not dismissed, it shows placeholders instead of loading
 * data. Results return through onActivityResult: request 100 from SleepEditActivity adds or
 * updates a record, and request 101 from an image chooser copies the picked file into app storage
 * on a worker thread, then reloads the background on the main thread.
 */
package com.norbefen.money.cn.sleep.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.PopupMenu
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.sleep.db.SleepTime
import com.norbefen.money.cn.utils.ABTest
import app.telemetry.BaseScreen
import app.telemetry.DailyPreferences
import app.telemetry.DebugLogger
import app.telemetry.FeatureConfig
import app.telemetry.FileUtils3
import app.telemetry.MusicAdapter
import app.telemetry.MusicPlaylist
import app.telemetry.EventTracker10.INSTANCE as SleepEventTracker
import app.telemetry.SleepViewModel
import app.telemetry.StringDecryptor
import app.telemetry.ThreadHelper
import app.telemetry.TrackingLogger
import app.telemetry.TypefaceCache
import app.telemetry.TypefaceUtils
import app.telemetry.UserSession
import app.telemetry.loadCircleImage
import app.telemetry.loadImage
import kotlinx.android.synthetic.main.activity_sleep.*
import java.io.File
import java.util.Calendar

class SleepActivity : BaseScreen() {

    /**
     * Scoped to this activity; its sleepCount and sleepTime LiveData drive the text views through
     * the observers set up in onCreate.
     */
    private val viewModel: SleepViewModel by viewModels()
    /**
     * Latest record from viewModel.sleepTime. It stays null until the first emission, so calibrate
     * passes null and the update branch of onActivityResult does nothing until then.
     */
    private var sleepTime: SleepTime? = null
    /**
     * Forwarded to event logging and to the music detail screen.
     */
    private var source: String? = null
    /**
     * peoplePercent and nightCount are cached only for the share screen and stay 0 until the
     * observers run.
     */
    private var peoplePercent = 0
    private var nightCount = 0
    private var musicAdapter: MusicAdapter? = null


    companion object {

        /**
         * Decoded once and reused for the hour and minute fields in the placeholder state.
         */
        private val placeholderText = StringDecryptor.decode("")

        /**
         * Puts source into the intent as a string extra before starting the screen.
         */
        fun start(context: Context, source: String?) {
            val intent = Intent(context, SleepActivity::class.java).apply {
                putExtra(StringDecryptor.decode(""), source)
            }
            context.startActivity(intent)
        }
    }


    /**
     * Order matters: the layout must be set before any synthetic view is touched, and both
     * observers are registered before loadTodaySleepTime so its results are displayed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sleep)

        ImmersionBar.with(this).apply {
            transparentStatusBar()
            // Pushes title_bar below the now transparent status bar.
            titleBarMarginTop(title_bar)
            autoStatusBarDarkModeEnable(true)
        }.init()

        source = intent.getStringExtra(StringDecryptor.decode(""))

        img_btn_back.setOnClickListener {
            finish()
        }


        // Depends only on the stored preference, so it runs before any record data arrives.
        loadBackground(DailyPreferences.INSTANCE.accountToken)


        // With no-login enabled, the avatar loads from UserSession.userId through loadImage.
        // Otherwise it is circle-cropped from the loaded user, which may be null, so a null avatar
        // is passed along with the default head drawable.
        if (ABTest.INSTANCE.isNoLoginEnabled()) {
            img_avatar?.let { img_avatar ->
                val avatar: String = UserSession.INSTANCE.userId
                img_avatar.loadImage(
                    avatar,
                    R.drawable.ic_head_default
                )
            }
        } else {
            img_avatar?.let { img_avatar ->
                val user = UserSession.INSTANCE.loadUser()
                img_avatar.loadCircleImage(
                    user?.avatar,
                    R.drawable.ic_head_default
                )
            }
        }

        // Opens the edit screen with the current record under request code 100, which
        // onActivityResult handles.
        btn_calibrate.setOnClickListener {
            SleepEventTracker.logEvent()
            SleepEditActivity.launch(
                this,
                sleepTime,
                100,
                StringDecryptor.decode("")
            )
        }
        btn_pick_image.setOnClickListener { view ->
            SleepEventTracker.logPause()
            // With no stored background the chooser opens directly; otherwise a popup offers
            // change or reset.
            if (isRecordEmpty()) {
                pickImage()
            } else {
                showPickImageMenu(view)
            }
        }

        // The share screen receives the cached night count and percentage, so it shows 0 for both
        // if opened before data loads.
        if (FeatureConfig.isShareEnabled()) {
            btn_share.setOnClickListener {
                SleepEventTracker.logClick()
                SleepShareActivity.launch(this, sleepTime, nightCount, peoplePercent)
            }
        } else {
            btn_share?.isVisible = false
        }

        // On a new day the count is ignored and a fixed string is shown. Otherwise the count drops
        // by one when the monthly settlement is dismissed: a count of 5 shows 4.
        viewModel.sleepCount.observe(this, Observer { count ->
            if (DailyPreferences.INSTANCE.isNewDay()) {
                text_sleep_night_prefix.visibility = View.GONE
                text_sleep_night_suffix.visibility = View.GONE
                text_sleep_night_count.text = getString(R.string.today_sleep_with_you)

            } else {
                nightCount = if (DailyPreferences.INSTANCE.isMonthlySettlementDismissed()) {
                    count - 1
                } else {
                    count
                }
                text_sleep_night_prefix.visibility = View.VISIBLE
                text_sleep_night_suffix.visibility = View.VISIBLE
                text_sleep_night_count.text = nightCount.toString()

            }
        }
        )

        // Each emission stores the record, switches the four time views back to the styled
        // typeface, and rewrites every field.
        viewModel.sleepTime.observe(this, Observer { sleepTime ->
            this.sleepTime = sleepTime
            TypefaceUtils.applyTypeface(text_sleep_start_time, true)
            TypefaceUtils.applyTypeface(text_sleep_end_time, true)
            TypefaceUtils.applyTypeface(text_sleep_time_hour, true)
            TypefaceUtils.applyTypeface(text_sleep_time_minute, true)
            text_calibrate.text = getString(R.string.calibrate)
            text_sleep_start_time.text = sleepTime.startTime
            text_sleep_start_time.typeface = TypefaceCache.loadTypeface(this, StringDecryptor.decode(""))

            text_sleep_end_time.text = sleepTime.endTime
            sleepTime.duration.let { (hour, minute) ->
                text_sleep_time_hour.text = hour.toString()
                text_sleep_time_minute.text = minute.toString()
            }
            // The percentage uses the start time and today's weekday and is cached for sharing.
            sleepTime.startHourMinute.let { (startHour, startMinute) ->
                val percent = calcPeoplePercent(startHour, startMinute)
                peoplePercent = percent

                text_sleep_people_count.text = getString(R.string.sleep_people_at_same_time, "$percent%")
            }
        }

        )

        // Set only once, when the preference still holds zero; later launches keep the first
        // value.
        if (DailyPreferences.INSTANCE.lastSyncTime == 0L) {
            DailyPreferences.INSTANCE.lastSyncTime = System.currentTimeMillis()
        }

        // This condition matches the add branch in onActivityResult, so the first calibration in
        // this state creates a record and the button is labelled as record rather than calibrate.
        if (DailyPreferences.INSTANCE.isNewDay() && !DailyPreferences.INSTANCE.isMonthlySettlementDismissed()) {
            TypefaceUtils.applyTypeface(text_sleep_start_time, false)
            TypefaceUtils.applyTypeface(text_sleep_end_time, false)
            TypefaceUtils.applyTypeface(text_sleep_time_hour, false)
            TypefaceUtils.applyTypeface(text_sleep_time_minute, false)
            text_sleep_night_prefix.visibility = View.GONE
            text_sleep_night_suffix.visibility = View.GONE
            text_sleep_night_count.text = getString(R.string.today_sleep_with_you)
            text_sleep_people_count.text = getString(R.string.sleep_data_from_tomorrow)
            text_sleep_start_time.text = StringDecryptor.decode("")
            text_sleep_end_time.text = StringDecryptor.decode("")
            text_sleep_time_hour.text = placeholderText
            text_sleep_time_minute.text = placeholderText
            text_calibrate.text = getString(R.string.record)
        } else {
            // Prefix and suffix stay hidden until the sleepCount observer shows them for a non-new
            // day.
            text_sleep_night_prefix.visibility = View.GONE
            text_sleep_night_suffix.visibility = View.GONE
            viewModel.loadTodaySleepTime(this)
            viewModel.fetchServerTime(this)
        }

        isDeclaredActivity()

        // Logs the screen opening together with the source tag.
        SleepEventTracker.logEventWithParam(source)
    }

    /**
     * True only for a null preference; an empty string counts as a stored background and leads to
     * the menu.
     */
    private fun isRecordEmpty(): Boolean {
        return DailyPreferences.INSTANCE.accountToken == null
    }

    /**
     * Maps Calendar.DAY_OF_WEEK onto a Monday-first index, so Sunday reads index 6. Example: a
     * 23:15 start on a Wednesday hits the 23:00–23:29 row, index 2, giving 7. The else branch
     * leaves 0.
     */
    private fun calcPeoplePercent(hour: Int, minute: Int): Int {
        val weekdayPercents: IntArray = getWeekdayPercents(hour, minute)
        val calendar: Calendar = Calendar.getInstance()
        val dayOfWeek: Int = calendar.get(Calendar.DAY_OF_WEEK)
        var percent = 0
        when (dayOfWeek) {
            Calendar.SUNDAY -> percent = weekdayPercents[6]
            Calendar.MONDAY -> percent = weekdayPercents[0]
            Calendar.TUESDAY -> percent = weekdayPercents[1]
            Calendar.WEDNESDAY -> percent = weekdayPercents[2]
            Calendar.THURSDAY -> percent = weekdayPercents[3]
            Calendar.FRIDAY -> percent = weekdayPercents[4]
            Calendar.SATURDAY -> percent = weekdayPercents[5]
            else -> {}
        }
        return percent
    }


    // Percent of people sleeping at the given time, one entry per weekday starting with Monday
    private fun getWeekdayPercents(hour: Int, minute: Int): IntArray {
        // The ranges are checked in order and are inclusive. Together they cover every minute from
        // 0:00 to 23:59 with no gap or overlap, so the all-zero row is reached only for hours
        // outside 0 to 23.
        return when {
            isInTimeRange(hour to minute, 12 to 0, 19 to 59) -> {
                intArrayOf(2, 1, 1, 2, 2, 2, 1)
            }

            isInTimeRange(hour to minute, 20 to 0, 21 to 59) -> {
                intArrayOf(6, 5, 3, 3, 2, 6, 3)
            }

            isInTimeRange(hour to minute, 22 to 0, 22 to 59) -> {
                intArrayOf(6, 3, 6, 5, 3, 5, 3)
            }

            isInTimeRange(hour to minute, 23 to 0, 23 to 29) -> {
                intArrayOf(11, 9, 7, 6, 8, 10, 12)
            }

            isInTimeRange(hour to minute, 23 to 30, 23 to 59) -> {
                intArrayOf(12, 10, 11, 9, 10, 12, 11)
            }

            isInTimeRange(hour to minute, 0 to 0, 0 to 29) -> {
                intArrayOf(16, 22, 21, 22, 19, 16, 16)
            }

            isInTimeRange(hour to minute, 0 to 30, 0 to 59) -> {
                intArrayOf(19, 21, 23, 20, 22, 19, 18)
            }

            isInTimeRange(hour to minute, 1 to 0, 2 to 59) -> {
                intArrayOf(16, 17, 16, 18, 18, 17, 19)
            }

            isInTimeRange(hour to minute, 3 to 0, 4 to 59) -> {
                intArrayOf(8, 9, 10, 12, 11, 9, 12)
            }

            isInTimeRange(hour to minute, 5 to 0, 7 to 59) -> {
                intArrayOf(3, 2, 1, 2, 3, 3, 3)
            }

            isInTimeRange(hour to minute, 8 to 0, 11 to 59) -> {
                intArrayOf(1, 1, 1, 1, 2, 1, 2)
            }

            else -> {
                intArrayOf(0, 0, 0, 0, 0, 0, 0)
            }
        }
    }

    /**
     * Converts each time to minutes since midnight and checks inclusively. There is no wrap past
     * midnight, so a range is only usable when its start is not later than its end. Example: 23:45
     * becomes 1425, which lies in 1410..1439.
     */
    private fun isInTimeRange(
        targetTime: Pair<Int, Int>,
        range: Pair<Int, Int>,
        rangeEnd: Pair<Int, Int>
    ): Boolean {
        val startTime = range.first * 60 + range.second
        val endTime = rangeEnd.first * 60 + rangeEnd.second
        val currentTime = targetTime.first * 60 + targetTime.second
        return currentTime in startTime..endTime
    }

    /**
     * Returning true marks a menu item as handled; unknown ids return false.
     */
    private fun showPickImageMenu(view: View) {
        PopupMenu(this, view).apply {
            menuInflater.inflate(R.menu.menu_sleep_pick_image, menu)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.change_background -> {
                        SleepEventTracker.logStart()
                        pickImage()
                        true
                    }

                    R.id.reset_background -> {
                        SleepEventTracker.logResume()
                        resetBackground()
                        true
                    }

                    else -> false
                }
            }
            show()
        }
    }

    /**
     * The picked content returns under request code 101 through a system chooser.
     */
    private fun pickImage() {
        Intent().apply {
            type = StringDecryptor.decode("")
            action = StringDecryptor.decode("")
        }.also { chooser ->
            startActivityForResult(
                Intent.createChooser(chooser, StringDecryptor.decode("")),
                101
            )
        }
    }

    /**
     * Clearing the preference first makes loadBackground take its fallback branch and show the
     * default drawable.
     */
    private fun resetBackground() {
        DailyPreferences.INSTANCE.accountToken = null
        loadBackground(DailyPreferences.INSTANCE.accountToken)
    }

    /**
     * Null, empty, or a URI whose scheme equals the decoded constant all get the bundled drawable.
     * Any other URI is loaded with both caches skipped, so a file rewritten at the same path is
     * read fresh instead of reusing a cached image.
     */
    private fun loadBackground(uriString: String?) {

        if (uriString.isNullOrEmpty() || Uri.parse(uriString)?.scheme == StringDecryptor.decode("")) {
            img_sleep_background.setImageResource(R.drawable.ic_sleep_background)
            return
        }
        // Null-safe here, although the fallback branch above uses the view directly.
        img_sleep_background?.let { img_sleep_background ->
            uriString?.let { uriString ->
                img_sleep_background.loadImage(
                    uriString,
                    R.drawable.ic_sleep_background,
                    skipMemoryCache = true,
                    skipDiskCache = true
                )
            }
        }

    }

    // Sets up the grid of sleep music
    private fun isDeclaredActivity() {

        // Two columns, with click handling routed to openMusicDetail by adapter position.
        rv_sleep_music?.itemAnimator = DefaultItemAnimator()
        rv_sleep_music?.layoutManager = GridLayoutManager(this, 2)
        musicAdapter = MusicAdapter(this, MusicPlaylist.musicList).apply {
            setListener(object : MusicAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    openMusicDetail(position)
                }
            })
        }
        rv_sleep_music?.adapter = musicAdapter
    }

    private fun openMusicDetail(position: Int) {

        // Drops positions at or past the list end; negative positions are not checked.
        if (position >= MusicPlaylist.musicList.size) {
            return
        }
        val musicInfo = MusicPlaylist.musicList[position]
        SleepDetailActivity.start(this, musicInfo, source)

        // Logs the chosen item's contentId as a string.
        TrackingLogger.INSTANCE.logSelectName(MusicPlaylist.musicList[position].contentId.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Needs RESULT_OK and data. Missing extras default to a 23:30 sleep time and an 8:00 wake
        // time.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            val sleepHour =
                data.getIntExtra(StringDecryptor.decode(""), 23)
            val sleepMinute =
                data.getIntExtra(StringDecryptor.decode(""), 30)
            val wakeHour = data.getIntExtra(StringDecryptor.decode(""), 8)
            val wakeMinute = data.getIntExtra(StringDecryptor.decode(""), 0)

            // In the placeholder state a new record is added and the monthly settlement flag is
            // set through dismissMonthlySettlement(true). Otherwise the loaded record is updated.
            if (DailyPreferences.INSTANCE.isNewDay() && !DailyPreferences.INSTANCE.isMonthlySettlementDismissed()) {
                viewModel.addSleepTime(
                    this,
                    sleepHour to sleepMinute,
                    wakeHour to wakeMinute,
                )
                DailyPreferences.INSTANCE.dismissMonthlySettlement(true)
            } else {
                // Without a loaded record the edit result is dropped.
                sleepTime?.let { sleepTime ->
                    viewModel.updateSleepTime(
                        this,
                        sleepTime,
                        sleepHour to sleepMinute,
                        wakeHour to wakeMinute,
                    )
                }

            }
        }

        // Checks only that data is present, not the result code. The copy runs on a worker thread;
        // a null file ends the task quietly, and any exception is printed, leaving the background
        // unchanged.
        if (requestCode == 101 && data != null) {
            ThreadHelper.runOnWorkerThread {
                try {
                    DebugLogger.debug(StringDecryptor.decode("") + data.dataString)
                    val sourceFile = resolveFile(data) ?: return@runOnWorkerThread
                    // The destination name comes from a decoded constant, so each pick overwrites
                    // the same file under filesDir.
                    val destination = File(filesDir, StringDecryptor.decode(""))
                    FileUtils3.copyFile(sourceFile.absolutePath, destination.absolutePath)
                    DebugLogger.debug(StringDecryptor.decode("") + sourceFile + StringDecryptor.decode("") + destination)
                    // The preference write and the image view update happen on the main thread,
                    // after the copy has finished.
                    ThreadHelper.runOnMainThread {
                        SleepEventTracker.logStop()
                        val uriTs = Uri.fromFile(destination).toString()
                        DailyPreferences.INSTANCE.accountToken = uriTs
                        loadBackground(DailyPreferences.INSTANCE.accountToken)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Turns a picked URI into a local File. For document URIs it splits the document id on a
     * decoded pattern, takes the second piece as an id, and queries MediaStore's external images
     * with that id as the selection argument. Other URIs are queried directly. It reads the first
     * row of the first projected column, and an empty path returns null.
     */
    private fun resolveFile(data: Intent): File? {
        var cursor: Cursor? = null
        return try {
            val uri = data.data
            var imagePath = ""
            if (DocumentsContract.isDocumentUri(this, uri)) {
                val format = DocumentsContract.getDocumentId(uri)
                // If the split yields a single piece, index 1 throws, and the catch returns null.
                val id = format.split(StringDecryptor.decode("").toRegex()).toTypedArray()[1]
                val projection = arrayOf(StringDecryptor.decode(""))
                val selection: String = StringDecryptor.decode("")
                cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    selection, arrayOf(id), null
                )
                // A null cursor from the query throws here; the catch turns that into a null
                // result as well.
                if (cursor!!.moveToNext()) {
                    val colIndex = cursor.getColumnIndex(projection[0])
                    imagePath = cursor.getString(colIndex)
                }
            } else {
                val projection = arrayOf(StringDecryptor.decode(""))
                cursor = contentResolver.query(uri!!, projection, null, null, null)
                if (cursor!!.moveToNext()) {
                    val colIndex =
                        cursor.getColumnIndex(StringDecryptor.decode(""))
                    imagePath = cursor.getString(colIndex)
                }
            }
            if (imagePath.isNotEmpty()) File(imagePath) else null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            // The finally block closes the cursor on every path, including early returns, and a
            // failure while closing is only printed.
            try {
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
