/*
 * Lists the shoulder-and-neck exercise packages under a training-camp banner whose text and badge
 * follow the neck plan's progress. The launcher puts the caller's source into the intent. onCreate
 * reads it back, wires the back button and list adapter, and fills the list from
 * ShoulderNeckPackages.packages. Each onResume re-reads the plan state, so the banner and its
 * click target stay current after returning from the plan or schedule screens. Tapping a package
 * opens its video screen and logs an event with the first action's id and the source page.
 */
package com.norbefen.money.cn.shoulderneck.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.telemetry.ActivityUtils
import app.telemetry.BaseScreen
import app.telemetry.DateUtil
import app.telemetry.EventTracker3
import app.telemetry.EventTracker9
import app.telemetry.ListUtils
import app.telemetry.PlanStateManager
import app.telemetry.ShoulderNeckAdapter
import app.telemetry.ShoulderNeckPackages
import app.telemetry.StringDecryptor
import com.gyf.immersionbar.ImmersionBar
import com.makeramen.roundedimageview.RoundedImageView
import com.norbefen.money.cn.R
import com.norbefen.money.cn.shoulderneck.bean.ShoulderNeckPackage

class ShoulderNeckListActivity : BaseScreen() {

    /**
     * Read once in onCreate from the launch intent and stays null when the extra is missing; it is
     * passed to the video screen and its event.
     */
    private var sourcePage: String? = null

    /**
     * The lambda given to the adapter opens the video screen for whatever package it receives.
     */
    private val adapter = ShoulderNeckAdapter { pkg ->
        openActionVideo(pkg)
    }

    companion object Launcher {
        @JvmField
        val EXTRA_ACTION_ID = StringDecryptor.decode("")
        @JvmField
        val EXTRA_SOURCE = StringDecryptor.decode("")

        @JvmField
        val EXTRA_PLAN_ID = StringDecryptor.decode("")
        @JvmField
        val EXTRA_PAGE_ID = StringDecryptor.decode("")

        fun launch(context: Context?, source: String) {
            // A null context makes launch do nothing.
            val target = context ?: return
            val intent = Intent(target, ShoulderNeckListActivity::class.java).apply {
                putExtra(
                    StringDecryptor.decode(""),
                    source
                )
            }
            target.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shoulder_neck_list)
        // Sets a white status bar with dark icons, with the content laid out below it.
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.white)
            fitsSystemWindows(true).statusBarDarkFont(true)
        }.init()
        sourcePage = intent.getStringExtra(StringDecryptor.decode(""))

        // The back arrow logs its own event and then finishes; system back is logged separately in
        // onBackPressed.
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            EventTracker9.INSTANCE.logEvent3(
                StringDecryptor.decode(""),
                StringDecryptor.decode("")
            )
            finish()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter

        loadActionList()

        EventTracker9.INSTANCE.logEvent3()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up plan progress changed on other screens.
        showTrainingCamp()
    }

    private fun showTrainingCamp() {
        val container = findViewById<FrameLayout>(R.id.training_camp1_container)
        container.visibility = View.VISIBLE
        refreshTrainingCamp()
    }

    private fun refreshTrainingCamp() {
        // The state is read once per refresh, and the click listener below closes over this
        // snapshot, so a tap sees the values from the latest onResume.
        val appPlanState = PlanStateManager.getNeckPlanState()

        if (appPlanState.isEnable) {
            val isDoneForToday =
                appPlanState.completeDate.contains(DateUtil.INSTANCE.getTodayString())
            // Counts finished days plus today if today is not yet done: 4 completed dates without
            // today show day 5, while 4 that include today stay at 4.
            val dayCount = appPlanState.completeDate.size + (if (isDoneForToday) 0 else 1)
            findViewById<TextView>(R.id.text_training_day)!!.text =
                getString(R.string.training_camp_x_days, dayCount)
            findViewById<TextView>(R.id.img_training_camp1_state)!!.setBackgroundResource(
                if (isDoneForToday) R.drawable.bg_training_coin_tip_done else R.drawable.bg_training_coin_tip_doing
            )
            findViewById<TextView>(R.id.img_training_camp1_state)!!.text =
                getString(
                    if (isDoneForToday) R.string.training_21_coin_tips_done else R.string.training_21_coin_tips_doing
                )
        } else {
            findViewById<TextView>(R.id.text_training_day)!!.text =
                getString(R.string.training_camp_action)
            findViewById<TextView>(R.id.img_training_camp1_state)!!.setBackgroundResource(R.drawable.bg_training_coin_tip_doing)
            findViewById<TextView>(R.id.img_training_camp1_state)!!.text =
                getString(R.string.training_21_coin_tips_doing)
        }
        // The listener is replaced on every refresh, so only the newest snapshot is used.
        findViewById<RoundedImageView>(R.id.img_training_camp1).setOnClickListener {
            if (appPlanState.isEnable) {
                ActivityUtils.instance.navigateToPlan(this)
                val isDoneForToday = appPlanState.completeDate.contains(DateUtil.INSTANCE.getTodayString())
                // Recomputed with the same rule as the banner so the logged day index matches the
                // one displayed.
                val dayCount = appPlanState.completeDate.size + (if (isDoneForToday) 0 else 1)
                EventTracker3.instance.reportBooleanAndString(
                    isDoneForToday,
                    (formatIndex(dayCount))
                )
            } else {
                // With the plan off, the banner leads to the schedule screen and logs false with a
                // fixed label in place of a day index.
                openSchedule()
                EventTracker3.instance.reportBooleanAndString(
                    false,
                    (StringDecryptor.decode(""))
                )
            }
        }
    }

    private fun formatIndex(index: Int): String = "${StringDecryptor.decode("")}$index"

    private fun openSchedule() {
        ShoulderNeckScheduleActivity.start(this)
    }

    private fun loadActionList() {
        val packages = ShoulderNeckPackages.packages
        adapter.submitList(packages)
    }

    private fun openActionVideo(pkg: ShoulderNeckPackage) {
        ShoulderNeckVideoActivity.start(
            this,
            pkg,
            StringDecryptor.decode(""),
            sourcePage
        )
        // The event carries the id of the package's first action, or null when none is returned.
        EventTracker9.INSTANCE.logEvent4(
            ListUtils.firstOrNull(pkg.actions)?.id,
            sourcePage
        )
    }

    override fun onBackPressed() {
        // The event is logged after the default back handling has run.
        super.onBackPressed()
        EventTracker9.INSTANCE.logEvent3(
            StringDecryptor.decode(""), StringDecryptor.decode("")
        )
    }
}
