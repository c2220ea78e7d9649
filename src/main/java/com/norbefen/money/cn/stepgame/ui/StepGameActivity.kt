/*
 * Hosts a two-tab step race screen where two fragments share one container and are shown or hidden
 * by currentTab. The tab header, sign badges and tab labels are redrawn from the view model's game
 * data. onCreate sets up the immersive status bar, then initContent attaches the fragments,
 * registers observers and triggers fetchGame, so later updates arrive through gameLiveData,
 * loadingLiveData and closeLiveData. Tab clicks change currentTab, call refresh to restyle and
 * swap fragments, and report the next-period race once per tab; currentTab survives recreation
 * through the saved-instance bundle.
 */
package com.norbefen.money.cn.stepgame.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.stepgame.bean.NextPeriodRacesInfo
import app.telemetry.ActivityUtils
import app.telemetry.BaseScreen
import app.telemetry.CommonLoadingDialog
import app.telemetry.EntranceManager
import app.telemetry.EventLogger4
import app.telemetry.Labeled
import app.telemetry.StepCounter
import app.telemetry.StepGameViewModel
import app.telemetry.StringDecryptor

@Labeled(value = "StepGamePage")
class StepGameActivity : BaseScreen() {
    /**
     * Every helper below reads the gameLiveData value, which is null until fetchGame delivers
     * data, so before then they return false, null or an empty id.
     */
    private val viewModel by viewModels<StepGameViewModel>()
    private val stateKey = StringDecryptor.decode("")
    private val extraKey = StringDecryptor.decode("")

    /**
     * 1 selects the first tab; isFirstTab treats any other value as the second tab.
     */
    private var currentTab = 1

    companion object {
        private val fragmentTag1 = StringDecryptor.decode("")
        private val fragmentTag2 = StringDecryptor.decode("")

        /**
         * Starts the screen with s stored as a string extra on the intent.
         */
        fun launch(context: Context, s: String) {
            context.startActivity(
                Intent(context, StepGameActivity::class.java)
                    .putExtra(StringDecryptor.decode(""), s)
            )
        }
    }

    /**
     * Holds the current loading dialog so it can be dismissed when loading ends and in onDestroy.
     */
    private var loadingDialog: CommonLoadingDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_step_game)
        // 透明状态栏
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        // 为标题栏留出状态栏高度的上边距
        immersionBar.titleBarMarginTop(findViewById<RelativeLayout>(R.id.title_bar))
        immersionBar.autoStatusBarDarkModeEnable(true)
        immersionBar.init()

        // Runs after setContentView because initContent and updateTabs look up views in the
        // inflated layout.
        initContent(savedInstanceState)

        findViewById<ImageView>(R.id.img_btn_back)?.setOnClickListener {
            EventLogger4.INSTANCE.reportText(StringDecryptor.decode(""))

            finish()
        }

        findViewById<TextView>(R.id.tv_ruler)?.setOnClickListener {
            EventLogger4.INSTANCE.ping()

            ActivityUtils.launcher.open(this, StringDecryptor.decode(""))
        }

        // Each tab click sets currentTab first, since refresh and reportRace both read it through
        // isFirstTab.
        findViewById<TextView>(R.id.tv_tab_1)?.setOnClickListener {
            currentTab = 1
            refresh()
            reportRace()
        }

        findViewById<TextView>(R.id.tv_tab_2)?.setOnClickListener {
            currentTab = 2
            refresh()
            reportRace()
        }

        EntranceManager.INSTANCE.setLastDialog(System.currentTimeMillis())

        EventLogger4.INSTANCE.reportLabel(intent.getStringExtra(extraKey))
    }

    /**
     * Per-instance flags that let each tab's race be reported at most once; they are not saved, so
     * a recreated screen can report again.
     */
    private var reportedTab1 = false
    private var reportedTab2 = false

    /**
     * Takes the next-period race at the current tab's index (0 or 1), picks the reason from its
     * isSignUp flag and sends it with the next period id and the race's step target. It runs on
     * tab clicks and on every game update, so the flags suppress repeats; with no data or too few
     * races it does nothing.
     */
    private fun reportRace() {
        val tab = getCurrentNextRace()
        if (tab != null) {
            val reason = if (tab.isSignUp) StringDecryptor.decode("") else StringDecryptor.decode("")
            if (isFirstTab() && !reportedTab1) {
                reportedTab1 = true
                EventLogger4.INSTANCE.reportCounted(reason, getNextPeriodId(), tab.stepsTarget)
            } else if (!isFirstTab() && !reportedTab2) {
                reportedTab2 = true
                EventLogger4.INSTANCE.reportCounted(reason, getNextPeriodId(), tab.stepsTarget)
            }
        }
    }

    /**
     * updateTabs restyles the header and badges, then switchFragment commits the matching
     * show/hide.
     */
    private fun refresh() {
        updateTabs()
        switchFragment()
    }

    override fun onBackPressed() {
        EventLogger4.INSTANCE.reportText(StringDecryptor.decode(""))
        super.onBackPressed()
    }

    private fun initContent(savedInstanceState: Bundle?) {
        val ft = supportFragmentManager.beginTransaction()
        // On a fresh start both fragments are added by tag with the second hidden. After
        // recreation the fragment manager has already restored them, so only the saved tab is read
        // and switchFragment finds them by tag instead of adding duplicates.
        if (savedInstanceState == null) {
            currentTab = 1
            val fragment1 = newFragment1()
            val fragment2 = newFragment2()
            ft.add(
                R.id.fragment_container, fragment1,
                fragmentTag1
            )
                .add(
                    R.id.fragment_container, fragment2,
                    fragmentTag2
                )
                .hide(fragment2)
                .show(fragment1)
                .commitAllowingStateLoss()
        } else {
            currentTab = savedInstanceState.getInt(stateKey)
            switchFragment()
        }
        updateTabs()

        // Observers are registered before fetchGame so the first loading and game results are not
        // missed.
        viewModel.loadingLiveData.observe(this) {
            // True shows a new loading dialog; false dismisses the current one.
            if (it) isDeclaredActivity() else hideLoading()
        }
        viewModel.closeLiveData.observe(this) {
            updateTabs()
        }
        viewModel.gameLiveData.observe(this) {
            if (it != null) {
                val data = it.currentPeriodInfo
                if (data != null) {
                    reportRace()
                    val races = data.races
                    // Labels need both races; with fewer than two they keep their layout text.
                    // Example: targets 3000 and 8000 label the tabs by formatting
                    // notifi_step_title with 3000 and 8000.
                    if (races.size >= 2) {
                        findViewById<TextView>(R.id.tv_tab_1)?.text = getString(R.string.notifi_step_title, races[0].stepsTarget)
                        findViewById<TextView>(R.id.tv_tab_2)?.text = getString(R.string.notifi_step_title, races[1].stepsTarget)
                        updateTabs()
                    }
                }
            }
        }

        viewModel.fetchGame()
    }

    /**
     * Dismisses any earlier dialog before creating a new one, so repeated true values leave only
     * one dialog showing.
     */
    private fun isDeclaredActivity() {
        loadingDialog?.dismiss()
        loadingDialog = CommonLoadingDialog.create(this)
    }

    private fun hideLoading() {
        loadingDialog?.dismiss()
    }

    private fun newFragment1() = StepGameFragment.newInstance()

    private fun newFragment2() = StepGameFragment2.newInstance()

    private fun findFragment1() : StepGameFragment? = supportFragmentManager.findFragmentByTag(fragmentTag1) as? StepGameFragment

    private fun findFragment2() : StepGameFragment2? = supportFragmentManager.findFragmentByTag(fragmentTag2) as? StepGameFragment2

    /**
     * Looks fragments up by tag first so repeated tab switches reuse the same instances; only a
     * missing one is created and added. commitAllowingStateLoss lets the switch commit even after
     * onSaveInstanceState, though such a change may not survive a restore.
     */
    private fun switchFragment() {
        val ft = supportFragmentManager.beginTransaction()
        val fragment1 = findFragment1() ?: newFragment1()
        val fragment2 = findFragment2() ?: newFragment2()

        if (!fragment1.isAdded) {
            ft.add(
                R.id.fragment_container,
                fragment1,
                fragmentTag1
            )
        }
        if (!fragment2.isAdded) {
            ft.add(
                R.id.fragment_container,
                fragment2,
                fragmentTag2
            )
        }

        if (currentTab == 1) {
            ft.hide(fragment2)
                .show(fragment1)
        } else {
            ft.hide(fragment1)
                .show(fragment2)
        }
        ft.commitAllowingStateLoss()
    }

    /**
     * whether the first tab is selected.
     *
     */
    fun isFirstTab() : Boolean =
        currentTab == 1

    /**
     * Background and tab text colors follow isFirstTab. On the first tab the left sign badge shows
     * when its race is signable and the right unsign badge when the next race is open; on the
     * second tab only the right sign badge can show.
     */
    private fun updateTabs() {
        findViewById<LinearLayout>(R.id.card_main_top)?.setBackgroundResource(
            if (isFirstTab()) R.drawable.bg_step_game_tab_1 else R.drawable.bg_step_game_tab_2
        )
        findViewById<TextView>(R.id.tv_tab_1)?.setTextColor(
            Color.parseColor(
                if (isFirstTab()) StringDecryptor.decode("") else StringDecryptor.decode("")
            )
        )
        findViewById<TextView>(R.id.tv_tab_2)?.setTextColor(
            Color.parseColor(
                if (isFirstTab()) StringDecryptor.decode("") else StringDecryptor.decode("")
            )
        )

        if (isFirstTab()) {
            val signable = isSignable(isFirstTab())
            findViewById<TextView>(R.id.tv_left_sign)?.isVisible = signable
            findViewById<TextView>(R.id.tv_right_sign)?.isVisible = false
            findViewById<TextView>(R.id.tv_right_unsign)?.isVisible = isNextRaceOpen()
        } else {
            val signable = isSignable(isFirstTab())
            findViewById<TextView>(R.id.tv_right_sign)?.isVisible = signable
            findViewById<TextView>(R.id.tv_left_sign)?.isVisible = false
            findViewById<TextView>(R.id.tv_right_unsign)?.isVisible = false
        }
    }

    /**
     * whether the race of the given tab in the current period is signed up and its target is not reached yet.
     *
     */
    private fun isSignable(isFirstTab: Boolean) : Boolean {
        // Uses the larger of the race's recorded steps and the local step counter's total, then
        // compares it with the target. Example: steps 3000, counter 4500 and target 5000 give
        // 4500, below 5000, so true; with target 4000 it is false. An unsigned race or missing
        // data gives false.
        viewModel.gameLiveData.value?.currentPeriodInfo?.races?.get(if (isFirstTab) 0 else 1)?.let {
            if (it.isSignUp) {
                val steps = it.steps.let {rst->
                    val totalStep = StepCounter.getInstance().totalStep
                    if (rst < totalStep) {
                        totalStep
                    } else rst
                }
                if (steps < it.stepsTarget) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * whether the race of the given tab in the current period is signed up.
     *
     */
    private fun hasRaceStarted(isFirstTab: Boolean) : Boolean {
        // Only the isSignUp flag counts here; step progress is ignored.
        viewModel.gameLiveData.value?.currentPeriodInfo?.races?.get(if (isFirstTab) 0 else 1)?.let {
            if (it.isSignUp) {
                return true
            }
        }
        return false
    }

    /**
     * True only when the current period's second race is not signed up and the next period's
     * second race exists and is not signed up; missing data gives false.
     */
    private fun isNextRaceOpen() : Boolean {
        if (hasRaceStarted(false)) {
            return false
        }
        viewModel.gameLiveData.value?.nextPeriodInfo?.races?.get(1)?.let {
            if (!it.isSignUp) {
                return true
            }
        }
        return false
    }

    /**
     * Falls back to an empty id so reportRace still has a value to send.
     */
    private fun getNextPeriodId() : String {
        return try {
            viewModel.gameLiveData.value?.nextPeriodInfo?.periodId ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * The try turns an index past the end of races, such as a one-race list on the second tab,
     * into null, which makes reportRace skip reporting.
     */
    private fun getCurrentNextRace() : NextPeriodRacesInfo? {
        return try {
            viewModel.gameLiveData.value?.nextPeriodInfo?.races?.get(if (isFirstTab()) 0 else 1)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Read back in initContent with getInt under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(stateKey,
            currentTab
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * Dismisses an open loading dialog before the activity goes away.
     */
    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }

}
