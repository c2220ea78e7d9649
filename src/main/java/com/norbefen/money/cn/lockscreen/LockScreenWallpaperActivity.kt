/*
 * Shows a lock-screen wallpaper picker with a full-screen background preview, a live clock, a
 * step-progress panel and a horizontal list of default wallpapers. Tapping a preview stores the
 * index in the adapter and then calls back into the activity, which reloads the background and
 * recomputes the apply button. LockScreenSettings holds the shared state: its source and isEnabled
 * values are read by the adapter and both buttons, and are written by applying or closing. A
 * Handler reposts the clock ticker every second until onDestroy clears its queue.
 */
package com.norbefen.money.cn.lockscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.telemetry.BaseScreen
import app.telemetry.CloseLockScreenConfirmDialog
import app.telemetry.Labeled
import app.telemetry.LockScreenEventLogger
import app.telemetry.LockScreenSettings
import app.telemetry.LoginTracker
import app.telemetry.NullStepAction
import app.telemetry.StepPanelView
import app.telemetry.StepRangeTable
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import app.telemetry.loadImage
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.main.widget.LockScreenWalkStepView
import com.norbefen.money.cn.recording.ui.widget.BebasTextView
import com.norbefen.money.cn.utils.ABTest
import com.norbefen.money.cn.widget.ColorArcProgressBar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Labeled("LockScreenWallpaperPage")
class LockScreenWallpaperActivity : BaseScreen() {

    private val handler = Handler()
    private val clockTicker = ClockTicker()
    /**
     * The adapter sets selectedIndex before calling this lambda, so updateApplyButton already
     * compares against the tapped wallpaper; the logged count is 1-based, so tapping position 0
     * logs 1.
     */
    private val previewAdapter = WallpaperPreviewAdapter { wallpaper, position ->
        LockScreenEventLogger.INSTANCE.logEventCount(position + 1)
        loadWallpaper(wallpaper)
        updateApplyButton()
    }
    private var walkStepView: StepPanelView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_screen_wallpaper)

        ImmersionBar.with(this)
            .transparentStatusBar()
            .titleBarMarginTop(findViewById<RelativeLayout>(R.id.top_bar))
            .init()

        // The background starts with the saved source even when that source is not in the
        // adapter's default list.
        loadWallpaper(LockScreenSettings.INSTANCE.source)
        findViewById<ImageView>(R.id.img_btn_back).apply {
            setOnClickListener {
                LockScreenEventLogger.INSTANCE.logEventTextTwo(StringDecryptor.decode(""))
                finish()
            }
        }

        findViewById<ImageView>(R.id.btn_more).apply {
            setOnClickListener {
                LockScreenEventLogger.INSTANCE.logEventPairOne(pageName, StringDecryptor.decode("CAA="))
                showMenu(it)
            }
        }
        refreshClock()
        // The clock was just drawn once, so the first scheduled tick comes a second later and the
        // display never waits blank.
        handler.postDelayed(clockTicker, 1000L)
        walkStepView = findViewById<LockScreenWalkStepView>(R.id.walk_step_view)
        // One layout uses takeIf and the other takeUnless on the same check, so exactly one of the
        // two step layouts is visible.
        findViewById<LinearLayout>(R.id.step_benefit_layout).visibility = View.VISIBLE.takeIf {
            ABTest.INSTANCE.isStepTaskOptInExplosionOrSignIn()
        } ?: View.GONE
        findViewById<FrameLayout>(R.id.step_punch_layout).visibility = View.VISIBLE.takeUnless {
            ABTest.INSTANCE.isStepTaskOptInExplosionOrSignIn()
        } ?: View.GONE
        // The step figures are fixed at 6000 of a 8000 goal here, and the panel, the progress arc
        // and both hints all use these same numbers.
        updateSteps(6000, 8000)
        walkStepView?.showStepGoal(6000, 8000, true)
        walkStepView?.setStepAction(NullStepAction.DEFAULT)
        findViewById<TextView>(R.id.text_step_hint2)?.text = getStepHint(6000)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = previewAdapter
        }
        // selectedIndex reads as 0 when the saved source is not in the list, so the list then
        // opens at its first item.
        findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(
            previewAdapter.selectedIndex
        )
        LockScreenEventLogger.INSTANCE.logEventFlagAndCount(false, previewAdapter.selectedIndex + 1)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The system back key logs the same call and argument as the back-arrow click.
        LockScreenEventLogger.INSTANCE.logEventTextTwo(StringDecryptor.decode(""))
    }

    override fun onResume() {
        super.onResume()
        // Both buttons are recomputed from LockScreenSettings each time the screen returns to the
        // front, so they match whatever the settings hold then.
        updateMoreButton()
        updateApplyButton()
    }

    override fun onDestroy() {
        walkStepView = null
        // ClockTicker reposts itself forever; clearing every callback here ends that chain so no
        // tick runs after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun updateMoreButton() {
        findViewById<ImageView>(R.id.btn_more).visibility =
            View.VISIBLE.takeIf { LockScreenSettings.INSTANCE.isEnabled } ?: View.GONE
    }

    /**
     * Shows the applied label only when the lock screen is enabled and its saved source equals the
     * current selection; in every other case it shows the apply label and sets the click handler.
     */
    private fun updateApplyButton() {
        val enabled = LockScreenSettings.INSTANCE.isEnabled
        val isCurrent = LockScreenSettings.INSTANCE.source == previewAdapter.selectedWallpaper
        if (enabled && isCurrent) {
            findViewById<TextView>(R.id.btn_apply_wallpaper).text = getString(R.string.wallpaper_applied)
        } else {
            findViewById<TextView>(R.id.btn_apply_wallpaper).text = getString(R.string.onekey_apply_wallpaper)
            findViewById<TextView>(R.id.btn_apply_wallpaper).setOnClickListener {
                LockScreenEventLogger.INSTANCE.logEventCountAndFlag(previewAdapter.selectedIndex + 1, false)
                applyWallpaper()
            }
        }
    }

    private fun applyWallpaper() {
        // Enabling comes before storing the source, and updateApplyButton runs after both, so it
        // sees enabled plus a matching source and switches to the applied label.
        LockScreenSettings.INSTANCE.isEnabled = true
        updateMoreButton()
        LockScreenSettings.INSTANCE.source = previewAdapter.selectedWallpaper
        updateApplyButton()

        ToastHelper.showToast(this, getString(R.string.wallpaper_apply_success))
        LoginTracker.INSTANCE.trackEntry()
    }

    private fun showMenu(v: View) {
        PopupMenu(this, v).apply {
            menuInflater.inflate(R.menu.menu_close_lockscreen, menu)
            setOnMenuItemClickListener {
                // Only the close item is consumed with true; any other item returns false.
                return@setOnMenuItemClickListener when (it.itemId) {
                    R.id.close_lockscreen -> {
                        LockScreenEventLogger.INSTANCE.logEventPairThree(pageName, StringDecryptor.decode(""))
                        showCloseConfirmDialog()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
        }.show()
    }

    private val pageName: String
        get() = StringDecryptor.decode("")

    private fun showCloseConfirmDialog() {
        // Copied once into a local so the click listener and the logging after show use the same
        // page and event values.
        val pageName = pageName
        val eventName = StringDecryptor.decode("")
        CloseLockScreenConfirmDialog(this, true, pageName, eventName).apply {
            lockscreenListener = View.OnClickListener {
                LockScreenEventLogger.INSTANCE.logEventPairFour(pageName, eventName)

                // Closing clears only the enabled flag and keeps the saved source;
                // updateApplyButton then falls back to the apply label because enabled is false.
                LockScreenSettings.INSTANCE.isEnabled = false
                updateMoreButton()
                ToastHelper.showToast(this@apply, getString(R.string.lockscreen_closed))
                updateApplyButton()
                dismiss()
            }
            show()
        }
        LockScreenEventLogger.INSTANCE.logEventPairTwo(pageName, eventName)
    }

    // Refreshes the date and time once per second.
    private inner class ClockTicker : Runnable {

        /**
         * Each run schedules the next one on the same handler, forming a one-second chain that
         * only onDestroy breaks.
         */
        override fun run() {
            refreshClock()
            handler.postDelayed(this, 1000L)
        }
    }

    private fun refreshClock() {
        val now = Date()
        // Both strings are formatted from the same Date, so date and time always describe the same
        // instant.
        val dateText = SimpleDateFormat(StringDecryptor.decode(""), Locale.getDefault()).format(now)
        val timeTxt = SimpleDateFormat(StringDecryptor.decode(""), Locale.getDefault()).format(now)
        findViewById<TextView>(R.id.text_date)?.text = dateText
        findViewById<TextView>(R.id.text_time)?.text = timeTxt
    }

    private fun updateSteps(currentSteps: Int, stepGoal: Int) {
        findViewById<BebasTextView>(R.id.text_today_steps)?.text = currentSteps.toString()
        findViewById<TextView>(R.id.text_target_steps)?.text = stepGoal.toString()
        // The arc's maximum is set to the goal and then the current count is set against it; with
        // 6000 against 8000 the arc is three-quarters full.
        findViewById<ColorArcProgressBar>(R.id.progress_bar)?.setMaxValues(stepGoal.toFloat())
        findViewById<ColorArcProgressBar>(R.id.progress_bar)?.setCurrentValues(currentSteps.toFloat())
        findViewById<TextView>(R.id.text_step_hint)?.text = getStepHint(currentSteps)
    }

    /**
     * The hint text is built by StepRangeTable from the step count alone, using this activity as
     * context.
     */
    private fun getStepHint(currentSteps: Int): String {
        return StepRangeTable.INSTANCE.buildReviewText(this, currentSteps)
    }

    private fun loadWallpaper(path: String) {
        // The safe call skips loading when the layout has no background view.
        findViewById<ImageView>(R.id.img_background)?.loadImage(path)
    }

    /**
     * Lists the default wallpapers, draws a border on the selected one and reports taps to the
     * activity through onItemSelected.
     */
    class WallpaperPreviewAdapter(
            private val onItemSelected: (wallpaper: String, index: Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Read once when the adapter is built; selectedIndex and every bind index into this list.
         */
        private val wallpapers = LockScreenSettings.INSTANCE.getDefaultSources()

        // -1 when the current wallpaper is not in the list; reads then fall back to the first item.
        var selectedIndex = wallpapers.indexOf(LockScreenSettings.INSTANCE.source)
            get() = if (field < 0) 0 else field
            set(value) {
                field = value
                // Redraws every row so the old border disappears and the new one appears.
                notifyDataSetChanged()
            }

        val selectedWallpaper: String
            get() = wallpapers[selectedIndex]

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return PreviewViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.adapter_wallpaper_preview,
                            parent,
                            false
                    )
            )
        }

        override fun getItemCount(): Int {
            return wallpapers.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemWallpaper = wallpapers[position]
            if (holder is PreviewViewHolder) {
                with(holder) {
                    image.loadImage(itemWallpaper)
                    // The border is VISIBLE only on the row whose position equals selectedIndex;
                    // every other row gets GONE.
                    border.visibility = (selectedIndex == position).takeIf { it }?.let {
                        View.VISIBLE
                    } ?: View.GONE

                    itemView.setOnClickListener {
                        // Storing the index first redraws the rows before the activity's callback
                        // runs, so both see the new selection.
                        selectedIndex = position
                        onItemSelected(itemWallpaper, position)
                    }
                }
            }
        }
    }

    /**
     * Looks up the preview image and border view once per holder so binding does not search the
     * row again.
     */
    class PreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.img_preview)
        val border: View = itemView.findViewById(R.id.view_border)
    }

    companion object {
        fun start(context: Context) {
            // Starts the screen with a plain explicit intent and no extras, since the screen reads
            // everything it needs from LockScreenSettings.
            context.startActivity(Intent(context, LockScreenWallpaperActivity::class.java))
        }
    }
}
