/*
 * Shows the training plan as an expandable list of day groups, with a header for going back and
 * opening the body record screen. onCreate must create the adapter before the first refreshList
 * call. A subscription on RxBus reloads the groups whenever a day is unlocked, done or rewarded.
 * Taps on a child are routed by the item's state: open days go to TrainingNavigator, locked days
 * show a tip. The launch tag from start() is kept for both analytics and navigation.
 */
package com.norbefen.money.cn.training.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ExpandableListView
import com.gyf.immersionbar.ImmersionBar
import com.norbefen.money.cn.R
import com.norbefen.money.cn.training.bean.TrainingEvent
import com.norbefen.money.cn.training.bean.TrainingItem
import com.norbefen.money.cn.training.ui.widget.TrainingListHeaderView
import app.telemetry.AnalyticsLogger
import app.telemetry.BaseScreen
import app.telemetry.RxBus
import app.telemetry.StringDecryptor
import app.telemetry.ToastHelper
import app.telemetry.TrainingListAdapter
import app.telemetry.TrainingNavigator
import app.telemetry.TrainingProgress
import io.reactivex.disposables.CompositeDisposable as jcp
import app.telemetry.DisposableUtils
import app.telemetry.Logger8

class TrainingListActivity : BaseScreen() {

    private lateinit var adapter: TrainingListAdapter
    /**
     * Holds the RxBus subscription; it is cleared in onDestroy so that later events no longer
     * reach refreshList on a dead activity.
     */
    private val disposables = jcp()
    /**
     * Launch tag read from the intent extra written by start(); it may be null when the caller
     * passed no tag.
     */
    private var extraValue: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_list)

        ImmersionBar.with(this)
            .statusBarColorInt(Color.parseColor(StringDecryptor.decode("")))
            .fitsSystemWindows(true)
            .statusBarDarkFont(false)
            .init()

        // A current day of -1 means no progress yet, so day 0 is unlocked before the first list is
        // built.
        if (TrainingProgress.getCurrentDay() == -1) {
            TrainingProgress.unlockDay(0)
        }

        extraValue = intent.getStringExtra(StringDecryptor.decode(""))
        val headerView = TrainingListHeaderView(this).apply {
            onBackClicked = {
                AnalyticsLogger.INSTANCE.logTag(StringDecryptor.decode(""))
                finish()
            }
            onBodyRecordClicked = {
                AnalyticsLogger.INSTANCE.logEvent()
                TrainingBodyRecordActivity.start(this@TrainingListActivity, false, null, StringDecryptor.decode(""))
            }
        }
        // The header is added before setAdapter, which older platform versions of ListView
        // require.
        findViewById<ExpandableListView>(R.id.listView)!!.addHeaderView(headerView)
        adapter = TrainingListAdapter(this)
        // Returning true marks the child click as handled.
        findViewById<ExpandableListView>(R.id.listView)!!.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val item = adapter.getTrainingItem(groupPosition, childPosition)
            Logger8.d(StringDecryptor.decode("") + item)
            handleItem(item)
            true
        }
        val listView = findViewById<ExpandableListView>(R.id.listView)
        listView.setAdapter(adapter)
        // Passing true expands the group holding the next day; this needs adapter, which is set
        // above, or lateinit throws.
        refreshList(true)

        DisposableUtils.add(disposables, RxBus.getInstance().observe(TrainingEvent::class.java).subscribe { event ->
            when (event) {
                // Event refreshes pass false so the user's open groups are not forced back to
                // today.
                TrainingEvent.UNLOCK,
                TrainingEvent.DONE,
                TrainingEvent.REWARDED -> refreshList(false)
                else -> {}
            }
        })

        // Known tags are mapped to analytics labels; any other tag, or null, is logged unchanged.
        val source = when (extraValue) {
            StringDecryptor.decode("") -> StringDecryptor.decode("")
            StringDecryptor.decode("") -> StringDecryptor.decode("")
            StringDecryptor.decode("") -> StringDecryptor.decode("")
            StringDecryptor.decode("") -> StringDecryptor.decode("")
            else -> extraValue
        }
        AnalyticsLogger.INSTANCE.logLabel(source)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so progress made on another screen is applied before the user
        // returns here.
        TrainingProgress.advanceIfReady()
    }

    private fun refreshList(expandToToday: Boolean) {
        val groups = TrainingProgress.getGroups()
        adapter.setGroups(groups)
        if (expandToToday && groups.isNotEmpty() && !TrainingProgress.isComplete()) {
            // Groups hold seven days each; expand the one containing the next day
            val targetGroup = ((TrainingProgress.getNextDay() - 1) / 7).coerceAtMost(groups.size - 1)
            findViewById<ExpandableListView>(R.id.listView)?.let { listView ->
                listView.post { findViewById<ExpandableListView>(R.id.listView)?.expandGroup(targetGroup) }
            }
        }
    }

    private fun handleItem(item: TrainingItem) {
        // The flag is true only for locked items.
        AnalyticsLogger.INSTANCE.logIdFlag(item.day, item.state == TrainingItem.State.LUCKED)
        when (item.state) {
            TrainingItem.State.TODAY,
            TrainingItem.State.DONE -> TrainingNavigator.openItem(this, item, extraValue)
            TrainingItem.State.LUCKED -> {
                // The tip depends on whether today's session is finished.
                val tip = if (TrainingProgress.isTodayDone()) R.string.training_list_unlocked_tip_tomorrow else R.string.training_list_unlocked_tip_doing_today
                ToastHelper.showToast(this, getString(tip))
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onBackPressed() {
        AnalyticsLogger.INSTANCE.logTag(StringDecryptor.decode(""))
        super.onBackPressed()
    }

    companion object {
        fun start(context: Context?, tag: String?) {
            // A null context starts nothing.
            context?.let { ctx ->
                ctx.startActivity(Intent(ctx, TrainingListActivity::class.java).apply {
                    putExtra(StringDecryptor.decode(""), tag)
                })
            }
        }
    }
}
